/*
 * Holds eight String fields for a channel and its playback; Lombok's @Data generates getters,
 * setters, equals, hashCode and toString from them.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlayVideoModel implements Serializable {

    private String channelNo;
    private String playUrl;
    private String playH5Url;
    private String gpsno;
    private String from;
    private String to;
    private String name;
    private String source;

}
