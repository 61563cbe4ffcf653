/*
 * Holds one order's summary, bound to JSON keys through Gson @SerializedName annotations: load and
 * unload names, carNum, load time, an int status with its label, a double entrustAmount, entName,
 * mediName, taskNum and a trackList. The accessors read and write fields directly, with no
 * validation or copying. The nested TrackListEntity groups per-entry fields such as address type,
 * name, label, time and status.
 */
package com.zaldavik.activity.business._model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMapModel {
    @SerializedName("status")
    private int status;
    @SerializedName("taskId")
    private String taskId;
    @SerializedName("loadName")
    private String loadName;
    @SerializedName("unloadName")
    private String unloadName;
    @SerializedName("carNum")
    private String carNum;
    @SerializedName("loadTime")
    private String loadTime;
    @SerializedName("statusName")
    private String statusName;
    /**
     * A double, so a missing key leaves 0.0, and a fractional amount such as 12.5 keeps its
     * decimals.
     */
    @SerializedName("entrustAmount")
    private double entrustAmount;
    @SerializedName("entName")
    private String entName;
    @SerializedName("mediName")
    private String mediName;
    @SerializedName("taskNum")
    private String taskNum;
    /**
     * Elements are typed as DisPatchOrderModel.TrackListEntity. That class's fields, not those of
     * the nested TrackListEntity below, decide how each trackList entry is read.
     */
    @SerializedName("trackList")
    private List<DisPatchOrderModel.TrackListEntity> trackList;


    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getEntName() {
        return entName;
    }

    public void setEntName(String entName) {
        this.entName = entName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }


    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public double getEntrustAmount() {
        return entrustAmount;
    }

    public void setEntrustAmount(double entrustAmount) {
        this.entrustAmount = entrustAmount;
    }

    public String getUnloadName() {
        return unloadName;
    }

    public void setUnloadName(String unloadName) {
        this.unloadName = unloadName;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getMediName() {
        return mediName;
    }

    public void setMediName(String mediName) {
        this.mediName = mediName;
    }

    public String getLoadName() {
        return loadName;
    }

    public void setLoadName(String loadName) {
        this.loadName = loadName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so edits made through it change this model's list.
     */
    public List<DisPatchOrderModel.TrackListEntity> getTrackList() {
        return trackList;
    }

    public void setTrackList(List<DisPatchOrderModel.TrackListEntity> trackList) {
        this.trackList = trackList;
    }


    /**
     * Nested static type for one track entry. Every field is text except subtaskId, which is left
     * as Object.
     */
    public static class TrackListEntity {
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("addressType")
        private String addressType;
        @SerializedName("name")
        private String name;
        /**
         * Typed Object, so Gson picks the runtime type from the JSON: a number such as 12 arrives
         * as Double 12.0, a string as String, and a JSON object as a map.
         */
        @SerializedName("subtaskId")
        private Object subtaskId;
        @SerializedName("time")
        private String time;
        @SerializedName("label")
        private String label;
        @SerializedName("status")
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAddressType() {
            return addressType;
        }

        public void setAddressType(String addressType) {
            this.addressType = addressType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Check the runtime type before casting, because a cast to the wrong type throws
         * ClassCastException.
         */
        public Object getSubtaskId() {
            return subtaskId;
        }

        public void setSubtaskId(Object subtaskId) {
            this.subtaskId = subtaskId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
