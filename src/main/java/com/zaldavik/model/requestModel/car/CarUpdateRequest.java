/*
 * Holds the data for a vehicle update: plate numbers, the two drivers' ids, names, phone numbers
 * and ID card numbers, load, medium and licence fields. Lombok's @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.zaldavik.model.requestModel.car;

import java.io.Serializable;

import lombok.Data;

/**
 * 车辆修改
 */
@Data
public class CarUpdateRequest implements Serializable {
    /**
     * Every field is a String, the standard load included, so this class enforces no numeric
     * format on any value.
     */
    private String id;
    /**
     * 车牌号
     */
    private String plateNumber;
    /**
     * 挂车车牌号
     */
    private String trailerPlateNumber;
    /**
     * 主司机编号
     */
    private String mainDriverId;
    /**
     * 副司机编号
     */
    private String subDriverId;
    /**
     * 标准载重
     */
    private String standardLoad;
    /**
     * 介质名称
     */
    private String mediumName;
    /**
     * 从业执照
     */
    private String operationLicense;
    /**
     * 运输证
     */
    private String travelLicense;
    /**
     * 超限检测证
     */
    private String potCheckLicense;
    /**
     * 通行证
     */
    private String passLicense;

    /**
     * 主司机姓名
     */
    private String mainDriverName;

    /**
     * 主司机手机号
     */
    private String mainDriverTel;

    /**
     * 主司机身份证号
     */
    private String mainDriverCard;
    /**
     * 副司机姓名
     */
    private String subDriverName;

    /**
     * 副司机手机号
     */
    private String subDriverTel;

    /**
     * 副司机身份证号
     */
    private String subDriverCard;
}
