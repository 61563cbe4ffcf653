/*
 * A serializable description of one video channel: channel number, name, gpsno, source, online
 * flag and play URL, plus from, to, memType, streamType and avitemType codes held as Strings. It
 * repeats all six fields of VideoRealTimeModel without inheriting from it, so a change to the
 * shared fields must be made in both classes. Accessors only store and return values.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class VideoListModel implements Serializable {

    /**
     * channelNo : 1.
     * name : mnt
     * gpsno :
     * source : 01.
     * onlineFlag : false
     * playUrl :
     * from
     * to
     * memType  01 SUB：次码流 02 MAIN：主码流
     * streamType
     * avitemType   01：音视频复合流 02：音视频分离流 03：图像流 04：视频流
     * 010、视频转发服务器模式下转发服务器的IP地址和端口
     */


    private String from;
    /**
     * From and to are plain Strings with no format enforced here.
     */
    private String to;
    private String memType;
    private String streamType;
    private String avitemType;
    /**
     * Primitive int, so an unset channel number reads as 0.
     */
    private int channelNo;
    private String name;

    private String gpsno;
    private String source;
    /**
     * Defaults to false, so an entry whose flag was never set reads as offline.
     */
    private boolean onlineFlag;
    /**
     * Stored and returned as given; no URL validation happens here.
     */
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
     * Uses the is-prefix, so under JavaBeans naming the property is onlineFlag even though there
     * is no getOnlineFlag.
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

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getMemType() {
        return memType;
    }

    public void setMemType(String memType) {
        this.memType = memType;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public String getAvitemType() {
        return avitemType;
    }

    public void setAvitemType(String avitemType) {
        this.avitemType = avitemType;
    }
}
