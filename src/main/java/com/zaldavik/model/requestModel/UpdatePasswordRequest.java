/*
 * Bundles an account, captcha and password, all set once by the constructor in that order, with no
 * accessors to read them back.
 */
package com.zaldavik.model.requestModel;

public class UpdatePasswordRequest {

    private String account;
    private String captcha;
    private String password;

    public UpdatePasswordRequest(String account, String captcha, String password) {
        this.account = account;
        this.captcha = captcha;
        this.password = password;
    }
}
