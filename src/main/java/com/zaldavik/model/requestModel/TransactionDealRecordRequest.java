/*
 * Carries one supplyId, set only by its constructor.
 */
package com.zaldavik.model.requestModel;

public class TransactionDealRecordRequest {
    private String supplyId;

    public TransactionDealRecordRequest(String supplyId) {
        this.supplyId = supplyId;
    }
}
