/*
 * Declares no fields of its own and only nests OfferListBean, so code refers to the rows as
 * OfferListModel.OfferListBean.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Holder of the offer row type; offer lists come back as OfferListBean items.
 */
public class OfferListModel implements Serializable {

    /**
     * One offer on a supply.
     */
    @Data
    public static class OfferListBean implements Serializable {
        public String id;
        public String capacityId;
        public String firmName;
        public String carSourceFirmName;
        public String updateTime;
        public String statusName;
        public int status;
        public String weight;
        /**
         * price, goodsPrice and offerPrice are three separate strings, and status is an int kept
         * beside its display text statusName.
         */
        public String price;
        public String goodsPrice;
        public String offerPrice;
        public String remark;
    }
}
