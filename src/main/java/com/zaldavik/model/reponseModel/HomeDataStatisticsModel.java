/*
 * Holds the summary figures for the home page. The two amounts are doubles, while the four counts
 * are kept as strings.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class HomeDataStatisticsModel implements Serializable {
    /**
     * supplyAmount : 0
     * fare : 0
     * taskNum : 0
     * supplyNum : 0
     * carNum : 0
     * fleetNum : 100000000
     */

    public double supplyAmount;
    public double fare;
    /**
     * These counts are strings, so any arithmetic on them needs parsing first. The sample value
     * 100000000 for fleetNum shows they can be large.
     */
    public String taskNum;
    public String supplyNum;
    public String carNum;
    public String fleetNum;

}
