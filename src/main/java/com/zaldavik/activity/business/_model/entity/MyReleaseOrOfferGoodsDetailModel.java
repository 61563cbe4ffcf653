/*
 * Describes one published or quoted goods listing in full, as read from a detail response. The
 * header fields cover the waybill, quantities, price, customer contact and the load and unload
 * points. A goods block and three child lists sit alongside them: bids, commission orders, and
 * dispatch orders, each dispatch order with its own track nodes. All classes have getters only, so
 * absent fields keep Java defaults. The nested bid, order and task classes implement Serializable
 * as the outer class does.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我发布/报价的货源详情，带报价、委托单、派车单列表
 */
public class MyReleaseOrOfferGoodsDetailModel implements Serializable {

    private String id;
    private String tranId;           //运单id
    private String tranNum;          //运单号
    private int status;
    private String mediName;
    /**
     * totalAmount, entrustAmount and partAmount arrive as separate values; nothing here checks
     * that the committed or quoted parts stay within the total.
     */
    private double totalAmount;
    private double entrustAmount;    //已委托量
    private double partAmount;       //报价量
    private double price;
    private String billingCycle;     //结算周期
    /**
     * Typed as int here, while MyReleaseGoodsModel.ListEntity carries the same flag as a String,
     * so code reading both must compare against 1 in one place and "1" in the other.
     */
    private int biddingType;         //1竞价 其他抢单
    /**
     * biddingCount and entrustCount are delivered as their own values rather than taken from the
     * sizes of biddingList and orderList, so they can be shown even when a list is null.
     */
    private int biddingCount;
    private int entrustCount;
    private String custName;
    private String contacts;
    private String telephone;
    private String createTime;
    private String remark;
    private String loadCityName;
    private String loadTime;
    private String loadDetailGps;
    private String unloadCityName;
    private String unloadTime;
    private String unloadDetailGps;
    /**
     * GoodsEntity only extends CommissionOrderInfoModel.WphtGoodsEntity and adds no members, so
     * every goods field is the one declared there.
     */
    private GoodsEntity goods;
    /**
     * The three child lists stay null when the response omits them, so each must be checked before
     * iterating.
     */
    private List<BiddingListEntity> biddingList;
    private List<OrderListEntity> orderList;
    private List<TaskListEntity> taskList;

    public String getId() {
        return id;
    }

    public String getTranId() {
        return tranId;
    }

    public String getTranNum() {
        return tranNum;
    }

    public int getStatus() {
        return status;
    }

    public String getMediName() {
        return mediName;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public double getPartAmount() {
        return partAmount;
    }

    public double getPrice() {
        return price;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public int getBiddingType() {
        return biddingType;
    }

    public int getBiddingCount() {
        return biddingCount;
    }

    public int getEntrustCount() {
        return entrustCount;
    }

    public String getCustName() {
        return custName;
    }

    public String getContacts() {
        return contacts;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public String getLoadDetailGps() {
        return loadDetailGps;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public String getUnloadDetailGps() {
        return unloadDetailGps;
    }

    public GoodsEntity getGoods() {
        return goods;
    }

    public List<BiddingListEntity> getBiddingList() {
        return biddingList;
    }

    public List<OrderListEntity> getOrderList() {
        return orderList;
    }

    public List<TaskListEntity> getTaskList() {
        return taskList;
    }

    /**
     * 货物信息
     */
    public static class GoodsEntity extends CommissionOrderInfoModel.WphtGoodsEntity {
    }

    /**
     * 报价
     */
    public static class BiddingListEntity implements Serializable {
        /**
         * Each bid has its own id, status and updateTime, and its own amount and price, kept apart
         * from the listing's price and totalAmount.
         */
        private String id;
        private String entName;
        private String contacts;
        private String telephone;
        private double amount;
        private double price;
        private int status;
        private String updateTime;

        public String getId() {
            return id;
        }

        public String getEntName() {
            return entName;
        }

        public String getContacts() {
            return contacts;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getAmount() {
            return amount;
        }

        public double getPrice() {
            return price;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }
    }

    /**
     * 委托单
     */
    public static class OrderListEntity implements Serializable {
        /**
         * Commission rows carry a ready statusName but no id or numeric status, so this data alone
         * is enough to display a row but not to act on it.
         */
        private String firmName;
        private double amount;
        private double price;
        private String statusName;
        private String createTime;

        public String getFirmName() {
            return firmName;
        }

        public double getAmount() {
            return amount;
        }

        public double getPrice() {
            return price;
        }

        public String getStatusName() {
            return statusName;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * 派车单
     */
    public static class TaskListEntity implements Serializable {
        private String taskId;
        private String carNum;
        private String firmName;
        private double amount;
        /**
         * Stays null when the dispatch order has no nodes; each node holds only a creation time.
         */
        private List<TrackListEntity> trackList;

        public String getTaskId() {
            return taskId;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getFirmName() {
            return firmName;
        }

        public double getAmount() {
            return amount;
        }

        public List<TrackListEntity> getTrackList() {
            return trackList;
        }

        /**
         * 派车单节点
         */
        public static class TrackListEntity implements Serializable {
            /**
             * The only field, so a node tells when it was recorded and nothing about place or
             * state.
             */
            private String createTime;

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
