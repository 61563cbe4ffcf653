/*
 * Uses the same field names as DriverModel for id, name, phone, card and the five picture fields,
 * so values can be copied across field by field.
 */
package com.zaldavik.model.requestModel.driver;

import java.io.Serializable;

import lombok.Data;

/**
 * Saves a driver; the picture fields hold local file paths to upload.
 */
@Data
public class DriverUpdateRequest implements Serializable {
    private String id;
    private String driverName;
    private String driverTel;
    private String card;
    private String driverIcon;
    private String qualificationCertificate;
    private String driverLicense;
    private String cardPositive;
    private String cardNegative;
}
