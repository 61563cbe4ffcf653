/*
 * Holds the detail of a single dispatch order as flat text fields plus one int status. The fields
 * are public, so they can be read or written directly or through the matching getters and setters,
 * which touch the same storage and do no checking. No field carries @SerializedName, so a JSON
 * mapper such as Gson with default naming would match each key to the Java field name exactly.
 * Renaming a field would then change which key fills it.
 */
package com.zaldavik.activity.business._model.entity;

import java.io.Serializable;

/**
 * Serializable without a serialVersionUID, so the JVM derives one from the class's shape. Adding,
 * removing or renaming any of the public fields changes that value and stops earlier serialized
 * copies from being read back.
 */
public class DispatchOrderDetailModel2 implements Serializable {
    /**
     * taskId (string): 调度id ,
     * carNum (string): 车辆号 ,
     * mainName (string): 主驾人 ,
     * assistantName (string, optional): 副驾人 ,
     * taskNum (string): 任务字典 ,
     * assistantTelephone (string, optional): 副驾电话 ,
     * unloadCityName (string): 卸货地址 ,
     * loadCityName (string): 装货地址 ,
     * status (int): 调度状态(10发运，20到货，30结束) ,
     * statusName (string): 状态名称 ,
     * mediName (string): 介质名称 ,
     * unloadDetailAddress (string): 卸货详细地址 ,
     * loadDetailAddress (string): 装货详细地址 ,
     * unloadTime (string): 卸货时间 ,
     * loadTime (string): 装货时间 ,
     * loadName (string): 负责人 ,
     * mainTelephone (string): 主驾电话
     */

    public String taskId;
    public String taskNum;
    public String unloadCityName;
    public String carNum;
    public String loadCityName;
    public String mediName;
    public String loadName;
    public String mainName;
    public String mainTelephone;
    public String assistantName;
    public String assistantTelephone;
    public String loadDetailAddress;
    public String loadTime;
    public String unloadDetailAddress;
    public String unloadTime;
    public String statusName;
    public String unloadName;
    /**
     * A primitive int that starts at 0 and stays 0 if nothing sets it or the source has no status,
     * so 0 also means "not set". The statusName text beside it is stored separately and is never
     * derived from this number.
     */
    public int status;

    /**
     * The accessors only copy references in and out. Because the fields are public, other code can
     * bypass them, so any logic added to a getter or setter would not cover direct field access.
     */
    public String getAssistantName() {
        return assistantName;
    }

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

    /**
     * Returns the int as stored. Unlike the String fields it can never be null, so an absent value
     * reads as 0.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
