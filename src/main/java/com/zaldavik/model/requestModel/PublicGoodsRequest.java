/*
 * Serializable payload for publishing goods: a goods description plus load and unload addresses,
 * each built from a SourcePlaceAddRequest and a time string. The argument constructor fixes type
 * to 2 and copies place fields into nested AddressBean objects. Contact, telephone and quotation
 * fields stay unset (null or 0) and must be assigned directly, since all fields are public and
 * there are no setters.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

public class PublicGoodsRequest implements Serializable {

    public int type;
    public GoodsBean goods;
    public AddressBean loadAddress;
    public AddressBean unloadAddress;
    public String remark;

    public String custTelephone;
    public String custContacts;
    public String contacts;
    public int quotationAuthority;
    public String telephone;

    public PublicGoodsRequest() {
    }

    /**
     * Pairs time with myPlace for the load address and time2 with myPlace2 for the unload address;
     * a null place throws NullPointerException inside AddressBean.
     */
    public PublicGoodsRequest(SourcePlaceAddRequest myPlace, SourcePlaceAddRequest myPlace2, GoodsBean goods,
                              String remark, String time, String time2) {
        // Set only here; the no-arg constructor leaves type at the int default 0.
        this.type = 2;
        this.goods = goods;
        this.loadAddress = new PublicGoodsRequest.AddressBean(myPlace, time);
        this.unloadAddress = new PublicGoodsRequest.AddressBean(myPlace2, time2);
        this.remark = remark;
    }

    /**
     * Nearly all values are strings; only biddingType and unit are ints, and shipType and unit
     * start at 1 instead of null or 0.
     */
    public static class GoodsBean implements Serializable {

        public String type;
        public String price;
        public int biddingType;
        public String amount;
        public String carType;
        public String billingCycle;
        public String inteCode;
        public String loss;
        public String lossUnit;
        public String goodsSortNorm;
        public String sortName;
        public String sortPackCode;
        public String mediName;
        public String shipType = "1";
        public String carTypeName;
        public String sortPack;
        public String typeCode;
        public String settlType;
        public String unitPrice;
        public String goodsType;
        public String goodsTypeName;
        public int unit = 1; //装载量单位
    }

    public static class AddressBean implements Serializable {

        public String name;
        public String cityCode;
        public String cityName;
        public String detailGps;
        public String detailAddress;
        public String customer;
        public String contacts;
        public String telephone;
        public String duration;
        public String fence;
        public String time;

        public AddressBean() {
        }

        /**
         * Snapshots the ten place fields from myPlace and adds the given time; later reassigning
         * myPlace's fields does not change this bean.
         */
        public AddressBean(SourcePlaceAddRequest myPlace, String time) {
            this.name = myPlace.name;
            this.cityCode = myPlace.cityCode;
            this.cityName = myPlace.cityName;
            this.detailGps = myPlace.detailGps;
            this.detailAddress = myPlace.detailAddress;
            this.customer = myPlace.customer;
            this.contacts = myPlace.contacts;
            this.telephone = myPlace.telephone;
            this.duration = myPlace.duration;
            this.fence = myPlace.fence;
            this.time = time;
        }
    }
}
