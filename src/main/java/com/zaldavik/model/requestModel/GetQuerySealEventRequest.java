/*
 * Mutable holder for a seal-event query with three String fields set through setters. equals,
 * hashCode and toString all read signCode, openTime and closeTime in that order, so equal requests
 * hash alike.
 */
package com.zaldavik.model.requestModel;

public class GetQuerySealEventRequest {

    private String signCode;
    private String openTime;
    private  String closeTime;

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so unset times print as null.
        return "GetQuerySealEventRequest(signCode=" + this.getSignCode() + ", openTime=" + this.getOpenTime() + ", closeTime=" + this.getCloseTime() + ")";
    }

    /**
     * Lets a subclass opt out of equality. equals calls it on the argument rather than on this
     * object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetQuerySealEventRequest;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut before any field work.
        if (o == this) return true;
        if (!(o instanceof GetQuerySealEventRequest)) return false;
        GetQuerySealEventRequest other = (GetQuerySealEventRequest) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$signCode = this.getSignCode();
        Object other$signCode = other.getSignCode();
        // Null-safe field checks: both null is a match, one null is not. The first mismatch
        // returns false.
        if (this$signCode == null ? other$signCode != null : !this$signCode.equals(other$signCode)) return false;
        Object this$openTime = this.getOpenTime();
        Object other$openTime = other.getOpenTime();
        if (this$openTime == null ? other$openTime != null : !this$openTime.equals(other$openTime)) return false;
        Object this$closeTime = this.getCloseTime();
        Object other$closeTime = other.getCloseTime();
        if (this$closeTime == null ? other$closeTime != null : !this$closeTime.equals(other$closeTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three fields as result*59 + hash, using 43 for null. With all three null this
        // gives 1*59+43 = 102, then 102*59+43 = 6061, then 6061*59+43 = 357642.
        int PRIME = 59;
        int result = 1;
        Object $signCode = this.getSignCode();
        result = result * PRIME + ($signCode == null ? 43 : $signCode.hashCode());
        Object $openTime = this.getOpenTime();
        result = result * PRIME + ($openTime == null ? 43 : $openTime.hashCode());
        Object $closeTime = this.getCloseTime();
        result = result * PRIME + ($closeTime == null ? 43 : $closeTime.hashCode());
        return result;
    }

    public String getSignCode() {
        return this.signCode;
    }

    public String getOpenTime() {
        return this.openTime;
    }

    public String getCloseTime() {
        return this.closeTime;
    }
}
