package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

/**
 * The field list in the sample below mirrors the response keys; field names must keep matching
 * those keys, or deserialization leaves them at their defaults.
 */
public class EntInfoModel implements Serializable {
    /**
     * userType : 2
     * userTypeName : 货主
     * entNum : T382665645303996416
     * approval : 2
     * id : 382665645545271296
     * firmName : 公司B
     * branchType : 1
     * telephone :
     * contacts : 公司B
     * cityCode : 110000
     * cityName : 北京市
     * detailAddress : 111
     * detailGps : 116.46,39.97
     * orgCode : 11
     * license : 11
     * licenseCode : 3
     * transport : 11
     * transportCode : 11
     * security : 11
     * securityCode : 11
     * dp : 11
     * qc : 11
     * dl : 11
     * certificate : 11
     * entCheckTracks : []
     * business : 少安毋躁日文
     * manager :
     * specialName :
     * createBy : 0
     * createByName : 管理员
     * createTime : 2020-04-01 20:27:18
     * updateBy : 0
     * updateTime : 
     * remark : 11
     * regTime : 2020-04-01 20:27:18
     * regSource : 1
     * status : 4
     * source : 1
     * approvalTime :
     * head :
     * user : {"id":"393766279758925824","entId":"382665645545271296","systemType":1,"flag":1,"status":1,"remark":""}
     * carTotal : 2
     * driverTotal : 2
     * experience : 0
     * integral : 0
     * member : 0
     * signatureCertificate :
     * signatureName :
     * account :
     * card :
     * cardMain :
     * cardRevolt :
     * carrierTotal :
     * corporateCard :
     * corporateCardMain :
     * corporateCardRevolt :
     */

    public String userType;
    public String userTypeName;
    public String entNum;
    /**
     * approval, status and source are int, so an absent key yields 0 rather than null.
     */
    public int approval;
    public String id;
    public String firmName;
    public String branchType;
    public String telephone;
    public String contacts;
    public String cityCode;
    public String cityName;
    public String detailAddress;
    public String detailGps;
    public String orgCode;
    public String license;
    public String licenseCode;
    public String transport;
    public String transportCode;
    public String security;
    public String securityCode;
    public String dp;
    public String qc;
    public String dl;
    public String certificate;
    public String business;
    public String manager;
    public String specialName;
    public String createBy;
    public String createByName;
    public String createTime;
    public String updateBy;
    public String updateTime;
    public String regTime;
    public String regSource;
    public int status;
    public int source;
    public String approvalTime;
    public String head;
    /**
     * Nested account record of the enterprise, shaped like the user object in the sample.
     */
    public UserBean user;
    public int carTotal;
    public int driverTotal;
    public int experience;
    public int integral;
    public int member;
    public String signatureCertificate;
    public String signatureName;
    public String account;
    public String card;
    public String cardMain;
    public String cardRevolt;
    /**
     * carrierTotal is a String while carTotal and driverTotal are int, so it can hold an empty
     * value as in the sample.
     */
    public String carrierTotal;
    public String corporateCard;
    public String corporateCardMain;
    public String corporateCardRevolt;
    /**
     * margin and overage are double here but int in EnterpriseModel; converting between the two
     * models truncates fractions.
     */
    public double margin;
    public double overage;
    /**
     * Shown as an empty array in the sample; code reading it should allow an empty list and, if
     * the key is absent, null.
     */
    public List<EntCheckModel> entCheckTracks;

    /**
     * Serializable so the enclosing model can be serialized whole; a non-serializable nested type
     * would make that fail.
     */
    public static class UserBean implements Serializable {
        /**
         * id : 393766279758925824
         * entId : 382665645545271296
         * systemType : 1
         * flag : 1
         * status : 1
         * remark :
         */

        public String id;
        public String entId;
        public String name;
        public String account;
        public String password;
        public String photo;
        public int systemType;
        public int flag;
        public int status;
        public String remark;
        public String telephone;

    }

    /**
     * One check track entry; sort gives its position among entries of the same enterprise.
     */
    public static class EntCheckModel implements Serializable {
        /**
         * createBy : 0
         * createByName : 管理员
         * createTime : 2020-04-01 20:27:18
         * updateBy : 0
         * updateTime :
         * remark :
         * id : 382665645608185856
         * entId : 382665645545271296
         * status : 2
         * sort : 0
         */

        public String createBy;
        public String createByName;
        public String createTime;
        public String id;
        public String entId;
        public String remark;
        public int status;
        public int sort;
    }
}
