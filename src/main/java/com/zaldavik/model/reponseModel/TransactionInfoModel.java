/*
 * Describes one transaction row: prices, the order, the goods, the route down to city and
 * province, bid count, and pay, order, goods and trade statuses. Each private field has a plain
 * getter/setter with no validation, and no field is derived from another. As a Serializable class,
 * every field must stay a String, int or double to keep instances serializable.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class TransactionInfoModel implements Serializable {

    /**
     * actualPrice is the only double price; the others are strings. It defaults to 0.0 and is
     * subject to binary floating-point rounding: 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double actualPrice;
    private String loadingTime;
    private String logisticsId;
    /**
     * Offer, order, goods, prepaid and received prices are text, so any sum or difference, for
     * example received against order price, needs parsing by the caller.
     */
    private String offerPrice;
    private String offerUpdateTime;
    private String orderId;
    private String orderPrice;
    private String beginAddress;
    /**
     * Each end of the route keeps area, address, city and province separately. Setting one leaves
     * the others untouched, so they can disagree.
     */
    private String beginArea;
    private String endAddress;
    private String endArea;

    private String prepaidPrice;
    /**
     * biddingNum and the int statuses default to 0 when unset, which a reader cannot tell apart
     * from an explicit 0.
     */
    private int biddingNum;

    private String goodsName;
    private String goodsPrice;
    private int goodsStatus;
    private int payStatus;//支付状态

    private String id;
    private String lastUpdateTime;
    private String receivedPrice;

    /**
     * goodsType and goodsTypeName are stored independently; the name is never looked up from the
     * type.
     */
    private String goodsType;
    private String goodsTypeName;
    private String goodsWeight;
    /**
     * tradeStatusName is not derived from tradeStatus, so a caller setting one must also set the
     * other to keep them matching.
     */
    private String tradeStatusName;
    private String specialCode;//特殊编号

    /**
     * Starts null; the setter accepts any text.
     */
    private String reason;

    private int supplyType;
    /**
     * Unlike the same-named field on SupplyInfoModel, this one has no default and reads null until
     * set.
     */
    private String invitingAuthority;
    private String supplyCreateTime;//供应时间
    private String firmName;
    private String supplyNum;
    private int orderStatus;
    private int tradeStatus;
    private String supplyRemarks;//发布数据备注

    private String beginCity;
    private String endCity;
    private String beginProvince;
    private String endProvince;

    public String getReceivedPrice() {
        return receivedPrice;
    }

    public void setReceivedPrice(String receivedPrice) {
        this.receivedPrice = receivedPrice;
    }

    public String getOfferUpdateTime() {
        return offerUpdateTime;
    }

    public void setOfferUpdateTime(String offerUpdateTime) {
        this.offerUpdateTime = offerUpdateTime;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public void setOfferPrice(String offerPrice) {
        this.offerPrice = offerPrice;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getLoadingTime() {

        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Returns 0.0 when never set.
     */
    public double getActualPrice() {
        return actualPrice;
    }

    /**
     * Any double is accepted, negative or NaN included.
     */
    public void setActualPrice(double actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getSupplyRemarks() {
        return supplyRemarks;
    }

    public void setSupplyRemarks(String supplyRemarks) {
        this.supplyRemarks = supplyRemarks;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(String beginArea) {
        this.beginArea = beginArea;
    }

    public String getSupplyCreateTime() {
        return supplyCreateTime;
    }

    public void setSupplyCreateTime(String supplyCreateTime) {
        this.supplyCreateTime = supplyCreateTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getPrepaidPrice() {
        return prepaidPrice;
    }

    public void setPrepaidPrice(String prepaidPrice) {
        this.prepaidPrice = prepaidPrice;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getTradeStatusName() {
        return tradeStatusName;
    }

    public void setTradeStatusName(String tradeStatusName) {
        this.tradeStatusName = tradeStatusName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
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

    public int getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(int goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public int getBiddingNum() {
        return biddingNum;
    }

    //出价次数
    public void setBiddingNum(int biddingNum) {
        this.biddingNum = biddingNum;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * Returns the numeric trade status; getTradeStatusName may hold text that does not match it.
     */
    public int getTradeStatus() {
        return tradeStatus;
    }

    public void setTradeStatus(int tradeStatus) {
        this.tradeStatus = tradeStatus;
    }

    public String getInvitingAuthority() {
        return invitingAuthority;
    }

    public void setInvitingAuthority(String invitingAuthority) {
        this.invitingAuthority = invitingAuthority;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getSupplyType() {
        return supplyType;
    }

    /**
     * Overwrites supplyType alone; supply-related text fields such as supplyNum are unaffected.
     */
    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }
}
