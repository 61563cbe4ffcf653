/*
 * Supplies the position that ClusterOverlay groups by and the title it compares with the selected
 * car number.
 */
package com.zaldavik.utils.map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A point that can be grouped into clusters on the map.
 */
public interface ClusterItem {

    LatLng getPosition();

    /** The text the point stands for (a car's plate number). */
    String getTitle();
}
