/*
 * Mutable holder for a paged truck query: two String fields and four int fields, filled through
 * setters. Unset ints read as 0 and unset Strings as null. equals, hashCode and toString cover all
 * six fields in declaration order.
 */
package com.zaldavik.model.requestModel;

public class GetListTrucksByDimensionRequest {

    private String signCode;
    private String enterpriseId;
    private int dimension;
    private int truckStatus;    // 车辆状态[空闲或承运]
    private int pageNum;
    private int pageSize;

    public void setDimension(int dimension) {
        this.dimension = dimension;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public void setTruckStatus(int truckStatus) {
        this.truckStatus = truckStatus;
    }

    @Override
    public String toString() {
        // Null Strings print as null. The ints always print, so an unset page shows as 0.
        return "GetListTrucksByDimensionRequest(signCode=" + this.getSignCode() + ", enterpriseId=" + this.getEnterpriseId() + ", dimension=" + this.getDimension() + ", truckStatus=" + this.getTruckStatus() + ", pageNum=" + this.getPageNum() + ", pageSize=" + this.getPageSize() + ")";
    }

    /**
     * True for this class and its subclasses.
     */
    protected boolean canEqual(Object other) {
        return other instanceof GetListTrucksByDimensionRequest;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GetListTrucksByDimensionRequest)) return false;
        GetListTrucksByDimensionRequest other = (GetListTrucksByDimensionRequest) o;
        // Asks the other object's canEqual, so a subclass that overrides it can refuse equality
        // with this class.
        if (!other.canEqual((Object) this)) return false;
        Object this$signCode = this.getSignCode();
        Object other$signCode = other.getSignCode();
        // Strings are compared null-safely. The four int fields below use plain == because they
        // can't be null.
        if (this$signCode == null ? other$signCode != null : !this$signCode.equals(other$signCode)) return false;
        Object this$enterpriseId = this.getEnterpriseId();
        Object other$enterpriseId = other.getEnterpriseId();
        if (this$enterpriseId == null ? other$enterpriseId != null : !this$enterpriseId.equals(other$enterpriseId))
            return false;
        if (this.getDimension() != other.getDimension()) return false;
        if (this.getTruckStatus() != other.getTruckStatus()) return false;
        if (this.getPageNum() != other.getPageNum()) return false;
        if (this.getPageSize() != other.getPageSize()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $signCode = this.getSignCode();
        // A null signCode adds 43, so with signCode and enterpriseId both null the running value
        // is 1*59+43 = 102, then 102*59+43 = 6061, before the ints are added.
        result = result * PRIME + ($signCode == null ? 43 : $signCode.hashCode());
        Object $enterpriseId = this.getEnterpriseId();
        result = result * PRIME + ($enterpriseId == null ? 43 : $enterpriseId.hashCode());
        // Int fields are added as they are, with no null case, and multiplication overflow wraps
        // silently. Each later field is only multiplied by 59, so pageNum=1, pageSize=0 and
        // pageNum=0, pageSize=59 give the same hash: (R*59+1)*59+0 = (R*59+0)*59+59.
        result = result * PRIME + this.getDimension();
        result = result * PRIME + this.getTruckStatus();
        result = result * PRIME + this.getPageNum();
        result = result * PRIME + this.getPageSize();
        return result;
    }

    public String getSignCode() {
        return this.signCode;
    }

    public String getEnterpriseId() {
        return this.enterpriseId;
    }

    public int getDimension() {
        return this.dimension;
    }

    public int getTruckStatus() {
        return this.truckStatus;
    }

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }
}
