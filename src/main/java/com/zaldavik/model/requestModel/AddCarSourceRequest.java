/*
 * Plain public fields with no accessors; goodsType and tankMaterial sit beside their display names
 * goodsTypeName and tankMaterialName as separate fields.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

/**
 * Publishes a car source.
 */
public class AddCarSourceRequest implements Serializable {
    public String beginArea;
    public String endArea;
    public String beginTime;
    public String endTime;
    public String goodsType;
    public String goodsTypeName;
    public String tankMaterial;
    public String tankMaterialName;
    public String contact;
    public String contactTelephone;
    public String remark;
}
