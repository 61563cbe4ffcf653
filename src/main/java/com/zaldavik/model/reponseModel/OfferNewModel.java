/*
 * Holds an offer that links a supply to carrier and owner enterprises, in camelCase fields with
 * plain accessors. Every field is a String except status, an int that reads as 0 when unset. The
 * price stays as text, so any numeric use must parse it first.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class OfferNewModel implements Serializable {

    private String enterpriseCarrierId;
    private String createTime;
    /**
     * supplyId and supplyPid are independent strings; setting one leaves the other unchanged.
     */
    private String supplyId;
    /**
     * beginTime and endTime are unchecked strings, so nothing stops endTime from coming before
     * beginTime.
     */
    private String endTime;
    private String supplyPid;
    /**
     * Because price is a String, a value like "12.50" keeps its exact text, and an empty or
     * non-numeric price is stored without error.
     */
    private String price;
    private String enterpriseCarrierName;
    private String id;
    private String enterpriseOwnerId;
    private String beginTime;
    private String enterpriseOwnerName;
    private String remark;
    /**
     * status is a primitive int, so a value of 0 cannot be told apart from one that was never set.
     */
    private int status;

    public String getEnterpriseCarrierId() {
        return enterpriseCarrierId;
    }

    public void setEnterpriseCarrierId(String enterpriseCarrierId) {
        this.enterpriseCarrierId = enterpriseCarrierId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getSupplyPid() {
        return supplyPid;
    }

    public void setSupplyPid(String supplyPid) {
        this.supplyPid = supplyPid;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getEnterpriseCarrierName() {
        return enterpriseCarrierName;
    }

    public void setEnterpriseCarrierName(String enterpriseCarrierName) {
        this.enterpriseCarrierName = enterpriseCarrierName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseOwnerId() {
        return enterpriseOwnerId;
    }

    public void setEnterpriseOwnerId(String enterpriseOwnerId) {
        this.enterpriseOwnerId = enterpriseOwnerId;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEnterpriseOwnerName() {
        return enterpriseOwnerName;
    }

    public void setEnterpriseOwnerName(String enterpriseOwnerName) {
        this.enterpriseOwnerName = enterpriseOwnerName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The end time accessors are placed after remark's, away from beginTime's; their placement has
     * no effect.
     */
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
