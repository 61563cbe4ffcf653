/*
 * Holds one supplyId given at construction. The setter can replace it later, and the getter
 * returns it unchanged.
 */
package com.zaldavik.model.requestModel;

public class TransactionTrackRequest {

    private String supplyId;

    public TransactionTrackRequest(String supplyId) {
        this.supplyId = supplyId;
    }

    public String getSupplyId() {
        return supplyId;
    }

    public void setSupplyId(String supplyId) {
        this.supplyId = supplyId;
    }
}
