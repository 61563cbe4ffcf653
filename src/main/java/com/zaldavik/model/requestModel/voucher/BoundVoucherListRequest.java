/*
 * Holds the voucher id and task id that Gson writes into a JSON body by reflection; taskId is an
 * int, so it is always sent, even as 0.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Weighbridge vouchers by id and task.
 */
public class BoundVoucherListRequest implements Serializable {
    private String id;
    private int taskId;

    public BoundVoucherListRequest(String id, int taskId) {
        this.id = id;
        this.taskId = taskId;
    }
}
