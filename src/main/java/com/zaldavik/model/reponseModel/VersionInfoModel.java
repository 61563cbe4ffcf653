package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * App version info. forceUpdate is a String, so compare it with "1", not with the number 1.
 */
public class VersionInfoModel implements Serializable {

    /**
     * id : 10001
     * createTime : 2018-09-26 19:40:41
     * systemType : 3 类型说明：1.商户端android; 2、商户端ios；3.业务端android；4.业务端ios；
     * clientType : 1 1.司机; 2.商户
     * versionCode : 3
     * filePath :
     * forceUpdate : 0 是否强制更新 0：否 ； 1： 是;
     * versionName : 1.0
     * versionMessage : 新版本，更新内容，图片优化。
     */

    public String id;
    public String createTime;
    public String systemType;
    public String clientType;
    /**
     * versionCode is the only int field, so it is the one to compare against the installed build.
     */
    public int versionCode;
    public String filePath;
    public String forceUpdate;
    public String versionName;
    public String versionMessage;
}
