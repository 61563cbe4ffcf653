/*
 * Carries both carNum and vehicleNo besides ds and the two times, all as strings.
 */
package com.zaldavik.model.requestModel;

import java.io.Serializable;

import lombok.Data;

/**
 * GPS points of a car between two times.
 */
@Data
public class FindGPSListRequest implements Serializable {
    public String carNum;
    public String vehicleNo;
    public String ds;
    public String startTm;
    public String endTm;
}
