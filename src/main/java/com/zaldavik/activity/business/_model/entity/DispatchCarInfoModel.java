/*
 * Holds one page of dispatch records decoded from JSON, with the page counters at the top level
 * and one ListEntity per record in list. Each field is bound to a JSON key through Gson's
 * @SerializedName, so the annotation's key decides what gets filled, not the Java field name. The
 * getters and setters only read and write the fields, with no checks or conversion. Fields typed
 * Object take whatever runtime type Gson builds from the JSON value, so callers must test the type
 * before they cast it.
 */
package com.zaldavik.activity.business._model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable without a serialVersionUID, so the JVM derives one from the class's
 * shape. Adding, removing or retyping a field makes instances serialized before the change fail to
 * deserialize. The nested ListEntity must stay Serializable for the list to serialize along with
 * the page.
 */
public class DispatchCarInfoModel implements Serializable {
    /**
     * The page counters are primitive ints. When the JSON omits a key or sends null, Gson leaves
     * the default 0 in place, so a 0 here cannot be told apart from a missing value. A fractional
     * number such as 1.5 cannot go into an int, and Gson then fails the whole parse.
     */
    @SerializedName("pageNum")
    private int pageNum;
    @SerializedName("pageSize")
    private int pageSize;
    @SerializedName("size")
    private int size;
    @SerializedName("pages")
    private int pages;
    /**
     * Stays null if the JSON has no list key or sends null for it, and becomes an empty list for
     * []. Test for null before iterating. The entries keep the order of the JSON array.
     */
    @SerializedName("list")
    private List<ListEntity> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * page's contents.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    /**
     * One record of the page. Java's default serialization writes every field, so each value must
     * be serializable. The values Gson assigns to the Object fields are strings, Doubles,
     * Booleans, lists or maps, and those types qualify.
     */
    public static class ListEntity implements Serializable {
        /**
         * A double, so a fractional JSON number such as 12.5 is kept exactly as sent. An absent
         * key leaves 0.0.
         */
        @SerializedName("price")
        private double price;  //可能是金额
        @SerializedName("count")
        private double count;  //货所占空间
        @SerializedName("carId")
        private String carId;
        @SerializedName("carNum")
        private String carNum;
        @SerializedName("carNumColor")
        private String carNumColor;
        @SerializedName("dispatch")
        private String dispatch;  //调度备注(调度人+备注)
        /**
         * The status value and its display name are stored in two independent fields. Neither is
         * derived from the other, so code that changes one must set the other itself.
         */
        @SerializedName("taskStatus")
        private String taskStatus;
        @SerializedName("taskStatusName")
        private String taskStatusName;
        /**
         * The one int among the record fields. An absent key leaves 0, and a fractional value such
         * as 2.5 makes Gson throw for the whole response rather than for this record alone.
         */
        @SerializedName("taskCount")
        private int taskCount;
        /**
         * Declared Object, so Gson keeps the raw JSON shape: a string arrives as String, a number
         * as Double, an object as a map and an array as a list. Code that needs text should use
         * String.valueOf. For example, a JSON 5 becomes the Double 5.0 and prints as "5.0", and a
         * null field prints as "null".
         */
        @SerializedName("locationName")
        private Object locationName;
        @SerializedName("taskLine")
        private String taskLine;
        @SerializedName("prevMedium")
        private Object prevMedium;
        @SerializedName("carTransport")
        private Object carTransport;
        @SerializedName("trailerNum")
        private String trailerNum;
        @SerializedName("trailerTransport")
        private Object trailerTransport;
        @SerializedName("tankNum")
        private Object tankNum;
        /**
         * Kept as a String even though it holds a quantity, so any arithmetic needs parsing first.
         * Gson also fills it from an unquoted JSON number and keeps the number's literal text, so
         * 30 arrives as "30".
         */
        @SerializedName("tankVolume")
        private String tankVolume;
        @SerializedName("typeName")
        private String typeName;
        @SerializedName("load")
        private String load;
        /**
         * The main-prefixed fields mix String and Object types, while the assistant, subDlNum and
         * escort fields below are all Object. Each getter's return type follows its field, so the
         * Object ones need a type check before casting.
         */
        @SerializedName("mainId")
        private String mainId;
        @SerializedName("mainName")
        private String mainName;
        @SerializedName("mainTelephone")
        private String mainTelephone;
        @SerializedName("mainQcNum")
        private Object mainQcNum;
        @SerializedName("mainCardNum")
        private String mainCardNum;
        @SerializedName("mainDlNum")
        private Object mainDlNum;
        @SerializedName("assistantId")
        private Object assistantId;
        @SerializedName("assistantName")
        private Object assistantName;
        @SerializedName("assistantTelephone")
        private Object assistantTelephone;
        @SerializedName("assistantQcNum")
        private Object assistantQcNum;
        @SerializedName("assistantCardNum")
        private Object assistantCardNum;
        @SerializedName("subDlNum")
        private Object subDlNum;
        @SerializedName("escortId")
        private Object escortId;
        @SerializedName("escortName")
        private Object escortName;
        @SerializedName("escortTelephone")
        private Object escortTelephone;
        @SerializedName("ecNum")
        private Object ecNum;
        @SerializedName("escortCardNum")
        private Object escortCardNum;
        @SerializedName("entName")
        private String entName;
        @SerializedName("fleetName")
        private String fleetName;
        @SerializedName("fleetId")
        private String fleetId;
        @SerializedName("busStatus")
        private String busStatus;
        /**
         * Declared Object, so a time sent as a JSON number arrives as a Double. For example, 1
         * becomes 1.0, and casting it to Long or Integer throws ClassCastException. Convert it
         * through Number instead.
         */
        @SerializedName("validTime")
        private Object validTime;
        @SerializedName("maxWeight")
        private Object maxWeight;

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getCount() {
            return count;
        }

        public void setCount(double count) {
            this.count = count;
        }

        public String getCarId() {
            return carId;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getCarNumColor() {
            return carNumColor;
        }

        public void setCarNumColor(String carNumColor) {
            this.carNumColor = carNumColor;
        }

        public String getDispatch() {
            return dispatch;
        }

        public void setDispatch(String dispatch) {
            this.dispatch = dispatch;
        }

        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getTaskStatusName() {
            return taskStatusName;
        }

        public void setTaskStatusName(String taskStatusName) {
            this.taskStatusName = taskStatusName;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public Object getLocationName() {
            return locationName;
        }

        public void setLocationName(Object locationName) {
            this.locationName = locationName;
        }

        public String getTaskLine() {
            return taskLine;
        }

        public void setTaskLine(String taskLine) {
            this.taskLine = taskLine;
        }

        public Object getPrevMedium() {
            return prevMedium;
        }

        public void setPrevMedium(Object prevMedium) {
            this.prevMedium = prevMedium;
        }

        public Object getCarTransport() {
            return carTransport;
        }

        public void setCarTransport(Object carTransport) {
            this.carTransport = carTransport;
        }

        public String getTrailerNum() {
            return trailerNum;
        }

        public void setTrailerNum(String trailerNum) {
            this.trailerNum = trailerNum;
        }

        public Object getTrailerTransport() {
            return trailerTransport;
        }

        public void setTrailerTransport(Object trailerTransport) {
            this.trailerTransport = trailerTransport;
        }

        public Object getTankNum() {
            return tankNum;
        }

        public void setTankNum(Object tankNum) {
            this.tankNum = tankNum;
        }

        public String getTankVolume() {
            return tankVolume;
        }

        public void setTankVolume(String tankVolume) {
            this.tankVolume = tankVolume;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getLoad() {
            return load;
        }

        public void setLoad(String load) {
            this.load = load;
        }

        public String getMainId() {
            return mainId;
        }

        public void setMainId(String mainId) {
            this.mainId = mainId;
        }

        public String getMainName() {
            return mainName;
        }

        public void setMainName(String mainName) {
            this.mainName = mainName;
        }

        public String getMainTelephone() {
            return mainTelephone;
        }

        public void setMainTelephone(String mainTelephone) {
            this.mainTelephone = mainTelephone;
        }

        public Object getMainQcNum() {
            return mainQcNum;
        }

        public void setMainQcNum(Object mainQcNum) {
            this.mainQcNum = mainQcNum;
        }

        public String getMainCardNum() {
            return mainCardNum;
        }

        public void setMainCardNum(String mainCardNum) {
            this.mainCardNum = mainCardNum;
        }

        public Object getMainDlNum() {
            return mainDlNum;
        }

        public void setMainDlNum(Object mainDlNum) {
            this.mainDlNum = mainDlNum;
        }

        public Object getAssistantId() {
            return assistantId;
        }

        public void setAssistantId(Object assistantId) {
            this.assistantId = assistantId;
        }

        public Object getAssistantName() {
            return assistantName;
        }

        public void setAssistantName(Object assistantName) {
            this.assistantName = assistantName;
        }

        public Object getAssistantTelephone() {
            return assistantTelephone;
        }

        public void setAssistantTelephone(Object assistantTelephone) {
            this.assistantTelephone = assistantTelephone;
        }

        public Object getAssistantQcNum() {
            return assistantQcNum;
        }

        public void setAssistantQcNum(Object assistantQcNum) {
            this.assistantQcNum = assistantQcNum;
        }

        public Object getAssistantCardNum() {
            return assistantCardNum;
        }

        public void setAssistantCardNum(Object assistantCardNum) {
            this.assistantCardNum = assistantCardNum;
        }

        public Object getSubDlNum() {
            return subDlNum;
        }

        public void setSubDlNum(Object subDlNum) {
            this.subDlNum = subDlNum;
        }

        public Object getEscortId() {
            return escortId;
        }

        public void setEscortId(Object escortId) {
            this.escortId = escortId;
        }

        public Object getEscortName() {
            return escortName;
        }

        public void setEscortName(Object escortName) {
            this.escortName = escortName;
        }

        public Object getEscortTelephone() {
            return escortTelephone;
        }

        public void setEscortTelephone(Object escortTelephone) {
            this.escortTelephone = escortTelephone;
        }

        public Object getEcNum() {
            return ecNum;
        }

        public void setEcNum(Object ecNum) {
            this.ecNum = ecNum;
        }

        public Object getEscortCardNum() {
            return escortCardNum;
        }

        public void setEscortCardNum(Object escortCardNum) {
            this.escortCardNum = escortCardNum;
        }

        public String getEntName() {
            return entName;
        }

        public void setEntName(String entName) {
            this.entName = entName;
        }

        public String getFleetName() {
            return fleetName;
        }

        public void setFleetName(String fleetName) {
            this.fleetName = fleetName;
        }

        public String getFleetId() {
            return fleetId;
        }

        public void setFleetId(String fleetId) {
            this.fleetId = fleetId;
        }

        public String getBusStatus() {
            return busStatus;
        }

        public void setBusStatus(String busStatus) {
            this.busStatus = busStatus;
        }

        public Object getValidTime() {
            return validTime;
        }

        public void setValidTime(Object validTime) {
            this.validTime = validTime;
        }

        /**
         * Returns the raw Object. A JSON string value stays a String here, so a caller that needs
         * a number should test for Number before converting.
         */
        public Object getMaxWeight() {
            return maxWeight;
        }

        public void setMaxWeight(Object maxWeight) {
            this.maxWeight = maxWeight;
        }
    }
}
