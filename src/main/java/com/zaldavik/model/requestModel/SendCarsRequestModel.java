/*
 * Builds one send request from three lists: tasks with one entry per car, entrustOrderList for the
 * commission orders, and lines, each holding its loading and unloading places. Every nested class
 * uses Lombok @Data, so the whole tree is filled through setters.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Sends cars online for a commission order.
 */
@Data
public class SendCarsRequestModel implements Serializable {
    private List<TasksEntity> tasks;
    private List<EntrustOrderListEntity> entrustOrderList;
    private List<LinesEntity> lines;

    /**
     * One car sent with its load.
     */
    @Data
    public static class TasksEntity implements Serializable {
        private String carId;
        private String carNum;
        /**
         * lineNum and repeat are ints that start at 0 when not set.
         */
        private int lineNum;
        private int repeat;
        /**
         * entrustAmount is a double here and on the order entity, unlike the string amounts of
         * other models.
         */
        private double entrustAmount;
    }

    /**
     * The commission order the cars are sent for.
     */
    @Data
    public static class EntrustOrderListEntity implements Serializable {
        private String id;
        private String entrNum;
        private String mediName;
        private double entrustAmount;
    }

    /**
     * The route of the cars.
     */
    @Data
    public static class LinesEntity implements Serializable {
        private List<AddressListEntity> addressList;

        /**
         * A loading or unloading place of the route.
         */
        @Data
        public static class AddressListEntity implements Serializable {
            private String entrId;
            private String name;
            private int addressType;
            /**
             * cityCode and fence are typed Object, so a value of any type can be put there.
             */
            private Object cityCode;
            private String cityName;
            private String detailGps;
            private String detailAddress;
            private String contacts;
            private String telephone;
            private String duration;
            private Object fence;
            private String time;
        }
    }
}
