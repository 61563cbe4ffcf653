/*
 * Carries one address record as public mutable fields, filled field by field or in one step from a
 * history address entry. Everything but businessType and common is text, and nothing here
 * validates any value.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.model.reponseModel.HistoryLocationModel;

import java.io.Serializable;

/**地址信息编辑接口*/
public class SourcePlaceAddRequest implements Serializable {
    public String id;
    public String name;
    /**所属城市*/
    public String cityName;
    /**地址信息*/
    public String detailAddress;
    /**经纬度*/
    public String detailGps;
    /**联系人姓名*/
    public String contacts;
    /**联系人电话*/
    public String telephone;
    public String duration;
    public String cityCode;
    public String fence;
    /**公司名称*/
    public String enterpriseName;
    public String customer;
    public String type;

    public int businessType;
    public int common = 0;

    /**
     * Leaves every String null and both businessType and common at 0, for callers that fill fields
     * one by one.
     */
    public SourcePlaceAddRequest() {}

    /**
     * Copies the address fields from a history entry; businessType, common and customer are
     * not copied and keep their defaults.
     */
    public SourcePlaceAddRequest(HistoryLocationModel.HistoryAddressModel bean) {
        // bean must not be null, since its fields are read directly; each value is assigned as is,
        // with no checks.
        this.id = bean.id;
        this.name = bean.name;
        this.cityName = bean.cityName;
        this.detailAddress = bean.detailAddress;
        this.detailGps = bean.detailGps;
        this.contacts = bean.contacts;
        this.telephone = bean.telephone;
        this.duration = bean.duration;
        this.cityCode = bean.cityCode;
        this.fence = bean.fence;
        this.enterpriseName = bean.enterpriseName;
        this.type = bean.type;
    }
}
