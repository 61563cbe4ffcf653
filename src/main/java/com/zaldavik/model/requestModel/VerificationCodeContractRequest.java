/*
 * Three public String fields, checkCode, contractNo and enterpriseId, that callers set directly.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class VerificationCodeContractRequest implements Serializable {
    public String checkCode;
    public String contractNo;
    public String enterpriseId;
}
