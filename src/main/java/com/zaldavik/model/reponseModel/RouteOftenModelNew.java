/*
 * Holds the same frequently used route data as RouteOftenModel, but with camelCase field names and
 * with the origin and destination area codes as int instead of String. Each private field has a
 * plain getter and setter that store values unchanged.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * 常发路线实体类
 */
public class RouteOftenModelNew implements Serializable {
    //常用线路id,num,top 城市和市内的区域id/终点城市和市内的区域id,车队id,置顶标志
    private String id,num,capacityId,endCity;
    //出发城市名称/出发地省会名称/区域名称 begin_city_name,begin_province_name, begin_area_name,
    private String beginCity,beginProvince,beginAreaName;
    //终点城市名称 / 区域名称, end_city,end_province,end_area_name
    private String endProvince,endAreaName;
    //是否置顶1.是;0.否
    private int top,endArea,beginArea;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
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

    /**
     * Moving a code over from RouteOftenModel needs a conversion such as Integer.parseInt, which
     * throws NumberFormatException on non-numeric or empty text.
     */
    public int getEndArea() {
        return endArea;
    }

    public void setEndArea(int endArea) {
        this.endArea = endArea;
    }

    public String getBeginCity() {
        return beginCity;
    }

    public void setBeginCity(String beginCity) {
        this.beginCity = beginCity;
    }

    /**
     * Unset beginArea and endArea read as 0, so a missing area code looks like a real code 0.
     */
    public int getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(int beginArea) {
        this.beginArea = beginArea;
    }

    /**
     * Like the other int fields, top defaults to 0, meaning not pinned under the 1/0 rule.
     */
    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    /**
     * The bean property here is capacityId, while RouteOftenModel exposes capacity_id, so
     * name-based copying between the two classes does not line up.
     */
    public String getCapacityId() {
        return capacityId;
    }

    public void setCapacityId(String capacityId) {
        this.capacityId = capacityId;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }
}
