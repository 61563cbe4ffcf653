/*
 * Holds the coordinates as doubles and speed as a float, while direction, tm and gpsSpeed stay
 * strings.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * GPS point of a trace: position, heading, speed and time.
 */
@Data
public class HistoryPositionModelNew implements Serializable {
    public double lat;
    public double lng;
    public String direction;
    public float speed;
    public String tm;
    public String gpsSpeed;
}
