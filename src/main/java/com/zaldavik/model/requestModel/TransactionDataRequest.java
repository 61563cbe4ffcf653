/*
 * Holds an orderId with an optional price and remark. The one-argument constructor leaves both
 * null, and the three-argument one sets all three in that order.
 */
package com.zaldavik.model.requestModel;

public class TransactionDataRequest {
    private String orderId;
    private String price;
    private String remark;

    public TransactionDataRequest(String orderId) {
        this.orderId = orderId;
    }

    public TransactionDataRequest(String orderId, String price, String remark) {
        this.orderId = orderId;
        this.price = price;
        this.remark = remark;
    }
}
