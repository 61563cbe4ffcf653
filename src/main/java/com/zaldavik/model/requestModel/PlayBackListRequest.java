/*
 * Mutable holder of carNum, startTime and endTime, all kept as Strings. equals, hashCode and
 * toString read them through the getters in that order.
 */
package com.zaldavik.model.requestModel;

public class PlayBackListRequest {

    private String carNum;
    private String startTime;
    private String endTime;

    /**
     * Stores the value as given, with no check.
     */
    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // Concatenation prints null for unset fields, and the times appear exactly as stored.
        return "PlayBackListRequest(carNum=" + this.getCarNum() + ", startTime=" + this.getStartTime() + ", endTime=" + this.getEndTime() + ")";
    }

    /**
     * equals calls this on the argument, so a subclass that overrides it can refuse equality.
     */
    protected boolean canEqual(Object other) {
        return other instanceof PlayBackListRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof PlayBackListRequest)) return false;
        PlayBackListRequest other = (PlayBackListRequest) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$carNum = this.getCarNum();
        Object other$carNum = other.getCarNum();
        // Null-safe for each field; returns false at the first mismatch.
        if (this$carNum == null ? other$carNum != null : !this$carNum.equals(other$carNum)) return false;
        Object this$startTime = this.getStartTime();
        Object other$startTime = other.getStartTime();
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) return false;
        Object this$endTime = this.getEndTime();
        Object other$endTime = other.getEndTime();
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Computes result*59 plus each field's hash, with 43 for null. With all three null this
        // gives 102, then 6061, then 357642. That is the same value GetQuerySealEventRequest gets,
        // but equals still tells the two apart by type.
        int PRIME = 59;
        int result = 1;
        Object $carNum = this.getCarNum();
        result = result * PRIME + ($carNum == null ? 43 : $carNum.hashCode());
        Object $startTime = this.getStartTime();
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        Object $endTime = this.getEndTime();
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        return result;
    }

    public String getCarNum() {
        return this.carNum;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public String getEndTime() {
        return this.endTime;
    }
}
