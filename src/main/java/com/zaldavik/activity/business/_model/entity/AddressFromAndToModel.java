/*
 * Carries one address record that Gson reads from or writes to JSON, with each field bound to the
 * key named in its SerializedName annotation. The getters and setters store and return values
 * unchanged, with no validation. Because the class is Serializable, an instance can also pass
 * whole through Java serialization, which succeeds only if the values held in its Object-typed
 * fields are themselves serializable. Primitive fields fall back to zero when a key is absent,
 * while the String and Object fields stay null. toString lists every field by name.
 */
package com.zaldavik.activity.business._model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddressFromAndToModel implements Serializable {

    /**
     * Each annotation value equals its field name, so renaming a Java field alone keeps the JSON
     * key the same, while editing the annotation value changes the key on the wire.
     */
    @SerializedName("orderId")
    private String orderId;
    /**
     * As a primitive int this stays 0 when the key is missing or null, and a fractional JSON
     * number such as 1.5 makes Gson fail the parse rather than truncate it.
     */
    @SerializedName("addressType")
    private int addressType;
    @SerializedName("cityCode")
    private int cityCode;
    /**
     * Typed Object, so Gson fills it with whatever JSON shape arrives: a String, a Double for any
     * number (even 3 becomes 3.0), a Boolean, a map for an object, a list for an array, or null.
     */
    @SerializedName("subtaskId")
    private Object subtaskId;
    @SerializedName("lineId")
    private Object lineId;
    @SerializedName("telephone")
    private String telephone;
    @SerializedName("remark")
    private Object remark;
    /**
     * A double takes any JSON number, including integers, and defaults to 0.0 when the key is
     * missing, so a sent 0 cannot be told apart from an absent key.
     */
    @SerializedName("duration")
    private double duration;
    @SerializedName("createBy")
    private String createBy;
    /**
     * Like the other Object fields, a numeric value here arrives as Double, so callers must check
     * the runtime type before casting it to String.
     */
    @SerializedName("fenceInTime")
    private Object fenceInTime;
    @SerializedName("cityName")
    private String cityName;
    @SerializedName("common")
    private double common;
    /**
     * Kept as the raw text from the JSON, and this class does no date parsing on it.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("fenceOutTime")
    private Object fenceOutTime;
    @SerializedName("name")
    private String name;
    @SerializedName("detailAddress")
    private String detailAddress;
    /**
     * Held as a single string, and this class does no parsing or format check on it.
     */
    @SerializedName("detailGps")
    private String detailGps;
    @SerializedName("id")
    private String id;
    @SerializedName("time")
    private String time;
    @SerializedName("fence")
    private String fence;
    @SerializedName("contacts")
    private String contacts;
    @SerializedName("customer")
    private String customer;
    /**
     * Primitive like addressType, so a missing status reads as 0.
     */
    @SerializedName("status")
    private int status;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getAddressType() {
        return addressType;
    }

    public void setAddressType(int addressType) {
        this.addressType = addressType;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Returns the deserialized Object as it is, so its runtime type depends on the incoming JSON,
     * as noted on the field.
     */
    public Object getSubtaskId() {
        return subtaskId;
    }

    public void setSubtaskId(Object subtaskId) {
        this.subtaskId = subtaskId;
    }

    public Object getLineId() {
        return lineId;
    }

    public void setLineId(Object lineId) {
        this.lineId = lineId;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public Object getFenceInTime() {
        return fenceInTime;
    }

    public void setFenceInTime(Object fenceInTime) {
        this.fenceInTime = fenceInTime;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public double getCommon() {
        return common;
    }

    public void setCommon(double common) {
        this.common = common;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public Object getFenceOutTime() {
        return fenceOutTime;
    }

    public void setFenceOutTime(Object fenceOutTime) {
        this.fenceOutTime = fenceOutTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getDetailGps() {
        return detailGps;
    }

    public void setDetailGps(String detailGps) {
        this.detailGps = detailGps;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getFence() {
        return fence;
    }

    public void setFence(String fence) {
        this.fence = fence;
    }

    public String getContacts() {
        return contacts;
    }

    public void setContacts(String contacts) {
        this.contacts = contacts;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Wraps String fields in single quotes but prints Object and numeric fields bare, so a
        // null String shows as telephone='null' while a null Object shows as remark=null; doubles
        // use Java's default form, so a zero duration prints as duration=0.0.
        return "AddressFromAndToModel{" +
                "orderId='" + orderId + '\'' +
                ", addressType=" + addressType +
                ", cityCode=" + cityCode +
                ", subtaskId=" + subtaskId +
                ", lineId=" + lineId +
                ", telephone='" + telephone + '\'' +
                ", remark=" + remark +
                ", duration=" + duration +
                ", createBy='" + createBy + '\'' +
                ", fenceInTime=" + fenceInTime +
                ", cityName='" + cityName + '\'' +
                ", common=" + common +
                ", createTime='" + createTime + '\'' +
                ", fenceOutTime=" + fenceOutTime +
                ", name='" + name + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", detailGps='" + detailGps + '\'' +
                ", id='" + id + '\'' +
                ", time='" + time + '\'' +
                ", fence='" + fence + '\'' +
                ", contacts='" + contacts + '\'' +
                ", customer='" + customer + '\'' +
                ", status=" + status +
                '}';
    }
}
