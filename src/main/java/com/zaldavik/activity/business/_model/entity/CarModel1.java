/*
 * Vehicle list as received from the server. It carries three status counts plus one entry per
 * vehicle, and each entry holds its registration details, fleet, two attached people and file
 * paths. It has no setters, so the data here is only read by the app. The nested entry type is
 * also Serializable, so the whole object can be written out by Java serialization.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 车辆列表（车辆管理），带全部/在途/空闲计数
 */
public class CarModel1 implements Serializable {

    /**
     * total, busy and free are read as sent and are never computed from list here. They need not
     * equal list.size(), for example when the list holds only part of the vehicles.
     */
    private int total;
    private int busy;
    private int free;
    private List<ListEntity> list;

    public int getTotal() {
        return total;
    }

    public int getBusy() {
        return busy;
    }

    public int getFree() {
        return free;
    }

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * Must stay Serializable: serializing a CarModel1 also writes each element of list, and an
     * element that isn't Serializable makes that fail with NotSerializableException.
     */
    public static class ListEntity implements Serializable {
        private String carId;
        private String carNum;
        private String carNumColor;
        /**
         * Public with no getter, unlike the other fields, so callers read the field directly.
         */
        public String carTransport; //道路运输证号
        private String transportType;
        /**
         * load, tankNum and tankVolume are kept as strings. Any arithmetic on them needs parsing
         * and handling of null or empty values.
         */
        private String load;
        private String trailerNum;
        private String tankNum;
        private String tankVolume;
        private String fleetId;
        private String fleetName;
        /**
         * The main fields and the escort fields below each describe one person attached to the
         * vehicle, using the same four parts: id, name, telephone and card number.
         */
        private String mainId;
        private String mainName;
        private String mainTelephone;
        private String mainCardNum;
        private String escortId;
        private String escortName;
        private String escortTelephone;
        private String escortCardNum;
        /**
         * Four path strings, one pair each for the car and the trailer. Nothing here checks or
         * resolves them.
         */
        private String carDpPath;
        private String trailerDpPath;
        private String carRtpPath;
        private String trailerRtpPath;
        /**
         * Per-vehicle status, separate from the busy and free totals in the outer object. Nothing
         * here links the two.
         */
        private int busStatus; //0空闲 其他在途

        public String getCarId() {
            return carId;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarNumColor() {
            return carNumColor;
        }

        public String getTransportType() {
            return transportType;
        }

        public String getLoad() {
            return load;
        }

        public String getTrailerNum() {
            return trailerNum;
        }

        public String getTankNum() {
            return tankNum;
        }

        public String getTankVolume() {
            return tankVolume;
        }

        public String getFleetId() {
            return fleetId;
        }

        public String getFleetName() {
            return fleetName;
        }

        public String getMainId() {
            return mainId;
        }

        public String getMainName() {
            return mainName;
        }

        public String getMainTelephone() {
            return mainTelephone;
        }

        public String getMainCardNum() {
            return mainCardNum;
        }

        public String getEscortId() {
            return escortId;
        }

        public String getEscortName() {
            return escortName;
        }

        public String getEscortTelephone() {
            return escortTelephone;
        }

        public String getEscortCardNum() {
            return escortCardNum;
        }

        public String getCarDpPath() {
            return carDpPath;
        }

        public String getTrailerDpPath() {
            return trailerDpPath;
        }

        public String getCarRtpPath() {
            return carRtpPath;
        }

        public String getTrailerRtpPath() {
            return trailerRtpPath;
        }

        public int getBusStatus() {
            return busStatus;
        }
    }
}
