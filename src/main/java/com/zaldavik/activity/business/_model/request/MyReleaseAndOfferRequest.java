/*
 * One request type shared by list queries, capacity edits and closing a deal on published goods
 * and offers. Each call sets only the fields it needs, and the rest keep their defaults. Paging
 * comes from NewBaseListRequest, and with setters only, values leave through serialization.
 */
package com.zaldavik.activity.business._model.request;

import com.zaldavik.model.requestModel.NewBaseListRequest;

/**
 * 我的发布/报盘/运力的查询、编辑运力与成交请求
 */
public class MyReleaseAndOfferRequest extends NewBaseListRequest {

    private String id;
    private String entId;
    private String status;
    private String keywords;
    private String beginTime;   //查询开始时间
    private String endTime;     //查询结束时间 / 运力有效期结束
    /**
     * begTime and beginTime are separate fields: a capacity edit sets begTime and a list query
     * sets beginTime, while both use endTime, so an object reused across the two uses carries the
     * old endTime over.
     */
    private String begTime;     //运力有效期开始
    /**
     * Kept as a String here, whereas the create form parses the same flag into an int for
     * CapacitySaveRequest.
     */
    private String longTermEffective;
    private String loadCityCode;
    private String loadCityName;
    private String unloadCityCode;
    private String unloadCityName;
    private String carType;
    private String carTypeName;
    private String goodsType;
    private String goodsTypeName;
    private String carNum;
    /**
     * price and amount are primitives, so unlike the String fields they cannot be absent; an unset
     * value is 0.0.
     */
    private double price;
    private String contacts;
    private String telephone;
    private String biddingId;   //成交的报价id
    private double amount;

    public void setId(String id) {
        this.id = id;
    }

    public void setEntId(String entId) {
        this.entId = entId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setBegTime(String begTime) {
        this.begTime = begTime;
    }

    public void setLongTermEffective(String longTermEffective) {
        this.longTermEffective = longTermEffective;
    }

    public void setLoadCityCode(String loadCityCode) {
        this.loadCityCode = loadCityCode;
    }

    public void setLoadCityName(String loadCityName) {
        this.loadCityName = loadCityName;
    }

    public void setUnloadCityCode(String unloadCityCode) {
        this.unloadCityCode = unloadCityCode;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public void setCarTypeName(String carTypeName) {
        this.carTypeName = carTypeName;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setBiddingId(String biddingId) {
        this.biddingId = biddingId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
