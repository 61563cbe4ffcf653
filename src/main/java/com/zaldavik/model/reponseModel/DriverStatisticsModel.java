/*
 * Three int counters that start at 0; same shape as CarStatisticsModel.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Driver counts by state.
 */
@Data
public class DriverStatisticsModel implements Serializable {
    private int all;
    private int free;
    private int busy;
}
