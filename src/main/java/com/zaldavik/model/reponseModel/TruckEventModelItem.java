/*
 * A serializable record of one truck or lock event, with start and end addresses, several time
 * strings, event code and name, duration, lock number and status, speed and other fields. Every
 * field is public and most also have a getter and setter; both routes read and write the same
 * storage, so a direct field write is seen through the getter and the reverse. All values are
 * Strings, so times, durations and speeds are not parsed or checked here.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class TruckEventModelItem implements Serializable {
    /**
     * Fields are declared public even though accessors exist; there is no defensive copying or
     * validation on either path.
     */
    public String endAddress;
    public String lockNo;
    public String endTm;
    public String eventName;
    public String tm;
    public String eventCode;
    public String startTm;
    /**
     * Duration is kept as text; callers convert it before comparing or summing.
     */
    public String seconds;
    public String createTm;
    /**
     * Lock status is a String, so comparisons must be string comparisons, not numeric ones.
     */
    public String lockStatus;

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    /**
     * Declared after its accessors; field order does not matter to the methods that use it.
     */
    public String no;
    public String startAddress;



    public String getM5() {
        return m5;
    }

    public void setM5(String m5) {
        this.m5 = m5;
    }

    public String m5;
    /**
     * Speed is stored as a String and returned unchanged by getSpeed.
     */
    public String speed;
    public String ds;
    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }
    public String getDs() {
        return ds;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getStartTm() {
        return startTm;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getCreateTm() {
        return createTm;
    }

    public void setCreateTm(String createTm) {
        this.createTm = createTm;
    }

    public String getLockStatus() {
        return lockStatus;
    }

    public void setLockStatus(String lockStatus) {
        this.lockStatus = lockStatus;
    }

    public String getEndTm() {
        return endTm;
    }

    public void setEndTm(String endTm) {
        this.endTm = endTm;
    }



    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getTm() {
        return tm;
    }

    public void setTm(String tm) {
        this.tm = tm;
    }

    public String getLockNo() {
        return lockNo;
    }

    public void setLockNo(String lockNo) {
        this.lockNo = lockNo;
    }





    public String getEndAddress() {
        return endAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }



}
