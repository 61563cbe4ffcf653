package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Every field is a String, including the type code; the Javadoc states each field's meaning.
 */
public class FirmEleContractInfoModel implements  Serializable{
    /**
     * name : 名称
     * identTypeCode : 证件类型代码
     * identTypeName : 证件类型名称
     * identNo : 证件号码
     * landlinePhone : 企业固定电话
     * mobilePhone : 经办人手机号
     * transactorIdentNo : 经办人证件号
     * transactorIdentTypeName : 经办人证件类型
     * transactorName : 经办人名称
     */

    public String name;
    public String identTypeCode;
    public String identTypeName;
    public String identNo;
    public String landlinePhone;
    public String mobilePhone;
    public String transactorIdentNo;
    public String transactorIdentTypeName;
    public String transactorName;
}
