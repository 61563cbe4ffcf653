/*
 * Gathers the values of one supply listing to publish: start and end address ids, text, types,
 * area codes and coordinates, loading and unloading names, contacts and times, goods, vehicle,
 * price, payment and contact details. Each value sits in a private field with a plain getter and
 * setter that store and return it unchanged. Fields may therefore be set in any order, and any
 * left unset keep their defaults. Every field is a String except beginArea and openStatus, which
 * are ints defaulting to 0, and alertErrorMsg, a boolean defaulting to false.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class SourcePublishNewRequest implements Serializable {
    /**
     * No value here is generated or checked, so an id left unset is simply null when the request
     * is read.
     */
    private String id;
    /**
     * The address ids and the free-text addresses are separate fields, so setting beginAddressId
     * does not change beginAddress, and the reverse holds too.
     */
    private String beginAddressId;
    private String beginAddress;
    /**
     * The only int among the area fields: unset, it reads 0, while endArea, a String, reads null.
     */
    private int beginArea;
    private String beginAreaName;
    private String beginAddressType;
    /**
     * Coordinates are kept as text, so a value such as "120.15" stays exactly as the caller wrote
     * it, with no parsing or range check.
     */
    private String beginLat;
    private String beginLng;

    /**
     * Each code has its own name field, as with carType and carTypeName, and neither is ever
     * filled from the other.
     */
    private String carType;
    private String carTypeName;
    private String endAddressId;
    private String endAddress;
    /**
     * Unlike beginArea this is a String, so the start and end areas are set with different types.
     */
    private String endArea;
    private String endAreaName;
    private String endAddressType;
    private String endLat;
    private String endLng;
    private String goodsWorth;
    private String invitingAuthority;
    /**
     * Despite the is prefix this is a String, and its accessors are getIsTicket and setIsTicket
     * rather than a boolean pair.
     */
    private String isTicket;
    private String loadingContact;
    private String loadingContactTel;
    /**
     * All times are plain Strings, and nothing compares loadingTime with loadingEndTime or with
     * the unloading times, so keeping them in order is left to the caller.
     */
    private String loadingEndTime;
    private String loadingName;
    private String loadingTime;
    private String loss;
    private String paymentType;
    /**
     * price, weight, goodsWorth and loss are text too, so anyone computing with them must parse
     * them first.
     */
    private String price;
    private String remarks;
    /**
     * shipperEnterpriseId is only stored and returned; nothing here looks it up.
     */
    private String shipperEnterpriseId;
    private String  specialCode;
    private String unloadingContact;
    private String unloadingContactTel;
    private String unloadingEndTime;
    private String unloadingName;
    private String unloadingTime;
    private String weight;
    /**
     * mediumTypeCode, supplyGenre and mediumName are independent Strings, and setting the code
     * does not fill mediumName.
     */
    private String mediumTypeCode;
    private String supplyGenre;
    private String mediumName;

    /**
     * ourContact and ourContactTel are separate from the loading and unloading contacts, and
     * nothing copies one pair into the other.
     */
    private String ourContact;
    private String ourContactTel;
    private int openStatus;

    /**
     * False until set. Its getter uses the is prefix, so bean-style tools see a property named
     * alertErrorMsg.
     */
    private boolean alertErrorMsg;

    public boolean isAlertErrorMsg() {
        return alertErrorMsg;
    }

    public void setAlertErrorMsg(boolean alertErrorMsg) {
        this.alertErrorMsg = alertErrorMsg;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getBeginAddressType() {
        return beginAddressType;
    }

    public void setBeginAddressType(String beginAddressType) {
        this.beginAddressType = beginAddressType;
    }

    /**
     * Returns 0, not null, when the begin area was never set.
     */
    public int getBeginArea() {
        return beginArea;
    }

    /**
     * Takes an int, while setEndArea takes a String.
     */
    public void setBeginArea(int beginArea) {
        this.beginArea = beginArea;
    }

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
    }

    public String getBeginLat() {
        return beginLat;
    }

    public void setBeginLat(String beginLat) {
        this.beginLat = beginLat;
    }

    public String getBeginLng() {
        return beginLng;
    }

    public void setBeginLng(String beginLng) {
        this.beginLng = beginLng;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddressType() {
        return endAddressType;
    }

    public void setEndAddressType(String endAddressType) {
        this.endAddressType = endAddressType;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getEndLat() {
        return endLat;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    public String getGoodsWorth() {
        return goodsWorth;
    }

    public void setGoodsWorth(String goodsWorth) {
        this.goodsWorth = goodsWorth;
    }

    public String getInvitingAuthority() {
        return invitingAuthority;
    }

    public void setInvitingAuthority(String invitingAuthority) {
        this.invitingAuthority = invitingAuthority;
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

    public String getLoadingEndTime() {
        return loadingEndTime;
    }

    public void setLoadingEndTime(String loadingEndTime) {
        this.loadingEndTime = loadingEndTime;
    }

    public String getLoadingName() {
        return loadingName;
    }

    public void setLoadingName(String loadingName) {
        this.loadingName = loadingName;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss= loss;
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

    /**
     * Returns 0 for a request whose status was never set.
     */
    public int getOpenStatus() {
        return openStatus;
    }

    /**
     * Accepts any int, since nothing limits openStatus to a range.
     */
    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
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

    public String getUnloadingEndTime() {
        return unloadingEndTime;
    }

    public void setUnloadingEndTime(String unloadingEndTime) {
        this.unloadingEndTime = unloadingEndTime;
    }

    public String getUnloadingName() {
        return unloadingName;
    }

    public void setUnloadingName(String unloadingName) {
        this.unloadingName = unloadingName;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    /**
     * Returns the stored String itself, and no default replaces a null id.
     */
    public String getId() {
        return id;
    }

    /**
     * Replaces the id outright, and passing null clears it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBeginAddressId() {
        return beginAddressId;
    }

    public void setBeginAddressId(String beginAddressId) {
        this.beginAddressId = beginAddressId;
    }

    public String getEndAddressId() {
        return endAddressId;
    }

    public void setEndAddressId(String endAddressId) {
        this.endAddressId = endAddressId;
    }

    public String getSupplyGenre() {
        return supplyGenre;
    }

    public void setSupplyGenre(String supplyGenre) {
        this.supplyGenre = supplyGenre;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public String getIsTicket() {
        return isTicket;
    }

    public void setIsTicket(String isTicket) {
        this.isTicket = isTicket;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getShipperEnterpriseId() {
        return shipperEnterpriseId;
    }

    public void setShipperEnterpriseId(String shipperEnterpriseId) {
        this.shipperEnterpriseId = shipperEnterpriseId;
    }
}
