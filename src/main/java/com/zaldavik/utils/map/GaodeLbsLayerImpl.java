/*
 * Adapts the AMap map and location SDKs to ILbsLayer. The host screen forwards its lifecycle to
 * the MapView this class owns, and locating starts from onResume(true) or from setLocationRes. The
 * class is also the map's LocationSource, so each fix from its single AMapLocationClient feeds the
 * map's my-location layer and becomes a LocationInfo for the screen's listener. The latest city is
 * kept for POI searches. Markers live in one map keyed by tag, place or plate number, so later
 * calls move them rather than duplicate them, and each new route replaces the last route overlay.
 */
package com.zaldavik.utils.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ILbsLayer on the AMap (Gaode) SDK: owns a MapView, locates the phone with AMapLocationClient
 * and keeps the markers it adds so they can be updated or cleared.
 */
public class GaodeLbsLayerImpl implements ILbsLayer, LocationSource, AMapLocationListener {

    /**
     * Milliseconds between continuous location fixes.
     */
    private static final long LOCATION_INTERVAL = 5000;
    /**
     * Pixel margin used when moveCamera frames two places.
     */
    private static final int BOUNDS_PADDING = 100;

    private final Context mContext;
    private final MapView mapView;
    private final AMap aMap;
    /**
     * POI, generic and car markers share this map. LocationInfo keys compare by identity because
     * that class does not override equals, while tag and plate keys compare by their own equals.
     */
    private final Map<Object, Marker> markers = new HashMap<>();
    private AMapLocationClient locationClient;
    /**
     * Set and cleared by the map through activate and deactivate; null while the my-location layer
     * is inactive.
     */
    private OnLocationChangedListener mapLocationListener;
    private CommonLocationChangeListener locationChangeListener;
    /**
     * Stays true until the first successful fix has been handled.
     */
    private boolean firstLocation = true;
    private String city;
    /**
     * The route drawn last by driverRoute, removed before the next route is drawn.
     */
    private DrivingRouteOverlay routeOverlay;

    public GaodeLbsLayerImpl(Context context) {
        mContext = context;
        // The MapView is created in code, so the host places getMapView() in its own layout.
        mapView = new MapView(context);
        aMap = mapView.getMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    /**
     * isInit true also starts locating the phone.
     */
    @Override
    public void onResume(boolean isInit) {
        mapView.onResume();
        // Later calls to onResume(false) only resume the map, and the location client keeps
        // running because onPause does not stop it.
        if (isInit) {
            setUpLocation();
        }
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onDestroy() {
        // The client is nulled after release, so a later startLocation builds a fresh one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public MapView getMapView() {
        return mapView;
    }

    /**
     * Shows the phone's position on the map with this icon, and starts locating.
     */
    @Override
    public void setLocationRes(int res) {
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationIcon(BitmapDescriptorFactory.fromResource(res));
        style.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(style);
        // startLocation reuses an existing client and starts it only when it is stopped, so
        // calling both this and onResume(true) creates no second client.
        setUpLocation();
    }

    private void setUpLocation() {
        // activate also calls startLocation; the null and isStarted checks make any repeated call
        // do nothing.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        startLocation();
    }

    private void startLocation() {
        if (locationClient == null) {
            // The application context keeps the long-lived client from holding the screen's
            // context.
            locationClient = new AMapLocationClient(mContext.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Address data is requested so that fixes carry the city, adcode, POI name and address
            // read in onLocationChanged.
            option.setNeedAddress(true);
            option.setInterval(LOCATION_INTERVAL);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        if (!locationClient.isStarted()) {
            locationClient.startLocation();
        }
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mapLocationListener = listener;
        startLocation();
    }

    @Override
    public void deactivate() {
        mapLocationListener = null;
    }

    /**
     * A fix is shown on the map and passed on: the first one as onLocation, later ones as
     * onLocationChanged.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix is dropped completely: the map does not move, the city stays, and
        // firstLocation stays true, so the first good fix still goes to onLocation.
        if (location == null || location.getErrorCode() != 0) {
            return;
        }
        if (mapLocationListener != null) {
            mapLocationListener.onLocationChanged(location);
        }
        city = location.getCity();
        LocationInfo info = new LocationInfo(location.getLatitude(), location.getLongitude());
        info.setName(location.getPoiName());
        info.cityName = location.getCity();
        // cityCode is filled from the adcode.
        info.cityCode = location.getAdCode();
        info.detailAddress = location.getAddress();
        if (locationChangeListener != null) {
            if (firstLocation) {
                locationChangeListener.onLocation(info);
            } else {
                locationChangeListener.onLocationChanged(info);
            }
        }
        // Cleared even when no listener is set, so a listener set after the first fix only ever
        // hears onLocationChanged.
        firstLocation = false;
    }

    @Override
    public void setLocationChangeListener(CommonLocationChangeListener commonLocationChangeListener) {
        locationChangeListener = commonLocationChangeListener;
    }

    /**
     * Moves the camera so both places are in view.
     */
    @Override
    public void moveCamera(LocationInfo locationD, LocationInfo locationC) {
        LatLngBounds bounds = LatLngBounds.builder()
                .include(toLatLng(locationD))
                .include(toLatLng(locationC))
                .build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, BOUNDS_PADDING));
    }

    @Override
    public void moveCameraToPoint(LocationInfo locationD, int level) {
        // The CameraPosition has tilt 0 and bearing 0, and level is used as the zoom. The move is
        // immediate, with no animation.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(toLatLng(locationD), level, 0, 0)));
    }

    /**
     * City of the last located position (null before the first fix).
     */
    @Override
    public String getCity() {
        return city;
    }

    @Override
    public AMap getAMap() {
        return aMap;
    }

    @Override
    public void addPoiOverlay(List<LocationInfo> poiResultData) {
        // Each POI marker carries its LocationInfo, and putMarker removes any marker already
        // stored for that same object.
        for (LocationInfo info : poiResultData) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(toLatLng(info)).title(info.getName()));
            marker.setObject(info);
            putMarker(info, marker);
        }
    }

    @Override
    public void poiSearch(String key, OnSearchedListener listener) {
        AMapUtil.poiSearch(mContext, key, city, listener);
    }

    /**
     * Plans a driving route in the given AMap drive mode, draws it in place of the last
     * one and reports its length and time.
     */
    @Override
    public void driverRoute(LocationInfo startPoint, LocationInfo endPoint, int driveMode,
                            final OnRouteCompleteListener onRouteCompleteListener) {
        // A new RouteSearch is made for each call, and its result arrives asynchronously in the
        // listener below.
        RouteSearch routeSearch = new RouteSearch(mContext);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                // Any other code, or a result with no path, ends silently: the old route stays on
                // the map and the listener is not called.
                if (code != 1000 || result == null || result.getPaths() == null || result.getPaths().isEmpty()) {
                    return;
                }
                // Only the first path returned is drawn and reported.
                DrivePath path = result.getPaths().get(0);
                if (routeOverlay != null) {
                    routeOverlay.removeFromMap();
                }
                // Drawn between the result's own start and target, with no via points; step
                // markers are hidden on the next line.
                routeOverlay = new SharedHomeDrivingRouteOverlay(mContext, aMap, path,
                        result.getStartPos(), result.getTargetPos(), null);
                routeOverlay.setNodeIconVisibility(false);
                routeOverlay.addToMap();
                routeOverlay.zoomToSpan();
                if (onRouteCompleteListener != null) {
                    onRouteCompleteListener.onComplete(new RouteInfo(path.getDistance(), path.getDuration()));
                }
            }

            @Override
            public void onBusRouteSearched(BusRouteResult result, int code) {
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult result, int code) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult result, int code) {
            }
        });
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(startPoint.getLatitude(), startPoint.getLongitude()),
                new LatLonPoint(endPoint.getLatitude(), endPoint.getLongitude()));
        // driveMode is passed unchanged as the route strategy, with no via points, no avoid areas
        // and an empty avoid road.
        routeSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, driveMode, null, null, ""));
    }

    @Override
    public void clearAllMarkers() {
        // Removes every kept marker, including POI, generic and car markers, but leaves the route
        // overlay and the my-location dot.
        for (Marker marker : markers.values()) {
            marker.remove();
        }
        markers.clear();
    }

    @Override
    public void addOrUpdateMarker(LocationInfo loc, Bitmap bitmap, Object tag) {
        // With no tag, the LocationInfo object itself is the key, so only the same instance
        // updates the marker. Two separate LocationInfo objects for one place add two markers.
        Object key = tag != null ? tag : loc;
        Marker marker = markers.get(key);
        if (marker != null) {
            marker.setPosition(toLatLng(loc));
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else {
            marker = aMap.addMarker(new MarkerOptions()
                    .position(toLatLng(loc))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                    .anchor(0.5f, 0.5f));
            markers.put(key, marker);
        }
        // The marker's object is the tag, which is null when the marker is keyed by location.
        marker.setObject(tag);
    }

    @Override
    public void addOrUpdateMarker(LocationInfo loc, Bitmap bitmap) {
        addOrUpdateMarker(loc, bitmap, null);
    }

    /**
     * A car marker with its number plate, kept per GPS terminal; cars without a position are
     * skipped.
     */
    @Override
    public void addOrUpdateCarMarker(CarGpsModel carGpsModel) {
        // A missing coordinate skips the car, but non-numeric text makes Double.parseDouble throw
        // NumberFormatException.
        if (StringUtils.isEmpty(carGpsModel.lat) || StringUtils.isEmpty(carGpsModel.lng)) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(carGpsModel.lat), Double.parseDouble(carGpsModel.lng));
        // A fresh view is inflated without a parent on every call and rendered into the marker
        // icon.
        View viewCar = View.inflate(mContext, R.layout.v_car_on_map, null);
        TextView textView = viewCar.findViewById(R.id.tv_car_num);
        textView.setText(carGpsModel.no);
        // Keyed by plate number, so each refresh moves the same car's marker; a car without a
        // number is keyed by its model object. A tag passed to addOrUpdateMarker that equals a
        // plate number reuses that car's marker.
        Object key = carGpsModel.no != null ? carGpsModel.no : carGpsModel;
        Marker marker = markers.get(key);
        if (marker != null) {
            marker.setPosition(latLng);
            marker.setIcon(BitmapDescriptorFactory.fromView(viewCar));
        } else {
            marker = aMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(BitmapDescriptorFactory.fromView(viewCar))
                    .anchor(0.5f, 0.5f));
            markers.put(key, marker);
        }
        marker.setObject(carGpsModel);
    }

    private void putMarker(Object key, Marker marker) {
        // If another marker was already stored under the key, it is removed from the map so no
        // marker is left without a reference.
        Marker old = markers.put(key, marker);
        if (old != null && old != marker) {
            old.remove();
        }
    }

    private static LatLng toLatLng(LocationInfo info) {
        return new LatLng(info.getLatitude(), info.getLongitude());
    }
}
