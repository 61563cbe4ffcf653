package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

public class DispatchInRequest implements Serializable {
    /**
     * 调度时 orderId 是 发货人列表货源 返回的实体中的 FreightId字段(货源编号)
     */
    private String orderId;

    /**
     * 调度时 carId 是 运力列表 返回的实体中的 carId字段(车编号)
     */
    private String carId;

    /**
     * Both ids are required at construction; there is no setter or default constructor to change
     * them later.
     */
    public DispatchInRequest(String orderId, String carId) {
        this.orderId = orderId;
        this.carId = carId;
    }


}
