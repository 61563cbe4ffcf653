/*
 * Copies each step's point list and traffic (TMC) sections out of an AMap route path at
 * construction, then draws them on request. addToMap adds polylines and markers and remembers
 * them, removeFromMap takes exactly those off again, and getLatLngBounds and zoomToSpan frame the
 * stored points. The public constructor takes a truck path; the protected one takes a drive path
 * for subclasses. Both flags are read only in addToMap, so they must be set before it is called.
 */
package com.zaldavik.utils.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned (truck) route on the map: the route line, optionally coloured by traffic, and
 * optionally a marker at the start of every step. The callers place their own start and end
 * markers.
 */
public class DrivingRouteOverlay {

    private static final float LINE_WIDTH = 18f;
    private static final int LINE_COLOR = Color.parseColor("#537EDC");
    /**
     * Pixel margin kept around the route when zoomToSpan frames the camera.
     */
    private static final int PADDING = 100;

    private final AMap mAMap;
    private final LatLng startPoint;
    private final LatLng endPoint;
    /**
     * Stored by reference, not copied; addToMap gives each of these points a default marker.
     */
    private final List<LatLonPoint> throughPoints;
    /** Each step's points and its traffic sections. */
    private final List<List<LatLonPoint>> stepPolylines = new ArrayList<>();
    /**
     * Parallel to stepPolylines: index i holds the TMC list of the same step, which may be null.
     */
    private final List<List<TMC>> stepTmcs = new ArrayList<>();
    /**
     * Together with markers, this records everything this overlay put on the map, so removeFromMap
     * takes off only its own objects.
     */
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap amap, TruckPath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPointList) {
        // The private constructor sets the map and endpoints first. A null path or step list
        // leaves no steps, so addToMap then draws no route line in colourful mode.
        this(context, amap, start, end, throughPointList);
        if (path != null && path.getSteps() != null) {
            for (TruckStep step : path.getSteps()) {
                stepPolylines.add(step.getPolyline());
                stepTmcs.add(step.getTMCs());
            }
        }
    }

    protected DrivingRouteOverlay(Context context, AMap amap, DrivePath path, LatLonPoint start,
                                  LatLonPoint end, List<LatLonPoint> throughPointList) {
        this(context, amap, start, end, throughPointList);
        if (path != null && path.getSteps() != null) {
            for (DriveStep step : path.getSteps()) {
                stepPolylines.add(step.getPolyline());
                stepTmcs.add(step.getTMCs());
            }
        }
    }

    /**
     * Start and end are converted once here. Either may be null, and every later use checks for
     * that.
     */
    private DrivingRouteOverlay(Context context, AMap amap, LatLonPoint start, LatLonPoint end,
                                List<LatLonPoint> throughPointList) {
        mAMap = amap;
        startPoint = toLatLng(start);
        endPoint = toLatLng(end);
        throughPoints = throughPointList;
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return point == null ? null : new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * Whether a marker is put at the start of each step.
     */
    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    /**
     * Whether the line is coloured by traffic (green smooth, yellow slow, red jammed).
     */
    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    /**
     * In colourful mode each step is drawn on its own, either as its traffic sections in their
     * colours or, if it has none, as one plain line. Otherwise all step points are joined into one
     * polyline. For example, two steps where the first has sections [smooth, jammed] and the
     * second has none give three polylines: green, red and LINE_COLOR.
     */
    public void addToMap() {
        List<LatLng> all = new ArrayList<>();
        for (int i = 0; i < stepPolylines.size(); i++) {
            List<LatLonPoint> points = stepPolylines.get(i);
            // A step without points gets no marker and no line, and adds nothing to the combined
            // point list.
            if (points == null || points.isEmpty()) {
                continue;
            }
            if (nodeIconVisible) {
                markers.add(mAMap.addMarker(new MarkerOptions()
                        .position(toLatLng(points.get(0)))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))
                        .anchor(0.5f, 0.5f)));
            }
            List<TMC> tmcs = stepTmcs.get(i);
            if (isColorfulline && tmcs != null && !tmcs.isEmpty()) {
                for (TMC tmc : tmcs) {
                    addLine(tmc.getPolyline(), colorOf(tmc.getStatus()));
                }
            } else if (isColorfulline) {
                addLine(points, LINE_COLOR);
            }
            // Points are collected in every mode, but only the non-colourful branch below uses
            // them.
            for (LatLonPoint point : points) {
                all.add(toLatLng(point));
            }
        }
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                markers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point))));
            }
        }
        // The start is prepended and the end appended so the single line begins and ends exactly
        // at the given endpoints.
        if (!isColorfulline) {
            if (startPoint != null) {
                all.add(0, startPoint);
            }
            if (endPoint != null) {
                all.add(endPoint);
            }
            polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(all).width(LINE_WIDTH).color(LINE_COLOR)));
        }
    }

    /**
     * Null or empty sections are skipped, so no empty polyline is ever added.
     */
    private void addLine(List<LatLonPoint> points, int color) {
        if (points == null || points.isEmpty()) {
            return;
        }
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : points) {
            line.add(toLatLng(point));
        }
        polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).width(LINE_WIDTH).color(color)));
    }

    /**
     * Each of four traffic status texts maps to green, yellow, red or dark red. Any other status,
     * including null, falls back to the normal route colour.
     */
    private static int colorOf(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return LINE_COLOR;
    }

    /**
     * Both lists are cleared after removal, so a second call finds nothing left to remove.
     */
    public void removeFromMap() {
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        polylines.clear();
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /**
     * The area holding the start, the end and the whole route.
     */
    public LatLngBounds getLatLngBounds() {
        LatLngBounds.Builder builder = LatLngBounds.builder();
        if (startPoint != null) {
            builder.include(startPoint);
        }
        if (endPoint != null) {
            builder.include(endPoint);
        }
        for (List<LatLonPoint> points : stepPolylines) {
            if (points != null) {
                for (LatLonPoint point : points) {
                    builder.include(toLatLng(point));
                }
            }
        }
        return builder.build();
    }

    /**
     * Moves the camera so the whole route is in view.
     */
    public void zoomToSpan() {
        // Returns without moving the camera when there is neither a start point nor any step.
        if (startPoint == null && stepPolylines.isEmpty()) {
            return;
        }
        // Animates the camera, unlike the immediate moveCamera calls in GaodeLbsLayerImpl.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(), PADDING));
    }
}
