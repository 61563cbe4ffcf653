/*
 * Request body for checking or binding a WeChat identity, written by callers through setters and
 * read by serialization. Its identity fields match WXUserInfo but use camelCase names such as
 * openId and headImgUrl, so values are copied across one by one.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 微信绑定查询/绑定手机请求
 */
public class WeixinModel implements Serializable {

    private String openId;
    private String unionId;
    private String nickName;
    private String headImgUrl;
    private String account;  //手机号
    private String captcha;  //短信验证码

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
