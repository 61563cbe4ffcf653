/*
 * Serializable bean for one record with text fields, a double entrustAmount, an int status and a
 * list of TrackListEntity entries, each reached through plain getter/setter pairs that store and
 * return values unchanged. Both it and the nested TrackListEntity override toString to emit
 * JSON-shaped text built by string concatenation. The outer toString embeds the list, whose own
 * toString calls each entry's toString, so one call renders the whole tree. No validation or
 * copying happens anywhere.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("ALL")
public class DisPatchOrderModel implements Serializable {

    private String loadTime;
    private String entName;
    private String statusName;
    private String carNum;
    /**
     * Primitive double that reads 0.0 when never set and is printed unquoted, for example
     * "entrustAmount":0.0.
     */
    private double entrustAmount;
    private String unloadName;
    private String taskId;
    private String taskNum;
    private String mediName;
    private String loadName;
    /**
     * An int here, while TrackListEntity.status is a String; the two are never compared or
     * converted in this class.
     */
    private int status;
    /**
     * Held by reference. For Java serialization of this object to succeed, the actual List
     * implementation must itself be Serializable, as its TrackListEntity elements are.
     */
    private List<TrackListEntity> trackList;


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

    public List<TrackListEntity> getTrackList() {
        return trackList;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show up in getTrackList and
     * toString.
     */
    public void setTrackList(List<TrackListEntity> trackList) {
        this.trackList = trackList;
    }

    @Override
    public String toString() {
        // String values are placed between double quotes exactly as stored, without escaping, so a
        // null carNum becomes "carNum":"null" whereas a null trackList is written bare as
        // "trackList":null. With two entries, List.toString renders the list as [{...}, {...}].
        return "{" +
                "\"loadTime\":\"" + loadTime + '\"' +
                ", \"entName\":\"" + entName + '\"' +
                ", \"statusName\":\"" + statusName + '\"' +
                ", \"carNum\":\"" + carNum + '\"' +
                ", \"entrustAmount\":" + entrustAmount +
                ", \"unloadName\":\"" + unloadName + '\"' +
                ", \"taskId\":\"" + taskId + '\"' +
                ", \"taskNum\":\"" + taskNum + '\"' +
                ", \"mediName\":\"" + mediName + '\"' +
                ", \"loadName\":\"" + loadName + '\"' +
                ", \"status\":" + status +
                ", \"trackList\":" + trackList +
                '}';
    }

    /**
     * Static nested class, so entries exist without an enclosing DisPatchOrderModel instance; it
     * is Serializable so it can be written inside the outer object's trackList.
     */
    public static class TrackListEntity implements Serializable {

        private String createTime;
        private String addressType;
        private String name;
        /**
         * Object, unlike the other fields here, which are String; toString writes it without
         * quotes, so a string value appears bare.
         */
        private Object subtaskId;
        private String time;
        private String label;
        /**
         * A String here, unlike the int status of the enclosing class.
         */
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

        @Override
        public String toString() {
            // Same quoting rule as the outer toString: every field except subtaskId is quoted, so
            // a null label prints as "label":"null".
            return "{" +
                    "\"createTime\":\"" + createTime + '\"' +
                    ", \"addressType\":\"" + addressType + '\"' +
                    ", \"name\":\"" + name + '\"' +
                    ", \"subtaskId\":" + subtaskId +
                    ", \"time\":\"" + time + '\"' +
                    ", \"label\":\"" + label + '\"' +
                    ", \"status\":\"" + status + '\"' +
                    '}';
        }
    }
}
