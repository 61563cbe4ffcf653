/*
 * Carries the openid, unionid, nickname and avatar URL from WeChat's user-info response; getters
 * only, so values come solely from the response.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 微信用户信息接口的返回，字段名与微信返回的 JSON 一致
 */
public class WXUserInfo implements Serializable {

    private String openid;
    private String unionid;
    private String nickname;
    private String headimgurl;

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
