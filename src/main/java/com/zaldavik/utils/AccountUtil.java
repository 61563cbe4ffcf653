/*
 * Keeps the signed-in account's fields (token, enterprise id, user type, name, phone, city, auth
 * status and creation time) in shared preferences, each call opening a new SharedPreferencesCache
 * on the application instance rather than holding one. Getters return an empty string, or -1 for
 * the auth status, when nothing is stored. Role checks compare the stored user type against fixed
 * codes. isTimeout measures whole days elapsed since the later of the account creation time and
 * the publish date.
 */
package com.zaldavik.utils;

import com.zaldavik.BaseApplication;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.cache.SharedPreferencesCache;

/**
 * 账户类型工具
 */
public class AccountUtil {

    public static String getToken() {
        // An empty string means no token was saved, which is what isLogin tests for.
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_token", "");
    }

    public static String getEntId() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_ent_id", "");
    }

    /**
     * 是否登录
     */
    public static boolean isLogin() {
        // Any non-empty token counts as logged in; nothing here checks whether the token has
        // expired.
        return StringUtils.isNotEmpty(getToken());
    }

    /**
     * true 货主角色
     */
    public static boolean isGoodsRole() {
        return "1".equals(new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_user_type", ""));
    }

    /**
     * 是否为运输角色
     */
    public static boolean isTransportRole() {
        String userType = new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_user_type", "");
        // Both codes "2" and "4" count as transport. An unset type ("") matches none of the three
        // role checks, so all of them return false before login.
        return "2".equals(userType) || "4".equals(userType);
    }

    public static boolean isPersonRole() {
        return "3".equals(new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_user_type", ""));
    }

    public static String getUsername() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_username", "");
    }

    public static void setUsername(String value) {
        new SharedPreferencesCache(BaseApplication.getInstance()).save("android_wph_remember_username", value);
    }

    public static String getFirmName() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_firm_name", "");
    }

    public static String getPhone() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_phone", "");
    }

    public static String getUserType() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_user_type", "");
    }

    public static String getBranchType() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_branch_type", "");
    }

    public static String getPhoto() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_photo", "");
    }

    public static boolean isAuth() {
        // When the status was never saved, the default -1 makes this false; only status 1 passes.
        int isAuth = new SharedPreferencesCache(BaseApplication.getInstance()).getInt("android_wph_remember_auth", -1);
        //认证状态 -1:待提交 0:审核中 1:审核通过 2:审核未通过(重新提交) 3:二次认证中 4:二次认证未通过(重新提交)
        return isAuth == 1;
    }

    public static void setAuth(int value) {
        new SharedPreferencesCache(BaseApplication.getInstance()).save("android_wph_remember_auth", value);
    }

    public static String getUserId() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_user_id", "");
    }

    public static void setCityName(String value) {
        new SharedPreferencesCache(BaseApplication.getInstance()).save("android_wph_remember_city_name", value);
    }

    public static String getCityName() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_city_name", "");
    }

    public static void setCityCode(String value) {
        new SharedPreferencesCache(BaseApplication.getInstance()).save("android_wph_remember_city_code", value);
    }

    public static String getCityCode() {
        return new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_city_code", "");
    }

    public static void setCreateTime(String value) {
        // Stored under the same key that getCreateTime reads, so isTimeout sees whatever value was
        // last saved here.
        new SharedPreferencesCache(BaseApplication.getInstance()).save("android_wph_remember_time_code", value);
    }

    public static String getCreateTime() {
        String time = new SharedPreferencesCache(BaseApplication.getInstance()).getString("android_wph_remember_time_code", "");
        return time;
    }

    public static boolean isTimeout() {
        // 毫秒
        long create = DateUtils.dateToLong(getCreateTime());
        // Both values are converted to milliseconds so that they can be compared and subtracted
        // directly.
        long publishDate = DateUtils.dateToLong(Constants.PUBLISH_DATE);

        //正式发布日期比注册日期大，day是正式发布日期到今天的时间间隔
        //正式发布日期比注册日期小，day是注册日期到今天
        long day = 0;
        // Counting starts from whichever date is later. For example, an account created 10 days
        // before the publish date, checked 35 days after it, counts 35 days from publish and times
        // out. When the two are equal, the else branch gives the same result.
        if (publishDate - create > 0) {
            day = DateUtils.getCurrentTimeInMillis() - publishDate;
        } else {
            day = DateUtils.getCurrentTimeInMillis() - create;
        }
        // One day is 86,400,000 ms. Integer division drops partial days, so 30 days and 23 hours
        // gives d = 30 and is not a timeout; at least 31 whole days are needed.
        int d = (int) (day / (1000 * 60 * 60 * 24));
        return d > 30;
    }

    /**
     * 设置百度 accessToken 的失效时间
     */
    public static void setBdAccessToken(long time) {
        // Saved as a long under its own key, separate from the string fields above.
        new SharedPreferencesCache(BaseApplication.getInstance()).save("android_wph_remember_time_bd_access_token", time);
    }
}
