/*
 * Holds one logistics cargo-source summary row as public fields: amounts, load and unload cities,
 * status and settlement codes with their names, ids and price. It also has two extra fields,
 * isCheck for selection state and tag for a size value.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class SourceModel implements Serializable {

    public double amount;   //吨数/方数
    public double entrustAmount;
    public String loadCityName;
    public String unloadCityName;
    public String loadTime;
    public int biddingType;
    public int status;
    public String statusName;
    public int settlType;
    public String settlTypeName;
    public String tranId;
    public String id;
    public String entId;
    public String createTime;
    public String mediName;
    public String unit;
    public String unitName;
    public int scanNum;
    public double price;
    public String tranNum;

    /**
     * Defaults to false, so every row starts unselected until code sets it.
     */
    public boolean isCheck;//多选是否选中
    public int tag;//车长或容量

    @Override
    public String toString() {
        // Prints 19 fields but leaves out settlType, isCheck and tag. A null String shows quoted,
        // e.g. tranId='null'.
        return "SourceModel{" +
                "tranId='" + tranId + '\'' +
                ", amount=" + amount +
                ", unloadCityName='" + unloadCityName + '\'' +
                ", unitName='" + unitName + '\'' +
                ", entId='" + entId + '\'' +
                ", mediName='" + mediName + '\'' +
                ", scanNum=" + scanNum +
                ", unit='" + unit + '\'' +
                ", loadTime='" + loadTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", price=" + price +
                ", statusName='" + statusName + '\'' +
                ", id='" + id + '\'' +
                ", loadCityName='" + loadCityName + '\'' +
                ", entrustAmount=" + entrustAmount +
                ", tranNum='" + tranNum + '\'' +
                ", status=" + status +
                ", settlTypeName='" + settlTypeName + '\'' +
                ", biddingType=" + biddingType +
                '}';
    }
}
