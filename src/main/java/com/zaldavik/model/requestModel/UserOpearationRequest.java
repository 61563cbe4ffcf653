/*
 * Holds an account and an isPromptPublish value, both Strings behind plain getters and setters.
 * isPromptPublish is text, not a boolean, so it keeps whatever string callers set.
 */
package com.zaldavik.model.requestModel;

public class UserOpearationRequest {

    private String account;
    private String isPromptPublish;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIsPromptPublish() {
        return isPromptPublish;
    }

    public void setIsPromptPublish(String isPromptPublish) {
        this.isPromptPublish =isPromptPublish;
    }
}
