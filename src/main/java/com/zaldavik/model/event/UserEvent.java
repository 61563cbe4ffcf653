/*
 * An immutable phone number and password pair, set once in the constructor and read back only
 * through getters.
 */
package com.zaldavik.model.event;

/**
 * 注册/找回密码后回填登录页的账号与密码
 */
public class UserEvent {
    private String mobilePhone;
    private String password;

    public UserEvent(String mobilePhone, String password) {
        this.mobilePhone = mobilePhone;
        this.password = password;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getPassword() {
        return password;
    }
}
