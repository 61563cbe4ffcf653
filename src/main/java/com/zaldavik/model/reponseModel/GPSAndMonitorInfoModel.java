/*
 * Holds one vehicle's live GPS and monitoring state for a response: driver contacts, coordinates,
 * SIM number, speed, location text, status flags, channel count and a session value for live
 * video. Lombok @Data supplies the getters, setters, equals and hashCode, while the three
 * accessors written by hand stand in place of the ones Lombok would otherwise generate.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

/**
 * 对车辆信息的封装
 */
@Data
@ToString
public class GPSAndMonitorInfoModel implements Serializable {
    /**
     * Lombok skips generating a getter when a method with this name already exists, so this
     * hand-written version is the one used.
     */
    public String getMasterDriverName() {
        return masterDriverName;
    }

    /**
     * The master and salver name/phone fields form two driver pairs, each holding a name and a
     * phone number as strings.
     */
    private String masterDriverName;
    private String masterDriverTel;
    private String salverDriverName;
    private String salverDriverTel;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * sim卡号
     */
    private String signCode;
    /**
     * 车辆状态
     */
    private int truckStatus;

    public String getEnterpriseName() {
        return enterpriseName;
    }

    /**
     * 企业名称
     */
    private String enterpriseName;
    /**
     * gps时间
     */
    private String gpsTime;
    /**
     * id
     */
    private String id;
    /**
     * 速度
     */
    private String speed;
    /**
     * 定位详细位置
     */
    private String locDesc;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 是否外部供电
     */
    private int elsCover;
    /**
     * 是否开启行驶监测
     */
    private int drivingMonitor;
    /**
     * 通道数量
     */
    private int channelNum;
    /**
     * 用于直播视频的时后使用的
     */
    private String jsession;

    /**
     * This setter and the getter above replace Lombok's generated pair for this field.
     */
    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }
}
