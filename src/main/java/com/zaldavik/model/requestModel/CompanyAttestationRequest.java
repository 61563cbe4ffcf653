/*
 * Holds a company attestation submission as a BaseRequest subclass whose 16 fields are all
 * private, with getters only. The one constructor takes a nested Builder and copies each of its
 * fields, so values flow only from chained Builder setters through build() into an object this
 * class offers no way to change afterwards. Nothing is validated or converted: every value,
 * including dates and document addresses, stays a string, and any value left unset stays null.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

/**
 * The only declared constructor takes a Builder, so Java supplies no default constructor. Passing
 * a null Builder fails with NullPointerException at the first copy.
 */
public class CompanyAttestationRequest extends BaseRequest {

    /**
     * 认证公司全称
     */
    private String firmName;

    /**
     * Read back by getLocationName; its sole source is Builder.setLocationName.
     */
    private String locationName;

    /**
     * 注册地址-区县编码
     */
    private String locationCode;

    /**
     * 详细地址
     */
    private String detailAddress;

    /**
     * 营业执照
     */
    private String orgCode;


    /**
     * A string kept as given; no date parsing or range check happens here or in the Builder.
     */
    private String transportValidTime;

    /**
     * 法人姓名
     */
    private String legalPersonName;

    /**
     * 法人身份证号码
     */
    private String card;

    /**
     * 法人身份证有效期
     */
    private String cardValidTime;

    /**
     * 营业执照地址
     */
    private String business;

    /**
     * 道路运输许可证地址
     */
    private String transport;

    /**
     * 法人身份证正面地址
     */
    private String cardMain;

    /**
     * 法人身份证反面地址
     */
    private String cardRevolt;

    /**
     * 质量认证体系证书地址
     */
    private String certificate;

    /**
     * Like transportValidTime, this is a free-form string whose format is left to whoever fills
     * the Builder.
     */
    private String securityValidTime;

    /**
     * Each getter returns the stored reference directly, and returns null when the matching
     * Builder setter was never called.
     */
    public String getFirmName() {
        return firmName;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getTransportValidTime() {
        return transportValidTime;
    }

    public String getLegalPersonName() {
        return legalPersonName;
    }

    public String getCard() {
        return card;
    }

    public String getCardValidTime() {
        return cardValidTime;
    }

    public String getBusiness() {
        return business;
    }

    public String getTransport() {
        return transport;
    }

    public String getCardMain() {
        return cardMain;
    }

    public String getCardRevolt() {
        return cardRevolt;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getSecurityValidTime() {
        return securityValidTime;
    }

    public String getSecurity() {
        return security;
    }

    /**
     * Declared after its getter, which Java allows. It is filled by Builder.setSecurity and copied
     * last in the constructor.
     */
    private String security;

    /**
     * Copies all 16 Builder fields in one pass at call time, so later Builder setter calls leave
     * this object unchanged. For example, calling build() and then setFirmName("B") keeps the old
     * firmName here.
     */
    public CompanyAttestationRequest(Builder builder) {
        firmName = builder.firmName;
        locationName = builder.locationName;
        locationCode = builder.locationCode;
        detailAddress = builder.detailAddress;
        orgCode = builder.orgCode;
        transportValidTime = builder.transportValidTime;
        legalPersonName = builder.legalPersonName;
        card = builder.card;
        cardValidTime = builder.cardValidTime;
        business = builder.business;
        transport = builder.transport;
        cardMain = builder.cardMain;
        cardRevolt = builder.cardRevolt;
        certificate = builder.certificate;
        securityValidTime = builder.securityValidTime;
        security = builder.security;
    }


    /**
     * Chainable collector in which each setter assigns one field and returns this. One Builder can
     * feed several build() calls, and each produces a separate request holding the Builder's
     * values at that moment.
     */
    public static class Builder {

        /**
         * 认证公司全称
         */
        private String firmName;

        /**
         * Every Builder field starts null and is copied unchanged, null included.
         */
        private String locationName;

        /**
         * 注册地址-区县编码
         */
        private String locationCode;

        /**
         * 详细地址
         */
        private String detailAddress;

        /**
         * 营业执照
         */
        private String orgCode;


        /**
         * No check ties this to the other validity dates; any string is accepted.
         */
        private String transportValidTime;

        /**
         * 法人姓名
         */
        private String legalPersonName;

        /**
         * 法人身份证号码
         */
        private String card;

        /**
         * 法人身份证有效期
         */
        private String cardValidTime;

        /**
         * 营业执照地址
         */
        private String business;

        /**
         * 道路运输许可证地址
         */
        private String transport;

        /**
         * 法人身份证正面地址
         */
        private String cardMain;

        /**
         * 法人身份证反面地址
         */
        private String cardRevolt;

        /**
         * 质量认证体系证书地址
         */
        private String certificate;

        /**
         * Set by setSecurityValidTime; build() copies it to the matching request field.
         */
        private String securityValidTime;

        /**
         * Paired with securityValidTime but set independently, so either can be null.
         */
        private String security;


        public Builder setFirmName(String firmName) {
            this.firmName = firmName;
            return this;
        }

        public Builder setLocationName(String locationName) {
            this.locationName = locationName;
            return this;
        }

        public Builder setLocationCode(String locationCode) {
            this.locationCode = locationCode;
            return this;
        }

        public Builder setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
            return this;
        }

        public Builder setOrgCode(String orgCode) {
            this.orgCode = orgCode;
            return this;
        }

        public Builder setTransportValidTime(String transportValidTime) {
            this.transportValidTime = transportValidTime;
            return this;
        }

        public Builder setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
            return this;
        }


        public Builder setCard(String card) {
            this.card = card;
            return this;
        }

        public Builder setCardValidTime(String cardValidTime) {
            this.cardValidTime = cardValidTime;
            return this;
        }

        public Builder setBusiness(String business) {
            this.business = business;
            return this;
        }

        public Builder setTransport(String transport) {
            this.transport = transport;
            return this;
        }

        public Builder setCardMain(String cardMain) {
            this.cardMain = cardMain;
            return this;
        }

        public Builder setCardRevolt(String cardRevolt) {
            this.cardRevolt = cardRevolt;
            return this;
        }

        public Builder setCertificate(String certificate) {
            this.certificate = certificate;
            return this;
        }

        public Builder setSecurityValidTime(String securityValidTime) {
            this.securityValidTime = securityValidTime;
            return this;
        }

        public Builder setSecurity(String security) {
            this.security = security;
            return this;
        }

        /**
         * Returns a new request on each call and validates nothing. A Builder with no setters
         * called yields a request whose 16 own fields are all null.
         */
        public CompanyAttestationRequest build() {
            return new CompanyAttestationRequest(this);
        }
    }
}
