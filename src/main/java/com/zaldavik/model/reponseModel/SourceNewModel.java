/*
 * Holds one resource record as a flat set of bean properties covering the goods, the loading and
 * unloading places and contacts, times, price, counts and status. There is no logic: each getter
 * returns its field and each setter overwrites it without checks, so values come back exactly as
 * stored, null included. The class is Serializable and is the element type of resourcesList in
 * SubscriptDetailModel, so instances travel inside that model.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure;
 * adding, removing or retyping a field changes it, and bytes written with the old shape then fail
 * to read back.
 */
public class SourceNewModel implements Serializable {

    /**
     * Reference fields start as null and stay null until their setter runs; nothing here fills in
     * defaults.
     */
    private String id;
    private String goodsName;
    /**
     * The int fields (offerIn, status, endArea, scanNum, beginArea, supplyType) default to 0 and
     * cannot hold null, so a value never set reads as 0 and cannot be told apart from a real 0.
     */
    private int offerIn;
    private String updateBy;
    private String createDate;
    private String ourContact;

    /**
     * Quantities such as weight, price, num, supplyNum, remainder and biddingCount are kept as
     * text; nothing parses them, so a caller doing arithmetic must parse them and handle null or
     * non-numeric text itself.
     */
    private String weight;
    private String goodsType;
    /**
     * Snake_case fields begin_city, end_province, end_city and begin_province sit beside camelCase
     * fields beginCity, endProvince, endCity and beginProvince as separate storage; setting one of
     * a pair leaves the other as it was.
     */
    private String begin_city;
    private String createBy;
    private String ourContactTelephone;
    private String end_province;
    private String beginCity;
    private String beginAddress;
    /**
     * Time and date fields such as createTime, createDate, publishTime, updateDate and the loading
     * and unloading times are plain Strings with no format enforced, so comparing them as text
     * orders them correctly only if every writer uses one fixed-width format.
     */
    private String createTime;
    private String invitingAuthority;
    private String endAddress;
    private String beginProvince;
    private String specialCode;
    private String remarks;
    private String end_city;
    /**
     * status is a number and statusName is a separate text field; neither is derived from the
     * other, so both must be set for them to agree.
     */
    private int status;
    private String statusName;
    private String supplyNum;
    private String price;
    private String num;
    private String publishTime;
    private String remainder;
    private String endProvince;
    /**
     * endArea and beginArea are int codes, while SubscriptDetailModel and SubscriptModel keep
     * their area codes as Strings, so matching a record against a subscription needs a conversion
     * on one side.
     */
    private int endArea;
    private String openStatus;
    private String begin_province;
    private String userType;
    private String endAreaName;
    private String beginAreaName;
    private String mediumTypeName;
    private String mediumName;
    private String logisticsId;
    private String endCity;
    private String loadingContact;
    private String loadingTime;
    private int scanNum;
    private int beginArea;
    private String updateDate;
    /**
     * supplyType is an int while sourceType is a String; they are independent fields with no link
     * kept between them.
     */
    private int supplyType;
    private String goodsTypeName;

    private String loadingContactTelephone;
    private String unloadingContact;
    private String unloadingTime;
    private String biddingCount;
    private String unloadingContactTelephone;
    private String loadingEndTime;
    private String track_id;
    private String memberType;
    private String sourceType;

    public String getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(String openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Returns only the snake_case copy; endProvince is read through getEndProvince and may hold a
     * different value.
     */
    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public String getBegin_city() {
        return begin_city;
    }

    /**
     * Updates begin_city alone; beginCity is not touched.
     */
    public void setBegin_city(String begin_city) {
        this.begin_city = begin_city;
    }

    public int getOfferIn() {
        return offerIn;
    }

    public void setOfferIn(int offerIn) {
        this.offerIn = offerIn;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getBegin_province() {
        return begin_province;
    }

    public void setBegin_province(String begin_province) {
        this.begin_province = begin_province;
    }

    /**
     * The accessor names keep the underscore, so the bean property is track_id rather than
     * trackId.
     */
    public String getTrack_id() {
        return track_id;
    }

    public void setTrack_id(String track_id) {
        this.track_id = track_id;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public String getSupplyNum() {
        return supplyNum;
    }

    public void setSupplyNum(String supplyNum) {
        this.supplyNum = supplyNum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }



    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getMediumTypeName() {
        return mediumTypeName;
    }

    public void setMediumTypeName(String mediumTypeName) {
        this.mediumTypeName = mediumTypeName;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getLogisticsId() {
        return logisticsId;
    }

    public void setLogisticsId(String logisticsId) {
        this.logisticsId = logisticsId;
    }

    public String getLoadingContactTelephone() {
        return loadingContactTelephone;
    }

    public void setLoadingContactTelephone(String loadingContactTelephone) {
        this.loadingContactTelephone = loadingContactTelephone;
    }

    public String getLoadingTime() {
        return loadingTime;
    }

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public String getUnloadingContactTelephone() {
        return unloadingContactTelephone;
    }

    public void setUnloadingContactTelephone(String unloadingContactTelephone) {
        this.unloadingContactTelephone = unloadingContactTelephone;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getBeginAreaName() {
        return beginAreaName;
    }

    public void setBeginAreaName(String beginAreaName) {
        this.beginAreaName = beginAreaName;
    }

    public String getLoadingContact() {
        return loadingContact;
    }

    public void setLoadingContact(String loadingContact) {
        this.loadingContact = loadingContact;
    }

    public int getBeginArea() {
        return beginArea;
    }

    /**
     * Stores the numeric code only; beginAreaName is not refreshed, so set it too when the area
     * changes.
     */
    public void setBeginArea(int beginArea) {
        this.beginArea = beginArea;
    }

    public String getUnloadingTime() {
        return unloadingTime;
    }

    public void setUnloadingTime(String unloadingTime) {
        this.unloadingTime = unloadingTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUnloadingContact() {
        return unloadingContact;
    }

    public void setUnloadingContact(String unloadingContact) {
        this.unloadingContact = unloadingContact;
    }

    public String getPrice() {
        return price;
    }

    /**
     * The price is kept verbatim as text, e.g. "12.50" stays "12.50" with no rounding or
     * validation.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getBeginAddress() {
        return beginAddress;
    }

    public void setBeginAddress(String beginAddress) {
        this.beginAddress = beginAddress;
    }

    public String getOurContact() {
        return ourContact;
    }

    public void setOurContact(String ourContact) {
        this.ourContact = ourContact;
    }

    public int getEndArea() {
        return endArea;
    }

    /**
     * As with setBeginArea, endAreaName keeps its old text unless set separately.
     */
    public void setEndArea(int endArea) {
        this.endArea = endArea;
    }

    public String getOurContactTelephone() {
        return ourContactTelephone;
    }

    public void setOurContactTelephone(String ourContactTelephone) {
        this.ourContactTelephone = ourContactTelephone;
    }

    public String getEndProvince() {
        return endProvince;
    }

    public void setEndProvince(String endProvince) {
        this.endProvince = endProvince;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public int getScanNum() {
        return scanNum;
    }

    /**
     * Overwrites the count outright; there is no increment method, so a caller adding to it must
     * read it with getScanNum first.
     */
    public void setScanNum(int scanNum) {
        this.scanNum = scanNum;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getBeginProvince() {
        return beginProvince;
    }

    public void setBeginProvince(String beginProvince) {
        this.beginProvince = beginProvince;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getBeginCity() {
        return beginCity;
    }

    /**
     * Sets beginCity only; the begin_city field written by setBegin_city stays unchanged.
     */
    public void setBeginCity(String beginCity) {
        this.beginCity = beginCity;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getInvitingAuthority() {
        return invitingAuthority;
    }

    public void setInvitingAuthority(String invitingAuthority) {
        this.invitingAuthority = invitingAuthority;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getBiddingCount() {
        return biddingCount;
    }

    public void setBiddingCount(String biddingCount) {
        this.biddingCount = biddingCount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSpecialCode() {
        return specialCode;
    }

    public void setSpecialCode(String specialCode) {
        this.specialCode = specialCode;
    }

    public String getEndAreaName() {
        return endAreaName;
    }

    public void setEndAreaName(String endAreaName) {
        this.endAreaName = endAreaName;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Leaves statusName as it was; a caller changing the status should set statusName as well for
     * the two to match.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupplyType() {
        return supplyType;
    }

    public void setSupplyType(int supplyType) {
        this.supplyType = supplyType;
    }

    public String getRemainder() {
        return remainder;
    }

    public void setRemainder(String remainder) {
        this.remainder = remainder;
    }

    /**
     * loadingEndTime is stored apart from loadingTime; nothing checks that it falls after
     * loadingTime.
     */
    public String getLoadingEndTime() {
        return loadingEndTime;
    }

    public void setLoadingEndTime(String loadingEndTime) {
        this.loadingEndTime = loadingEndTime;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
