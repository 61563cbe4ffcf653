/*
 * Holds one pending upstream commission as a list row. OrderFromUpstreamActivity passes its id to
 * the accept and refuse calls and displays the other fields, showing null strings as empty text
 * and amount with a 吨 suffix.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 来自上游的待处理订单（委托单）
 */
public class OrderFromUpStreamModel implements Serializable {

    private String id;
    private String entrNum;
    private String createTime;
    private String loadName;
    private String unloadName;
    private String mediName;
    private double amount;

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

    public double getAmount() {
        return amount;
    }
}
