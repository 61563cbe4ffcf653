/*
 * Holds one offer record together with goods and carrier details, in snake_case fields with plain
 * getters and setters. Codes are kept beside their display names, such as begin_area with
 * begin_area_name and offer_status with offer_status_name. The class keeps no link between a code
 * and its name, so a caller that changes one must update the other itself. Every timestamp is an
 * unparsed String, and every numeric field is a primitive int that reads as 0 when unset.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class OfferModel implements Serializable {

    /**
     * Timestamps such as this one are stored as given and no format is enforced, so comparing two
     * of them as strings orders them correctly only if the producer used a sortable layout.
     */
    private String offer_create_time;
    private String end_area_name;
    private String offer_status_name;

    private String user_name;
    private int num;//件数
    /**
     * volumn and weight are int, so they cannot hold fractions; a value like 2.5 must be rounded
     * or scaled before it is set.
     */
    private int volumn;
    private String enterprise_carrier_id;
    private String goods_type_name;
    private String publish_time;
    /**
     * id and offer_id are separate String fields; nothing here keeps them equal or distinct.
     */
    private String id;
    private String offer_id;
    private String loading_time;
    private int member;//会员等级
    /**
     * offer_status holds the numeric code and offer_status_name holds its text; setting
     * offer_status to 2 does not touch offer_status_name.
     */
    private int offer_status;
    /**
     * end_area and begin_area are int codes paired with the end_area_name and begin_area_name
     * strings, and each is set on its own.
     */
    private int end_area;
    private int goods_status;
    private int begin_area;
    private String goods_name;

    private String create_time;
    private int weight;

    private String offer_update_time;
    private String offer_remark;

    private String enterprise_carrier_name;
    private String goods_update_time;
    /**
     * offer_price is a whole int, unlike the String price in OfferNewModel, so converting between
     * the two needs parsing, which can fail on non-numeric text.
     */
    private int offer_price;
    private String begin_area_name;
    private String nick_name;
    private String firm_name;
    /**
     * goods_type is a String while goods_status is an int; goods_type_name carries the matching
     * text and is set separately.
     */
    private String goods_type;
    private String special_code; //车次

    /**
     * The special_code accessors come before all the others; accessor order has no effect, since
     * each one reads or writes only its own field.
     */
    public String getSpecial_code() {
        return special_code;
    }

    public void setSpecial_code(String special_code) {
        this.special_code = special_code;
    }

    public String getOffer_create_time() {
        return offer_create_time;
    }

    public void setOffer_create_time(String offer_create_time) {
        this.offer_create_time = offer_create_time;
    }

    public String getEnd_area_name() {
        return end_area_name;
    }

    public void setEnd_area_name(String end_area_name) {
        this.end_area_name = end_area_name;
    }

    public String getOffer_status_name() {
        return offer_status_name;
    }

    public void setOffer_status_name(String offer_status_name) {
        this.offer_status_name = offer_status_name;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Returns 0 when setNum was never called, the same as a real count of zero.
     */
    public int getNum() {
        return num;
    }

    /**
     * Accepts negative values, since no range check is applied.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public int getVolumn() {
        return volumn;
    }

    public void setVolumn(int volumn) {
        this.volumn = volumn;
    }

    public String getEnterprise_carrier_id() {
        return enterprise_carrier_id;
    }

    public void setEnterprise_carrier_id(String enterprise_carrier_id) {
        this.enterprise_carrier_id = enterprise_carrier_id;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getLoading_time() {
        return loading_time;
    }

    public void setLoading_time(String loading_time) {
        this.loading_time = loading_time;
    }

    public int getMember() {
        return member;
    }

    public void setMember(int member) {
        this.member = member;
    }

    public int getOffer_status() {
        return offer_status;
    }

    public void setOffer_status(int offer_status) {
        this.offer_status = offer_status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getEnd_area() {
        return end_area;
    }

    public void setEnd_area(int end_area) {
        this.end_area = end_area;
    }

    public int getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(int goods_status) {
        this.goods_status = goods_status;
    }

    public int getBegin_area() {
        return begin_area;
    }

    public void setBegin_area(int begin_area) {
        this.begin_area = begin_area;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getOffer_update_time() {
        return offer_update_time;
    }

    public void setOffer_update_time(String offer_update_time) {
        this.offer_update_time = offer_update_time;
    }

    public String getOffer_remark() {
        return offer_remark;
    }

    public void setOffer_remark(String offer_remark) {
        this.offer_remark = offer_remark;
    }

    public String getEnterprise_carrier_name() {
        return enterprise_carrier_name;
    }

    public void setEnterprise_carrier_name(String enterprise_carrier_name) {
        this.enterprise_carrier_name = enterprise_carrier_name;
    }

    public String getGoods_update_time() {
        return goods_update_time;
    }

    public void setGoods_update_time(String goods_update_time) {
        this.goods_update_time = goods_update_time;
    }

    public String getOffer_id() {
        return offer_id;
    }

    public void setOffer_id(String offer_id) {
        this.offer_id = offer_id;
    }

    public int getOffer_price() {
        return offer_price;
    }

    public void setOffer_price(int offer_price) {
        this.offer_price = offer_price;
    }

    public String getBegin_area_name() {
        return begin_area_name;
    }

    public void setBegin_area_name(String begin_area_name) {
        this.begin_area_name = begin_area_name;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getFirm_name() {
        return firm_name;
    }

    public void setFirm_name(String firm_name) {
        this.firm_name = firm_name;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }
}
