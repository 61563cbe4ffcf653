/*
 * Carries the id and task id for the task's other-voucher lookup; the private fields still reach
 * JSON through Gson's reflection.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Other vouchers of a task.
 */
public class VoucherListRequest implements Serializable {
    private String id;
    private int taskId;

    public VoucherListRequest(String id, int taskId) {
        this.id = id;
        this.taskId = taskId;
    }
}
