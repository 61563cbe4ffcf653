/*
 * Keeps its own copy of the items and rebuilds every cluster from scratch at construction and
 * after each camera move; redraw then replaces every cluster marker. The renderer and selection
 * setters call redraw at once, so icons change without regrouping. The constructor installs this
 * object as the map's camera and marker-click listener, replacing any listener set earlier on that
 * AMap.
 */
package com.zaldavik.utils.map.cluster;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the cars that lie within clusterSize pixels of each other at the current zoom into one
 * marker showing their count, and regroups whenever the camera stops moving. The selection set
 * by the screen (checked car number, tapped marker position) is drawn with the selected
 * backgrounds of the ClusterRender.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * Codes passed to ClusterRender.getDrawAble to choose a marker background.
     */
    private static final int NUM_SINGLE = 1;
    private static final int NUM_GROUP = 2;
    private static final int NUM_SINGLE_SELECTED = 4;
    private static final int NUM_GROUP_SELECTED = 5;
    private static final int NUM_GROUP_LARGE = 6;
    /**
     * Groups of more than this many items always get the large background, whether selected or
     * not.
     */
    private static final int LARGE_GROUP = 10;

    private final AMap mAMap;
    private final Context mContext;
    private final List<ClusterItem> mClusterItems = new ArrayList<>();
    private final List<Cluster> mClusters = new ArrayList<>();
    private final int mClusterSize;
    private ClusterClickListener mClusterClickListener;
    private ClusterRender mClusterRender;
    private boolean mChecked;
    private String mCarNumber;
    private LatLng mClickLatLng;

    /**
     * Grouping and drawing happen right away, before any renderer is set, so the first markers
     * have no background until setClusterRenderer redraws them.
     */
    public ClusterOverlay(AMap amap, List<? extends ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = amap;
        mContext = context;
        mClusterSize = clusterSize;
        if (clusterItems != null) {
            mClusterItems.addAll(clusterItems);
        }
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        assignClusters();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
        redraw();
    }

    /** Whether a car is chosen (drawn selected when its number is the car number). */
    public void setChecked(boolean checked) {
        mChecked = checked;
        redraw();
    }

    public void setCarNumber(String carNumber) {
        mCarNumber = carNumber;
        redraw();
    }

    /** Position of the tapped cluster marker, drawn selected; null for none. */
    public void setClickLatLng(LatLng latLng) {
        mClickLatLng = latLng;
        redraw();
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        assignClusters();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Object object = marker.getObject();
        // Returns true to consume the tap only for cluster markers with a listener set; other
        // markers return false, so the map's default handling runs.
        if (mClusterClickListener != null && object instanceof Cluster) {
            mClusterClickListener.onClick(marker, (Cluster) object);
            return true;
        }
        return false;
    }

    /**
     * Regroups all cars for the current zoom and draws the groups.
     */
    private void assignClusters() {
        // Converts the pixel radius to metres at the current zoom. For example, 2 m per pixel with
        // a clusterSize of 50 gives 100 m.
        double distance = mAMap.getScalePerPixel() * mClusterSize;
        // Old markers are removed before the list is cleared; otherwise they would stay on the map
        // with nothing holding them.
        for (Cluster old : mClusters) {
            if (old.getMarker() != null) {
                old.getMarker().remove();
            }
        }
        mClusters.clear();
        for (ClusterItem item : mClusterItems) {
            Cluster cluster = null;
            // Greedy and in item order: each item joins the first cluster whose centre, the first
            // item's position, is strictly closer than distance. The grouping therefore depends on
            // list order, and an item exactly at distance starts a new cluster.
            for (Cluster candidate : mClusters) {
                if (AMapUtils.calculateLineDistance(item.getPosition(), candidate.getCenterLatLng()) < distance) {
                    cluster = candidate;
                    break;
                }
            }
            if (cluster == null) {
                cluster = new Cluster(item.getPosition());
                mClusters.add(cluster);
            }
            cluster.addClusterItem(item);
        }
        redraw();
    }

    /**
     * Every call removes and re-adds all cluster markers, so each selection setter rebuilds every
     * icon.
     */
    private void redraw() {
        for (Cluster cluster : mClusters) {
            Marker old = cluster.getMarker();
            if (old != null) {
                old.remove();
            }
            Marker marker = mAMap.addMarker(new MarkerOptions()
                    .position(cluster.getCenterLatLng())
                    .anchor(0.5f, 0.5f)
                    .icon(iconOf(cluster)));
            marker.setObject(cluster);
            cluster.setMarker(marker);
        }
    }

    private boolean isSelected(Cluster cluster) {
        // Compares with the exact centre, the first item's position, which is the position a
        // tapped cluster reports.
        if (mClickLatLng != null && mClickLatLng.equals(cluster.getCenterLatLng())) {
            return true;
        }
        // A car number alone selects nothing; mChecked must also be true.
        if (mChecked && mCarNumber != null) {
            for (ClusterItem item : cluster.getClusterItems()) {
                if (mCarNumber.equals(item.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }

    private BitmapDescriptor iconOf(Cluster cluster) {
        int count = cluster.getClusterCount();
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(15);
        // A single item shows no count, so its look comes only from the background.
        if (count > 1) {
            textView.setText(String.valueOf(count));
        }
        if (mClusterRender != null) {
            boolean selected = isSelected(cluster);
            int num;
            // For example, a count of 1 gives code 1 or 4, a count of 5 gives 2 or 5, and a count
            // of 11 gives 6 whether selected or not.
            if (count == 1) {
                num = selected ? NUM_SINGLE_SELECTED : NUM_SINGLE;
            } else if (count > LARGE_GROUP) {
                num = NUM_GROUP_LARGE;
            } else {
                num = selected ? NUM_GROUP_SELECTED : NUM_GROUP;
            }
            textView.setBackground(mClusterRender.getDrawAble(num));
        }
        return BitmapDescriptorFactory.fromView(textView);
    }
}
