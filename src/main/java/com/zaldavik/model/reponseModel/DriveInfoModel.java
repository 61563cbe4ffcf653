/*
 * Lombok @Data generates getters, setters, equals, hashCode and toString for these driving fields,
 * all strings except the int channelNum.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

@Data
public class DriveInfoModel implements Serializable {
    private String currentPosition;
    private String currentSpeed;
    private String drivingTime;
    private String highRiskDriverInterval;
    private String carSource;
    private int channelNum;
}
