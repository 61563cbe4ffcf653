/*
 * Describes one vehicle position record: an id, a scoring item, main and sub driver names and
 * phones, coordinates, SIM number, plate, creation and GPS times, speed, location text and
 * enterprise name. Every field is a private String.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

/**
 * Gps位置实体类
 */
public class IntegralModel1111 implements Serializable {
    /**
     * No comment in this class describes this field.
     */
    private String id;
    /**
     * 沉余评分项
     */
    private String course;
    /**
     * 主司机名称
     */
    private String mainDriverName;
    /**
     * 主司机手机号
     */
    private String mainDriverTel;
    /**
     * 副司机电话
     */
    private String subDriverTel;
    /**
     * 副司机姓名
     */
    private String subDriverName;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * sim卡号
     */
    private String signCode;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 车牌号
     */
    private String secretKey;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 速度
     */
    private String speed;
    /**
     * 定位详细位置
     */
    private String locDesc;
    /**
     * gps时间
     */
    private String gpsTime;
    /**
     * 企业名称
     */
    private String enterpriseName;
}
