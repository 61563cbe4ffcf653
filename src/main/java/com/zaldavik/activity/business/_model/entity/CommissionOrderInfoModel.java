/*
 * Full detail of one commission order. It holds the order's header values, one goods record and
 * one list with both loading and unloading addresses. Every field is read-only from the app, with
 * evaluated as the one public field. All nested types are Serializable, so the whole detail can be
 * written out together.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 委托单详情
 */
public class CommissionOrderInfoModel implements Serializable {

    private String id;
    private String entrNum;          //委托单号
    private String entrustTypeName;
    /**
     * A raw int code with no mapping in this class. Unlike CommissionOrderModel, there is no
     * statusName beside it.
     */
    private int status;
    /**
     * Exposed through getMyOrder rather than the isMyOrder form some bean tools expect for a
     * boolean.
     */
    private boolean myOrder;         //是否本企业创建
    /**
     * Public and without a getter, so screens read the field directly.
     */
    public boolean evaluated;        //是否已评价
    /**
     * The total, dispatched amount and price are all doubles, so comparing them for equality can
     * be thrown off by rounding.
     */
    private double amount;           //委托总量
    private double price;
    /**
     * A count of dispatched orders, separate from entrustAmount, which is a quantity.
     */
    private int entrustNum;          //已派车单数
    private double entrustAmount;    //已派车量
    private String custName;
    private String carrierId;
    private String carrierName;
    private String createTime;
    private String orderByName;
    private String orderTime;
    private String remark;
    /**
     * Only one goods record per order, unlike the address list.
     */
    private WphtGoodsEntity wphtGoods;
    /**
     * Loading and unloading stops share this one list. Callers split them by each entry's
     * addressType.
     */
    private List<AddressListEntity> addressList;

    public String getId() {
        return id;
    }

    public String getEntrNum() {
        return entrNum;
    }

    public String getEntrustTypeName() {
        return entrustTypeName;
    }

    public int getStatus() {
        return status;
    }

    public boolean getMyOrder() {
        return myOrder;
    }

    public double getAmount() {
        return amount;
    }

    public double getPrice() {
        return price;
    }

    public int getEntrustNum() {
        return entrustNum;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public String getCustName() {
        return custName;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderByName() {
        return orderByName;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getRemark() {
        return remark;
    }

    public WphtGoodsEntity getWphtGoods() {
        return wphtGoods;
    }

    public List<AddressListEntity> getAddressList() {
        return addressList;
    }

    /**
     * Goods fields are all strings, including unitPrice and loss, whereas the order's own price is
     * a double.
     */
    public static class WphtGoodsEntity implements Serializable {
        private String mediName;
        private String inteCode;          //联合国编码
        private String type;
        private String unitPrice;
        private String goodsSortNormName;
        private String shipTypeName;
        private String loss;

        public String getMediName() {
            return mediName;
        }

        public String getInteCode() {
            return inteCode;
        }

        public String getType() {
            return type;
        }

        public String getUnitPrice() {
            return unitPrice;
        }

        public String getGoodsSortNormName() {
            return goodsSortNormName;
        }

        public String getShipTypeName() {
            return shipTypeName;
        }

        public String getLoss() {
            return loss;
        }
    }

    /**
     * Must stay Serializable for the same reason as the goods entity: it is stored in a list
     * inside the outer Serializable object.
     */
    public static class AddressListEntity implements Serializable {
        private int addressType;   //1装货 2卸货
        private String name;
        /**
         * cityCode is an int here, while other models in this package keep city codes as strings.
         */
        private int cityCode;
        private String cityName;
        private String detailAddress;
        /**
         * detailGps and fence are passed on as raw strings. No coordinate parsing happens in this
         * class.
         */
        private String detailGps;
        private String contacts;
        private String telephone;
        /**
         * A double with no unit stored alongside it.
         */
        private double duration;
        private String fence;
        private String time;

        public int getAddressType() {
            return addressType;
        }

        public String getName() {
            return name;
        }

        public int getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public String getDetailGps() {
            return detailGps;
        }

        public String getContacts() {
            return contacts;
        }

        public String getTelephone() {
            return telephone;
        }

        public double getDuration() {
            return duration;
        }

        public String getFence() {
            return fence;
        }

        public String getTime() {
            return time;
        }
    }
}
