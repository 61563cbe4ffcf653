/*
 * Cooperating-company record with address, amount and audit fields. It can also be built directly
 * from a name, id, contact and phone.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class CooperationCompanyModel implements Serializable {
    public int acceptCount; //口岸
    public String adress; //地址
    public double amount; //委托量
    public int carNum;
    public String cityName;
    public Object createBy;
    public Object createByName;
    public String createTime;
    public Object delFlag;
    public String detailAddress;
    public String entId;
    public String id;
    public int pageNum;
    public int pageSize;
    public Object remark;
    public Object status;
    public Object updateBy;
    public Object updateByName;
    public Object updateTime;
    public String firmName;

    /**
     * Declaring the four-argument constructor removes Java's implicit no-arg one, so this empty
     * constructor keeps plain instantiation possible.
     */
    public CooperationCompanyModel() {
    }

    /**
     * The callPhone argument is stored in telephone. Every other field keeps its default of null
     * or zero.
     */
    public CooperationCompanyModel(String firmName, String enterpriseId, String contacts, String callPhone) {
        this.firmName = firmName;
        this.enterpriseId = enterpriseId;
        this.contacts = contacts;
        this.telephone = callPhone;
    }

    public String enterpriseId;
    public String contacts;
    public String telephone;
}
