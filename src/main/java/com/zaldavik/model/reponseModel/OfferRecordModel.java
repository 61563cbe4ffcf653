/*
 * Holds one offer entirely as strings, price included, so comparing prices needs parsing first.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One offer of a closed deal.
 */
@Data
public class OfferRecordModel implements Serializable {
    private String id;
    private String capacityId;
    private String enterpriseCarrierName;
    private String tel;
    private String price;
    private String createTime;
    private String remark;
}
