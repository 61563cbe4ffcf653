/*
 * Holds one page of the goods listings the current enterprise has published, as read from a list
 * response: paging data comes from BaseListModel and the rows sit in list as ListEntity items.
 * Every class here has getters only, so only deserialization fills the values, and any field
 * missing from the response keeps its Java default (null, 0 or 0.0).
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我发布的货源分页列表
 */
public class MyReleaseGoodsModel extends BaseListModel {

    /**
     * Stays null until the response fills it, and getList returns this same reference, so callers
     * must expect null as well as an empty list.
     */
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity implements Serializable {
        private String id;
        private String tranNum;
        private String biddingType;   //"1"竞价 其他抢单
        private String createTime;
        private String loadCityName;
        private String unloadCityName;
        /**
         * The numeric code arrives together with statusName, its text form, so a row can be shown
         * without mapping codes to labels.
         */
        private int status;
        private String statusName;
        private String mediName;
        private double amount;
        private double remaining;     //剩余量
        private String loadTime;
        private double price;

        public String getId() {
            return id;
        }

        public String getTranNum() {
            return tranNum;
        }

        public String getBiddingType() {
            return biddingType;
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

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getMediName() {
            return mediName;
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
