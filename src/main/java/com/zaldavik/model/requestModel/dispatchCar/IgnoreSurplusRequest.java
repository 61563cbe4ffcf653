/*
 * Serializable holder for one order id, assigned once in the constructor and never exposed through
 * accessors.
 */
package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

public class IgnoreSurplusRequest implements Serializable {
    /**
     *忽略货源时 orderId 是 发货人列表货源 返回的实体中的 FreightId字段（货源编号）
     */
    private String orderId;

    public IgnoreSurplusRequest(String orderId) {
        this.orderId = orderId;
    }
}
