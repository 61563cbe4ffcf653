/*
 * Holds the full detail of one waybill as read from the server: header values, the commission and
 * dispatch counts and quantities, the goods block and the list of load and unload addresses. All
 * getters, no setters, so absent fields keep Java defaults.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 运单详情
 */
public class OrderDetailModel implements Serializable {

    private String id;
    private String tranNum;          //运单号
    private int status;
    private boolean myOrder;         //是否本企业创建
    /**
     * Unlike the double quantities below, this is display text that already carries its unit, so
     * it cannot be used in arithmetic without parsing.
     */
    private String amount;           //运单量，如 "30吨"
    private String unit;
    private double price;
    private String custName;
    private String createByName;
    private String createTime;
    private String remark;
    private int entrustCount;        //委托单数
    private double entrustAmount;    //委托量
    private int taskCount;           //派车单数
    private double taskAmounts;      //派车量
    /**
     * entrustAmount, taskAmounts and remainAmount all come from the server; none is computed from
     * the others here.
     */
    private double remainAmount;     //剩余量
    private WphtGoodsEntity wphtGoods;
    /**
     * Load and unload points share this one list; addressType tells them apart, so callers filter
     * by it rather than relying on position.
     */
    private List<AddressListEntity> addressList;

    public String getId() {
        return id;
    }

    public String getTranNum() {
        return tranNum;
    }

    public int getStatus() {
        return status;
    }

    public boolean getMyOrder() {
        return myOrder;
    }

    public String getAmount() {
        return amount;
    }

    public String getUnit() {
        return unit;
    }

    public double getPrice() {
        return price;
    }

    public String getCustName() {
        return custName;
    }

    public String getCreateByName() {
        return createByName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public int getEntrustCount() {
        return entrustCount;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public double getTaskAmounts() {
        return taskAmounts;
    }

    public double getRemainAmount() {
        return remainAmount;
    }

    public WphtGoodsEntity getWphtGoods() {
        return wphtGoods;
    }

    public List<AddressListEntity> getAddressList() {
        return addressList;
    }

    /**
     * Declares a nested class with the same simple name as the CommissionOrderInfoModel one it
     * extends, adding no members, so inside this file the short name WphtGoodsEntity means this
     * subclass.
     */
    public static class WphtGoodsEntity extends CommissionOrderInfoModel.WphtGoodsEntity {
    }

    public static class AddressListEntity implements Serializable {
        private int addressType;   //1装货 2卸货
        private String name;
        private String detailAddress;
        private String detailGps;
        private String time;

        public int getAddressType() {
            return addressType;
        }

        public String getName() {
            return name;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getDetailGps() {
            return detailGps;
        }

        public String getTime() {
            return time;
        }
    }
}
