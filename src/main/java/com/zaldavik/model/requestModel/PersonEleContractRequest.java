/*
 * Serializable public-field holder. identTypeCode starts as "0", while enterpriseId, identNo,
 * captcha, mobilePhone and name start null.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class PersonEleContractRequest implements Serializable {

    public String enterpriseId;
    public String identTypeCode = "0";
    public String identNo;
    public String captcha;
    public String mobilePhone;
    public String name;


}
