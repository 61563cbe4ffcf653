/*
 * Holds one frequently used route: an id, num, a capacity_id link, a pinning flag top, and an
 * origin and a destination, each as city, province, area name and area code. Every field is a
 * private String except top, and each has a plain getter and setter with no checks.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * 常发路线实体类
 */
public class RouteOftenModel implements Serializable {
    //常用线路id,num,top 城市和市内的区域id/终点城市和市内的区域id,车队id,置顶标志
    private String id,num,capacity_id,end_city,end_area;
    //出发城市名称/出发地省会名称/区域名称 begin_city_name,begin_province_name, begin_area_name,
    private String begin_city,begin_province,begin_area_name;
    //终点城市名称 / 区域名称, end_city,end_province,end_area_name
    private String end_province,end_area_name;
    //是否置顶1.是;0.否
    private int top;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBegin_area_name() {
        return begin_area_name;
    }

    public void setBegin_area_name(String begin_area_name) {
        this.begin_area_name = begin_area_name;
    }

    /**
     * Area codes are kept as Strings here, so compare them with equals. RouteOftenModelNew stores
     * the same codes as int.
     */
    public String getEnd_area() {
        return end_area;
    }

    public void setEnd_area(String end_area) {
        this.end_area = end_area;
    }

    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public String getBegin_area() {
        return begin_area;
    }

    public void setBegin_area(String begin_area) {
        this.begin_area = begin_area;
    }

    public String getBegin_province() {
        return begin_province;
    }

    public void setBegin_province(String begin_province) {
        this.begin_province = begin_province;
    }

    public String getEnd_area_name() {
        return end_area_name;
    }

    public void setEnd_area_name(String end_area_name) {
        this.end_area_name = end_area_name;
    }

    /**
     * Declared between accessors rather than with the other fields. Its position has no effect on
     * behaviour, and it starts null like the other Strings.
     */
    private String begin_area;

    public String getBegin_city() {
        return begin_city;
    }

    public void setBegin_city(String begin_city) {
        this.begin_city = begin_city;
    }

    /**
     * An unset top reads as 0, which under the 1/0 rule above means not pinned.
     */
    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public String getCapacity_id() {
        return capacity_id;
    }

    public void setCapacity_id(String capacity_id) {
        this.capacity_id = capacity_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }
}
