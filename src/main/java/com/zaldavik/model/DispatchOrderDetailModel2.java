/*
 * Flat, serializable record of one dispatch order's details: task id and number, status, vehicle,
 * main and assistant driver contacts, medium, and load and unload points with their cities,
 * addresses and times. Every field is public and also has a plain getter and setter, so direct
 * field writes and setter calls change the same state. No method validates or converts anything;
 * nulls and any string format pass straight through.
 */
package com.zaldavik.model;

import java.io.Serializable;

/**
 * All fields are String or int, so default Java serialization covers the whole object with no
 * custom handling.
 */
public class DispatchOrderDetailModel2 implements Serializable {
    public String assistantName;   //副司机姓名
    public String unloadCityName;
    /**
     * Stored as given, with no format check.
     */
    public String carNum;
    public String mediName;    //媒质
    public String loadName;    //加油站名称
    public String assistantTelephone;  //手机号 副司机手机号
    /**
     * Times are kept as raw strings; no format, and no order between loadTime and unloadTime, is
     * enforced.
     */
    public String loadTime;
    public String unloadDetailAddress; //卸油详细地址
    public String loadDetailAddress;   //加油站详细地址
    public String unloadTime;
    public String mainName;    //司机名称
    public String statusName;  //状态名称
    public String loadCityName;    //加油城市名称
    public String mainTelephone;   //手机号 司机电话号码
    public String unloadName;  //出油库名称
    /**
     * taskId and taskNum are separate strings; no setter checks either of them for null, empty or
     * duplicate values.
     */
    public String taskId;  //任务id
    public String taskNum; //任务单号
    /**
     * Numeric status kept beside statusName; nothing here keeps the two in step, so setting one
     * leaves the other unchanged.
     */
    public int status; //状态值

    public String getAssistantName() {
        return assistantName;
    }

    /**
     * Setters assign directly with no null handling, so a null argument replaces any earlier
     * value.
     */
    public void setAssistantName(String assistantName) {
        this.assistantName = assistantName;
    }

    public String getUnloadCityName() {
        return unloadCityName;
    }

    public void setUnloadCityName(String unloadCityName) {
        this.unloadCityName = unloadCityName;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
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

    public String getAssistantTelephone() {
        return assistantTelephone;
    }

    public void setAssistantTelephone(String assistantTelephone) {
        this.assistantTelephone = assistantTelephone;
    }

    public String getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(String loadTime) {
        this.loadTime = loadTime;
    }

    public String getUnloadDetailAddress() {
        return unloadDetailAddress;
    }

    public void setUnloadDetailAddress(String unloadDetailAddress) {
        this.unloadDetailAddress = unloadDetailAddress;
    }

    public String getLoadDetailAddress() {
        return loadDetailAddress;
    }

    public void setLoadDetailAddress(String loadDetailAddress) {
        this.loadDetailAddress = loadDetailAddress;
    }

    public String getUnloadTime() {
        return unloadTime;
    }

    public void setUnloadTime(String unloadTime) {
        this.unloadTime = unloadTime;
    }

    public String getMainName() {
        return mainName;
    }

    public void setMainName(String mainName) {
        this.mainName = mainName;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getLoadCityName() {
        return loadCityName;
    }

    public void setLoadCityName(String loadCityName) {
        this.loadCityName = loadCityName;
    }

    public String getMainTelephone() {
        return mainTelephone;
    }

    public void setMainTelephone(String mainTelephone) {
        this.mainTelephone = mainTelephone;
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

    public int getStatus() {
        return status;
    }

    /**
     * Accepts any int, including zero or negative codes, with no range check.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
