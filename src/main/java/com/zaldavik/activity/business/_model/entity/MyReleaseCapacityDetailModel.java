package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * 我发布的运力详情（编辑运力页面通过 intent 接收）
 */
public class MyReleaseCapacityDetailModel implements Serializable {

    /**
     * Detail of one published capacity entry, all read-only. It is Serializable with only String,
     * int and double fields, so it can be placed in an Intent extra and rebuilt on the receiving
     * screen.
     */
    private String id;
    /**
     * City codes are kept as strings next to their display names. An edit screen can therefore
     * send a code back while showing the name.
     */
    private String loadCityCode;
    private String loadCityName;
    private String unloadCityCode;
    private String unloadCityName;
    /**
     * Vehicle type and goods type also come as code and name pairs.
     */
    private String carType;
    private String carTypeName;
    private String goodsType;
    private String goodsTypeName;
    /**
     * Here carNum is an int count, whereas in CarModel1 a field of the same name is a string.
     */
    private int carNum;
    private double price;
    private String contacts;
    private String telephone;
    /**
     * begTime and endTime are plain strings. Nothing here checks that begin precedes end or
     * relates them to longTermEffective.
     */
    private String begTime;
    private String endTime;
    private int longTermEffective;  //1长期有效

    public String getId() {
        return id;
    }

    public String getLoadCityCode() {
        return loadCityCode;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public String getUnloadCityCode() {
        return unloadCityCode;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getCarType() {
        return carType;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public int getCarNum() {
        return carNum;
    }

    public double getPrice() {
        return price;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getBegTime() {
        return begTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getLongTermEffective() {
        return longTermEffective;
    }
}
