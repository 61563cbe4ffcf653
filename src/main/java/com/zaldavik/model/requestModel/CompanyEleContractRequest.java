/*
 * Serializable set of public fields for a company e-contract request. identTypeCode and
 * transactorIdentTypeCode start with preset codes unless the caller overwrites them.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class CompanyEleContractRequest implements Serializable {

    public String name;

    public String identTypeCode = "8";

    public String identNo;

    public String mobilePhone;

    public String transactorName;

    public String transactorIdentNo;

    public String transactorIdentTypeCode = "0";

    /**
     * 企业id
     */
    public String enterpriseId;

    /**
     * 验证码
     */
    public String captcha;

    public String landlinePhone;

}
