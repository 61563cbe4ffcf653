/*
 * Holds one dispatched car as strings for plate, driver names, phones, position and speed, plus an
 * int status.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One dispatched car of an order with its drivers and last position.
 */
@Data
public class DispatchCarListModel implements Serializable {
    private String id;
    private String plateNumber;
    private String mainDriverName;
    private String mainDriverTel;
    private String subDriverName;
    private String subDriverTel;
    private String currentPosition;
    private String currentSpeed;
    private int status;
    /**
     * Lombok names these getters isSupplyMonitor and isDriverMonitor.
     */
    private boolean supplyMonitor;
    private boolean driverMonitor;
}
