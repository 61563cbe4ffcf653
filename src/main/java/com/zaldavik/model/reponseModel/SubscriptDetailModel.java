/*
 * Holds one subscription route with its details, and in resourcesList the SourceNewModel records
 * attached to it. Begin and end are described by area code, area name, province and city, plus a
 * transport type code and name. It only stores values: getters return fields and setters overwrite
 * them without checks. Being Serializable, it carries its resource list when serialized, provided
 * the List implementation is itself serializable.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike SubscriptModel, this class keeps Object's equals and hashCode, so two instances for the
 * same route are distinct in sets and maps.
 */
public class SubscriptDetailModel implements Serializable {

    /**
     * Null until setResourcesList runs; a caller iterating it must handle null as well as an empty
     * list.
     */
    private List<SourceNewModel> resourcesList;
    private String beginAreaName;
    private String beginProvince;
    private String endProvince;
    private String id;
    private String beginCity;
    private String endAreaName;
    private String source;
    private String updateTime;
    /**
     * Area codes are Strings here, whereas SourceNewModel keeps beginArea and endArea as int, so
     * comparing the two needs a conversion, e.g. Integer.parseInt on this side, which throws on
     * null or non-numeric text.
     */
    private String endArea;
    private String messageReminding;
    /**
     * num is stored as text with no parsing.
     */
    private String num;
    private String endCity;
    private String enterpriseId;
    /**
     * delFlag is a primitive int defaulting to 0; no meaning is attached to its values in this
     * class.
     */
    private int delFlag;
    private String beginArea;
    private String createTime;
    private String transportTypeName;
    private String transportTypeCode;

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }



    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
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

    public String getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(String beginArea) {
        this.beginArea = beginArea;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTransportTypeName() {
        return transportTypeName;
    }

    public void setTransportTypeName(String transportTypeName) {
        this.transportTypeName = transportTypeName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getMessageReminding() {
        return messageReminding;
    }

    public void setMessageReminding(String messageReminding) {
        this.messageReminding = messageReminding;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public List<SourceNewModel> getResourcesList() {
        return resourcesList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through
     * getResourcesList.
     */
    public void setResourcesList(List<SourceNewModel> resourcesList) {
        this.resourcesList = resourcesList;
    }
}
