/*
 * Carries the access_token and openid from WeChat's token response; with no setters, both stay
 * null when the response lacks them.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 微信 access_token 接口的返回，字段名与微信返回的 JSON 一致
 */
public class WXAccessTokenEntity implements Serializable {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
