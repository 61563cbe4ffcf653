/*
 * Carries notice counters for several message categories as a plain serializable holder: nullable
 * Integer totals per category, then paired String time and int count fields for single notice
 * lists, plus an int image value and a type string. Nothing here computes, validates or links
 * values. Each setter stores its argument and each getter returns it unchanged, so whatever fills
 * the object decides every value, and the order of calls does not matter.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class NoticeNumModel implements Serializable {
    /**
     * The six totals use Integer, so a total that was never set stays null; unboxing one of these
     * getters into an int, for example in arithmetic, then throws NullPointerException.
     */
    private Integer capacityMessageTotal;

    private Integer supplyMessageTotal;

    private Integer invitationOfferMessageTotal;
    private Integer activityMessageTotal;
    private Integer offerMessageTotal;
    private Integer systemMessageTotal;

    /**
     * Each time string sits beside the count with the same prefix, but the class ties them only by
     * name: setting activityNotifyNum to 3 leaves activityNotifyTime null or at its old value. The
     * time text is stored as given, with no format check or parsing.
     */
    private String activityNotifyTime;
    /**
     * The per-list counts are primitive int, so an unset count reads as 0 and cannot be told apart
     * from a real zero; negative values are stored as they are.
     */
    private int activityNotifyNum;
    private String supplyNotifyTime;
    private int supplyNotifyNum;
    private String invitationOfferNotifyTime;
    private int invitationOfferNotifyNum;

    private String offerNoticeListTime;
    private int offerNoticeListNum;
    private String systemNoticeListTime;
    private int systemNoticeListNum;

    /**
     * Like the supply overdue and quote pairs below, this time and count pair has no Integer total
     * of its own, while capacityMessageTotal has no time and count pair.
     */
    private String carSourceNoticeListTime;
    private int carSourceNoticeListNum;

    private String supplyOverdueNotifyTime;
    private int supplyOverdueNotifyNum;
    private String quoteNoticeListTime;
    private int quoteNoticeListNum;

    /**
     * imgUrl is typed int, so its getter and setter pass a number rather than text, and an unset
     * value reads as 0.
     */
    private int imgUrl;
    private String type;//item类别

    /**
     * Returns the stored Integer reference, which stays null until a non-null value is set.
     */
    public Integer getCapacityMessageTotal() {
        return capacityMessageTotal;
    }

    public void setCapacityMessageTotal(Integer capacityMessageTotal) {
        this.capacityMessageTotal = capacityMessageTotal;
    }


    public Integer getSupplyMessageTotal() {
        return supplyMessageTotal;
    }

    public void setSupplyMessageTotal(Integer supplyMessageTotal) {
        this.supplyMessageTotal = supplyMessageTotal;
    }

    public Integer getInvitationOfferMessageTotal() {
        return invitationOfferMessageTotal;
    }

    public void setInvitationOfferMessageTotal(Integer invitationOfferMessageTotal) {
        this.invitationOfferMessageTotal = invitationOfferMessageTotal;
    }

    public Integer getActivityMessageTotal() {
        return activityMessageTotal;
    }

    public void setActivityMessageTotal(Integer activityMessageTotal) {
        this.activityMessageTotal = activityMessageTotal;
    }

    public Integer getOfferMessageTotal() {
        return offerMessageTotal;
    }

    public void setOfferMessageTotal(Integer offerMessageTotal) {
        this.offerMessageTotal = offerMessageTotal;
    }

    public Integer getSystemMessageTotal() {
        return systemMessageTotal;
    }

    public void setSystemMessageTotal(Integer systemMessageTotal) {
        this.systemMessageTotal = systemMessageTotal;
    }

    /**
     * The accessor pairs are in a different order from the field declarations; the order has no
     * effect, since each accessor touches only its own field.
     */
    public String getSupplyOverdueNotifyTime() {
        return supplyOverdueNotifyTime;
    }

    public void setSupplyOverdueNotifyTime(String supplyOverdueNotifyTime) {
        this.supplyOverdueNotifyTime = supplyOverdueNotifyTime;
    }

    public int getSupplyOverdueNotifyNum() {
        return supplyOverdueNotifyNum;
    }

    public void setSupplyOverdueNotifyNum(int supplyOverdueNotifyNum) {
        this.supplyOverdueNotifyNum = supplyOverdueNotifyNum;
    }

    public String getQuoteNoticeListTime() {
        return quoteNoticeListTime;
    }

    public void setQuoteNoticeListTime(String quoteNoticeListTime) {
        this.quoteNoticeListTime = quoteNoticeListTime;
    }

    public int getQuoteNoticeListNum() {
        return quoteNoticeListNum;
    }

    public void setQuoteNoticeListNum(int quoteNoticeListNum) {
        this.quoteNoticeListNum = quoteNoticeListNum;
    }

    public String getActivityNotifyTime() {
        return activityNotifyTime;
    }

    public void setActivityNotifyTime(String activityNotifyTime) {
        this.activityNotifyTime = activityNotifyTime;
    }

    public int getActivityNotifyNum() {
        return activityNotifyNum;
    }

    public void setActivityNotifyNum(int activityNotifyNum) {
        this.activityNotifyNum = activityNotifyNum;
    }

    public String getSupplyNotifyTime() {
        return supplyNotifyTime;
    }

    public void setSupplyNotifyTime(String supplyNotifyTime) {
        this.supplyNotifyTime = supplyNotifyTime;
    }

    public int getSupplyNotifyNum() {
        return supplyNotifyNum;
    }

    public void setSupplyNotifyNum(int supplyNotifyNum) {
        this.supplyNotifyNum = supplyNotifyNum;
    }

    public String getInvitationOfferNotifyTime() {
        return invitationOfferNotifyTime;
    }

    public void setInvitationOfferNotifyTime(String invitationOfferNotifyTime) {
        this.invitationOfferNotifyTime = invitationOfferNotifyTime;
    }

    public int getInvitationOfferNotifyNum() {
        return invitationOfferNotifyNum;
    }

    public void setInvitationOfferNotifyNum(int invitationOfferNotifyNum) {
        this.invitationOfferNotifyNum = invitationOfferNotifyNum;
    }

    public String getOfferNoticeListTime() {
        return offerNoticeListTime;
    }

    public void setOfferNoticeListTime(String offerNoticeListTime) {
        this.offerNoticeListTime = offerNoticeListTime;
    }

    public int getOfferNoticeListNum() {
        return offerNoticeListNum;
    }

    public void setOfferNoticeListNum(int offerNoticeListNum) {
        this.offerNoticeListNum = offerNoticeListNum;
    }

    public String getSystemNoticeListTime() {
        return systemNoticeListTime;
    }

    public void setSystemNoticeListTime(String systemNoticeListTime) {
        this.systemNoticeListTime = systemNoticeListTime;
    }

    public int getSystemNoticeListNum() {
        return systemNoticeListNum;
    }

    public void setSystemNoticeListNum(int systemNoticeListNum) {
        this.systemNoticeListNum = systemNoticeListNum;
    }

    public String getCarSourceNoticeListTime() {
        return carSourceNoticeListTime;
    }

    public void setCarSourceNoticeListTime(String carSourceNoticeListTime) {
        this.carSourceNoticeListTime = carSourceNoticeListTime;
    }

    public int getCarSourceNoticeListNum() {
        return carSourceNoticeListNum;
    }

    public void setCarSourceNoticeListNum(int carSourceNoticeListNum) {
        this.carSourceNoticeListNum = carSourceNoticeListNum;
    }

    public int getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the reference unchanged; null and empty strings are both accepted.
     */
    public void setType(String type) {
        this.type = type;
    }
}
