/*
 * Holds twelve independent int counts of orders by state, such as closed, overdue, bidding, in
 * transport, settled and unsettled. Each count starts at 0 and has a plain getter/setter.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class TransactionNumModel implements Serializable {
    /**
     * No total is kept and no counts are linked. For example, settlement and unsettled are set
     * separately, and their sum is never checked against completed or deal.
     */
    private int closed;//关闭的订单
    private int overdue;//已过期的订单
    private int pendingOrder;//待定单
    private int deal;//已成交的订单
    private int disconnected;//流单的订单
    private int bidding;//正在竞价

    /**
     * process is just another int count, not a percentage; no bound keeps it within 0 to 100.
     */
    private int process;//交易进度
    private int completed;//已完结
    private int transportation;//运输中
    private int settlement;//已结算
    private int unsettled;//未结算
    private int waitingSettlement;//待结算


    public int getUnsettled() {
        return unsettled;
    }

    /**
     * Setters accept any int, negatives included, and simply overwrite the count.
     */
    public void setUnsettled(int unsettled) {
        this.unsettled = unsettled;
    }

    public int getPendingOrder() {
        return pendingOrder;
    }

    public void setPendingOrder(int pendingOrder) {
        this.pendingOrder = pendingOrder;
    }

    public int getDeal() {
        return deal;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public int getDisconnected() {
        return disconnected;
    }

    public void setDisconnected(int disconnected) {
        this.disconnected = disconnected;
    }

    public int getBidding() {
        return bidding;
    }

    public void setBidding(int bidding) {
        this.bidding = bidding;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }

    public int getCompleted() {
        return completed;
    }

    public void setCompleted(int completed) {
        this.completed = completed;
    }

    public int getWaitingSettlement() {
        return waitingSettlement;
    }

    public void setWaitingSettlement(int waitingSettlement) {
        this.waitingSettlement = waitingSettlement;
    }

    public int getTransportation() {
        return transportation;
    }

    public void setTransportation(int transportation) {
        this.transportation = transportation;
    }

    public int getProcess() {
        return process;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public int getClosed() {
        return closed;
    }

    public void setClosed(int closed) {
        this.closed = closed;
    }

    public int getSettlement() {
        return settlement;
    }

    /**
     * Overwrites settlement only; waitingSettlement and unsettled keep their values.
     */
    public void setSettlement(int settlement) {
        this.settlement = settlement;
    }
}
