/*
 * A serializable record of one transport invitation: origin and destination, each as an area code,
 * area name, city and province, plus load and unload times, goods and medium type, price, weight,
 * creation date and two kinds of status. Each field is private and has one getter and one setter
 * that store and return the value unchanged, with no checks or derived values. Because the class
 * declares no serialVersionUID, Java computes one from the class structure, so adding or removing
 * fields changes it.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class TransportInvitationModel implements Serializable {

    /**
     * The area is held as an int code beside a separate String name; nothing keeps the two in
     * step, so whoever fills the object must set both.
     */
    private int beginArea;
    private String beginAreaName;
    private String beginCity;
    private String beginProvince;
    private String createDate;
    /**
     * Same int-code-plus-name pairing as the begin side; an unset code reads as 0.
     */
    private int endArea;
    private String endAreaName;
    private String endCity;
    private String endProvince;
    private String goodsTypeName;
    private String id;
    /**
     * Offer status is kept as a String, separate from the int status and its statusName below.
     */
    private String invitationOfferStatus;
    private String loadingTime;
    /**
     * Price and weight are Strings, so callers must parse them before doing any arithmetic.
     */
    private String price;
    /**
     * Numeric status code; statusName carries its display text and is set independently.
     */
    private int status;
    private String statusName;
    private String unloadingTime;
    private String weight;
    private String mediumTypeCode; //货物类型
    private String mediumTypeName;
    private String mediumName;

    /**
     * Returns the primitive int, so a record that never had endArea set yields 0, not null.
     */
    public int getEndArea() {
        return endArea;
    }

    public void setEndArea(int endArea) {
        this.endArea = endArea;
    }

    public String getInvitationOfferStatus() {
        return invitationOfferStatus;
    }

    public void setInvitationOfferStatus(String invitationOfferStatus) {
        this.invitationOfferStatus = invitationOfferStatus;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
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

    /**
     * Returns 0 when beginArea was never set, since int fields default to 0.
     */
    public int getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(int beginArea) {
        this.beginArea = beginArea;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Yields 0 on an object whose status was never assigned.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }
}
