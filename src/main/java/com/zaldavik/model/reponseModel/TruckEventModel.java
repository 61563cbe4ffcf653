/*
 * Holds one truck event record as a Serializable bean; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString over every field, so adding or removing a field changes equality
 * and the string form.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class TruckEventModel implements Serializable {

    private String eventSource;
    private String deviceNo;
    private String signCode;
    private String endLatitude;
    /**
     * Primitive int, so an unset duration reads as 0, not null; the same holds for evenCode and
     * adnormal.
     */
    private int duration;
    private String imeiNo;
    private String createTime;
    private String beginLongitude;
    private String eventName; // 事件名称
    private String endLongitude;
    /**
     * Separate from the String eventCode below; setting one leaves the other unchanged.
     */
    private int evenCode;
    private String beginLatitude;
    private String id;
    private String subEventName; // 子事件名称
    private String beginTime;
    private String endTime;
    private String subEventCode; // 子事件编码
    private String recordLocation;
    private String beginLocation;
    private String endLocation;
    private String openPhotoAdd;
    private String coverTypeName;
    private int adnormal;
    private String statLat;
    private String gpsId;
    private String speed;
    private String ds;
    private String startTm;
    private String seconds;
    private String createTm;
    private String lockStatus;
    private String lockNo;
    private String lsNo;
    private String startLng; // 起始经度
    private String endGeo;
    private String dvId;
    private String startPoint;
    private String m5;
    private String eventCode;  // 事件编码
    private String startGeo;
    private String dvName;  // 设备名称
    private String endTm;  // 结束时间
    private String updateTm;  // 更新时间
    private String imei;
    private String tm;
    private String endLat;
    private String endLng;
    /**
     * Public fields still get Lombok accessors and count in equals and hashCode.
     */
    public String no;
    public String startAddress;
    public String endAddress;
}
