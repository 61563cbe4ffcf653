/*
 * Detail of one contract signing: contract number, file path, signing state and the signer's user
 * id, with most other fields left as untyped Object.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class ContractDetailModel implements Serializable {
    public Object authorizationTime;
    public String contractNo;
    /**
     * These flags are typed Object, so code reading them must check the runtime type before
     * casting.
     */
    public Object isCheckProjectCode; //false/true
    public Object isCopy; //false/true
    public Object isProxySign; //false/true
    public Object location;
    public Object name;
    public Object order;
    public String path; //路径
    public Object projectCode; //项目编码
    public Object sealColor;
    public Object sealId;
    public Object signLocation;
    public Object signTime; //签约时间
    public int signmentState; //签约状态
    public Object signmentStateName;
    public String userId; //用户id
}
