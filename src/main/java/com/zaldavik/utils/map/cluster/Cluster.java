/*
 * Mutable group built by ClusterOverlay. Its position is fixed to its first item, later items are
 * appended as they fall within range, and the marker drawn for it is stored so the overlay can
 * remove it before redrawing.
 */
package com.zaldavik.utils.map.cluster;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of nearby points shown as one marker at the first point's position.
 */
public class Cluster {

    private final LatLng mLatLng;
    private final List<ClusterItem> mClusterItems = new ArrayList<>();
    private Marker mMarker;

    Cluster(LatLng latLng) {
        mLatLng = latLng;
    }

    void addClusterItem(ClusterItem clusterItem) {
        mClusterItems.add(clusterItem);
    }

    public int getClusterCount() {
        return mClusterItems.size();
    }

    public LatLng getCenterLatLng() {
        return mLatLng;
    }

    public List<ClusterItem> getClusterItems() {
        // Returns the internal list itself, so a caller that changes it also changes the count
        // shown on the next redraw.
        return mClusterItems;
    }

    void setMarker(Marker marker) {
        mMarker = marker;
    }

    Marker getMarker() {
        return mMarker;
    }
}
