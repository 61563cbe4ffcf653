/*
 * Holds one driver as strings for name, phone, cards, icon and papers, plus the car's plate, an
 * int status, a nested ShipmentHistoryModel and a check flag whose getter is isCheck.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One driver with the car he drives, his papers and shipment totals.
 */
@Data
public class DriverModel implements Serializable {
    private String id;
    private String driverName;
    private String driverTel;
    private String driverCard;
    private String card;
    private String driverIcon;
    private String qualificationCertificate;
    private String driverLicense;
    private String cardPositive;
    private String cardNegative;
    private String plateNumber;
    private int status;
    private ShipmentHistoryModel shipmentHistory;
    private boolean check;
}
