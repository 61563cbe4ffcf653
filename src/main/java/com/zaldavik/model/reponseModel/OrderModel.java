/*
 * Holds one device event record (identifiers, event codes, start and end times, coordinates,
 * addresses and lock state) as plain serializable fields, with most times and coordinates kept as
 * strings. Lombok generates the accessors, equals, hashCode and toString, so every field takes
 * part in equality and printing.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class OrderModel implements Serializable {

    private String eventSource;// 事件来源
    private String deviceNo;// 设备号
    private String signCode;// 事件标识

    private String endLatitude;// 结束纬度
    /**
     * Primitive int, so an unset duration reads as 0, the same as a real zero.
     */
    private int duration;// 时长
    private String imeiNo;// IMEI
    private String createTime;// 创建时间
    private String beginLongitude;// 开始经度
    private String eventName;// 事件名称
    private String endLongitude;// 结束经度
    /**
     * Int code, kept separate from the String eventCode field further down; each has its own
     * accessors.
     */
    private int evenCode;// 事件代码
    private String beginLatitude;// 开始纬度
    private String id;
    private String subEventName;// 子事件名称
    private String beginTime;// 开始时间
    private String endTime;// 结束时间
    private String subEventCode;// 子事件代码
    private String recordLocation;
    private String beginLocation;// 开始位置
    private String endLocation;// 结束位置
    private String openPhotoAdd;// 开门照片地址
    private String coverTypeName;
    /**
     * Primitive int that defaults to 0 when never set.
     */
    private int adnormal;
    private String statLat;
    private String gpsId;

    private String speed;
    private String ds;
    private String startTm;
    private String seconds;
    private String createTm ;
    private String lockStatus;// 锁状态
    private String lockNo;
    private String lsNo;
    private String startLng;// 开始经度
    private String endGeo;
    private String dvId;
    private String startPoint;
    private String m5;
    private String eventCode;
    private String startGeo;
    private String dvName;
    private String endTm;
    private String updateTm;// 更新时间
    private String imei;
    private String tm;// 时间
    private String endLat;// 结束纬度
    private String endLng;// 结束经度
    /**
     * Public, so callers can read these directly as well as through the generated accessors.
     */
    public String no;
    public String startAddress;
    public String endAddress;


}
