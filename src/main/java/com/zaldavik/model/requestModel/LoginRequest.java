/*
 * Two paths build the request: the constructor sets account and password and leaves smsCode null,
 * while Builder passes a null password and fills smsCode. clientId can be added on either path.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Login by password (md5) or, through the Builder, by SMS code.
 */
public class LoginRequest implements Serializable {
    private String account;
    private String password;
    private String smsCode;
    private String clientId;

    public LoginRequest(String account, String password) {
        this.account = account;
        this.password = password;
    }

    /**
     * Lets the password path attach clientId after construction, since the constructor takes none.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * Builds the request of the SMS code login.
     */
    public static class Builder {
        private String account;
        private String smsCode;
        private String clientId;

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder setSmsCode(String smsCode) {
            this.smsCode = smsCode;
            return this;
        }

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public LoginRequest build() {
            // Reuses the constructor with a null password, then writes the private fields
            // directly, which a nested class may do.
            LoginRequest request = new LoginRequest(account, null);
            request.smsCode = smsCode;
            request.clientId = clientId;
            return request;
        }
    }
}
