/*
 * Holds one car source as public fields, so screens can read them directly or through the
 * accessors @Data adds.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A published car source (empty tanker looking for goods).
 */
@Data
public class CarSourceModel implements Serializable {
    public String id;
    /**
     * own is a primitive int, so it reads 0 when it is not set.
     */
    public int own;
    public String createTime;
    public String beginAreaName;
    public String endAreaName;
    public String availableTime;
    public String tankMaterialName;
    public String specialNum;
    public String goodsTypeName;
    public String contact;
    public String contactTelephone;
    public String remark;
}
