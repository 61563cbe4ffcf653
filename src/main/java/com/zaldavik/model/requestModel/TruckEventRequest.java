/*
 * Four String filters whose getters, setters, equals, hashCode and toString are generated by
 * Lombok's @Data.
 */
package com.zaldavik.model.requestModel;

import lombok.Data;

@Data
public class TruckEventRequest {
    private String signCode;
    private String startTime;
    private String endTime;
    private String eventCode;
}
