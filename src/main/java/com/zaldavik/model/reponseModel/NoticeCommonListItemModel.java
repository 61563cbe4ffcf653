/*
 * Holds one row of a notice list, mixing goods, route, supply, capacity and notice data as
 * camelCase String fields. Every field, even those that look numeric or flag-like, is a String,
 * null until set, with a plain getter and setter that store it unchanged. Nothing checks, converts
 * or relates one field to another. NoticeListModel collects these rows in its nested list, so
 * serializing a notice list also serializes each row.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization identifier is computed from the class
 * structure and changes whenever a field is added, removed or retyped.
 */
public class NoticeCommonListItemModel implements Serializable {
    /**
     * A String here, not the boolean used by MessageInvitationModel and MessageSourceModel, so
     * copying between these types needs an explicit conversion that handles null.
     */
    private String offerIn;
    private String id;
    private String goodsType;
    private String goodsName;
    private String weight;
    /**
     * Stored as text, so comparing it with the int status of the message models means parsing it
     * first; a null status stays null.
     */
    private String status;
    private String goodsTypeName;
    private String loadingTime;
    private String noticeId;
    private String supplyId;
    private String sendEnterpriseId;
    private String beginProvince;
    private String beginCity;
    /**
     * A String, while the message models hold the area code as an int, so mapping between them
     * needs parsing and handling of null or blank values.
     */
    private String beginArea;
    private String endProvince;
    private String endCity;
    private String receiveEnterpriseId;
    /**
     * Available, occupied and total capacity are three independent Strings, and no method computes
     * one from the others or checks that they agree; arithmetic over them must parse each value
     * and handle null.
     */
    private String availableCapacity;
    private String occupationCapacity;
    private String supplyPid;
    private String specialCode;
    private String noticeType;
    private String noticeRelateUpdateTime;
    private String supplyStatus;
    /**
     * Its getter and setter use this exact spelling, so a bean-based mapper expects the key
     * logisticeId.
     */
    private String logisticeId;
    private String supplyCreateDate;
    private String resourcesId;
    private String totalCapacity;
    private String capacityUpdateTime;
    private String transportTypeName;
    /**
     * Held as text, so using it as a count means parsing it; it stays null until a value is set.
     */
    private String lineCount;
    private String noticeCreateTime;
    /**
     * A String like the other money and weight values, with no numeric check at assignment.
     */
    private String supplyPrice;
    private String carNum;

    /**
     * Accessors follow camelCase bean naming, so each property name equals its field name, for
     * example goodsName; renaming a field without its accessors, or the reverse, changes what
     * bean-based mappers read and write.
     */
    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSupplyPrice() {
        return supplyPrice;
    }

    public void setSupplyPrice(String supplyPrice) {
        this.supplyPrice = supplyPrice;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(String beginArea) {
        this.beginArea = beginArea;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getLogisticeId() {
        return logisticeId;
    }

    public void setLogisticeId(String logisticeId) {
        this.logisticeId = logisticeId;
    }

    public String getSupplyCreateDate() {
        return supplyCreateDate;
    }

    public void setSupplyCreateDate(String supplyCreateDate) {
        this.supplyCreateDate = supplyCreateDate;
    }

    public String getOfferIn() {
        return offerIn;
    }

    public void setOfferIn(String offerIn) {
        this.offerIn = offerIn;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSupplyStatus() {
        return supplyStatus;
    }

    public void setSupplyStatus(String supplyStatus) {
        this.supplyStatus = supplyStatus;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvailableCapacity() {
        return availableCapacity;
    }

    public void setAvailableCapacity(String availableCapacity) {
        this.availableCapacity = availableCapacity;
    }

    public String getOccupationCapacity() {
        return occupationCapacity;
    }

    public void setOccupationCapacity(String occupationCapacity) {
        this.occupationCapacity = occupationCapacity;
    }

    public String getBeginProvince() {
        return beginProvince;
    }

    public void setBeginProvince(String beginProvince) {
        this.beginProvince = beginProvince;
    }

    public String getBeginCity() {
        return beginCity;
    }

    public void setBeginCity(String beginCity) {
        this.beginCity = beginCity;
    }

    public String getSendEnterpriseId() {
        return sendEnterpriseId;
    }

    public void setSendEnterpriseId(String sendEnterpriseId) {
        this.sendEnterpriseId = sendEnterpriseId;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(String noticeId) {
        this.noticeId = noticeId;
    }

    public String getNoticeRelateUpdateTime() {
        return noticeRelateUpdateTime;
    }

    public void setNoticeRelateUpdateTime(String noticeRelateUpdateTime) {
        this.noticeRelateUpdateTime = noticeRelateUpdateTime;
    }

    public String getResourcesId() {
        return resourcesId;
    }

    public void setResourcesId(String resourcesId) {
        this.resourcesId = resourcesId;
    }

    public String getReceiveEnterpriseId() {
        return receiveEnterpriseId;
    }

    public void setReceiveEnterpriseId(String receiveEnterpriseId) {
        this.receiveEnterpriseId = receiveEnterpriseId;
    }

    public String getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(String totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLineCount() {
        return lineCount;
    }

    public void setLineCount(String lineCount) {
        this.lineCount = lineCount;
    }

    public String getCapacityUpdateTime() {
        return capacityUpdateTime;
    }

    public void setCapacityUpdateTime(String capacityUpdateTime) {
        this.capacityUpdateTime = capacityUpdateTime;
    }

    public String getNoticeCreateTime() {
        return noticeCreateTime;
    }

    public void setNoticeCreateTime(String noticeCreateTime) {
        this.noticeCreateTime = noticeCreateTime;
    }
}
