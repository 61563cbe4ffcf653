/*
 * Mutable event pairing a map coordinate with a plate number. The two-argument constructor builds
 * it, and plain getters and setters read or replace each value. Neither field is checked, so
 * either may be null.
 */
package com.zaldavik.model.event;

import com.amap.api.maps.model.LatLng;

/**
 * 点地图车，赋值SmartCarEvents
 */
public class SmartCarEvents {
    private LatLng mLatLng;
    private String plateNumber;//车牌号

    public SmartCarEvents(LatLng mLatLng, String plateNumber) {
        this.mLatLng = mLatLng;
        this.plateNumber = plateNumber;
    }

    public LatLng getmLatLng() {
        return mLatLng;
    }

    public void setmLatLng(LatLng mLatLng) {
        this.mLatLng = mLatLng;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }
}
