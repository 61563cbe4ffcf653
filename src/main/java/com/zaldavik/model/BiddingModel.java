package com.zaldavik.model;

import java.io.Serializable;

/**
 * @Describe class describe 竞价相关变量
 */

public class BiddingModel implements Serializable {

    /**
     *
     * biddingType  运费模式
     * biddingTypeName  运费模式名称
     * quotationAuthority  报价权限
     * price  运费/费率
     * billingCycle  计费周期
     * shipType  航运方式
     * settlType  结算方式
     * loss  溢亏处理方案
     * lossUnit  溢亏单位
     * unitPrice  成本单价
     * */

    public int biddingType;
    public String biddingTypeName;
    public int quotationAuthority;
    /**
     * Freight amount or rate, kept as text exactly as received; nothing here parses or checks it
     * as a number.
     */
    public String price;
    public String billingCycle;
    public String shipType;
    public String settlType;
    public String loss;
    public String lossUnit;
    public String unitPrice;


    /**
     * Builds a readable dump for logging. Every value is printed raw, so null String fields show
     * as "null".
     */
    @Override
    public String toString() {
        return "BiddingModel{" +
                "biddingType=" + biddingType +
                ", biddingTypeName='" + biddingTypeName + '\'' +
                ", quotationAuthority=" + quotationAuthority +
                ", price='" + price + '\'' +
                ", billingCycle='" + billingCycle + '\'' +
                ", shipType='" + shipType + '\'' +
                ", settlType='" + settlType + '\'' +
                ", loss='" + loss + '\'' +
                ", unitPrice='" + unitPrice + '\'' +
                '}';
    }
}
