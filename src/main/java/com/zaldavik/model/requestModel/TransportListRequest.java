/*
 * Holds filters for a list query on top of NewBaseListRequest: time bounds, vehicle and goods
 * names, status, tag, city codes and entId as public fields, plus seven private route fields with
 * getters and setters. Those seven are the begin and end area codes and names, minWeight,
 * transportTypeCode and originId. They can also be filled through the nested Builder, whose
 * build() passes the Builder to the request's Builder constructor. Values are stored as given,
 * with no checks or defaults.
 */
package com.zaldavik.model.requestModel;

public class TransportListRequest extends NewBaseListRequest {

    /**
     * These public fields are outside the Builder and have no accessors, so callers assign them
     * directly.
     */
    public String begTimeV1;
    public String endTimeV2;
    /**运输方式*/
    private String transportTypeCode;
    public String carTypeName;
    public String goodsTypeName;
    public String longTermEffective;
    public String status;
    public String tag;
    private String beginArea;
    private String beginAreaName;
    private String endArea;
    private String endAreaName;
    private String minWeight;
    private String originId;
    public String loadCityCode;
    public String unloadCityCode;
    public String entId;


    /**
     * Leaves every field null, for callers that set fields directly or through the setters.
     */
    public TransportListRequest() {
    }

    /**
     * Each setter returns this same Builder, so calls chain in any order. build() can be called
     * more than once, and each call makes a new request from the current values.
     */
    public static class Builder {

        private String endArea;
        private String endAreaName;
        private String minWeight;
        private String transportTypeCode;
        private String beginArea;
        private String originId;
        private String beginAreaName;

        public Builder setEndArea(String endArea) {
            this.endArea = endArea;
            return this;
        }

        public Builder setEndAreaName(String endAreaName) {
            this.endAreaName = endAreaName;
            return this;
        }

        public Builder setMinWeight(String minWeight) {
            this.minWeight = minWeight;
            return this;
        }

        public Builder setTransportTypeCode(String transportTypeCode) {
            this.transportTypeCode = transportTypeCode;
            return this;
        }

        public Builder setBeginArea(String beginArea) {
            this.beginArea = beginArea;
            return this;
        }

        public Builder setOriginId(String originId) {
            this.originId = originId;
            return this;
        }

        public Builder setBeginAreaName(String beginAreaName) {
            this.beginAreaName = beginAreaName;
            return this;
        }

        public TransportListRequest build(){
            return  new TransportListRequest(this);
        }
    }

    /**
     * Copies exactly the seven Builder fields, and the public filters stay null. builder must not
     * be null, because its fields are read directly.
     */
    public TransportListRequest(Builder builder) {
        endArea = builder.endArea;
        endAreaName = builder.endAreaName;
        minWeight = builder.minWeight;
        transportTypeCode = builder.transportTypeCode;
        beginArea = builder.beginArea;
        originId = builder.originId;
        beginAreaName = builder.beginAreaName;
    }

    public String getEndArea() {
        return endArea;
    }

    public void setEndArea(String endArea) {
        this.endArea = endArea;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getTransportTypeCode() {
        return transportTypeCode;
    }

    public void setTransportTypeCode(String transportTypeCode) {
        this.transportTypeCode = transportTypeCode;
    }

    public String getBeginArea() {
        return beginArea;
    }

    public void setBeginArea(String beginArea) {
        this.beginArea = beginArea;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
    }


}
