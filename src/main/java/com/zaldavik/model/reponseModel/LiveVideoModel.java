/*
 * Carries one video channel's stream URLs and device details; Lombok supplies accessors.
 */
package com.zaldavik.model.reponseModel;

import lombok.Data;

@Data
public class LiveVideoModel {
    private int channelNo;
    private String playUrl;
    private String gpsno;
    private String onlineFlag;
    private String name;
    private String source;
    private String playH5Url;
}
