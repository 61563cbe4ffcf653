/*
 * Plain value passed to OnRouteCompleteListener by GaodeLbsLayerImpl.driverRoute, filled from the
 * first drive path.
 */
package com.zaldavik.utils.map;

/**
 * A planned driving route: length in metres and time in seconds.
 */
public class RouteInfo {

    public float distance;
    public long duration;

    public RouteInfo(float distance, long duration) {
        this.distance = distance;
        this.duration = duration;
    }
}
