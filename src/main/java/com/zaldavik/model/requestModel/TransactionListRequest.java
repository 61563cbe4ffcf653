/*
 * Adds a status, fixed at construction, to whatever NewBaseListRequest carries.
 */
package com.zaldavik.model.requestModel;

public class TransactionListRequest extends NewBaseListRequest {
    private String status;

    public TransactionListRequest(String status) {
        this.status = status;
    }
}
