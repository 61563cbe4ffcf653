/*
 * Holds one transaction's figures as text: load and unload weight, deficit and actual deficit,
 * actual and deal price, entrusted weight, the supply contact and telephone, the main driver's
 * name and a location. Each private field has a plain getter/setter that stores and returns the
 * value unchanged, and every field starts null.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * @description 交易数据
 */

public class TransactionDataModel implements Serializable {
    /**
     * Weights are strings, so no deficit is computed here. deficit and actualDeficit are set
     * separately and are never checked against loadWeight minus unloadWeight; for load "30" and
     * unload "29.5", a deficit of "0.5" appears only if a caller sets it.
     */
    private String loadWeight;
    private String unloadWeight;
    private String deficit;
    private String actualDeficit;
    /**
     * Prices are text as well; a caller must parse actualPrice and dealPrice, and handle null or
     * non-numeric values, before comparing or adding them.
     */
    private String actualPrice;
    private String dealPrice;
    private String supplyOurContactTel;//供应联系人电话
    private String supplyOurContact;
    private String entrustWeight;//委托吨数

    private String mainDriverName;
    /**
     * Location is free text with no format check.
     */
    private String location;

    public String getLoadWeight() {
        return loadWeight;
    }

    public void setLoadWeight(String loadWeight) {
        this.loadWeight = loadWeight;
    }

    public String getUnloadWeight() {
        return unloadWeight;
    }

    public void setUnloadWeight(String unloadWeight) {
        this.unloadWeight = unloadWeight;
    }

    public String getDeficit() {
        return deficit;
    }

    public void setDeficit(String deficit) {
        this.deficit = deficit;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getDealPrice() {
        return dealPrice;
    }

    public void setDealPrice(String dealPrice) {
        this.dealPrice = dealPrice;
    }

    public String getSupplyOurContactTel() {
        return supplyOurContactTel;
    }

    public void setSupplyOurContactTel(String supplyOurContactTel) {
        this.supplyOurContactTel = supplyOurContactTel;
    }

    public String getSupplyOurContact() {
        return supplyOurContact;
    }

    public void setSupplyOurContact(String supplyOurContact) {
        this.supplyOurContact = supplyOurContact;
    }

    public String getEntrustWeight() {
        return entrustWeight;
    }

    public void setEntrustWeight(String entrustWeight) {
        this.entrustWeight = entrustWeight;
    }

    public String getMainDriverName() {
        return mainDriverName;
    }

    public void setMainDriverName(String mainDriverName) {
        this.mainDriverName = mainDriverName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getActualDeficit() {
        return actualDeficit;
    }

    /**
     * Stored as given; nothing keeps it consistent with deficit.
     */
    public void setActualDeficit(String actualDeficit) {
        this.actualDeficit = actualDeficit;
    }
}
