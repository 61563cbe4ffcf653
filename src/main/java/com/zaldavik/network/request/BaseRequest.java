/*
 * Gson writes the private token field by reflection, so every subclass sends it in its JSON body,
 * and leaves it out when it is unset.
 */
package com.zaldavik.network.request;

import java.io.Serializable;

/**
 * Base of the request models that carry the login token.
 */
public class BaseRequest implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
