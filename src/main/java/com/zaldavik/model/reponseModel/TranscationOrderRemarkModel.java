/*
 * Keeps the three prices as doubles, unlike most models here, and the remark as a string.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Prices and remark of a closed order.
 */
@Data
public class TranscationOrderRemarkModel implements Serializable {
    private double dealPrice;
    private double orderPrice;
    private double actualPrice;
    private String remark;
}
