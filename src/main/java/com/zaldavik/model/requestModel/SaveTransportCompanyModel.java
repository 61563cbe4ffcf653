/*
 * Carries a fleet type id and fleet id for saving fleet information.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * 保存或修改车队信息
 **/
public class SaveTransportCompanyModel implements Serializable {
    public String userType;        //车队类型id
    public String enterpriseId;    //车队id
}
