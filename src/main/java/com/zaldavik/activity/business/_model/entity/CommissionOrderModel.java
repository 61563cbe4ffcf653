/*
 * One row of the commission order list. It is a flattened summary with a single loading name,
 * unloading name and goods name, instead of the address list and goods record in
 * CommissionOrderInfoModel. All fields are read-only to the app.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 委托单列表项
 */
public class CommissionOrderModel implements Serializable {

    private String id;
    private String entrNum;
    private String createTime;
    private String loadName;
    private String unloadName;
    private String mediName;
    private String loadTime;
    /**
     * Both the raw status code and a ready-made statusName arrive. A list row can therefore show
     * the name without mapping the code.
     */
    private int status;
    private String statusName;
    /**
     * Total amount as a double. Unlike the detail model, there is no dispatched amount alongside
     * it.
     */
    private double amount;
    private String orderByName;
    private String orderTime;

    public String getId() {
        return id;
    }

    public String getEntrNum() {
        return entrNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getLoadName() {
        return loadName;
    }

    public String getUnloadName() {
        return unloadName;
    }

    public String getMediName() {
        return mediName;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    public double getAmount() {
        return amount;
    }

    public String getOrderByName() {
        return orderByName;
    }

    public String getOrderTime() {
        return orderTime;
    }
}
