/*
 * Mutable holder for a playback-list query with five String fields, written through setters and
 * read through getters. Unset fields stay null. equals, hashCode and toString all visit signCode,
 * channelNo, carNo, from and to in that order through the getters.
 */
package com.zaldavik.model.requestModel;

public class GetPlaybackListRequest {

    private String signCode;
    private String channelNo;
    private String carNo;
    private String from;
    private String to;

    /**
     * Stores the reference as given, with no trimming or check.
     */
    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setTo(String to) {
        this.to = to;
    }

    @Override
    public String toString() {
        // Null fields appear as null in the text. Nothing is masked, so signCode is printed as
        // given.
        return "GetPlaybackListRequest(signCode=" + this.getSignCode() + ", channelNo=" + this.getChannelNo() + ", carNo=" + this.getCarNo() + ", from=" + this.getFrom() + ", to=" + this.getTo() + ")";
    }

    /**
     * equals calls this on the argument, so a subclass that overrides it can refuse to equal this
     * class, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetPlaybackListRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Also returns false for null, since instanceof is false on null.
        if (!(o instanceof GetPlaybackListRequest)) return false;
        GetPlaybackListRequest other = (GetPlaybackListRequest) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$signCode = this.getSignCode();
        Object other$signCode = other.getSignCode();
        // Each field comparison returns at the first mismatch, and two nulls count as equal.
        if (this$signCode == null ? other$signCode != null : !this$signCode.equals(other$signCode)) return false;
        Object this$channelNo = this.getChannelNo();
        Object other$channelNo = other.getChannelNo();
        if (this$channelNo == null ? other$channelNo != null : !this$channelNo.equals(other$channelNo)) return false;
        Object this$carNo = this.getCarNo();
        Object other$carNo = other.getCarNo();
        if (this$carNo == null ? other$carNo != null : !this$carNo.equals(other$carNo)) return false;
        Object this$from = this.getFrom();
        Object other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
        Object this$to = this.getTo();
        Object other$to = other.getTo();
        if (this$to == null ? other$to != null : !this$to.equals(other$to)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, as result = result*59 + hash, with 43 for
        // a null field. With all five null the steps are 102, 6061, 357642, 21100921 and finally
        // 1244954382.
        int PRIME = 59;
        int result = 1;
        Object $signCode = this.getSignCode();
        result = result * PRIME + ($signCode == null ? 43 : $signCode.hashCode());
        Object $channelNo = this.getChannelNo();
        result = result * PRIME + ($channelNo == null ? 43 : $channelNo.hashCode());
        Object $carNo = this.getCarNo();
        result = result * PRIME + ($carNo == null ? 43 : $carNo.hashCode());
        Object $from = this.getFrom();
        result = result * PRIME + ($from == null ? 43 : $from.hashCode());
        Object $to = this.getTo();
        result = result * PRIME + ($to == null ? 43 : $to.hashCode());
        return result;
    }

    public String getSignCode() {
        return this.signCode;
    }

    public String getChannelNo() {
        return this.channelNo;
    }

    public String getCarNo() {
        return this.carNo;
    }

    public String getFrom() {
        return this.from;
    }

    public String getTo() {
        return this.to;
    }
}
