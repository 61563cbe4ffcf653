/*
 * Holds one place: coordinates fixed at construction, plus a settable name and public city name,
 * city code and address. Being Serializable, it can be stored in a Bundle. It has no equals or
 * hashCode, so two instances with the same coordinates are distinct map keys.
 */
package com.zaldavik.utils.map;

import java.io.Serializable;

/**
 * A place on the map: coordinates with its name, city and address as the map search gives them.
 */
public class LocationInfo implements Serializable {

    private double latitude;
    private double longitude;
    private String name;
    public String cityName;
    public String cityCode;
    public String detailAddress;

    public LocationInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
