/*
 * Holds one route subscription and defines route equality on it. Most route fields have getters
 * and setters, some are public and set directly, and equals and hashCode look only at beginArea
 * and endArea, treating a route and its reverse as the same. The two-argument constructor fills
 * just those two codes, giving an instance that compares equal to any stored subscription on that
 * route in either direction.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class SubscriptModel implements Serializable {

    /**
     * Public fields such as endAreaName, id, endArea and num can be written directly, bypassing
     * the setters; changing beginArea or endArea while the object sits in a HashSet or as a
     * HashMap key changes its hash, and lookups then no longer find the entry.
     */
    public String endAreaName;
    public String id;
    public String endArea;
    public String remark;
    public String num;
    public String beginAreaName;
    private String beginProvince;
    private String endProvince;
    private String endCity;
    public String carType;
    public String carTypeName;
    private String createTime;
    private int delFlag;
    private String beginCity;
    private String source;
    private String updateTime;
    public String transportTypeName;
    private String messageReminding;
    public String beginArea;
    private String enterpriseId;
    public String transportTypeCode;

    /**
     * updateNum, type and entId have no accessors and are only reachable as public fields.
     */
    public String updateNum;
    public String type;
    public String entId;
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

    /**
     * Returns num typed as Object; num has no setter, so it is assigned through the public field.
     */
    public Object getNum() {
        return num;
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

    public SubscriptModel() {
    }

    /**
     * Sets only the two codes that equals and hashCode read, leaving every other field null or 0.
     */
    public SubscriptModel(String beginArea, String endArea) {
        this.beginArea = beginArea;
        this.endArea = endArea;
    }




    // A route matches in either direction
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        // Exact class comparison, so an instance of a subclass never equals a SubscriptModel even
        // with the same route.
        if (obj.getClass() != this.getClass()) {
            return false;
        }

        // Fields other than the two area codes, id included, play no part, so a HashSet keeps only
        // one of several subscriptions sharing a route in either direction.
        SubscriptModel other = (SubscriptModel) obj;
        // beginArea and endArea may be null; two null codes compare as equal. The check runs both
        // ways, so A→B equals B→A. For example, ("110","310")
        // matches ("310","110").
        return (same(beginArea, other.beginArea) && same(endArea, other.endArea))
                || (same(beginArea, other.endArea) && same(endArea, other.beginArea));
    }

    // Symmetric in the two area codes, so reversed routes hash alike.
    @Override
    public int hashCode() {
        // int addition wraps on overflow yet stays commutative, and a null code adds 0; e.g. a
        // route with one null code hashes to the other code's hash.
        return (beginArea == null ? 0 : beginArea.hashCode())
                + (endArea == null ? 0 : endArea.hashCode());
    }

    /**
     * Null-tolerant String comparison: two nulls match, null against a value does not, otherwise
     * String.equals decides.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
