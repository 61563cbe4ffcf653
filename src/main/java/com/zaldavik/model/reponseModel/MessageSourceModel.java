/*
 * Carries the same fields, the same underscore-named accessors and the same defaults as
 * MessageInvitationModel, but as a separate class with no shared supertype. A field added to one
 * class does not appear in the other, and copying between them must be done field by field. Each
 * setter only stores its argument, so ints read 0, the boolean reads false and Strings read null
 * until assigned. Setters can be called in any order.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Serializable without a declared serialVersionUID, so any change to the field set changes the
 * generated identifier, and instances serialized earlier no longer deserialize.
 */
public class MessageSourceModel implements Serializable {

    /**
     * Independent of offer_status; setting either one leaves the other untouched, so a record can
     * carry offerIn true alongside offer_status 0 unless the caller sets both.
     */
    private boolean offerIn;//是否报价(0 or 1)
    private int offer_status; //是否报价    0未报价，其他已报价
    private String id; //消息id
    /**
     * Stored as a string exactly as received, with no date parsing, so any time comparison has to
     * parse it first.
     */
    private String create_date; //call事由接收时间
    private String begin_address;//货运地起
    private String end_address; //货运地到
    private String begin_province;//出发省份
    private String begin_city; //出发城市
    private String begin_area_name; //出发地
    private String end_province;//到达省份
    private String end_city;//到达城市
    private String end_area_name;//到达地
    /**
     * An int code held apart from begin_area_name; unlike the String location fields it can never
     * be null and reads 0 when unset.
     */
    private int begin_area;
    private int end_area;
    private String goods_type;
    private String goods_type_name;
    private String goods_name;
    private String weight;
    /**
     * A String rather than a number, so totals or comparisons need parsing, and a null or
     * non-numeric price has to be handled by the caller.
     */
    private String price; // 运费
    private String status_name; //运单状态
    /**
     * Not derived from status_name or linked to it; updating one leaves the other stale until it
     * is set too.
     */
    private int status;
    private String update_date;
    private String publish_time; //发布时间
    private String loading_time; // 装货时间
    private String order_id;
    /**
     * Defaults to 0, and nothing in the class tells an explicit 0 apart from a value that was
     * never assigned.
     */
    private int notice_related_status; // 客户方call事由响应当前
    private String logistics_id; //调度中心派车信息id
    private String resources_id; //车位资源id
    private String notice_id; //通知表id
    private String notice_related_id; //通知相关联id 物流接单id批量时为调度中心派车信息id
    private String notice_time;
    /**
     * A plain int with no upper bound or increment helper; callers change it only by writing a new
     * value through the setter.
     */
    private int bidding_count; //招标次数
    private String notice_create_time; //call创建时间

    /**
     * Because of the underscore in the accessor names, bean introspection exposes this as
     * end_province, matching the field name rather than a camelCase form.
     */
    public String getEnd_province() {
        return end_province;
    }

    public void setEnd_province(String end_province) {
        this.end_province = end_province;
    }

    public String getEnd_area_name() {
        return end_area_name;
    }

    public void setEnd_area_name(String end_area_name) {
        this.end_area_name = end_area_name;
    }

    public String getBegin_city() {
        return begin_city;
    }

    public void setBegin_city(String begin_city) {
        this.begin_city = begin_city;
    }

    public int getBidding_count() {
        return bidding_count;
    }

    public void setBidding_count(int bidding_count) {
        this.bidding_count = bidding_count;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getLogistics_id() {
        return logistics_id;
    }

    public void setLogistics_id(String logistics_id) {
        this.logistics_id = logistics_id;
    }

    /**
     * The is-prefix getter for the boolean makes the bean property offerIn; there is no
     * getOfferIn.
     */
    public boolean isOfferIn() {
        return offerIn;
    }

    public void setOfferIn(boolean offerIn) {
        this.offerIn = offerIn;
    }

    public String getResources_id() {
        return resources_id;
    }

    public void setResources_id(String resources_id) {
        this.resources_id = resources_id;
    }

    public String getGoods_type_name() {
        return goods_type_name;
    }

    public void setGoods_type_name(String goods_type_name) {
        this.goods_type_name = goods_type_name;
    }

    public String getNotice_related_id() {
        return notice_related_id;
    }

    public void setNotice_related_id(String notice_related_id) {
        this.notice_related_id = notice_related_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    /**
     * Returns the stored int unchanged; 0 means not quoted, so checks should compare against 0
     * rather than expect one particular non-zero code.
     */
    public int getOffer_status() {
        return offer_status;
    }

    public void setOffer_status(int offer_status) {
        this.offer_status = offer_status;
    }

    public String getNotice_time() {
        return notice_time;
    }

    public void setNotice_time(String notice_time) {
        this.notice_time = notice_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getEnd_city() {
        return end_city;
    }

    public void setEnd_city(String end_city) {
        this.end_city = end_city;
    }

    public int getEnd_area() {
        return end_area;
    }

    public void setEnd_area(int end_area) {
        this.end_area = end_area;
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

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getNotice_create_time() {
        return notice_create_time;
    }

    public void setNotice_create_time(String notice_create_time) {
        this.notice_create_time = notice_create_time;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public int getNotice_related_status() {
        return notice_related_status;
    }

    public void setNotice_related_status(int notice_related_status) {
        this.notice_related_status = notice_related_status;
    }

    public String getBegin_address() {
        return begin_address;
    }

    public void setBegin_address(String begin_address) {
        this.begin_address = begin_address;
    }

    public String getBegin_area_name() {
        return begin_area_name;
    }

    public void setBegin_area_name(String begin_area_name) {
        this.begin_area_name = begin_area_name;
    }

    public String getBegin_province() {
        return begin_province;
    }

    public void setBegin_province(String begin_province) {
        this.begin_province = begin_province;
    }

    public String getEnd_address() {
        return end_address;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
