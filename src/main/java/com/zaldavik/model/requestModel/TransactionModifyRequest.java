/*
 * Carries only the orderId string, with Lombok accessors.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Changes the state of an order.
 */
@Data
public class TransactionModifyRequest implements Serializable {
    private String orderId;
}
