/*
 * Describes one truck's monitoring equipment and identity, with every field held as a string;
 * Lombok generates accessors, and the class is Serializable.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class ListTrucksMonitorSystemItemModel implements Serializable {
    private String trailerPlateNumber;
    private String subSea;
    private String manhole;
    private String API;
    private String channelNum;
    private String ADAS;
    private String signCode;
    private String enterpriseName;
    private String drivingMonitor;
}
