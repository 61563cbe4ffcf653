/*
 * count is an int, while the weights, deficit and deficitRate are strings, so totals need parsing
 * before any sum.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Shipment totals of a car or a driver.
 */
@Data
public class ShipmentHistoryModel implements Serializable {
    private int count;
    private String loadWeight;
    private String unloadWeight;
    private String deficit;
    private String deficitRate;
}
