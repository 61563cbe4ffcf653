/*
 * Paged list of capacity the user has published, built on BaseListModel. Each entry is a summary
 * row: a tag code, route names, price, goods and vehicle type names, vehicle count and a long-term
 * flag. Codes and contact details are only in MyReleaseCapacityDetailModel.
 */
package com.zaldavik.activity.business._model.entity;

import com.zaldavik.model.reponseModel.BaseListModel;

import java.io.Serializable;
import java.util.List;

/**
 * 我发布的运力分页列表
 */
public class MyReleaseCapacityModel extends BaseListModel {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Serializable because it is stored in the outer object's list.
     */
    public static class ListEntity implements Serializable {
        private String id;
        private int tag;                 //1认证企业 其余个人
        private String createTime;
        private String loadCityName;
        private String unloadCityName;
        /**
         * A summary row keeps only display names for the goods and vehicle types. The codes that
         * editing needs come from the detail call.
         */
        private double price;
        private String goodsTypeName;
        private String carTypeName;
        /**
         * An int count of vehicles, matching the detail model's carNum.
         */
        private int carNum;
        private int longTermEffective;   //1长期有效

        public String getId() {
            return id;
        }

        public int getTag() {
            return tag;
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

        public double getPrice() {
            return price;
        }

        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        public String getCarTypeName() {
            return carTypeName;
        }

        public int getCarNum() {
            return carNum;
        }

        public int getLongTermEffective() {
            return longTermEffective;
        }
    }
}
