/*
 * from and to bound one span as strings; nothing checks their order.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * One recorded video span of a car.
 */
@Data
public class PlaybackListModel implements Serializable {
    private String from;
    private String to;
}
