/*
 * Holds one car as a flat record: plate numbers, standard load, a main and a sub driver each with
 * id, name, phone and card, four licence strings, status, order code and a nested
 * ShipmentHistoryModel.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One car of the fleet with its drivers, licences and shipment totals.
 */
@Data
public class CarModel implements Serializable {
    private String id;
    private String plateNumber;
    private String trailerPlateNumber;
    private String standardLoad;
    private String mainDriverId;
    private String mainDriverName;
    private String mainDriverTel;
    private String mainDriverCard;
    private String subDriverId;
    private String subDriverName;
    private String subDriverTel;
    private String subDriverCard;
    private String mediumName;
    private String operationLicense;
    private String passLicense;
    private String potCheckLicense;
    private String travelLicense;
    /**
     * status is a primitive int, so it reads 0 until it is set.
     */
    private int status;
    private String orderCode;
    private ShipmentHistoryModel shipmentHistory;
    /**
     * Lombok names the boolean getters isCheck, isSupplyMonitor and isDriverMonitor.
     */
    private boolean check;
    private boolean supplyMonitor;
    private boolean driverMonitor;
}
