/*
 * Carries only taskId; when it is null, Gson writes the body as the empty object {}.
 */
package com.zaldavik.model.requestModel.voucher;

import java.io.Serializable;

/**
 * Tickets of a task.
 */
public class VoucherNewListRequest implements Serializable {
    private String taskId;

    public VoucherNewListRequest(String taskId) {
        this.taskId = taskId;
    }
}
