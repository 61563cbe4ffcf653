/*
 * Serializable holder for one order id, set only in the constructor because the class has no
 * getter or setter.
 */
package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

public class GetDispatchAmountRequest implements Serializable {
    /**
     * 调度车方需要传此参数
     * OrderId 是 发货人列表货源 返回的实体中的FreightId字段(货源编号)
     */
    private String orderId;

    public GetDispatchAmountRequest(String orderId) {
        this.orderId = orderId;
    }
}
