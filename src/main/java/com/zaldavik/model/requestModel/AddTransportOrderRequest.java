/*
 * A serializable request for creating one transport order, built from separately gathered parts.
 * The main constructor copies the customer fields, turns each SourcePlaceAddRequest into an
 * AddressBean that carries its own time, stamps the bidding terms from a BiddingModel onto the
 * given goods bean, and wraps that bean as the only list entry. The no-argument constructor leaves
 * everything null so the fields can be filled directly.
 */
package com.zaldavik.model.requestModel;

import com.zaldavik.model.BiddingModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddTransportOrderRequest implements Serializable {

    public String loadTime;
    public String unloadTime;
    public String custId;
    public String custName;
    public String custContacts;
    public String custTelephone;
    public AddressBean loadAddress;
    public AddressBean unloadAddress;
    public String remark;
    public List<PublicGoodsRequest.GoodsBean> goodsList;

    /**
     * Flattened copy of a place request plus the time attached to that stop.
     */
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
         * Copies field by field from the place request; a null request throws NullPointerException
         * on the first read.
         */
        public AddressBean(SourcePlaceAddRequest s, String time) {
            this.name=s.name;
            this.cityCode=s.cityCode;
            this.cityName=s.cityName;
            this.detailGps=s.detailGps;
            this.detailAddress=s.detailAddress;
            this.customer=s.customer;
            this.contacts=s.contacts;
            this.telephone=s.telephone;
            this.duration=s.duration;
            this.fence=s.fence;
            this.time=time;
        }
    }


    /**
     * Any null among the two places, the customer, the goods bean or the bid throws
     * NullPointerException; remark and the two times may be null and are stored as they are.
     */
    public AddTransportOrderRequest(SourcePlaceAddRequest loadAddress, SourcePlaceAddRequest unAddress, CustomerRequest cus, PublicGoodsRequest.GoodsBean g, BiddingModel bid,String remark,String loadTime,String unLoadTime) {
        this.loadTime = loadTime;//时间
        this.unloadTime = unLoadTime;
        this.custId = cus.custId;
        this.custName = cus.name;
        this.custContacts = cus.contacts;
        this.custTelephone = cus.telephone;
        // Each time is kept twice: at the top level and inside its AddressBean.
        this.loadAddress = new AddressBean(loadAddress,loadTime);
        this.unloadAddress = new AddressBean(unAddress,unLoadTime);
        this.remark = remark;
        // Writes the bid terms into the caller's goods object itself, so the caller sees these
        // changes after the constructor returns.
        g.shipType = bid.shipType;
        g.settlType = bid.settlType;
        g.price = bid.price;
        g.biddingType = bid.biddingType;
        g.billingCycle = bid.billingCycle;
        g.unitPrice = bid.unitPrice;
        g.loss = bid.loss;
        g.lossUnit = bid.lossUnit;
        // A fresh list is created, so after this constructor goodsList always holds exactly that
        // one goods bean, the same instance the caller passed in.
        this.goodsList = new ArrayList<>();
        goodsList.add(g);
    }
    /**
     * Leaves goodsList and both addresses null; callers using this path must fill them before use.
     */
    public AddTransportOrderRequest() {
    }
}
