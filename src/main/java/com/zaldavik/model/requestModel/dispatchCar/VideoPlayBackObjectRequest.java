/*
 * All eight fields are strings with setters only; from and to have the same names and type as the
 * span in PlaybackListModel.
 */
package com.zaldavik.model.requestModel.dispatchCar;

import java.io.Serializable;

import lombok.Setter;

/**
 * Plays back one recorded video span.
 */
@Setter
public class VideoPlayBackObjectRequest implements Serializable {
    private String name;
    private String gpsno;
    private String channelNo;
    private String from;
    private String to;
    private String memType;
    private String streamType;
    private String avitemType;
}
