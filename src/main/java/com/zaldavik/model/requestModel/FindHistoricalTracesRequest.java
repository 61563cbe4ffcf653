/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for the plate, time range
 * and task id fields.
 */
package com.zaldavik.model.requestModel;

import lombok.Data;

@Data
public class FindHistoricalTracesRequest {

    /**
     * 车牌号
     */
    private String signCode;

    /**
     * 开始时间
     */
    private String startTime;

    /**
     * 结束时间
     */
    private String endTime;

    /**
     * 任务id
     */
    private String taskId;
}
