/*
 * Callback that hands the cluster map a marker background Drawable for each numbered kind of
 * marker.
 */
package com.zaldavik.utils.map.cluster;

import android.graphics.drawable.Drawable;

/**
 * Supplies the marker backgrounds of the cluster map. The code asked for: 1 a single car,
 * 2 a group, 4 the selected single car, 5 the selected group, 6 a group of more than ten.
 */
public interface ClusterRender {

    Drawable getDrawAble(int clusterNum);
}
