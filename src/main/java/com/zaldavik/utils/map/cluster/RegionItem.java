/*
 * Immutable ClusterItem: the position and title are fixed in the constructor and the getters
 * return those same references unchanged.
 */
package com.zaldavik.utils.map.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * A car's position and plate number for the cluster map.
 */
public class RegionItem implements ClusterItem {

    private final LatLng mLatLng;
    private final String mTitle;

    public RegionItem(LatLng latLng, String title) {
        mLatLng = latLng;
        mTitle = title;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }
}
