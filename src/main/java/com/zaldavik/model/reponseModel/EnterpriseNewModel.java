/*
 * Holds one enterprise row as public strings plus a selection flag.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A carrier or shipper enterprise in the own list; isCheck marks the chosen row.
 */
@Data
public class EnterpriseNewModel implements Serializable {
    public String id;
    public String enterpriseId;
    public String firmName;
    public String nickName;
    public String priTel;
    public String locationName;
    public String createTime;
    /**
     * The field name already starts with is, so Lombok names its accessors isCheck and setCheck,
     * not isIsCheck.
     */
    public boolean isCheck;
}
