/*
 * Carries an enterprise certification update to the server as a BaseRequest subclass, and can be
 * filled in two ways. The nested Builder collects 23 values through chained setters, and build()
 * passes itself to the Builder constructor, which copies them field by field. The card image
 * fields, the signature fields, dl, dp, qc, cityCode and cityName are not in the Builder, so they
 * stay null until they are set on the built object through its setters or public fields. Private
 * fields such as firmName and priTel have getters but no setters, so the Builder is the only way
 * to give them values.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.network.request.BaseRequest;

public class CertificationUpdateRequest extends BaseRequest {

    /**
     * Not copied by the Builder constructor. Set it with setCorporateCard or by direct assignment,
     * either after build() or on an instance made with the no-arg constructor.
     */
    public String corporateCard;

    /**
     * 个人证件照正面
     */
    public String corporateCardMain;

    /**
     * 个人证件照反面
     */
    public String corporateCardRevolt;

    /**
     * 电子签章P12证书
     */
    public String signatureCertificate;

    /**
     * Public, with no accessors and absent from the Builder, so only direct assignment fills it.
     * signatureCertificate above works the same way.
     */
    public String signatureName;


    /**
     * The only setter for id on the request itself. Calling it after build() replaces the value
     * the Builder copied: Builder id "1" followed by setId("2") leaves "2".
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCorporateCard() {
        return corporateCard;
    }

    public void setCorporateCard(String corporateCard) {
        this.corporateCard = corporateCard;
    }

    public String getCorporateCardMain() {
        return corporateCardMain;
    }

    public void setCorporateCardMain(String corporateCardMain) {
        this.corporateCardMain = corporateCardMain;
    }

    public String getCorporateCardRevolt() {
        return corporateCardRevolt;
    }

    public void setCorporateCardRevolt(String corporateCardRevolt) {
        this.corporateCardRevolt = corporateCardRevolt;
    }

    /**
     * 道路运输， 安全生产， 质检证明
     */
    public String dl,dp,qc;
    /**
     * dl, dp and qc are never touched by the Builder path, so these accessors and direct field
     * access are the only ways to set or read them.
     */
    public String getDl() {
        return dl;
    }

    public void setDl(String dl) {
        this.dl = dl;
    }

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getQc() {
        return qc;
    }

    public void setQc(String qc) {
        this.qc = qc;
    }

    /**
     * Leaves every field null. The private fields that have only getters, such as firmName,
     * legalPersonName and priTel, cannot be filled on an object made this way.
     */
    public CertificationUpdateRequest() {
    }

    /**
     * Copies the Builder's 23 values one for one. The fields the Builder lacks keep their null
     * default: corporateCard, its two image fields, signatureCertificate, signatureName, dl, dp,
     * qc, cityCode and cityName. Values are copied at call time, so later changes to the Builder
     * do not reach this object.
     */
    public CertificationUpdateRequest(Builder builder) {
        id = builder.id;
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
        nickName = builder.nickName;
        priTel = builder.priTel;
        license = builder.license;
        securityCode = builder.securityCode;
        licenseCode = builder.licenseCode;
        transportCode = builder.transportCode;
    }


    /**
     * 企业id
     */
    public String id;

    /**
     * 认证公司全称
     */
    private String firmName;

    /**
     * Private and settable only through Builder.setLocationName; getLocationName reads it back.
     */
    private String locationName;

    /** 注册地址-区县编码 */
    private String locationCode;

    /** 详细地址 */
    public String detailAddress;

    /** 营业执照 */
    public String orgCode;


    /**
     * Kept as a plain string, with no parsing or format check here. Like the other private fields,
     * only the Builder fills it.
     */
    private String transportValidTime;

    /** 法人姓名 */
    private String legalPersonName;

    /** 法人身份证号码 */
    private String card;

    /** 法人身份证有效期 */
    private String cardValidTime;

    /** 营业执照地址 */
    public String business;

    /** 道路运输许可证地址 */
    public String transport;

    /** 法人身份证正面地址 */
    public String cardMain;

    /** 法人身份证反面地址 */
    public String cardRevolt;

    /**
     * Public, so it can also be filled by setSecurity below or by Builder.setSecurity; the last
     * write wins.
     */
    public String security;

    /** 质量认证体系证书地址 */
    public String certificate;

    /**
     * Has a getter but no instance setter, so Builder.setSecurityValidTime is its only source.
     */
    private String securityValidTime;

    public String getId() {
        return id;
    }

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

    public String getSecurityValidTime() {
        return securityValidTime;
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

    public String getCardMain() {
        return cardMain;
    }

    public String getCardRevolt() {
        return cardRevolt;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getTransport() {
        return transport;
    }

    public String getSecurity() {
        return security;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPriTel() {
        return priTel;
    }

    public String getLicense() {
        return license;
    }

    /** 昵称 */
    private String nickName;

    /**
     * cityCode and cityName have no accessors and no Builder counterpart, so only direct
     * assignment sets them.
     */
    public String cityCode;
    public String cityName;


    /** 座机号 */
    private String priTel;

    /**
     * Can be filled three ways: through the Builder, through setLicense, or by direct assignment.
     */
    public String license;

    public void setLicense(String license) {
        this.license = license;
    }

    public void setTransport(String transport) {
        this.transport = transport;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    /**
     * 道路运输经营许可证编号
     */
    public String securityCode;

    /**
     * 营业执照编号
     */
    public String licenseCode;

    /**
     * 道路运输证编号
     */
    public String transportCode;

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getTransportCode() {
        return transportCode;
    }

    public void setTransportCode(String transportCode) {
        this.transportCode = transportCode;
    }

    /**
     * Mutable, chainable collector for the request: each setter stores its argument and returns
     * this, so calls can be strung together. Calling build() twice gives two separate requests. A
     * setter called between the two calls affects only the second: setId("1").build() followed by
     * setId("2").build() yields ids "1" and "2".
     */
    public static class Builder {

        /**
         * 企业id
         */
        private String id;

        /**
         * 认证公司全称
         */
        private String firmName;

        /**
         * Like every Builder field, this stays null unless its setter is called, and it is copied
         * as is, null included.
         */
        private String locationName;

        /** 注册地址-区县编码 */
        private String locationCode;

        /** 详细地址 */
        private String detailAddress;

        /** 营业执照 */
        private String orgCode;


        private String transportValidTime;

        /** 法人姓名 */
        private String legalPersonName;

        /** 法人身份证号码 */
        private String card;

        /** 法人身份证有效期 */
        private String cardValidTime;

        /** 营业执照地址 */
        private String business;

        /** 道路运输许可证地址 */
        private String transport;

        /** 法人身份证正面地址 */
        private String cardMain;

        /** 法人身份证反面地址 */
        private String cardRevolt;

        /** 质量认证体系证书地址 */
        private String certificate;

        private String securityValidTime;

        private String security;

        /** 昵称 */
        private String nickName;


        /** 座机号 */
        private String priTel;

        /**
         * Maps to the public license field. Unlike the outer class, the Builder has no getters, so
         * its state can be read only through build().
         */
        private String license;

        /**
         * 道路运输经营许可证编号
         */
        private String securityCode;

        /**
         * 营业执照编号
         */
        private String licenseCode;

        /**
         * 道路运输证编号
         */
        private String transportCode;


        public Builder setId(String id) {
            this.id = id;
            return this;
        }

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

        public Builder setSecurityValidTime(String securityValidTime) {
            this.securityValidTime = securityValidTime;
            return this;
        }

        public Builder setLegalPersonName(String legalPersonName) {
            this.legalPersonName = legalPersonName;
            return this;
        }

        public Builder setTransportValidTime(String transportValidTime) {
            this.transportValidTime = transportValidTime;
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

        public Builder setTransport(String transport) {
            this.transport = transport;
            return this;
        }

        public Builder setSecurity(String security) {
            this.security = security;
            return this;
        }

        public Builder setNickName(String nickName) {
            this.nickName = nickName;
            return this;
        }


        public Builder setPriTel(String priTel) {
            this.priTel = priTel;
            return this;
        }

        public Builder setLicense(String license) {
            this.license = license;
            return this;
        }

        public Builder setSecurityCode(String securityCode) {
            this.securityCode = securityCode;
            return this;
        }

        public Builder setLicenseCode(String licenseCode) {
            this.licenseCode = licenseCode;
            return this;
        }

        public Builder setTransportCode(String transportCode) {
            this.transportCode = transportCode;
            return this;
        }

        /**
         * Builds a new request on each call by passing this Builder to the public constructor. No
         * field is checked, so missing values arrive as null.
         */
        public CertificationUpdateRequest build() {
            return new CertificationUpdateRequest(this);
        }

    }

}
