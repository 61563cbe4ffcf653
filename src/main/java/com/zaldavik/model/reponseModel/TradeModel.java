/*
 * Holds one supply row as public fields, mostly strings, even for weight, price, counts and
 * remainder.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * A supply in the trade list with its offers and deals.
 */
@Data
public class TradeModel implements Serializable {
    public String id;
    public String orderId;
    public String lastUpdateTime;
    public int status;
    public String statusName;
    public String supplyNum;
    /**
     * supplyType is an Integer, so it stays null until set, unlike the int status, which starts at
     * 0.
     */
    public Integer supplyType;
    public String beginAreaName;
    public String endAreaName;
    public String goodsTypeName;
    public String goodsName;
    public String weight;
    public String specialCode;
    public String price;
    public String offerPrice;
    public String biddingCount;
    public String orderCount;
    public String orderWeight;
    public String remainder;
}
