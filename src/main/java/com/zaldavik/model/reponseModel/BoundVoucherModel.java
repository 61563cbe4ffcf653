/*
 * Groups the loading and unloading sides of one waybill. For each side it holds a list of
 * BoundInfoModel records, a single ticket item and a list of voucher items. Beside these sit the
 * waybill number, status, dispatch type and two deduction values. Each field has a plain getter
 * and setter with no checks or derived values, so callers read whichever side they need directly.
 */
package com.zaldavik.model.reponseModel;

import java.util.List;

public class BoundVoucherModel {
    private String orderNum;//	运单号(流水单号)

    /**
     * As primitive doubles, both weights read 0.0 until set, so an absent weight looks the same as
     * a real zero.
     */
    private double loadWeight;//装货小票重量 备用 暂无数据
    private double unloadWeight;//卸货小票重量 备用 暂无数据

    private int orderStatus;//	运单状态
    /**
     * deficit is a double while actualDeficit is a String, so the two cannot be compared without
     * converting the string; nothing here converts between them.
     */
    private double deficit;//	扣吨数
    /**
     * Any int is stored; the 1 and 2 meanings beside it are not enforced by the setter.
     */
    private int dispatchType;//	运单类型 1-直挂 2-配载
    private List<BoundInfoModel> loadingList;//	装货电子运单信息
    private List<BoundInfoModel> unloadList;//	卸货电子运单信息
    private String actualDeficit;//	实际扣吨数
    private BoundInfoItemModel loadTicket;//	装货小票信息
    private BoundInfoItemModel unloadTicket;//	卸货小票信息
    private List<BoundInfoItemModel> loadVoucher;//	装货电子回单信息
    private List<BoundInfoItemModel> unloadVoucher;//	卸货电子回单信息

    public double getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(double loadWeight) {
        this.loadWeight = loadWeight;
    }

    public double getUnloadWeight() {
        return unloadWeight;
    }

    public void setUnloadWeight(double unloadWeight) {
        this.unloadWeight = unloadWeight;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public double getDeficit() {
        return deficit;
    }

    public void setDeficit(double deficit) {
        this.deficit = deficit;
    }

    public int getDispatchType() {
        return dispatchType;
    }

    public void setDispatchType(int dispatchType) {
        this.dispatchType = dispatchType;
    }

    /**
     * The list getters return the stored lists themselves, not copies, so edits by a caller change
     * this object; each list stays null until its setter runs.
     */
    public List<BoundInfoModel> getLoadingList() {
        return loadingList;
    }

    public void setLoadingList(List<BoundInfoModel> loadingList) {
        this.loadingList = loadingList;
    }

    public List<BoundInfoModel> getUnloadList() {
        return unloadList;
    }

    public void setUnloadList(List<BoundInfoModel> unloadList) {
        this.unloadList = unloadList;
    }

    public String getActualDeficit() {
        return actualDeficit;
    }

    public void setActualDeficit(String actualDeficit) {
        this.actualDeficit = actualDeficit;
    }

    /**
     * The ticket fields hold one item per side, while the voucher fields hold lists, matching the
     * ticket and voucher split in BoundInfoModel.
     */
    public BoundInfoItemModel getLoadTicket() {
        return loadTicket;
    }

    public void setLoadTicket(BoundInfoItemModel loadTicket) {
        this.loadTicket = loadTicket;
    }

    public BoundInfoItemModel getUnloadTicket() {
        return unloadTicket;
    }

    public void setUnloadTicket(BoundInfoItemModel unloadTicket) {
        this.unloadTicket = unloadTicket;
    }

    public List<BoundInfoItemModel> getLoadVoucher() {
        return loadVoucher;
    }

    public void setLoadVoucher(List<BoundInfoItemModel> loadVoucher) {
        this.loadVoucher = loadVoucher;
    }

    public List<BoundInfoItemModel> getUnloadVoucher() {
        return unloadVoucher;
    }

    public void setUnloadVoucher(List<BoundInfoItemModel> unloadVoucher) {
        this.unloadVoucher = unloadVoucher;
    }
}
