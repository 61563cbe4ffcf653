/*
 * Receives the tapped marker and its Cluster from ClusterOverlay.onMarkerClick.
 */
package com.zaldavik.utils.map.cluster;

import com.amap.api.maps.model.Marker;

/**
 * Told when a cluster marker is tapped.
 */
public interface ClusterClickListener {

    void onClick(Marker marker, Cluster cluster);
}
