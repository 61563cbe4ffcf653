/*
 * Collects the application's shared fixed values in one class of static fields: string tags that
 * label requests and their responses, bare server paths, integer codes for results, notices and
 * screen requests, dictionary type keys, and a set of mutable fields holding the current user's
 * session details. Every final field initialized with a literal is a compile-time constant, so
 * Java copies its value into each class that reads it, and a changed value only takes effect once
 * those classes are recompiled too. The non-final fields exist once per class loader, are shared
 * by every reader and writer, and hold their shown defaults until first assigned.
 */
package com.zaldavik.constants;

/**
 * 常量参数
 */
public class Constants {


    /**
     * 微信登录参数
     */
    public static final String FLAG_WE_CHAT_USER_INFO = "flag_we_chat_user_info";
    /**
     * Like the user-info tag above, the value is the lowercase form of the constant name; tags are
     * matched by their string value, so two tags collide only when their values are equal,
     * whatever their names are.
     */
    public static final String FLAG_WE_CHAT_ACCESS_TOKEN = "flag_we_chat_access_token";

    /**
     * 是否专线
     */
    public static String FLAG_CARRIER_CHECK_GONE = "";
    /**
     * FLAG_CARRIER_CHECK_GONE and FLAG_DRIVER_GONE are not final and start as empty strings, so
     * any class may overwrite them and every later reader sees the new value; a reader that runs
     * before the first write gets "" rather than null.
     */
    public static String FLAG_DRIVER_GONE = "";

    /**
     * A final literal, inlined into readers at compile time; unlike the session fields further
     * down, it cannot be reassigned at run time.
     */
    public static final String MODULE_NAME = "android_wph";

    /**
     * 百度access_toke参数
     */
    public static final String FLAG_BD_ACCESS_TOKEN = "flag_bd_access_token";

    /**
     * 发布的新的货源标示
     */
    public static final int FLAG_SOURCE_PUBLISH = 2000;

    /**
     * 接口成功 200
     */
    public static final String FLAG_REPONSE_SUCCESS = "200";
    /**
     * Success is signalled by two different strings, "200" and this five-digit form, and both are
     * Strings, so a status check must use equals rather than ==, and a numeric status has to be
     * turned into text first (String.valueOf(200) gives "200") before it can match either.
     */
    public static final String FLAG_REPONSE_SUCCESS_NEW = "60200";

    /**
     * 主车
     */
    public static final int MAIN_DRIVER = 0;
    /**
     * 副驾
     */
    public static final int ASSISTANT_DRIVER = 1;


    /**
     * The 3000-range ints identify events or results passed between screens; the compiler does not
     * check them for uniqueness, and a switch whose case labels resolve to the same int fails to
     * compile, so a new code should be compared against every other int here before use.
     */
    public static final int CAR_ADD_SUCCESS = 3008;/* 添加车成功*/
    public static final int CAR_DELETE_SUCCESS = 3009;/* 删除车成功*/
    public static final int CAR_NUMBER_CLICK_SUCCESS = 3013;
    /**
     * Holds 3009, the same value as CAR_DELETE_SUCCESS, so the two cannot both appear as case
     * labels in one switch and a comparison on the number matches either one.
     */
    public static final int DRIVER_DISPATCH_CAR_SUCCESS = 3009;/* 指派车辆成功*/
    public static final int DRIVER_ADD_SUCCESS = 3006; /*添加司机成功*/
    public static final int DRIVER_DELETE_SUCCESS = 3007;/* 删除司机成功*/
    public static final int ADDRESS_ADD_SUCCESS = 3005;/* 添加地址成功*/
    public static final int CONTACT_ADD_SUCCESS = 3004;/* 添加联系人成功*/
    public static final int BOUND_ADD_SUCCESS = 3010;/* 上传过磅凭证成功*/
    /**
     * Counting every 3000-range code in this class gives 3002, 3004 to 3014, 3017 and 3019 to
     * 3021, so 3003, 3015, 3016 and 3018 are the unused numbers inside that span.
     */
    public static final int NOTICE_TRANSPORT_PUBLISH = 3002;
    public static final int TRANSACTION_DETAIL_OPERATE = 3014;
    public static final int ENTERPRISE_DETAIL_OPERATE = 3019;
    public static final int CAR_SOURCE_DETAIL_OPERATE = 3020;
    /**
     * ADDRESS_TYPE is final, whereas the dictionary type keys that follow are not.
     */
    public static final String ADDRESS_TYPE = "address_type";

    /**
     * These dictionary type keys are plain public static fields, so assigning one anywhere changes
     * the key every later reader uses; CAY_TYPE starts with the same "car_type" text as the final
     * CAR_TYPE declared further down, and the two stay equal only until CAY_TYPE is reassigned.
     */
    public static String PACK_TYPE = "pack_type";//包类型（数据字典 package_type ）
    public static String GOODS_SHIP_TYPE = "goods_ship_type";//货物集散类型（数据字典路线类型 route ）
    public static String GOODS_SORT_TYPE = "goods_sort_type";//货物分类类型（数据字典 goods_type ）
    public static String CAY_TYPE = "car_type";//车辆类型（数据字典 car_type ）
    public static String SETTL_TYPE = "settl_type";//结算类型（数据字典 settl_mode ）
    /**
     * NICK_NAME, MOBILE and ENTERPRISE_ID have no initializer, so they start as null, while
     * FIRM_NAME, USERNAME and token start as ""; calling a String method on one of the first group
     * before a value is stored throws a NullPointerException.
     */
    public static String NICK_NAME;
    public static String FIRM_NAME = "";//企业用户名称
    public static String USERNAME = "";//用户名称
    public static String MOBILE;//电话号码
    /**
     * FLAG_OFFER_INVITATION and SPECIAL_NUM are ints that start at 0, the Java default, written
     * out explicitly.
     */
    public static int FLAG_OFFER_INVITATION = 0;//竞价
    public static String ENTERPRISE_ID;//企业ID
    /**
     * With no initializer IS_APPR starts at 0, and by the rule in its trailing note 0 is the value
     * meaning qualifications must be uploaded, so a field never assigned reads the same as a
     * stored 0.
     */
    public static int IS_APPR;//是否上传资质 0：是，其他不需要
    /**
     * The token starts as an empty string rather than null, so a call such as token.length()
     * returns 0 instead of throwing, until some code assigns null to it.
     */
    public static String token = "";//登录token
    public static int SPECIAL_NUM = 0;
    /// 会员
    public static String ACCOUNT_MANAGER_NAME = "";//客户经理名称
    /**
     * Both account-manager fields start as empty strings and change only when another class
     * assigns them.
     */
    public static String ACCOUNT_MANAGER_TEL = "";//客户经理电话
    /**
     * The default "1" is the same string as FLAG_ROLE_GOOD_OWNER, so before any assignment
     * USER_TYPE.equals(FLAG_ROLE_GOOD_OWNER) is true and USER_TYPE.equals(FLAG_ROLE_TRANSPORT),
     * which tests against "2", is false.
     */
    public static String USER_TYPE = "1";//用户类型  1 货主，2承运商
    /**
     * Starts true and, being non-final, may be switched by any class for all later readers.
     */
    public static boolean IS_PUBLISH_TRANSPORT = true;


    /**
     * 允许token重复
     */
    public static final int FLAG_TOKEN_REPEAT = 901;

    public static final String FLAG_TOKEN_INVALID = "60901";
    /**
     * NO_AUTH_CODE is an int although its neighbours are Strings, so checking it against a String
     * status needs Integer.parseInt on the status, which throws NumberFormatException for
     * non-numeric text, or String.valueOf on the constant.
     */
    public static final int NO_AUTH_CODE = 60903;

    //已经在其他设备上直接登录
    public static final String FLAG_LOGIN_OTHER = "60900";

    /**
     * A three-digit String, compared like the success codes by string equality.
     */
    public static final String FLAG_SYSTEM_ERROR = "500";

    /**
     * 所有的需要登录
     */
    public static final String FLAG_LOGIN_NO = "60300";
    /**
     * FLAG_GO_LOGIN is an int, unlike the string login codes around it, so it cannot be a case
     * label in the same switch as FLAG_LOGIN_NO.
     */
    public static final int FLAG_GO_LOGIN = 301;
    /**
     * The tag text "flag_login_success" is separate from the int FLAG_LOGIN_SUCCESS (200) declared
     * later; one is a String label and the other a number, so they are not interchangeable.
     */
    public static final String FLAG_LOGIN_SUCCESS_NEW = "flag_login_success";
    public static final String FLAG_LOGIN_FROM = "flag_login_from";
    public static final String FLAG_LOGIN_FROM_HOME = "flag_login_from_home";
    // 1互联网注册2互联网完成实名认证  3物流线上注册 4物流线上注册完成实名认证
    public static final String FLAG_SYSTEM_REGIST = "10";//互联网注册
    public static final String FLAG_SYSTEM_ATTESTATION_SUCCESS = "11";//互联网完成实名认证
    public static final String FLAG_SYSTEM_ATTESTATION_FAIL = "12";//互联网完成实名认证 失败
    public static final String FLAG_SYSTEM_TRANSPORT_SUCCESS = "23";//物流线上注册完成实名认证
    public static final String FLAG_SYSTEM_RESOURCE_SUCCESS = "33";//资源不完整认证完成实名认证
    /**
     * 竞价待邀请
     */
    public static final String FLAG_SUPPLY_INVITATION = "flag_supply_invitation";
    /**
     * The offer tag's value is the invitation tag's value with a suffix added, so a startsWith
     * check on "flag_supply_invitation" would match both while equals matches only one.
     */
    public static final String FLAG_SUPPLY_INVITATION_OFFER = "flag_supply_invitation_offer";

    public static final int FLAG_INFO_UPDATE = 3012;
    /**
     * FLAG_INFO_UPDATE (3012) and FLAG_TRANSACTION_MAIN (3011) sit in the same int range as the
     * screen codes above and must stay distinct from them to be told apart.
     */
    public static final int FLAG_TRANSACTION_MAIN = 3011;
    /**
     * 首页CODE
     */
    public static final String FLAG_HOME_BANNER = "flag_home_banner";//轮播图
    public static final String FLAG_HOME_SUBSCRIBE = "flag_home_subscribe";//热门订阅
    public static final String FLAG_HOME_SUPPLY_NUMS = "flag_home_supply_nums";// 货物统计
    public static final String FLAG_HOME_NUMS = "flag_home_nums";// 货物统计
    public static final String FLAG_HOME_PUBLISH = "flag_home_publish";//发布的货源
    public static final String FLAG_HOME_PUBLISH_PERSON = "flag_home_publish_person";
    public static final String FLAG_HOME_SUBSCRIBE_ADD = "flag_home_subscribe_add";//增加订阅线路
    /**
     * The stored value reads "subscribea", which differs from the constant name; matching depends
     * only on the value, so renaming the constant changes nothing, but altering the text changes
     * which responses it matches.
     */
    public static final String FLAG_HOME_SUBSCRIBE_DELETE = "flag_home_subscribea_delete";//删除订阅线路
    public static final String FLAG_HOME_SUBSCRIBE_REMIND = "flag_home_subscribe_remind";//修改消息提醒
    public static final String FLAG_HOME_SUBSCRIBE_DETAIL = "flag_home_subscribe_detail";//详情
    /**
     * 最新的运力信息或者货源信息CODE
     */
    public static final String FLAG_HOME_NEWS = "flag_home_news";//运力
    public static final String FLAG_HOME_NEWS_LIST = "flag_home_news_list";
    public static final String FLAG_HOME_NOTICE = "flag_home_notice";//公告
    public static final String FLAG_NEWS_DETAIL = "flag_news_detail";

    /**
     * 关于我们CODE
     */
    public static final String FLAG_MEMBER_ENTERPRISE = "flag_member_enterprise";//企业统计
    public static final String FLAG_MEMBER_EXPERIENCE = "flag_member_experience";//经验值

    public static final int FLAT_CHOOSE_SOURCE_TYPE_NAME = 3021;
    /**
     * 我的VIPCODE
     */
    public static final String FLAG_VIP_CENPER_ENTERPRISE = "flag_vip_enterprise";//VIP我的企业信息

    /**
     * 货主角色标识
     */
    public static final String FLAG_ROLE_COMPANY = "1";//大众企业
    /**
     * The role values reuse the strings of the owner/carrier pair below: "1" is both
     * FLAG_ROLE_COMPANY and FLAG_ROLE_GOOD_OWNER, and "2" both FLAG_ROLE_DRIVER and
     * FLAG_ROLE_TRANSPORT, so the field a value was read from, not the value itself, decides which
     * meaning applies.
     */
    public static final String FLAG_ROLE_DRIVER = "2";//司机
    public static final String FLAG_ROLE_PERSON = "3";//个人

    public static final String FLAG_ROLE_GOOD_OWNER = "1";//货主
    public static final String FLAG_ROLE_TRANSPORT = "2";//承运商

    public static final String FLAG_UN = "flag_un";

    /**
     * 货源
     */
    public static final String FLAG_SUPPLY_LIST = "flag_supply_list";
    /**
     * The two special codes are six-digit Strings and FLAG_SPECICAL_CODE_SPECIAL is a word; all
     * three are compared as text, so leading zeros or surrounding spaces would prevent a match.
     */
    public static final String FLAG_SPECICAL_CODE_HAIDA = "100001";
    public static final String FLAG_SPECICAL_CODE_KAILUAI = "100002";
    public static final String FLAG_SPECICAL_CODE_SPECIAL = "special";//专车Tag

    /**
     * 货源待投放
     */
    public static final String FLAG_SUPPLY_PUBLISH = "flag_supply_publish";

    /**
     * 卡车货源
     */
    public static final String FLAG_SUPPLY_TYPE = "flag_supply_type";

    public static final String FLAG_TRANSACTION_TRACK = "flag_transaction_track";

    /**
     * 货源类型
     */
    public static final String FLAG_SOURCE_TYPE = "flag_source_type";//货源类型

    /**
     * Notice types are ints declared in several places: 1, 2 and 3 here, and 8, 5 and 4 further
     * down, plus FlAG_NOTICE_OWNER_SOURCE (1) and FlAG_NOTICE_OWNER_OFFER (4), which repeat
     * FlAG_NOTICE_TRANSPORT_SOURCE and FlAG_NOTICE_OFFER; 6 and 7 are not defined in this class,
     * and those two pairs of names share a value.
     */
    public static final int FlAG_NOTICE_CAR_SOURCE = 2;
    public static final int FlAG_NOTICE_TRANSPORT_SOURCE = 1;
    public static final int FlAG_NOTICE_INVITATION = 3;
    public static final String FLAG_TRANSPORT_DETAIL = "flag_transport_detail";
    public static final String FLAG_TRANSPORT_SAVE = "flag_transport_save";
    public static final String FLAG_CAR_SOURCE_BY_ID = "flag_car_source_by_id";
    public static final String FLAG_TRANSPORT_LIST = "flag_transport_list";
    public static final String FLAG_FIND_VEHICLE_BY_ENTERPRISE = "flag_find_vehicle_by_enterprise";

    /**
     * The value drops the flag_ prefix its neighbours carry; since only the value is compared, the
     * prefix has no effect on matching.
     */
    public static final String FLAG_GET_RECOMMEND_TRANS = "get_recommend_trans";
    public static final String FLAG_FROM_ADD_ORDER = "flag_from_add_order";
    public static final String FLAG_BOUND_VOUCHER_FIND_ID = "flag_bound_voucher_find_id";
    public static final String FLAG_SEND_VERIFICATION_CONTRACT = "flag_send_verification_contract";
    public static final String FLAG_VERIFICATION_CODE_CONTRACT = "flag_verification_code_contract";
    public static final String FLAG_CONTRACT_DETAIL = "flag_contract_detail";
    public static final String FLAG_CONTRACT = "flag_contract";

    /**
     * Path constants hold only a path starting with a slash, with no scheme or host, so they form
     * a full address only once joined to a base address; the first segment, here /wph-fleet and
     * /wph-transport, differs between groups of paths.
     */
    public static final String CARRIER_SAVE_CAPACITY = "/wph-fleet/wphfCarSource/save";//运力发布
    public static final String capacityStatistics = "/wph-fleet/wphfCar/app/homePageCarStatistics";//卡车运力统计
    public static final String supplyStatistics = "/wph-transport/wphtSupply/app/homePageTransactionStatistics";//卡车货源统计

    public static final String findContacts = "/wph-transport/wphtowner/cooperativeCarrierList";//联系人列表
    public static final String getcooperativeOwnerList = "/wph-transport/wphtcarrier/cooperativeOwnerList";//承运商---合作货主列表

    public static final String countSupply = "/wph-transport/wphtSupply/statisticSupply";//首页统计 供应中、成交、历史
    public static final String findSupply = "/wph-transport/wphtSupply/app/findPage";//供应中列表
    public static final String findSupplyDetail = "/wph-transport/wphtSupply/supplyDetail";//供应中详情
    public static final String orderImmediately = "/wph-transport/wphtEntrustOrder/orderImmediately";//立即下单
    public static final String saveInBatch = "/wph-transport/wphtEntrustOrder/saveInBatch";//批量下单
    public static final String findSysUserByList = "/wph-system/wphsManager/list";//联系人
    /**
     * addContact and findContact sit under /wph-platform/app while most platform paths sit under
     * /wph-platform/base; the segment is part of the address and must be kept exactly.
     */
    public static final String addContact = "/wph-platform/app/supply/addContact";
    public static final String findContact = "/wph-platform/app/supply/findContact";
    public static final String invitation = "/wph-transport/wphtInvitationOffer/save";
    public static final String offerCancel = "/wph-transport/wphtSupplyBidding/cancel";//撤回投标
    public static final String saveOffer = "/wph-transport/wphtSupplyBidding/save";//投标
    public static final String dispatchCar = "/wph-transport/wphtTaskOrder/dispatchCar";//指派
    public static final String acceptTask = "/wph-transport/wphtTaskOrder/acceptTask";//指派承运商接单

    public static final String evaluateList = "/wph-transport/wphtEvaluation/findPage";//评价列表
    public static final String updateEvaluate = "/wph-transport/wphtEvaluation/update";
    public static final String evaluateSave = "/wph-transport/wphtEvaluation/save";
    public static final String addCarSource = "/wph-platform/base/carSource/save";//发车源
    // transport
    public static final String saveTransportOrder = "/wph-transport/wphtTransportOrder/save";//发布运输单
    public static final String boundUpload = "/wph-transport/wphtTaskTicket/save";

    /**
     * save_weight_ticket holds exactly the same path as boundUpload, so requests built from either
     * name reach the same address, and changing only one would make them differ.
     */
    public static final String save_weight_ticket = "/wph-transport/wphtTaskTicket/save";
    //file 上传
    public static final String fileUpload = "/wph-file/uploads";
    /**
     * The int 200 equals in number the String "200" in FLAG_REPONSE_SUCCESS, but Java never treats
     * an int and a String as equal, so each must be compared with a value of its own type.
     */
    public static final int FLAG_LOGIN_SUCCESS = 200;
    public static final String FLAG_UPDATE_APP = "flag_update_app";
    public static final String FLAG_ORDER_DETAIL_NEW = "flag_order_detail_new";//订单详情
    public static final String FLAG_DISPATCH_CAR_DETAIL_NEW = "flag_dispatch_car_detail_new";//指派详情
    public static final String FLAG_VOUCHER_UPLOAD = "flag_voucher_upload";
    public static final String FLAG_BOUND_VOUCHER_UPLOAD = "flag_bound_voucher_upload";
    /**
     * Holds the same text as FLAG_BOUND_VOUCHER_UPLOAD, so a tag check cannot tell the two apart
     * and a switch cannot list both as cases.
     */
    public static final String FLAG_BOUND_VOUCHER_UPLOAD_NEW = "flag_bound_voucher_upload";
    public static final String FLAG_BOUND_VOUCHER_DELETE = "flag_bound_voucher_delete";
    /**
     * 车间 司机
     */
    public static final String FLAG_DRIVER_LIST = "flag_driver_list";
    /**
     * 车间 车辆
     */
    public static final String FLAG_CAR_LIST = "flag_car_list";
    /**
     * 车辆关联司机界面 忽略的车辆列表
     */
    public static final String FLAG_CAR_SOURCE_LIST = "flag_car_source_list";
    public static final String FLAG_AD_MOBILE = "flag_ad_mobile";//开启页
    public static final String FLAG_FIND_ENTERPRISE = "flag_find_enterprise";//查找企业信息
    /**
     * Shares its trailing note with FLAG_FIND_ENTERPRISE but holds a different value, so the two
     * reach different cases.
     */
    public static final String FLAG_FIND_ENTERPRISE_LIST = "flag_find_enterprise_list";//查找企业信息
    public static final String FLAG_FIND_VEHICLE_BY_RESOURCE_ID_NEW = "flag_find_vehicle_by_resource_id_new";
    public static final String FLAG_SAVE_ENTERPRISE = "flag_save_enterprise";
    public static final String FLAG_DELETE_ENTERPRISE = "flag_delete_enterprise";
    public static final String FLAG_ENT_LIST = "flag_ent_list";
    public static final String FLAG_FIND_ACCOUNT_MANAGER = "flag_find_account_manager";

    /**
     * 车
     */
    public static final String FLAG_CAR_FIND_ID = "flag_car_find_id";
    public static final String FLAG_CAR_UPDATE = "flag_car_update";
    public static final String FLAG_CAR_DELETE = "flag_car_delete";
    public static final String FLAG_CAR_STATISTICS = "flag_car_statistics";//统计
    public static final String FLAG_CAR_UPDATE_LOAD = "flag_car_update_load";//修改标准载重
    /**
     * 司机
     */
    public static final String FLAG_FIND_DRIVER_INFO = "flag_driver_info";
    public static final String FLAG_DRIVER_FIND_ID = "flag_driver_find_id";
    public static final String FLAG_DRIVER_UPDATE = "flag_driver_update";
    public static final String FLAG_DRIVER_DELETE = "flag_driver_delete";
    public static final String FLAG_DRIVER_STATISTICS = "flag_driver_statistics";//统计
    /**
     * 联系人 发货人 和 收货人
     */
    public static final String FLAG_CONTACTS_FING_ID = "flag_contacts_find_id";
    public static final String FLAG_CONTACTS_UPDATE = "flag_contacts_update";
    public static final String FLAG_CONTACTS_DELETE = "flag_contacts_delete";
    /**
     * The contacts and address tags follow the same find, update, delete, list pattern, and every
     * one of their values is unique within this class.
     */
    public static final String FLAG_CONTACTS_LIST = "flag_contacts_list";
    /**
     * 地址
     */
    public static final String FLAG_ADDRESS_FING_ID = "flag_address_find_id";
    public static final String FLAG_ADDRESS_UPDATE = "flag_address_update";
    public static final String FLAG_ADDRESS_DELETE = "flag_address_delete";
    public static final String FLAG_ADDRESS_LIST = "flag_address_list";
    public static final String FLAG_ADDRESS_ADD = "flag_address_add";
    /**
     * 运力发布
     */
    public static final String FLAG_ADD_CAR_SOURCE = "flag_add_car_source";
    public static final String FLAG_DELETE_CAR_SOURCE = "flag_delete_car_source";
    public static final String FLAG_STATISTICS_CAR_SOURCE = "flag_statistics_car_source";
    public static final String FLAG_NEARBY_CAR = "flag_nearby_car";// 附近车辆
    public static final String FLAG_INTEGRAL_INFO = "flag_integral_info";//积分 动态
    /**
     * Several playback tags exist with different values, this one, FLAG_PLAYBACK_VIDEO and
     * FLAG_SMART_PLAY_BACK among them, so each names its own case and they cannot substitute for
     * one another.
     */
    public static final String FLAG_CAR_VIDEO_PLAY_BACK = "flag_car_video_play_back";//车辆回放视频
    public static final String FLAG_CAR_VIDEO_PLAY_BACK_LIST = "flag_car_video_play_back_list";
    public static final String FLAG_CAR_VIDEO_LIVE_VIDEO = "flag_car_video_live_video";//车辆实时视频
    public static final String FLAG_UPDATE_ENTERPRISE_INFO = "flag_update_enterprise_info";
    /**
     * line
     */
    public static final String FLAG_FIND_CONTACTS = "flag_find_contacts";//联系人
    public static final String FLAG_FIND_HU_ZHU = "flag_find_hu_zhu";
    public static final String FLAG_ADD_GOODS = "flag_add_goods";//产品
    public static final String FLAG_GOODS_LIST = "flag_goods_list";//产品
    public static final String FLAG_APPOINT_COMPANY = "flag_appoint_company";//指定承运商 收藏列表
    public static final String FLAG_ADD_TRANSPORT_COMPANY = "flag_add_transport_company";//添加承运商
    /**
     * 交易
     */
    public static final String FLAG_TRANSACTION_LIST = "flag_transaction_list";
    public static final String FLAG_TRANSACTION_DATA = "flag_transaction_data";
    public static final String FLAG_TRANSACTION_NUM = "flag_transaction_num";
    public static final String FLAG_TRANSACTION_DEAL = "flag_transaction_deal";
    public static final String FLAG_TRANSACTION_COMFIRM = "flag_transaction_comfirm";
    public static final String FLAG_TRANSACTION_CANCEL = "flag_transaction_cancel";
    public static final String FLAG_TRANSACTION_UPDATE = "flag_transaction_update";
    public static final String FLAG_TRANSACTION_DELETE = "flag_transaction_delete";
    public static final String FLAG_TRANSACTION_DEAL_RECORD = "flag_transaction_deal_record";
    public static final String FLAG_TRANSACTION_BILL_REMARK = "flag_transaction_bill_remark";
    public static final String FLAG_TRANSACTION_BILL_REMARK_SAVE = "flag_transaction_bill_remark_save";
    public static final String FLAG_TRADE_NUM_NEW = "flag_trade_num_new";
    public static final String FLAG_TRADE_CUSTOMER_LIST = "flag_trade_customer_list";
    public static final String FLAG_DEL_TRADE_CUSTOMER = "flag_del_trade_customer";
    public static final String FLAG_ADD_CUSTOMER = "flag_add_customer";
    public static final String FLAG_UPDATE_CUSTOMER = "flag_update_customer";
    public static final String FLAG_FROM_CUSTOMER_LIST = "flag_from_customer_list";
    public static final String FLAG_ADD_ORDER = "flag_add_order";
    /**
     * 供应订阅
     */
    public static final String FLAG_SUPPLY_COUNT = "flag_supply_count";
    public static final String FLAG_SUPPLY_DELETE = "flag_supply_delete";
    public static final String FLAG_SUPPLY_DELETE_OFFER = "flag_supply_delete_offer";
    public static final String FLAG_SUPPLY_CANCEL_OFFER = "flag_supply_cancel_offer";
    public static final String FLAG_SUPPLY_INFO_BY_ID = "flag_supply_info_by_id";
    /**
     * The value "findSupplyDetail" is the same text as the name of the path field
     * findSupplyDetail, but it is only a tag; the path lives in that field's value, which starts
     * with a slash.
     */
    public static final String FLAG_SUPPLY_DETAIL_NEW = "findSupplyDetail";
    public static final String FLAG_SUPPLY_ORDER_NEW = "flag_supply_order_new";
    /**
     * Likewise "saveOrUpdateSupply" equals the name of the path field saveOrUpdateSupply, not its
     * value.
     */
    public static final String FLAG_SAVE_UPDATE_SUPPLY = "saveOrUpdateSupply";

    /**
     * 签署合同
     */
    public static final String FLAG_SIGN_CONTRACT = "flag_sign_contract";
    public static final String FLAG_UNSUBSCRIBE = "flag_unsubscribe";

    /**
     * 我的消息
     */
    public static final String FLAG_MESSAGE_LIST = "flag_message_list";
    public static final String FLAG_MESSAGE_UPDATE = "flag_message_update";
    public static final String FLAG_MESSAGE_DELETE = "flag_message_delete";

    public static final String FLAG_ENTERPRISE_INFO = "flag_enterprise_info";

    public static final String ADD_CONTACT = "add_contact";
    /**
     * Holds the same "add_contact" text as ADD_CONTACT, so the two are equal under equals, cannot
     * both be switch cases, and either stands for the other in a comparison.
     */
    public static final String CONTACT_SUCCESS = "add_contact";

    public static final String FLAG_EVALUATE_SAVE = "flag_evaluate_save";
    public static final String FLAG_EVALUATE_LIST = "flag_evaluate_list";
    public static final String FLAG_EVALUATE_UPDATE = "flag_evaluate_update";

    public static final String FLAG_SUPPLY_SUBMIT_OFFER = "flag_supply_submit_offer";//指定承运商 结束 提交
    public static final String FLAG_SUPPLY_DISPATCH_ORDER_NEW = "flag_supply_dispatch_order_new";
    public static final String FLAG_FIND_HISTORY_INFO = "flag_history_info";
    public static final String FLAG_SEAL_QUERY = "flag_seal_query";//查询合同印章

    public static final String FLAG_ORDER_STATUS_LIST_NEW = "flag_order_status_list_new";
    public static final String FLAG_FIND_DISPATCH_STATUS_LIST_NEW = "flag_find_dispatch_status_list_new";

    /**
     * The value mixes case; String.equals is case-sensitive, so "order_immediately" would not
     * match it.
     */
    public static final String FLAG_ORDER_IMMEDIATELY = "order_Immediately";
    public static final String FLAG_DISPATCH_REVOKE = "flag_dispatch_revoke";//撤回
    public static final String FLAG_DISPATCH_SCAPE = "flag_dispatch_scrap";//报废
    public static final String FLAG_DISPATCH_COUNT_CAR = "flag_dispatch_count_car";//可指派车辆
    public static final String FLAG_DISPATCH_DELETE = "flag_dispatch_delete";
    public static final String FLAG_DISPATCH_TASK = "flag_dispatch_task";//详情
    public static final String FLAG_ACCEPT_TASK = "flag_accept_task";//承运接单
    public static final String FLAG_DISPATCH_TASK_LIST = "flag_dispatch_task_list";
    public static final String FLAG_DISPATCH_SURPLUS = "flag_dispatch_surplus";
    public static final String FLAG_DISPATCH_AMOUNT = "flag_dispatch_amount";
    public static final String FLAG_DISPATCH_IN = "flag_dispatch_in";
    public static final String FLAG_DISPATCH_CAR = "flag_dispatch_car";
    public static final String FLAG_FIND_TASK_INFO = "flag_task_info";//详情
    /**
     * Repeats the value "flag_task_info" of FLAG_FIND_TASK_INFO, so a check on the tag matches
     * both and a switch cannot hold both as cases.
     */
    public static final String FLAG_FIND_SAFE_INFO = "flag_task_info";
    public static final String FLAG_FIND_MONITOR_INFO = "flag_monitor_info";

    public static final String FLAG_GET_TRUCK_TIME_NEW = "FLAG_GET_TRUCK_TIME_NEW";
    /**
     * These two values are upper case and equal to their own constant names, unlike the lowercase
     * style around them; comparison is exact, so the case must be kept.
     */
    public static final String FLAG_ORDER_ACCEPT_NEW = "FLAG_ORDER_ACCEPT_NEW";//接单
    public static final String FLAG_ORDER_INVALID_NEW = "flag_order_invalid_new";//作废
    public static final String FLAG_ORDER_REFUSE_NEW = "flag_order_refuse_new";//拒单
    public static final String FLAG_DEMAND_STATUS_NEW = "flag_demand_status_new";//更新供应中 完成中状态
    public static final String FLAG_DEMAND_INVALID_NEW = "flag_demand_invalid_new";//供应中 完过中作废
    public static final String FLAG_CONFIRMATION_NEW = "flag_confirmation_new";//发布商业单，确认
    public static final String FLAG_CONFIRM_ASSIGN = "flag_confirm_assign";//发布商业单，竞价时 确认指派

    /**
     * 签约合同
     */
    public static final String FLAG_CONTRACT_SMS_CODE = "flag_contract_sms_code";//获取结构发送code
    public static final String FLAG_TRUCK_EVENT_STOP = "flag_truck_event_stop";//轨迹 停留
    public static final String FLAG_TRUCK_EVENT_SEAL = "flag_truck_event_seal";

    /**
     * 投运
     */
    public static final String FLAG_TRADE_LIST = "findTradeByType";

    /**
     * 任务签到
     */
    public static final String FLAG_TRUCK_LOCATION = "flag_TRUCK_LOCATION";

    /**
     * 车辆签到
     */
    public static final String FLAG_TRUCK_LIST = "flag_TRUCK_LIST";


    //获取发货和到货 之间时效
    public static final String getDateTimeIntervalInTask = "/wph-external/rest/lntelligent/v2.1/getDateTimeIntervalInTask";
    public static final String FLAG_GET_DATE_TIME_INTERVAL_IN_TASK = "flag_get_date_time_interval_in_task";
    public static final String FLAG_OFFER_LIST = "flag_offer_list";
    /**
     * From here on, tags, paths and notice ints are interleaved rather than grouped, so a field's
     * type and whether its value begins with a slash are what tell a path from a tag.
     */
    public static final String delTradeCustomer = "/wph-manage/wphmCustomer/delete";
    public static final String findTradeCount = "/wph-platform/base/trade/findTradeCount";
    public static final String changeMessageReminding = "/wph-platform/base/subscribe/changeMessageReminding";
    public static final String FLAG_FIND_ACTIVITY_RULES = "findActivityRules";
    public static final String confirmBidding = "/wph-platform/base/order/confirmBidding";
    public static final String offerList = "/wph-platform/base/offer/offerList";
    public static final String findTradeByType = "/wph-platform/base/trade/findTradeByType";
    public static final String updateTradeCustomer = "/wph-manage/wphmCustomer/update";
    public static final int FlAG_NOTICE_ACTIVITY = 8;
    public static final String saveCustomerData = "/wph-manage/wphmCustomer/save";
    public static final String FLAG_BD_OCR = "flag_bd_ocr";
    public static final String getActivityRules = "/wph-operation/wphoActivityRules/findPage";
    public static final int FlAG_NOTICE_SYSTEM = 5;
    public static final String findNews = "/wph-operation/wphoNews/findPage";
    //客户档案
    public static final String findCustomerList = "/wph-manage/wphmCustomer/findPage";//客户档案列表
    public static final int FlAG_NOTICE_OFFER = 4;

    /**
     * As with several tags here, the value copies the name of a path field; the path itself is
     * held by the separate constant declared just after it.
     */
    public static final String FLAG_SAVE_PERSON_OPEN_ELE_CONTRACT = "savePersonOpenEleContract";

    public static final String savePersonOpenEleContract = "/wph-external-cfca/wpheUser/personalAccount";
    public static final String getIsOpenEleContract = "/wph-external-cfca/wpheUser/getAccounts";
    public static final String FLAG_GET_IS_OPEN_ELE_CONTRACT = "flag_get_is_open_ele_contract";
    public static final String FLAG_SAVE_COMPANY_OPEN_ELE_CONTRACT = "saveCompanyOpenEleContract";
    public static final String saveCompanyOpenEleContract = "/wph-external-cfca/wpheUser/firmAccount";
    /**
     * Carries the same trailing note as sendVerificationContract but holds a different path, so
     * the two reach different addresses.
     */
    public static final String userContractSms = "/wph-message/wphmsms/userContractSms";//发送短信验证码
    public static final String FLAG_GET_ELE_CONTRACT_ACCOUNT_INFO = "getEleContractAccountInfo";
    public static final String getEleContractAccountInfo = "/wph-external-cfca/wpheUser/getAccountInfo";
    public static final String FLAG_GET_ELE_CONTRACT_SHORT_LINK = "getEleContractShortLink";
    public static final String FLAG_SHORT_LINK = "flag_generate_short_link";
    /**
     * getVersionInfo and findVersion hold different paths under different first segments; they are
     * not aliases of each other.
     */
    public static final String getVersionInfo = "/wph-system/version";
    public static final String findAdInfoInMobile = "/wph-platform/base/ad/findAdInfoInMobile";
    public static final String findMediumByList2 = "/wph-platform/base/medium/findMediumByList2";
    public static final String createEleContractShortLink = "/wph-external-cfca/wpheContractH5/createShortLink";
    public static final String findVersion = "/wph-app-api/app/api/v1/versionInfo/getVersionInfo";
    /**
     * Holds the same path as getTypeSupply declared near the end, so both names reach one address.
     */
    public static final String findDict = "/wph-system/dict/findByType";
    public static final String sendVerificationContract = "/wph-external-cfca/wpheSms/sendVerification";//发送短信验证码
    public static final String findUN = "/wph-system/dict/findGoodsUN";
    public static final String findOrderDetail = "/wph-platform/base/order/findOrderDetail";//订单详情
    public static final String FLAG_PLAYBACK_LIST = "flag_playback_list";//车辆回放列表
    public static final String FLAG_PLAYBACK_VIDEO = "flag_playback_video";//车辆回放
    public static final String FLAG_REALTIME_VIDEO = "flag_realtime_video";
    public static final String queryHistoryPosition = "/wph-platform/rest/smart/queryHistoryPosition";
    /**
     * The FlAG_TYPE_ values are three-digit Strings, "201" to "209" plus "301", declared among the
     * paths; they compare as text, so an int 201 or "0201" does not match.
     */
    public static final String FlAG_TYPE_ONE = "201";//物流分享
    public static final String revokeDispatch = "/wph-platform/base/dispatchCar/revokeDispatch";
    public static final String FlAG_TYPE_TWO = "202";
    public static final String queryGPSAndMonitorInfo = "/wph-platform/rest/smart/queryGPSAndMonitorInfo";
    public static final String findTaskListByType = "/wph-platform/base/dispatchCar/v2/findTaskListByType";
    public static final String FlAG_TYPE_THREE = "203";
    public static final String findSupplyDetailNew = "/wph-platform/base/supply/v2/findSupplyDetail";//供应详情新接口
    public static final String FlAG_TYPE_FINE = "204";
    public static final String FlAG_TYPE_FIVE = "205";
    public static final String findTaskByDetail = "/wph-platform/base/dispatchCar/v2/findTaskByDetail";//指派、投运
    public static final String findMonitorInfo = "/wph-platform/base/dispatchCar/findMonitorInfo";//监控
    public static final String findHistoryPosition = "/wph-platform/base/dispatchCar/findHistoryPosition";//历史位置
    public static final String FlAG_TYPE_SIX = "206";
    public static final String FlAG_TYPE_SEVEN = "207";
    public static final String FlAG_TYPE_EIGHT = "208";//团购
    public static final String FlAG_TYPE_NINE = "209";//驾驶安全分
    public static final String FlAG_TYPE_CRUDE = "301";
    public static final String FLAG_SUPPLY_DETAIL = "flag_supply_detail";
    /**
     * These image ints are 1, 2 and 3, the same numbers as FlAG_NOTICE_TRANSPORT_SOURCE,
     * FlAG_NOTICE_CAR_SOURCE and FlAG_NOTICE_INVITATION; the surrounding code, not the number,
     * says which set a value belongs to.
     */
    public static final int FLAG_HEADER_IMG = 1;//头像
    public static final int FLAG_PAPERS_IMG = 2;//身份证照片
    public static final String tradeTrack = "/wph-platform/base/trade/tradeTrack";
    public static final int FLAG_IMAGE_MUX_CHOOSE = 3;//多图选择
    public static final String getNoticeNum = "/wph-platform/base/notice/getUnReadMessageTotal";
    /**
     * The insurance codes "10", "20" and "30" are Strings; "10" is also FLAG_SYSTEM_REGIST's
     * value, so those two constants are equal under equals even though they come from unrelated
     * sets.
     */
    public static final String FLAG_INSURANCE_FREIGHT_CODE = "10";//运费险
    public static final String FLAG_INSURANCE_AIR_CODE = "20";//货运险
    public static final String FLAG_INSURANCE_PASSENGER_CODE = "30";
    public static final String FLAG_HISTORY_TRACES = "flag_Historical_Traces";

    public static final String tradeConfirmReceipt = "/wph-platform/base/order/confirmReceipt";
    public static final String FLAG_GET_JTAP_ACCOUNT_STATUS = "flag_get_jtap_account_status";
    public static final String getAnpeiAccountStatus = "/wph-external/jtaq/accountStatus";
    public static final String FLAG_CREATE_JTAP_ACCOUNT = "flag_create_jtap_account";
    public static final String createJtapAccount = "/wph-external/jtaq/createAccount";

    public static final String LOGIN_OUT = "login_out";
    public static final String REGISTER = "register";
    public static final String GET_NEW_PWD = "get_new_pwd";
    public static final String SIGN_UP = "sign_up";
    public static final String PUBLISH_GOODS = "publish_goods";
    public static final String LOGIN_SMS = "login_sms";
    public static final String VALIDATE_CODE = "validate_code";
    public static final String ADDRESS = "address";
    public static final int FlAG_NOTICE_OWNER_SOURCE = 1;
    public static final String COLOR_TYPE = "car_num_color";
    public static final int FlAG_NOTICE_OWNER_OFFER = 4;
    /**
     * These two hold Chinese text rather than an ASCII identifier, so any string compared with
     * them must carry exactly the same characters.
     */
    public static final String NO_EQUIPMENT_DETECTED = "未检测到设备";
    public static final String FLAG_NO_DATA = "无数据";
    public static final int NO_READ_MESSAGE = 3017;
    public static final String APP_ICON = "APP_ICON";
    /**
     * CAR_TYPE is final "car_type", the text CAY_TYPE starts with; reading CAR_TYPE always yields
     * that text, whereas CAY_TYPE can be reassigned.
     */
    public static final String CAR_TYPE = "car_type";
    public static final String DANGER_SUPPLY_TYP = "danger_supply_type";
    public static final String SUPPLY_TYP = "supply_type";
    public static final String FIND_CONTACT = "find_contact";
    public static final String ADD_HISTORY_LOCATION = "addHistoryLocation";
    public static final String FIND_HISTORY_LOCATION = "findHistoryLocation";
    public static final String UPDATE_ADDRESS = "updateAddress";
    public static final String TRANSACTION_DETAIL = "transaction_detail";

    /**
     * 短信验证码类型
     */
    public static final String SMS_TYPE_REGISTER = "1";
    /**
     * The SMS types are the one-character Strings "1", "2" and "3", the same texts as the role
     * codes, so the surrounding code decides what such a value means.
     */
    public static final String SMS_TYPE_SMS_LOGIN = "2";
    public static final String SMS_TYPE_FORGET = "3";

    /**
     * Several tags in this group hold values that do not follow their names, such as this one
     * holding "flag_listTrucksByDimension", so a search for where a tag is used should go by its
     * value.
     */
    public static final String FLAG_SMART_CAR_GPS = "flag_listTrucksByDimension";
    public static final String FLAG_SMART_HISTORY_POSITION_LIST = "flag_history_list";
    public static final String FLAG_SMART_PLAY_BACK = "flag_PLAY_BACK";
    public static final String FLAG_SMART_HISTORY_VIDEO_LIST = "flag_getPlaybackList";
    public static final String FLAG_SMART_SAFE_LIST = "flag_querySafeEvent";
    /**
     * "flag_truck_list" differs only in case from FLAG_TRUCK_LIST's "flag_TRUCK_LIST"; equals
     * tells them apart, but equalsIgnoreCase would treat them as one.
     */
    public static final String FLAG_SMART_TRUCK_LIST = "flag_truck_list";
    public static final String FLAG_SMART_SEAL_LIST = "flag_antankerElsSwitchcover";
    public static final String FLAG_SMART_LIVE_VIDEO_LIST = "flag_liveVideo";
    public static final String FLAG_SMART_GPS_AND_MONITOR_INFO = "flag_gps_and_monitor";
    public static final String FLAG_LIST_TRUCK_SMONITOR_SYSTEM = "flag_list_truck_smonitor_system";

    public static final String FLAG_LIST_CAR_GPS_PAGE = "flag_list_car_gps_page";    //app多分页输出货运车车辆
    public static final String FLAG_LIST_CAR_GPS_PAGE_WORK = "flag_list_car_gps_page_work";    //app多分页输出工程车辆
    public static final String FLAG_LIST_CAR_GPS_PAGE_ITEM = "flag_list_car_gps_page_item";
    public static final String FLAG_LIST_CAR_GPS_HIS = "flag_list_car_gps_his";
    public static final String FLAG_LIST_CAR_GPS_SEAL = "flag_list_car_gps_seal";
    public static final String FLAG_LIST_CAR_GPS_DETAILS = "flag_list_car_gps_details";    //查询车辆位置信息
    /**
     * Shares its trailing note with FLAG_LIST_CAR_GPS_DETAILS but holds a different value, so the
     * two are separate cases.
     */
    public static final String FLAG_LIST_GPS = "flag_list_gps";    //查询车辆位置信息
    public static final String FLAG_DICT = "flag_dicts";

    /**
     * DEFAULT_PAGE_MAX_SIZE is 100 times DEFAULT_PAGE_SIZE (1000 versus 10), so a request at the
     * maximum asks for as many rows as 100 default pages; DEFAULT_PAGE_ONE holds the first page
     * number, 1.
     */
    public static final int DEFAULT_PAGE_MAX_SIZE = 1000;

    public static final int DEFAULT_PAGE_SIZE = 10;

    public static final int DEFAULT_PAGE_ONE = 1;

    public static final String listTruckSignCode = "/wph-platform/rest/smart/listTruckSignCode";

    /**
     * Several paths here contain a version segment such as v2 or v2.1, which is part of the
     * address and must be kept exactly to reach the same call.
     */
    public static final String findVehicleByList = "/wph-platform/rest/smart/v2/findVehicleByList";
    public static final String findVehicleByResourceId = "/wph-external/rest/lntelligent/v2/findVehicleByResourceId";
    public static final String listTrucksMonitor = "/wph-external/rest/lntelligent/v2.1/listTrucksMonitor";
    public static final String getTruckTime = "/wph-platform/rest/smart/v2/getTruckTime";
    public static final String listTrucksByDimension = "/wph-platform/rest/smart/listTrucksByDimension";
    public static final String truckLocation = "/wph-platform/rest/smart/v2/truckLocation";
    public static final String truckEvent = "/wph-platform/rest/smart/v2/truckEvent";
    public static final String listTrucksMonitorSystem = "/wph-external/rest/lntelligent/listTrucksMonitorSystem";
    /**
     * playbackList and getPlaybackList end in the same final segment but sit under different
     * prefixes, so they are separate addresses.
     */
    public static final String playbackList = "/wph-platform/base/dispatchCar/playbackList";
    public static final String getPlaybackList = "/wph-platform/rest/smart/playbackList";
    public static final String findVehicleByEnterprise = "/wph-external/rest/lntelligent/v2.1/findVehicleByEnterprise";
    public static final String findGpsList = "/wph-external-liangcai/gps/findCarGpsList";
    public static final String findHistoricalTraces = "/wph-external-liangcai/gps/findCarHistory";

    public static final String countCarInfo = "/wph-platform/base/dispatchCar/countCarInfo";

    public static final String findDriverByList = "/wph-platform/app/driver/findDriverByList";

    public static final String findDriveInfo = "/wph-platform/base/dispatchCar/findDriveInfo";

    public static final String getDispatchAmount = "/wph-platform/base/dispatchCar/getDispatchAmount";

    public static final String dispatchIn = "/wph-platform/base/dispatchCar/dispatchIn";

    public static final String findTaskInfo = "/wph-platform/base/dispatchCar/findTaskInfo";
    /**
     * 公共 模块
     */
    public static final String getAppIcon = "/wph-platform/app/appIcon/getAppIcon";
    /**
     * 用户模块
     */
    public static final String deleteOffer = "/wph-platform/base/offer/deleteOffer";
    /**
     * 登录
     */
    public static final String login = "/wph-auth/gatewayAction/auth";//登录

    public static final String orderCancel = "/wph-platform/base/order/orderCancel";


    public static final String findContactsByList = "/wph-platform/base/contacts/findContactsByList";
    /**
     * login and quickLoginIn share the /wph-auth/gatewayAction prefix and differ only in the last
     * segment.
     */
    public static final String quickLoginIn = "/wph-auth/gatewayAction/smsAuth";//快速登录


    public static final String findTradeNum = "/wph-platform/base/trade/findTradeNum";

    public static final String findTradeByStatus = "/wph-platform/base/trade/findTradeByStatus";

    public static final String getCode = "/wph-message/wphmsms/smsCaptcha";//获取短信验证码
    public static final String forgetPassword = "/wph-system/user/forgetPassword";
    /**
     * 货运物流
     */
    public static final String getNotice = "/wph-platform/base/information/afficheList";//公告
    public static final String getNewsType = "/wph-platform/base/sysDict/findSysDict";//获取新闻类型 {"业内新闻","企业风采","物流知识","政策法规"}
    public static final String findNewsDetail = "/wph-platform/base/information/newsInfo";//新闻详情

    /**
     * 合同
     */
    public static final String contractList = "/wph-external-cfca/wpheContractManage/contractList";//合同列表
    public static final String getExperience = "/wph-platform/base/experience/receive";//领取经验值

    public static final String getMyPublish = "/wph-platform/app/publish/myPublish";//我的分布


    public static final String saveSupply = "/wph-transport/wphtSupply/saveSupply";//发布下单
    public static final String findGoods = "/wph-manage/wphmGoods/findMergePage";//货物列表

    public static final String findBanner = "/wph-operation/wphoBanner/findPage";//轮播图

    public static final String findInvitationSupply = "/wph-platform/base/supply/findInvitationSupply";//-----------待邀请列表---------
    public static final String confirmation = "/wph-platform/base/supply/confirmation";//-----------更改状态---------
    public static final String obsolete = "/wph-platform/base/supply/obsolete";//-----------已作废---------
    public static final String saveOrUpdateSupply = "/wph-platform/base/supply/saveOrUpdate";//-----------指定承运商---------
    public static final String ignoreSurplus = "/wph-platform/base/dispatchCar/ignoreSurplus";//-----------放弃剩余配载---------
    public static final String findAddressByList = "/wph-platform/base/address/findAddressByList";//查询地址列表

    public static final String findEnterpriseByToken = "/wph-system/enterprise/info";
    public static final String getNearbyCar = "/wph-transport/wphtowner/ownerFindCarList";//附近车辆


    public static final String findSubscribeLineById = "/wph-report/wphrSubscribe/findSupply";//订阅详情
    public static final String findTaskByList = "/wph-platform/base/dispatchCar/findTaskByList";//查找待入场车辆
    public static final String findSubscribeLineByIdCar = "/wph-report/wphrSubscribe/findCarSource";//订阅线路 车辆司机 信息
    public static final String saveSubscribeLine = "/wph-manage/wphmSubscribe/save";//保存订阅
    public static final String findGpsG7List = "/wph-external/wpheAddress/findGpsList";//实时运力界面 车辆位置
    public static final String deleteSubscribeLine = "/wph-manage/wphmSubscribe/delete";//删除订阅
    public static final String getMySubscribe = "/wph-report/wphrSubscribe/findSubscribeByType";//我的订阅
    public static final String findContactsById = "/wph-platform/base/contacts/findContactsById";//查找联系人信息
    public static final String saveEnterprise = "/wph-platform/base/enterpriseManagement/saveEnterprise";//保存企业
    public static final String findVoucherByTaskId = "/wph-platform/base/ticket/findVoucherByTaskId";
    public static final String updateEnterpriseInfo = "/wph-system/user/updateSysUser";//修改企业信息
    public static final String qualificationCertification = "/wph-system/enterprise/update";
    public static final String saveOrUpdateContacts = "/wph-platform/base/contacts/saveOrUpdate";
    public static final String findAddressById = "/wph-platform/base/address/findAddressById";
    public static final String findSupplyInfoById = "/wph-platform/base/supply/findSupplyById";//运单信息详情
    public static final String verificationCodeContract = "/wph-external-cfca/wpheSms/verifyCode";
    public static final String findOrderStatusAxis = "/wph-platform/base/order/findOrderStatusAxis";
    public static final String findCarSourceById = "/wph-platform/base/carSource/findCarSourceById";
    public static final String scrapDispatch = "/wph-platform/base/dispatchCar/scrapDispatch";
    public static final String tradeStatusUpdate = "/wph-platform/base/trade/updateTradeStatus";
    public static final String findBoundVoucherByList = "/wph-platform/base/ticket/findTicketByOrderId";

    public static final String findTicketByTaskId = "/wph-platform/base/ticket/findTicketByTaskId";//获取装车单
    public static final String generateShortLink = "/wph-platform/base/shortLink/generateShortLink";//生成短链接
    public static final String findMonitorInfoByCarNum = "/wph-report/wphrFleet/findMonitorInfoByCarNum";//根據注册号查询车辆司机信息
    public static final String findEnterpriseList = "/wph-platform/base/enterpriseManagement/findEnterpriseList";
    public static final String deleteCarSourceById = "/wph-platform/base/enterpriseManagement/deleteEnterpriseById";//删除企业
    public static final String findSafeEventList = "/wph-platform/base/dispatchCar/findSafeEventList";//安全事件
    public static final String updateStandardLoad = "/wph-platform/base/car/updateStandardLoad";
    public static final String findTaskById = "/wph-platform/base/dispatchCar/findTaskById";

    /**
     * Begins with /wph/middle rather than a /wph-* segment, like listCarGpsHis and
     * carVideoPlaybackList further down.
     */
    public static final String getCarGpsOne = "/wph/middle/busi/carGpsBaseCurrentBusiness/getCarGpsOne";

    public static final String PAYMENT_TYPE = "payment_type";
    /**
     * The screen codes here span 100 to 109: 100 and 101 for start and end address, 102 and 103
     * for the map result and request, 104 for adding an address, 105 for customers, 106 for goods,
     * 107 twice, 108 for selecting and 109 for searching customers.
     */
    public static final int SEARCH_CUSTOMER_REQUEST_CODE = 109;
    public static final String SEARCH_NAME = "search_name";
    public static final int SEL_CUSTOMER_REQUEST_CODE = 108;
    /**
     * A mutable String in year-month-day hour:minute:second layout; parsing it needs a matching
     * pattern such as "yyyy-MM-dd HH:mm:ss", and any reassignment must keep that layout or a
     * parser like SimpleDateFormat throws ParseException.
     */
    public static String PUBLISH_DATE = "2021-09-01 12:00:00";
    public final static int ADD_TRADE_INFO_REQUEST_CODE = 107;
    /**
     * Holds 107 like ADD_TRADE_INFO_REQUEST_CODE, so the two cannot be separate cases of one
     * switch and a result carrying 107 matches both.
     */
    public final static int ADD_SOURCE_SUB_REQUEST_CODE = 107;
    public final static int ADD_CUSTORMER_REQUEST_CODE = 105;
    public final static int ADDRESS_ADD_REQUEST = 104;

    /**
     * 地址
     **/
    public static final int REQUEST_CODE_ADDRESS_MAP = 103;
    /**
     * A result code inside the same 100 to 109 span as the request codes, so using 102 as a
     * request code would make it equal to this one.
     */
    public static final int RESULT_CODE_ADDRESS_MAP = 102;


    public final static int REQUEST_CODE_END_ADDRESS = 101;
    public final static int REQUEST_CODE_START_ADDRESS = 100;
    public final static int ADD_GOODS_REQUEST_CODE = 106;
    /**
     * The agreement addresses and statisticsH5Url carry scheme and host, unlike the bare paths, so
     * they need no base address joined to them.
     */
    public static final String PROTOCOL_SERVICE_AXQ = "http://company.example/tms/agreement/agreement1.html";
    public static final String PROTOCOL_CFCA = "http://company.example/tms/agreement/agreement2.html";
    public static final String PROTOCOL_PRIVATE = "http://company.example/tms/agreement/agreement3.html";

    /**
     * Ends in a slash, so appending an identifier such as "42" yields a path ending in
     * /statistics/42 without adding a separator.
     */
    public static final String statisticsH5Url = "http://tms.company.example:10010/wph-platform/base/statistics/";

    /**
     * addHistoryLocation, findHistoryLocation and updateAddress are the fields whose names the
     * tags ADD_HISTORY_LOCATION, FIND_HISTORY_LOCATION and UPDATE_ADDRESS repeat as their values.
     */
    public static final String addHistoryLocation = "/wph-manage/wphmAddress/save";
    public static final String findHistoryLocation = "/wph-manage/wphmAddress/findPage";
    public static final String updateAddress = "/wph-manage/wphmAddress/update";
    public static final String antankerElsSwitchcover = "/wph-platform/rest/smart/queryElsSwitchcover";
    public static final String boundVoucherDelete = "/wph-platform/base/ticket/deleteTicket";
    public static final String boundVoucherUpload = "/wph-platform/base/ticket/ticketUpload";
    public static final String voucherUpload = "/wph-platform/base/ticket/voucherUpload";
    public static final String carSourceList = "/wph-platform/base/carSource/carSourceList";
    public static final String myCarSourceList = "/wph-platform/base/carSource/myCarSourceList";
    public static final String deleteCarSource = "/wph-platform/base/carSource/deleteCarSourceById";
    public static final String carSourceStatistics = "/wph-fleet/wphfCarSource/carSourceStatistics";
    public static final String findCapacity = "/wph-fleet/wphfCarSource/findPage";
    public static final String findCapacityDetail = "/wph-fleet/wphfCarSource/info";
    public static final String carVideoLiveVideo = "/wph-external/wpheVideo/realTimeVideo";
    public static final String carVideoPlaybackList = "/wph/middle/busi/carNum";
    public static final String carVideoPlaybackList2 = "//wph-external/wpheVideo/playbackList";
    public static final String confirmAssign = "/wph-platform/base/order/confirmAssign";
    public static final String deleteAddress = "/wph-platform/base/address/deleteAddress";
    public static final String saveOrUpdateAddress = "/wph-platform/base/address/saveOrUpdate";
    public static final String findCarById = "/wph-platform/base/car/findCarById";
    public static final String findCarByList = "/wph-platform/base/car/findCarByList";
    public static final String deleteCar = "/wph-platform/base/car/deleteCar";
    public static final String saveOrUpdateCar = "/wph-platform/base/car/saveOrUpdate";
    public static final String statisticsCar = "/wph-platform/base/car/statisticsCar";
    public static final String deleteContacts = "/wph-platform/base/contacts/deleteContacts";
    public static final String findDriverById = "/wph-platform/base/driver/findDriverById";
    public static final String deleteDriver = "/wph-platform/base/driver/deleteDriver";
    public static final String saveOrUpdateDriver = "/wph-platform/base/driver/saveOrUpdate";
    public static final String statisticsDriver = "/wph-platform/base/driver/statisticsDriver";
    public static final String deleteOrder = "/wph-platform/base/order/deleteOrder";
    public static final String orderAccept = "/wph-platform/base/order/orderAccept";
    public static final String orderInvalid = "/wph-platform/base/order/orderInvalid";
    public static final String orderRefuse = "/wph-platform/base/order/orderRefuse";
    public static final String findOrderRemark = "/wph-platform/base/order/findOrderRemark";
    public static final String saveOrderRemark = "/wph-platform/base/order/saveOrderRemark";
    public static final String deleteSupply = "/wph-platform/base/supply/deleteSupply";
    public static final String track = "/wph-platform/base/supply/appTrack";
    public static final String deleteTaskById = "/wph-platform/base/dispatchCar/deleteTaskById";
    public static final String findDispatchCarList = "/wph-platform/base/dispatchCar/findDispatchCarList";
    public static final String findTaskStatusAxis = "/wph-platform/base/dispatchCar/findTaskStatusAxis";
    /**
     * playbackVideo and realtimeVideo sit under /base/dispatchCar while playback and liveVideo sit
     * under /rest/smart, so the four are distinct addresses.
     */
    public static final String playbackVideo = "/wph-platform/base/dispatchCar/playback";
    public static final String realtimeVideo = "/wph-platform/base/dispatchCar/liveVideo";
    public static final String playback = "/wph-platform/rest/smart/playback";
    public static final String liveVideo = "/wph-platform/rest/smart/liveVideo";
    public static final String querySafeEvent = "/wph-external-liangcai/gps/vehiclestoppoint";
    public static final String listCarGpsHis = "/wph/middle/busi/carGpsBaseHisBusiness/listCarGpsHis";
    public static final String listCarGpsPage = "/wph-report/wphrFleet/app/findCarGpsList";
    public static final String listPage = "/wph-external/wpheEvent/findEvent";
    public static final String downloadingContract = "/wph-external-cfca/wpheContractManage/downloadingContract";
    public static final String sealQuery = "/wph-external-cfca/wpheContractManage/sealQuery";
    public static final String signContract = "/wph-external-cfca/wpheContractManage/signContract";
    public static final String enterprise = "/wph-platform/base/experience/experienceCount";
    /**
     * Holds the same path as enterprise just above, so both names reach one address.
     */
    public static final String experienceCount = "/wph-platform/base/experience/experienceCount";
    /**
     * The first segment is /wphpcapi, unlike the /wph-* segments of the neighbouring paths.
     */
    public static final String myExperienceInfo = "/wphpcapi/api/experience/myExperienceInfo";
    public static final String findEnt = "/wph-system/enterprise/findEnt";
    public static final String findEnterprise = "/wph-platform/base/enterpriseManagement/findEnterprise";
    public static final String findNotice = "/wph-platform/base/notice/getMessageList";
    public static final String markAlreadyRead = "/wph-platform/base/notice/markAlreadyRead";
    public static final String updateNotice = "/wph-platform/base/notice/deleteNotice";
    public static final String getIntegralInfo = "/wph-operation/wphoIntegralRecord/findPage";
    public static final String getRecommendTrans = "/wph-transport/wphtowner/ownerFindCarEntList";
    public static final String getTradeData = "/wph-platform/base/trade/getTradeInfo";
    public static final String getTradeFinishedRecord = "/wph-platform/base/offer/offerList2";
    public static final String myOfferList = "/wph-platform/base/offer/myOfferList";
    public static final String getTypeSupply = "/wph-system/dict/findByType";
    public static final String goodsSave = "/wph-manage/wphmGoods/save";
    public static final String saveTransportCompany = "/wph-manage/wphmContacts/save";
    /**
     * loginOut sits under /wph-platform/base/login while login and quickLoginIn sit under
     * /wph-auth, so signing in and signing out go to different first segments.
     */
    public static final String loginOut = "/wph-platform/base/login/loginOut";
    public static final String register = "/wph-system/enterprise/register";
    public static final String unsubscribe = "/wph-system/user/closeAccount";
    public static final String signUp = "/wph-platform/app/recruit/signUp";
}
