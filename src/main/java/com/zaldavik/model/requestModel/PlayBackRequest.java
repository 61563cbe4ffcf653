/*
 * Carries playback request parameters as plain strings; Lombok's @Data generates getters, setters,
 * equals, hashCode and toString, with no validation here.
 */
package com.zaldavik.model.requestModel;

import lombok.Data;

@Data
public class PlayBackRequest {
    private String gpsno;
    private String channelNo;
    private String from;
    private String memType;
    private String name;
    private String to;
    private String source;
    private String streamType;
    private String avitemType;
    private String carNum;
    private String startTime;
    private String endTime;
}
