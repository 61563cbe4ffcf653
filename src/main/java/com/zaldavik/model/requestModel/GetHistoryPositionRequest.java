/*
 * Mutable holder for a vehicle history-track query: eight String fields are set one by one through
 * setters and read back through getters. No field is checked or given a default, so any field left
 * unset stays null. equals, hashCode and toString all read the fields through the getters and
 * cover the same eight fields in the same order, which keeps equal requests hashing alike.
 */
package com.zaldavik.model.requestModel;

/**
 * 随车司机查看车辆历史轨迹
 */
public class GetHistoryPositionRequest {

    private String signCode;
    private String gpsTimeFrom;
    private String gpsTimeTo;
    private String no;          // 车牌号
    private String startTm;
    private String endTm;
    private String ds;
    /**
     * Kept as a String like the other fields, so it is compared and hashed as text: "10" and "010"
     * make unequal requests.
     */
    private String limit;

    public void setDs(String ds) {
        this.ds = ds;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }

    public void setGpsTimeFrom(String gpsTimeFrom) {
        this.gpsTimeFrom = gpsTimeFrom;
    }

    public void setGpsTimeTo(String gpsTimeTo) {
        this.gpsTimeTo = gpsTimeTo;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    /**
     * Builds the text by concatenation, so a null field shows as the word null instead of failing.
     */
    @Override
    public String toString() {
        return "GetHistoryPositionRequest(signCode=" + this.getSignCode() + ", gpsTimeFrom=" + this.getGpsTimeFrom() + ", gpsTimeTo=" + this.getGpsTimeTo() + ", no=" + this.getNo() + ", startTm=" + this.getStartTm() + ", endTm=" + this.getEndTm() + ", ds=" + this.getDs() + ", limit=" + this.getLimit() + ")";
    }

    /**
     * Returns true for this class or any subclass. equals asks the other object, not this one, so
     * a subclass that overrides this method can decline equality.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetHistoryPositionRequest;
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference argument returns true at once. A null or foreign argument then fails
        // the instanceof test and returns false.
        if (o == this) return true;
        if (!(o instanceof GetHistoryPositionRequest)) return false;
        GetHistoryPositionRequest other = (GetHistoryPositionRequest) o;
        if (!other.canEqual((Object) this)) return false;
        Object thisSignCode = this.getSignCode();
        Object otherSignCode = other.getSignCode();
        // Each field check treats two nulls as equal and a null against a non-null as unequal. It
        // calls String.equals only when this side is non-null.
        if (thisSignCode == null ? otherSignCode != null : !thisSignCode.equals(otherSignCode)) return false;
        Object thisGpsTimeFrom = this.getGpsTimeFrom();
        Object otherGpsTimeFrom = other.getGpsTimeFrom();
        if (thisGpsTimeFrom == null ? otherGpsTimeFrom != null : !thisGpsTimeFrom.equals(otherGpsTimeFrom))
            return false;
        Object thisGpsTimeTo = this.getGpsTimeTo();
        Object otherGpsTimeTo = other.getGpsTimeTo();
        if (thisGpsTimeTo == null ? otherGpsTimeTo != null : !thisGpsTimeTo.equals(otherGpsTimeTo)) return false;
        Object thisNo = this.getNo();
        Object otherNo = other.getNo();
        if (thisNo == null ? otherNo != null : !thisNo.equals(otherNo)) return false;
        Object thisStartTm = this.getStartTm();
        Object otherStartTm = other.getStartTm();
        if (thisStartTm == null ? otherStartTm != null : !thisStartTm.equals(otherStartTm)) return false;
        Object thisEndTm = this.getEndTm();
        Object otherEndTm = other.getEndTm();
        if (thisEndTm == null ? otherEndTm != null : !thisEndTm.equals(otherEndTm)) return false;
        Object thisDs = this.getDs();
        Object otherDs = other.getDs();
        if (thisDs == null ? otherDs != null : !thisDs.equals(otherDs)) return false;
        Object thisLimit = this.getLimit();
        Object otherLimit = other.getLimit();
        if (thisLimit == null ? otherLimit != null : !thisLimit.equals(otherLimit)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order as result = result*59 + field hash, with 43 used
        // for a null field. With all eight null, the first steps give 1*59+43 = 102, then
        // 102*59+43 = 6061; later int overflow simply wraps.
        int PRIME = 59;
        int result = 1;
        Object $signCode = this.getSignCode();
        result = result * PRIME + ($signCode == null ? 43 : $signCode.hashCode());
        Object $gpsTimeFrom = this.getGpsTimeFrom();
        result = result * PRIME + ($gpsTimeFrom == null ? 43 : $gpsTimeFrom.hashCode());
        Object $gpsTimeTo = this.getGpsTimeTo();
        result = result * PRIME + ($gpsTimeTo == null ? 43 : $gpsTimeTo.hashCode());
        Object $no = this.getNo();
        result = result * PRIME + ($no == null ? 43 : $no.hashCode());
        Object $startTm = this.getStartTm();
        result = result * PRIME + ($startTm == null ? 43 : $startTm.hashCode());
        Object $endTm = this.getEndTm();
        result = result * PRIME + ($endTm == null ? 43 : $endTm.hashCode());
        Object $ds = this.getDs();
        result = result * PRIME + ($ds == null ? 43 : $ds.hashCode());
        Object $limit = this.getLimit();
        result = result * PRIME + ($limit == null ? 43 : $limit.hashCode());
        // Uses the same fields as equals, so requests that are equal there always return the same
        // value here.
        return result;
    }

    public String getSignCode() {
        return this.signCode;
    }

    public String getGpsTimeFrom() {
        return this.gpsTimeFrom;
    }

    public String getGpsTimeTo() {
        return this.gpsTimeTo;
    }

    public String getNo() {
        return this.no;
    }

    public String getStartTm() {
        return this.startTm;
    }

    public String getEndTm() {
        return this.endTm;
    }

    public String getDs() {
        return this.ds;
    }

    public String getLimit() {
        return this.limit;
    }
}
