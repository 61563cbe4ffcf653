/*
 * The plate filter and the order id are set only by the constructor; with no setters, the pair
 * cannot change afterwards.
 */
package com.zaldavik.model.requestModel.car;

import java.io.Serializable;

/**
 * Cars that can be dispatched to an order, by plate number.
 */
public class CarDispatchListRequest implements Serializable {
    private String plateNumber;
    private String orderId;

    public CarDispatchListRequest(String plateNumber, String orderId) {
        this.plateNumber = plateNumber;
        this.orderId = orderId;
    }
}
