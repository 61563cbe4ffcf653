/*
 * A serializable record for one real-time video channel with the same six fields as
 * VideoListModel; accessors store and return values without checks.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class VideoRealTimeModel implements Serializable {

    /**
     * channelNo : 1.
     * name : mnt
     * gpsno :
     * source : 01.
     * onlineFlag : false
     * playUrl :
     */

    private int channelNo;
    private String name;
    private String gpsno;
    private String source;
    /**
     * A primitive boolean, so an unset flag reads as false, meaning offline.
     */
    private boolean onlineFlag;
    private String playUrl;

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGpsno() {
        return gpsno;
    }

    public void setGpsno(String gpsno) {
        this.gpsno = gpsno;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * JavaBeans boolean getter; the property name stays onlineFlag.
     */
    public boolean isOnlineFlag() {
        return onlineFlag;
    }

    public void setOnlineFlag(boolean onlineFlag) {
        this.onlineFlag = onlineFlag;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
