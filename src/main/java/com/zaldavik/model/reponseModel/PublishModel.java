/*
 * Holds one published transport-capacity record. It covers an origin and a destination, each as
 * province, city, area name and a numeric area code, along with transport type, membership level,
 * enterprise id, vehicle and line counts, three capacity figures and timestamps kept as text.
 * Every field is private and is reached only through a getter and setter pair that stores or
 * returns the value unchanged, with no validation and no derived values. It implements
 * Serializable so instances can be written with Java serialization.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * 发布管理model
 */
public class PublishModel implements Serializable {
    /**
     * Both strings start as null, and no setter rejects null or empty text, so callers must check
     * id before using it as a key.
     */
    private String transport_type_code,id;//运输类型code/主键
    private String member_level_name,enterprise_id,update_time;//是否会员/企业id/修改时间
    /**
     * Each endpoint is held twice: as names here and as the numeric codes begin_area and end_area
     * below. The setters keep the two forms independently, so they can disagree.
     */
    private String begin_city,begin_province,begin_area_name,end_province,end_area_name,end_city;//起点城市/起点省份/起点区域名/终点省份/终点区域名/终点城市
    private String transport_type_name,remark,create_time ;//运输类型名称/备注/创建时间
    /**
     * Unset int fields read as 0, so a missing area code or del_flag cannot be told apart from an
     * explicit 0.
     */
    private int memeber_level,total_line,car_num,del_flag,begin_area,end_area;//是否会员代码/总线路/车辆数/标记/起点区域代码/终点区域代码
    /**
     * The three capacities are set separately. Nothing derives available_capacity from
     * total_capacity minus occupation_capacity, so a record with total 30 and occupied 10 may
     * still carry any available value.
     */
    private double total_capacity,available_capacity,occupation_capacity;//总计运力/可用运力/占用运力

    /**
     * Accessor names keep the field's underscore form, so JavaBeans introspection sees the
     * property as end_area, matching the field name.
     */
    public int getEnd_area() {
        return end_area;
    }

    public void setEnd_area(int end_area) {
        this.end_area = end_area;
    }

    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public int getDel_flag() {
        return del_flag;
    }

    public void setDel_flag(int del_flag) {
        this.del_flag = del_flag;
    }

    public int getBegin_area() {
        return begin_area;
    }

    public void setBegin_area(int begin_area) {
        this.begin_area = begin_area;
    }

    public String getEnd_area_name() {
        return end_area_name;
    }

    public void setEnd_area_name(String end_area_name) {
        this.end_area_name = end_area_name;
    }

    /**
     * Returns the int code memeber_level. The readable label sits separately in member_level_name,
     * and nothing here derives one from the other.
     */
    public int getMemeber_level() {
        return memeber_level;
    }

    public void setMemeber_level(int memeber_level) {
        this.memeber_level = memeber_level;
    }

    public String getBegin_city() {
        return begin_city;
    }

    public void setBegin_city(String begin_city) {
        this.begin_city = begin_city;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnterprise_id() {
        return enterprise_id;
    }

    public void setEnterprise_id(String enterprise_id) {
        this.enterprise_id = enterprise_id;
    }

    public String getBegin_area_name() {
        return begin_area_name;
    }

    public void setBegin_area_name(String begin_area_name) {
        this.begin_area_name = begin_area_name;
    }

    public String getBegin_province() {
        return begin_province;
    }

    public void setBegin_province(String begin_province) {
        this.begin_province = begin_province;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getTransport_type_code() {
        return transport_type_code;
    }

    public void setTransport_type_code(String transport_type_code) {
        this.transport_type_code = transport_type_code;
    }

    public String getTransport_type_name() {
        return transport_type_name;
    }

    public void setTransport_type_name(String transport_type_name) {
        this.transport_type_name = transport_type_name;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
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

    public int getTotal_line() {
        return total_line;
    }

    public void setTotal_line(int total_line) {
        this.total_line = total_line;
    }

    public String getMember_level_name() {
        return member_level_name;
    }

    public void setMember_level_name(String member_level_name) {
        this.member_level_name = member_level_name;
    }

    public double getAvailable_capacity() {
        return available_capacity;
    }

    public void setAvailable_capacity(double available_capacity) {
        this.available_capacity = available_capacity;
    }

    public double getOccupation_capacity() {
        return occupation_capacity;
    }

    public void setOccupation_capacity(double occupation_capacity) {
        this.occupation_capacity = occupation_capacity;
    }

    public double getTotal_capacity() {
        return total_capacity;
    }

    public void setTotal_capacity(double total_capacity) {
        this.total_capacity = total_capacity;
    }
}
