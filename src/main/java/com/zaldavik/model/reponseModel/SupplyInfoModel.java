/*
 * Holds one supply listing as a flat, serializable bean. It covers the route (begin and end area
 * name, address and area), the goods medium, price and weight, the loading, unloading and "our"
 * contacts, carrier and entrusting firm names, audit fields, and the order price, time and
 * statuses. Each field is private and reached through a getter/setter pair that stores or returns
 * the value unchanged. No validation, conversion or state links one property to another, so
 * setters may be called in any order.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Because the class is Serializable, every field must be serializable too. All current fields are
 * String or int, so an instance can be written out and read back whole. A new field of another
 * type has to keep that true.
 */
public class SupplyInfoModel implements Serializable {
    /**
     * String fields stay null until their setter runs; nothing here turns null into an empty
     * string.
     */
    private String id;
    private String logisticsId;
    private String mediumName;
    private String mediumTypeCode;
    private String mediumTypeName;
    private String firmName;
    private String userHead;
    /**
     * Int fields such as openStatus start at 0 when never set, so a reader cannot tell an explicit
     * 0 from a missing value, and no range is enforced.
     */
    private int openStatus;

    /**
     * Price and weight are kept as text, so no parsing, rounding or unit conversion happens here.
     * A caller doing arithmetic must parse them and handle null or non-numeric text itself.
     */
    private String price;
    private String weight;
    private int status;
    /**
     * The setter overwrites this count outright; nothing here increments it, so two writers
     * setting it from stale reads will lose one update.
     */
    private int scanNum;
    /**
     * Times are plain strings: no format is checked, and nothing keeps loadingTime earlier than
     * unloadingTime.
     */
    private String loadingTime;
    private String unloadingTime;
    /**
     * Each end of the route has three independent text fields (area name, address, area). Setting
     * one never updates the others, so callers must keep them consistent.
     */
    private String beginAreaName;
    private String beginAddress;
    private String beginArea;
    private String endAreaName;
    private String endAddress;
    private String endArea;
    private String remarks;
    private String supplyNum;
    /**
     * This is the only field with a non-null default. A new instance reports "all" until
     * setInvitingAuthority replaces it, and passing null there drops that default.
     */
    private String invitingAuthority = "all";
    /**
     * Contacts come in name/telephone pairs for loading, unloading and "our" side, but each half
     * is set separately, so one can be filled while the other stays null.
     */
    private String loadingContact;
    private String loadingContactTel;
    private String unloadingContact;
    private String unloadingContactTel;
    private String ourContact;
    private String ourContactTel;
    private String carrierFirmName;
    private String carrierPhone;
    private String entrustFirmName;
    private String carrierNickName;
    /**
     * Unlike the other statuses this one is a String, so comparisons need equals rather than ==,
     * and its default is null, not 0.
     */
    private String collectionStatus;

    /**
     * Defaults to 0 like the other int flags; the setter takes any int.
     */
    private int delFlag;
    private String createBy;
    private String updateBy;
    /**
     * Audit times are strings like the other times, with no format enforced.
     */
    private String createTime;
    private String updateTime;
    private String source;

    /**
     * orderPrice is kept apart from price; nothing copies one into the other, so each must be set
     * on its own.
     */
    private String orderPrice;
    private String orderCreateTime;

    /**
     * Both order-side statuses default to 0, which a reader cannot tell apart from an explicit 0
     * status.
     */
    private int orderStatus;
    private int goodsStatus;

    /**
     * Accessors follow getX/setX naming for field x; renaming a field without its pair breaks that
     * correspondence for anything matching by property name.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public String getMediumTypeCode() {
        return mediumTypeCode;
    }

    public void setMediumTypeCode(String mediumTypeCode) {
        this.mediumTypeCode = mediumTypeCode;
    }

    public String getMediumTypeName() {
        return mediumTypeName;
    }

    public void setMediumTypeName(String mediumTypeName) {
        this.mediumTypeName = mediumTypeName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    /**
     * Returns the listing's own status, a separate field from openStatus, orderStatus and
     * goodsStatus.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getScanNum() {
        return scanNum;
    }

    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

public String getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(String beginArea) {
        this.beginArea = beginArea;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    /**
     * Returns "all" if setInvitingAuthority was never called.
     */
    public String getInvitingAuthority() {
        return invitingAuthority;
    }

    /**
     * Accepts any value, null included, with no check against a set of allowed values.
     */
    public void setInvitingAuthority(String invitingAuthority) {
        this.invitingAuthority = invitingAuthority;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getOurContact() {
        return ourContact;
    }

    public void setOurContact(String ourContact) {
        this.ourContact = ourContact;
    }

    public String getOurContactTel() {
        return ourContactTel;
    }

    public void setOurContactTel(String ourContactTel) {
        this.ourContactTel = ourContactTel;
    }

    public String getLoadingContact() {
        return loadingContact;
    }

    public void setLoadingContact(String loadingContact) {
        this.loadingContact = loadingContact;
    }

    public String getLoadingContactTel() {
        return loadingContactTel;
    }

    public void setLoadingContactTel(String loadingContactTel) {
        this.loadingContactTel = loadingContactTel;
    }

    public String getUnloadingContact() {
        return unloadingContact;
    }

    public void setUnloadingContact(String unloadingContact) {
        this.unloadingContact = unloadingContact;
    }

    public String getUnloadingContactTel() {
        return unloadingContactTel;
    }

    public void setUnloadingContactTel(String unloadingContactTel) {
        this.unloadingContactTel = unloadingContactTel;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCarrierFirmName() {
        return carrierFirmName;
    }

    public void setCarrierFirmName(String carrierFirmName) {
        this.carrierFirmName = carrierFirmName;
    }

    public String getCarrierPhone() {
        return carrierPhone;
    }

    public void setCarrierPhone(String carrierPhone) {
        this.carrierPhone = carrierPhone;
    }

    public String getCarrierNickName() {
        return carrierNickName;
    }

    public void setCarrierNickName(String carrierNickName) {
        this.carrierNickName = carrierNickName;
    }

    public String getEntrustFirmName() {
        return entrustFirmName;
    }

    public void setEntrustFirmName(String entrustFirmName) {
        this.entrustFirmName = entrustFirmName;
    }

    public String getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionStatus(String collectionStatus) {
        this.collectionStatus = collectionStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getGoodsStatus() {
        return goodsStatus;
    }

    /**
     * Overwrites goodsStatus alone; orderStatus and status are left unchanged.
     */
    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
}
