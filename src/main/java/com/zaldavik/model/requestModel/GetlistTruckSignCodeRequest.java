/*
 * Mutable holder pairing an enterpriseId with a signCode. equals and hashCode both compare
 * enterpriseId first and signCode second, so they stay consistent. toString prints both fields and
 * shows null for unset ones.
 */
package com.zaldavik.model.requestModel;

public class GetlistTruckSignCodeRequest {

    private String enterpriseId;
    private String signCode;

    /**
     * equals calls this on the argument, so a subclass that overrides it can refuse equality with
     * this class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetlistTruckSignCodeRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetlistTruckSignCodeRequest)) return false;
        GetlistTruckSignCodeRequest other = (GetlistTruckSignCodeRequest) o;
        if (!other.canEqual((Object) this)) return false;
        Object this$enterpriseId = this.getEnterpriseId();
        Object other$enterpriseId = other.getEnterpriseId();
        // Null-safe: two nulls match, but null against a value does not.
        if (this$enterpriseId == null ? other$enterpriseId != null : !this$enterpriseId.equals(other$enterpriseId))
            return false;
        Object this$signCode = this.getSignCode();
        Object other$signCode = other.getSignCode();
        if (this$signCode == null ? other$signCode != null : !this$signCode.equals(other$signCode)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step is result*59 plus the field hash, or 43 for null. With both fields null this
        // gives 102, then 6061.
        int PRIME = 59;
        int result = 1;
        Object $enterpriseId = this.getEnterpriseId();
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        Object $signCode = this.getSignCode();
        result = result * PRIME + ($signCode == null ? 43 : $signCode.hashCode());
        return result;
    }

    /**
     * Stores the value as given, with no trimming or null check.
     */
    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    @Override
    public String toString() {
        return "GetlistTruckSignCodeRequest(enterpriseId=" + this.getEnterpriseId() + ", signCode=" + this.getSignCode() + ")";
    }

    public String getEnterpriseId() {
        return this.enterpriseId;
    }

    public String getSignCode() {
        return this.signCode;
    }
}
