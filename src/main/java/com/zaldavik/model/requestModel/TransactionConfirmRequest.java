/*
 * Holds an offerId and a weight. When built with only an offerId, weight stays null, and neither
 * field has accessors.
 */
package com.zaldavik.model.requestModel;

public class TransactionConfirmRequest {
    private String offerId;
    private String weight;

    public TransactionConfirmRequest(String offerId, String weight) {
        this.offerId = offerId;
        this.weight = weight;
    }
    public TransactionConfirmRequest(String offerId) {
        this.offerId = offerId;
    }
}
