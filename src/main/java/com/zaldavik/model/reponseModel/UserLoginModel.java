/*
 * Login response pairing the enterprise profile, a UserModel, with the session token; both fields
 * are private, stored and returned unchanged, and null until set.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class UserLoginModel implements Serializable {

    /**
     * 注册信息
     */
    private UserModel enterprise;

    /**
     * 登陆token
     */
    private String token;


    public UserModel getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(UserModel enterprise) {
        this.enterprise = enterprise;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

}
