/*
 * Detail of one dispatched vehicle: its identity and route, live position and speed, document
 * fields for the vehicle and for a main and a sub driver, and three lists of safety events, seal
 * records and past positions. Every field is private and reached only through its own getter and
 * setter. These store and return the value unchanged, and no accessor validates, copies or derives
 * anything. Position history uses the nested HistoryPositionBean, whose fields are all strings.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class DispatchCarDetailModel implements Serializable {

    /**
     * id, code and orderId are separate string identifiers; none is derived from another here.
     */
    private String id;
    private String code;
    private String orderId;
    /**
     * beginPlace and endPlace are free text; this class keeps no coordinates for them.
     */
    private String beginPlace;
    private String mediumName;
    /**
     * Live readings are kept as text, so currentSpeed must be parsed before comparing it or doing
     * arithmetic with it.
     */
    private String currentPosition;
    private String currentSpeed;
    /**
     * drivingTime and highRiskDriverInterval are also strings; this class fixes no unit or format
     * for them.
     */
    private String drivingTime;
    private String highRiskDriverInterval;
    /**
     * As an int, status defaults to 0 when never set, so 0 cannot be told apart from an absent
     * value. statusName carries the text form separately, and no accessor keeps the two in step.
     */
    private int status;
    private String statusName;
    /**
     * trailerPlateNumber and the four licence fields potCheckLicense, passLicense,
     * operationLicense and travelLicense each hold a single string.
     */
    private String trailerPlateNumber;
    private String potCheckLicense;
    private String passLicense;
    private String operationLicense;
    private String travelLicense;
    /**
     * Each main field has a sub twin with the same suffix. Adding a driver document means adding
     * both fields and both accessor pairs to keep the pattern.
     */
    private String mainQualificationCertificate;
    private String subQualificationCertificate;
    private String mainCardPositive;
    private String subCardPositive;
    private String mainCardNegative;
    private String subCardNegative;
    private String mainDriverLicense;
    private String subDriverLicense;
    private String mainDriverIcon;
    private String subDriverIcon;
    private String plateNumber;
    /**
     * entrustWeight is a string even though it names a quantity; parse it before summing or
     * comparing.
     */
    private String entrustWeight;
    private String endPlace;
    /**
     * The three lists are null until set. Their getters hand back the stored list itself, so
     * changes made through a returned list alter this model.
     */
    private List<SafeInfoModel> safeEventList;
    private List<ElectronicSealListModel> antankerElsSwitchcover;
    private List<HistoryPositionBean> historyPosition;
    /**
     * The main driver's and sub driver's contact and identity values are independent, and either
     * side can be null.
     */
    private String mainDriverTel;
    private String subDriverTel;
    private String subDriverName;
    private String mainDriverId;
    private String mainDriverName;
    private String subDriverId;
    private String carSource;

    public String getCarSource() {
        return carSource;
    }

    public void setCarSource(String carSource) {
        this.carSource = carSource;
    }

    /**
     * channelNum is declared below its accessors, which Java allows. It is an int, so it defaults
     * to 0 when never set.
     */
    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    private int channelNum;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getMainDriverId() {
        return mainDriverId;
    }

    public void setMainDriverId(String mainDriverId) {
        this.mainDriverId = mainDriverId;
    }

    public String getMainDriverName() {
        return mainDriverName;
    }

    public void setMainDriverName(String mainDriverName) {
        this.mainDriverName = mainDriverName;
    }

    public String getSubDriverId() {
        return subDriverId;
    }

    public void setSubDriverId(String subDriverId) {
        this.subDriverId = subDriverId;
    }

    public String getSubDriverName() {
        return subDriverName;
    }

    public void setSubDriverName(String subDriverName) {
        this.subDriverName = subDriverName;
    }

    /**
     * Returns the raw int; callers needing the readable form use getStatusName instead.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * currentPosition is a single string, unlike the split latitude and longitude in
     * HistoryPositionBean.
     */
    public String getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }

    public void setCurrentSpeed(String currentSpeed) {
        this.currentSpeed = currentSpeed;
    }

    public String getDrivingTime() {
        return drivingTime;
    }

    public void setDrivingTime(String drivingTime) {
        this.drivingTime = drivingTime;
    }

    public String getHighRiskDriverInterval() {
        return highRiskDriverInterval;
    }

    public void setHighRiskDriverInterval(String highRiskDriverInterval) {
        this.highRiskDriverInterval = highRiskDriverInterval;
    }

    /**
     * Returns the stored seal list reference as is, or null if none was set.
     */
    public List<ElectronicSealListModel> getAntankerElsSwitchcover() {
        return antankerElsSwitchcover;
    }

    public void setAntankerElsSwitchcover(List<ElectronicSealListModel> antankerElsSwitchcover) {
        this.antankerElsSwitchcover = antankerElsSwitchcover;
    }

    public String getTrailerPlateNumber() {
        return trailerPlateNumber;
    }

    public void setTrailerPlateNumber(String trailerPlateNumber) {
        this.trailerPlateNumber = trailerPlateNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMediumName() {
        return mediumName;
    }

    public void setMediumName(String mediumName) {
        this.mediumName = mediumName;
    }

    public String getEntrustWeight() {
        return entrustWeight;
    }

    public void setEntrustWeight(String entrustWeight) {
        this.entrustWeight = entrustWeight;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getBeginPlace() {
        return beginPlace;
    }

    public void setBeginPlace(String beginPlace) {
        this.beginPlace = beginPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getMainDriverTel() {
        return mainDriverTel;
    }

    public void setMainDriverTel(String mainDriverTel) {
        this.mainDriverTel = mainDriverTel;
    }

    /**
     * Icon and document getters return the stored strings untouched, with no prefix or path
     * handling.
     */
    public String getMainDriverIcon() {
        return mainDriverIcon;
    }

    public void setMainDriverIcon(String mainDriverIcon) {
        this.mainDriverIcon = mainDriverIcon;
    }

    public String getMainQualificationCertificate() {
        return mainQualificationCertificate;
    }

    public void setMainQualificationCertificate(String mainQualificationCertificate) {
        this.mainQualificationCertificate = mainQualificationCertificate;
    }

    public String getMainDriverLicense() {
        return mainDriverLicense;
    }

    public void setMainDriverLicense(String mainDriverLicense) {
        this.mainDriverLicense = mainDriverLicense;
    }

    public String getMainCardPositive() {
        return mainCardPositive;
    }

    public void setMainCardPositive(String mainCardPositive) {
        this.mainCardPositive = mainCardPositive;
    }

    public String getMainCardNegative() {
        return mainCardNegative;
    }

    public void setMainCardNegative(String mainCardNegative) {
        this.mainCardNegative = mainCardNegative;
    }

    public String getSubDriverTel() {
        return subDriverTel;
    }

    public void setSubDriverTel(String subDriverTel) {
        this.subDriverTel = subDriverTel;
    }

    public String getSubDriverIcon() {
        return subDriverIcon;
    }

    public void setSubDriverIcon(String subDriverIcon) {
        this.subDriverIcon = subDriverIcon;
    }

    public String getSubQualificationCertificate() {
        return subQualificationCertificate;
    }

    public void setSubQualificationCertificate(String subQualificationCertificate) {
        this.subQualificationCertificate = subQualificationCertificate;
    }

    public String getSubDriverLicense() {
        return subDriverLicense;
    }

    public void setSubDriverLicense(String subDriverLicense) {
        this.subDriverLicense = subDriverLicense;
    }

    public String getSubCardPositive() {
        return subCardPositive;
    }

    public void setSubCardPositive(String subCardPositive) {
        this.subCardPositive = subCardPositive;
    }

    public String getSubCardNegative() {
        return subCardNegative;
    }

    public void setSubCardNegative(String subCardNegative) {
        this.subCardNegative = subCardNegative;
    }

    public String getOperationLicense() {
        return operationLicense;
    }

    public void setOperationLicense(String operationLicense) {
        this.operationLicense = operationLicense;
    }

    public String getTravelLicense() {
        return travelLicense;
    }

    public void setTravelLicense(String travelLicense) {
        this.travelLicense = travelLicense;
    }

    public String getPotCheckLicense() {
        return potCheckLicense;
    }

    public void setPotCheckLicense(String potCheckLicense) {
        this.potCheckLicense = potCheckLicense;
    }

    public String getPassLicense() {
        return passLicense;
    }

    public void setPassLicense(String passLicense) {
        this.passLicense = passLicense;
    }

    /**
     * Returns past positions in whatever order they were set; no sorting by gpsTime happens here.
     */
    public List<HistoryPositionBean> getHistoryPosition() {
        return historyPosition;
    }

    public void setHistoryPosition(List<HistoryPositionBean> historyPosition) {
        this.historyPosition = historyPosition;
    }

    /**
     * Safety events are SafeInfoModel entries, the same element type DispatchCarDetailModelNew
     * uses.
     */
    public List<SafeInfoModel> getSafeEventList() {
        return safeEventList;
    }

    public void setSafeEventList(List<SafeInfoModel> safeEventList) {
        this.safeEventList = safeEventList;
    }

    /**
     * One past position fix. Every field is a string, including latitude, longitude and speed, so
     * map or distance code has to parse them, and a malformed value fails there rather than here.
     */
    public static class HistoryPositionBean implements Serializable {

        private String locDesc;
        private String secretKey;
        private String vehicleNum;
        private String longitude;
        /**
         * create_time and driver_name keep snake_case, and so do their accessors getCreate_time
         * and getDriver_name, unlike the camelCase gpsTime and locDesc beside them.
         */
        private String create_time;
        private String speed;
        private String latitude;
        private String id;
        private String driver_name;
        /**
         * gpsTime and create_time are separate timestamps; nothing here relates them or orders
         * them.
         */
        private String gpsTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSecretKey() {
            return secretKey;
        }

        public void setSecretKey(String secretKey) {
            this.secretKey = secretKey;
        }

        /**
         * Latitude and longitude have separate accessors with no pairing check, so a fix can hold
         * one without the other.
         */
        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getVehicleNum() {
            return vehicleNum;
        }

        public void setVehicleNum(String vehicleNum) {
            this.vehicleNum = vehicleNum;
        }

        public String getGpsTime() {
            return gpsTime;
        }

        public void setGpsTime(String gpsTime) {
            this.gpsTime = gpsTime;
        }

        /**
         * This speed is the per-fix value, distinct from currentSpeed on the outer model.
         */
        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLocDesc() {
            return locDesc;
        }

        public void setLocDesc(String locDesc) {
            this.locDesc = locDesc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getDriver_name() {
            return driver_name;
        }

        public void setDriver_name(String driver_name) {
            this.driver_name = driver_name;
        }
    }
}
