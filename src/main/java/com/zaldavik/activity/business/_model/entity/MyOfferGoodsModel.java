/*
 * Paged list of goods the user has made offers on, built on BaseListModel. Each entry gives two
 * separate status names, a bidding type code, the route, amounts, a load time and a price. Entries
 * are read-only from the app.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我的报盘（报价过的货源）分页列表
 */
public class MyOfferGoodsModel extends BaseListModel {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private String id;
        /**
         * Two statuses arrive as display names: one for the bidding and one for the goods. Neither
         * has a raw code here.
         */
        private String biddingStatusName;
        private String createTime;
        private String loadCityName;
        private String unloadCityName;
        private String statusName;
        /**
         * Only the value 1 is singled out in the field comment. Every other value falls into the
         * second case.
         */
        private int biddingType;      //1竞价 其他抢单
        private String billingCycle;  //结算周期
        /**
         * amount and remaining are separate doubles. How much has been taken is not stored and
         * would be their difference.
         */
        private double amount;
        private double remaining;
        private String loadTime;
        private double price;

        public String getId() {
            return id;
        }

        public String getBiddingStatusName() {
            return biddingStatusName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getLoadCityName() {
            return loadCityName;
        }

        public String getUnloadCityName() {
            return unloadCityName;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getBiddingType() {
            return biddingType;
        }

        public String getBillingCycle() {
            return billingCycle;
        }

        public double getAmount() {
            return amount;
        }

        public double getRemaining() {
            return remaining;
        }

        public String getLoadTime() {
            return loadTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
