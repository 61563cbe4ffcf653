/*
 * Key names under which login, session, profile and certificate values are written to and read
 * from SharedPreferences. The strings are what gets persisted on the device, so changing one makes
 * values saved under the old string unreachable after an update, while renaming only a constant's
 * Java name is harmless. Two naming styles coexist: prefixed keys for remembered login and session
 * data, and plain camelCase or snake_case keys equal to their field names.
 */
package com.zaldavik.constants;

public class SharedPreferencesCacheKey {

    /**
     * Every key from here to KEY_TIME_TIME_BD_ACCESS_TOKEN starts with android_wph_remember_,
     * which sets them apart from the unprefixed profile keys when listing stored entries.
     */
    public static final String KEY_REMEMBER_PHONE = "android_wph_remember_phone";
    public static final String KEY_REMEMBER_PASSWORD = "android_wph_remember_password";
    public static final String KEY_REMEMBER_USER_TYPE = "android_wph_remember_user_type";
    public static final String KEY_REMEMBER_BRANCH_TYPE = "android_wph_remember_branch_type";
    public static final String KEY_USER_ID = "android_wph_remember_user_id";
    public static final String KEY_REMEMBER_TOKEN = "android_wph_remember_token";
    public static final String KEY_USERNAME = "android_wph_remember_username";
    public static final String KEY_PHOTO = "android_wph_remember_photo";
    public static final String KEY_FIRM_NAME = "android_wph_remember_firm_name";
    public static final String KEY_ENT_ID = "android_wph_remember_ent_id";
    public static final String KEY_AUTH = "android_wph_remember_auth";
    /**
     * KEY_CITY_NAME and KEY_CITY_CODE are different strings from the cityName and cityCode keys
     * further down, so they are separate stored entries and updating one pair leaves the other
     * unchanged.
     */
    public static final String KEY_CITY_NAME = "android_wph_remember_city_name";
    public static final String KEY_CITY_CODE = "android_wph_remember_city_code";
    public static final String KEY_TIME_CODE = "android_wph_remember_time_code";
    public static final String KEY_TIME_TIME_BD_ACCESS_TOKEN = "android_wph_remember_time_bd_access_token";
    public static final String IS_FIRST_INSTALL = "is_first_install";

    /**
     * From here each string equals its field name, so a search for the field name also finds any
     * literal use of the key.
     */
    public static final String nickName = "nickName";
    public static final String userHeader = "userHeader";
    public static final String legalPersonName = "legalPersonName";
    public static final String firmName= "firmName";
    public static final String orgCode = "orgCode";
    //证件图片
    public static final String cardPositive = "cardPositive"; //身份证正面照
    public static final String cardNegative = "cardNegative"; //身份证反面照
    public static final String cardMain = "cardMain"; //身份证手持照
    public static final String cardRevolt = "cardRevolt";
    public static final String card = "card"; //身份证
    public static final String cardValidTime = "cardValidTime"; //身份证有效期
    public static final String driver = "driver";
    public static final String driverLicense = "driverLicense"; //驾驶证
    public static final String license = "license"; //营业执照
    public static final String certificate = "certificate"; //证书
    public static final String operate = "operate"; //经营许可证
    public static final String transport = "transport"; //运输证
    public static final String transportCode = "transportCode"; //运输证id
    public static final String transportValidTime = "transportValidTime"; //运输证有效期
    public static final String business = "business"; //营业证
    public static final String locationName = "locationName"; //位置定位信息
    //企业
    public static final String security = "security"; //安许证
    public static final String securityCode = "securityCode"; //安许证id
    public static final String securityValidTime = "securityValidTime"; //安许证有效期
    public static final String priTel = "priTel"; //联系方式
    public static final String licenseCode = "licenseCode"; //年检URL
    public static final String locationCode = "locationCode"; //定位经纬度信息
    public static final String cityName = "cityName";
    public static final String cityCode = "cityCode";
    public static final String isPromptPublish = "isPromptPublish"; //是否已经提示过需补充认证信息

    //三证合一信息
    public static final String corporate_identitycard_back = "corporate_identitycard_back";
    public static final String corporate_identitycard_front = "corporate_identitycard_front";

    //海事附件
    public static final String loadBoundImg = "loadBoundImg";
    public static final String loadVocherImg = "loadVocherImg";

    //道路运输证照片
    public static final String ele_certificate = "ele_certificate";
    //道路运输证车牌号
    public static final String ele_certificate_name = "ele_certificate_name";
    //定位
    public static final String detailAddress = "detailAddress";
    /**
     * These short keys are used as they stand; because id and current are generic strings, any
     * other code writing a key with the same text to the same preferences file would share the
     * entry.
     */
    public static final String id = "id";
    public static final String current = "current";
    public static final String pot = "pot";
    public static final String qc = "qc";
    public static final String dp = "dp";
    public static final String dl = "dl";
    public static final String qualificationCertificate = "qualificationCertificate";
}
