/*
 * Draws a driving route between two coordinate strings on an existing AMap. drawMap parses both
 * points, places the start and end markers at once, then fires an asynchronous drive-route query.
 * The listener later draws the first returned path as an overlay and animates the camera to fit
 * it. Each call builds its own RouteSearch, so calls share no state, and parse failures are caught
 * and only printed.
 */
package com.zaldavik.utils.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zaldavik.R;
import com.zaldavik.utils.StringUtils;

public class MapDrivingRouteOverlayUtil {

    /**
     * Each point string must be "longitude,latitude"; for example "116.40,39.90" gives longitude
     * 116.40 and latitude 39.90.
     */
    public static void drawMap(final Context mContext, String startPoint, String endPoint, final AMap mAMap) {
        // Empty input returns before any marker or search, so the map is left untouched.
        if (StringUtils.isEmpty(startPoint) || StringUtils.isEmpty(endPoint)) return;
        try {
            RouteSearch mRouteSearch = new RouteSearch(mContext);
            mRouteSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
                @Override
                public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

                }

                @Override
                public void onDriveRouteSearched(DriveRouteResult result, int resultCode) {
                    // Only result code 1000 is handled; on any other code the markers added below
                    // stay on the map without a route line.
                    if (resultCode == 1000) {
                        if (result != null && result.getPaths() != null) {
                            if (result.getPaths().size() > 0) {
                                // Only the first of the returned paths is drawn, and any
                                // alternatives are ignored.
                                DrivePath drivePath = result.getPaths().get(0);
                                if (drivePath == null) {
                                    return;
                                }
                                SharedHomeDrivingRouteOverlay drivingRouteOverlay = new SharedHomeDrivingRouteOverlay(mContext, mAMap, drivePath, result.getStartPos(),
                                        result.getTargetPos(), null);
                                drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                                drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                                drivingRouteOverlay.removeFromMap();
                                drivingRouteOverlay.addToMap();
                                LatLngBounds latLngBounds = drivingRouteOverlay.getLatLngBounds();
                                // The camera is fitted to the route's bounds with 50 pixels of
                                // padding, so both ends of the route are in view.
                                mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 50));
                            } else {
                                result.getPaths();
                            }
                        }
                    }
                }

                @Override
                public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

                }

                @Override
                public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

                }
            });

            // 坐标串格式为“经度,纬度”
            String[] start = startPoint.split(",");
            // Index 1 is latitude and index 0 is longitude; a string with no comma throws
            // ArrayIndexOutOfBoundsException here, which the catch below swallows.
            double startLatitude = Double.parseDouble(start[1]);
            double startLongitude = Double.parseDouble(start[0]);
            LatLonPoint startLatLonPoint = new LatLonPoint(startLatitude, startLongitude);
            String[] end = endPoint.split(",");
            double endLatitude = Double.parseDouble(end[1]);
            double endLongitude = Double.parseDouble(end[0]);
            LatLonPoint endLatLonPoint = new LatLonPoint(endLatitude, endLongitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLatLonPoint, endLatLonPoint);
            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, 2,
                    null, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            // The query returns at once, so the two markers below are placed before the route
            // callback runs.
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
            // LatLng takes latitude first, the reverse of the order in the input string.
            mAMap.addMarker(new MarkerOptions().position(new LatLng(startLatitude, startLongitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_time_load_green)));
            mAMap.addMarker(new MarkerOptions().position(new LatLng(endLatitude, endLongitude)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_time_unload_red)));
        } catch (Exception e) {
            // A failure while parsing either point skips the search and both markers entirely.
            e.printStackTrace();
        }
    }

}
