/*
 * Sends price as a double, matching the double prices of TranscationOrderRemarkModel.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Saves the actual price and remark of an order.
 */
@Data
public class TranscationOrderRemarkRequest implements Serializable {
    private String orderId;
    private double price;
    private String remark;
}
