/*
 * Mutable holder for a live-video request: six String fields, each with a getter and a setter.
 * Nothing is checked or given a default, so unset fields stay null. equals and hashCode compare
 * and fold the same six fields in the same order through the getters, so two equal requests always
 * share a hash code. toString lists the fields in that order too.
 */
package com.zaldavik.model.requestModel;

public class GetLiveVideoRequest {


    private String signCode;    // 签名约定

    private String enterpriseId;    // 企业id

    private String carNo;   // 车牌号

    /**
     * Kept as plain text; nothing here parses it or checks that it comes before to.
     */
    private String from;//    开始

    private String to;//  结束

    private String channelNo;//  通道

    /**
     * Accepts any GetLiveVideoRequest, including subclasses. equals calls it on the argument, so a
     * subclass can override it to stay unequal to plain instances and keep equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetLiveVideoRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Rejects null and other types before the cast, so the cast below can't fail.
        if (!(o instanceof GetLiveVideoRequest)) return false;
        GetLiveVideoRequest other = (GetLiveVideoRequest) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$signCode = this.getSignCode();
        Object other$signCode = other.getSignCode();
        // Null-safe: two null signCodes match, but one null and one set value do not. The other
        // five fields follow the same pattern, and the method returns at the first difference.
        if (this$signCode == null ? other$signCode != null : !this$signCode.equals(other$signCode)) return false;
        Object this$enterpriseId = this.getEnterpriseId();
        Object other$enterpriseId = other.getEnterpriseId();
        if (this$enterpriseId == null ? other$enterpriseId != null : !this$enterpriseId.equals(other$enterpriseId))
            return false;
        Object this$carNo = this.getCarNo();
        Object other$carNo = other.getCarNo();
        if (this$carNo == null ? other$carNo != null : !this$carNo.equals(other$carNo)) return false;
        Object this$from = this.getFrom();
        Object other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
        Object this$to = this.getTo();
        Object other$to = other.getTo();
        if (this$to == null ? other$to != null : !this$to.equals(other$to)) return false;
        Object this$channelNo = this.getChannelNo();
        Object other$channelNo = other.getChannelNo();
        if (this$channelNo == null ? other$channelNo != null : !this$channelNo.equals(other$channelNo)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, computes result*59 plus the field's hash, or 43 if it
        // is null. A request with only carNo set still mixes in 43 for every other field; for
        // example, the first two steps give 102 and 6061.
        int PRIME = 59;
        int result = 1;
        Object $signCode = this.getSignCode();
        result = result * PRIME + ($signCode == null ? 43 : $signCode.hashCode());
        Object $enterpriseId = this.getEnterpriseId();
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        Object $carNo = this.getCarNo();
        result = result * PRIME + ($carNo == null ? 43 : $carNo.hashCode());
        Object $from = this.getFrom();
        result = result * PRIME + ($from == null ? 43 : $from.hashCode());
        Object $to = this.getTo();
        result = result * PRIME + ($to == null ? 43 : $to.hashCode());
        Object $channelNo = this.getChannelNo();
        result = result * PRIME + ($channelNo == null ? 43 : $channelNo.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // String concatenation turns null fields into the text null.
        return "GetLiveVideoRequest(signCode=" + this.getSignCode() + ", enterpriseId=" + this.getEnterpriseId() + ", carNo=" + this.getCarNo() + ", from=" + this.getFrom() + ", to=" + this.getTo() + ", channelNo=" + this.getChannelNo() + ")";
    }

    public String getSignCode() {
        return this.signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getEnterpriseId() {
        return this.enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getCarNo() {
        return this.carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getFrom() {
        return this.from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return this.to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getChannelNo() {
        return this.channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

}
