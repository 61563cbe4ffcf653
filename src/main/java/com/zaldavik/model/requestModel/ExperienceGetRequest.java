/*
 * Serializable request whose three private fields have no accessors; the constructor is their only
 * way in.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class ExperienceGetRequest implements Serializable {


    // 规则编号
    private String ruleNum;

    // 企业Id
    private String enterpriseId;

    // 来源
    private String source;

    public ExperienceGetRequest(String ruleNum, String enterpriseId, String source) {
        this.ruleNum = ruleNum;
        this.enterpriseId = enterpriseId;
        this.source = source;
    }
}
