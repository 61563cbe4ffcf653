/*
 * Makes the protected DrivePath constructor of DrivingRouteOverlay public, so drive results can be
 * drawn as well as truck results. It adds no behaviour of its own; GaodeLbsLayerImpl draws every
 * route it plans through this class.
 */
package com.zaldavik.utils.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.List;

/**
 * DrivingRouteOverlay for a car (drive) route, as planned for the goods and capacity maps.
 */
public class SharedHomeDrivingRouteOverlay extends DrivingRouteOverlay {

    public SharedHomeDrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                                         LatLonPoint end, List<LatLonPoint> throughPointList) {
        super(context, amap, path, start, end, throughPointList);
    }
}
