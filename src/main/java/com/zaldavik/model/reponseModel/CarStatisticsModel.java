/*
 * Three int counters, each starting at 0 until it is set.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

import lombok.Data;

/**
 * Car counts by state.
 */
@Data
public class CarStatisticsModel implements Serializable {
    private int all;
    private int free;
    private int busy;
}
