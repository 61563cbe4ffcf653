/*
 * Three counts for vehicles, risk vehicles and safety events, each held as a String behind a plain
 * getter and setter.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;

public class CountCarInfoModel implements Serializable {
    /**
     * The counts are strings, so callers must parse them before doing arithmetic, and a
     * non-numeric value fails at that point.
     */
    private String carCount;
    private String riskCarCount;
    private String safeEventCount;

    public String getCarCount() {
        return carCount;
    }

    public void setCarCount(String carCount) {
        this.carCount = carCount;
    }

    public String getRiskCarCount() {
        return riskCarCount;
    }

    public void setRiskCarCount(String riskCarCount) {
        this.riskCarCount = riskCarCount;
    }

    public String getSafeEventCount() {
        return safeEventCount;
    }

    public void setSafeEventCount(String safeEventCount) {
        this.safeEventCount = safeEventCount;
    }
}
