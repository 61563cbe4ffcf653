package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

public class DeleteTaskRequest implements Serializable {

    /**
     * 在派车页面调用 deleteTask 方法时需要传递此参数
     * 撤销调度时 taskId 是 操作调度接口 返回的实体中的
     * JsonObject（该次调度的调度号）字段
     */
    private String taskId;

    /**
     * No no-arg constructor and no getter, so taskId is fixed once built.
     */
    public DeleteTaskRequest(String taskId) {
        this.taskId = taskId;
    }
}
