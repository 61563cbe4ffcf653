/*
 * Holds registration form data in public fields; the constructor sets the eight user-entered
 * values, while systemType is preset to "android" and nickName, clientId, userName and
 * accountMannager stay null until assigned.
 */
package com.zaldavik.model.requestModel;

public class RegisterRequest {

    // 用户类型
    public String userType;
    // 分公司
    public String branchType;
    // 企业名称
    public String firmName;
    // 联系人
    public String contacts;
    // 手机号
    public String account;
    // 密码
    public String password;
    // 验证码
    public String captcha;
    // 客服经理负责人
    public String manager;

    public String systemType = "android";
    public String nickName;
    public String clientId;
    public String userName;
    public String accountMannager;

    /**
     * Stores arguments as given, with no trimming or validation, so null or empty values pass
     * through unchanged.
     */
    public RegisterRequest(String userType, String branchType, String firmName, String contacts, String account, String password, String captcha, String manager) {
        this.userType = userType;
        this.branchType = branchType;
        this.firmName = firmName;
        this.contacts = contacts;
        this.account = account;
        this.password = password;
        this.captcha = captcha;
        this.manager = manager;
    }
}
