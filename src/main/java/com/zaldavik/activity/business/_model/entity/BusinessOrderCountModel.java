/*
 * Holds eight integer counters, each with a plain getter and setter, and is Serializable so the
 * whole object can travel through Java serialization. Nothing here links the counters to one
 * another or checks their range, and each one starts at 0 until it is set. toString renders the
 * counters as JSON object text with quoted keys and bare numbers.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

public class BusinessOrderCountModel implements Serializable {

    /**
     * Primitive ints cannot be null and default to 0, so an unset count and a real count of zero
     * look the same.
     */
    private int waybillNum;//运单数量
    private int transportNum;

    private int taskOrderNum;
    private int entrOrderNum;
    private int mySupplyNum;//我的货源数量
    private int mySupplyDealNum;//我的处理货源数量
    private int myTransportCapacityNum;//我的运力数量
    private int upstreamNum;//上游企业数量


    public int getWaybillNum() {
        return waybillNum;
    }

    public void setWaybillNum(int waybillNum) {
        this.waybillNum = waybillNum;
    }

    public int getTransportNum() {
        return transportNum;
    }

    public void setTransportNum(int transportNum) {
        this.transportNum = transportNum;
    }

    public int getTaskOrderNum() {
        return taskOrderNum;
    }

    public void setTaskOrderNum(int taskOrderNum) {
        this.taskOrderNum = taskOrderNum;
    }

    public int getEntrOrderNum() {
        return entrOrderNum;
    }

    public void setEntrOrderNum(int entrOrderNum) {
        this.entrOrderNum = entrOrderNum;
    }

    public int getMySupplyNum() {
        return mySupplyNum;
    }

    public void setMySupplyNum(int mySupplyNum) {
        this.mySupplyNum = mySupplyNum;
    }

    public int getMySupplyDealNum() {
        return mySupplyDealNum;
    }

    public void setMySupplyDealNum(int mySupplyDealNum) {
        this.mySupplyDealNum = mySupplyDealNum;
    }

    public int getMyTransportCapacityNum() {
        return myTransportCapacityNum;
    }

    public void setMyTransportCapacityNum(int myTransportCapacityNum) {
        this.myTransportCapacityNum = myTransportCapacityNum;
    }

    public int getUpstreamNum() {
        return upstreamNum;
    }

    public void setUpstreamNum(int upstreamNum) {
        this.upstreamNum = upstreamNum;
    }

    @Override
    public String toString() {
        // The output parses as JSON only because every value is an int that needs no quotes or
        // escaping; with all counters at zero it begins {"waybillNum":0, "transportNum":0. A
        // String field added here would need quoting and escaping to keep that true.
        return "{" +
                "\"waybillNum\":" + waybillNum +
                ", \"transportNum\":" + transportNum +
                ", \"taskOrderNum\":" + taskOrderNum +
                ", \"entrOrderNum\":" + entrOrderNum +
                ", \"mySupplyNum\":" + mySupplyNum +
                ", \"mySupplyDealNum\":" + mySupplyDealNum +
                ", \"myTransportCapacityNum\":" + myTransportCapacityNum +
                ", \"upstreamNum\":" + upstreamNum +
                '}';
    }
}
