/*
 * Declares the map layer contract: hosts forward Activity-style lifecycle calls and obtain the map
 * view, then drive markers and camera moves, while POI and driving-route searches report back
 * through the nested listener interfaces rather than through return values.
 */
package com.zaldavik.utils.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.zaldavik.model.reponseModel.CarGpsModel;

import java.util.List;

/**
 * 对地图的操作接口
 */
public interface ILbsLayer {

    /**
     * 生命周期和地图view
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * isInit lets the caller tell a first resume apart from later ones, and each implementation
     * decides what to do with it.
     */
    void onResume(boolean isInit);

    void onPause();

    void onDestroy();

    void onSaveInstanceState(Bundle outState);

    View getMapView();

    /**
     * Marker操作
     */
    void setLocationRes(int res);

    /**
     * 移动地图
     */
    void moveCamera(LocationInfo locationD, LocationInfo locationC);

    /**
     * Takes a single point plus a zoom level, unlike moveCamera, which takes two locations.
     */
    void moveCameraToPoint(LocationInfo locationD, int level);

    /**
     * 基础操作
     */
    String getCity();

    AMap getAMap();

    void addPoiOverlay(List<LocationInfo> poiResultData);

    // POI搜索
    void poiSearch(String key, OnSearchedListener listener);

    // 路线搜索
    void driverRoute(LocationInfo startPoint, LocationInfo endPoint, int driveMode, OnRouteCompleteListener onRouteCompleteListener);

    void clearAllMarkers();


    /**
     * @param tag 用于标记marker
     */
    void addOrUpdateMarker(LocationInfo loc, Bitmap bitmap, Object tag);

    void addOrUpdateMarker(LocationInfo loc, Bitmap bitmap);

    void addOrUpdateCarMarker(CarGpsModel carGpsModel);

    /**
     * @see CommonLocationChangeListener
     */
    void setLocationChangeListener(CommonLocationChangeListener commonLocationChangeListener);

    /**
     * 数据回调
     */
    interface CommonLocationChangeListener {
        // 定位
        void onLocation(LocationInfo location);

        // 移动了当前定位
        void onLocationChanged(LocationInfo location);
    }

    /**
     * Search results arrive through onSearched, and failures arrive through onError with an
     * integer code.
     */
    interface OnSearchedListener {
        void onSearched(List<LocationInfo> data);

        void onError(int errorCode);
    }

    /**
     * Declares no error method, unlike OnSearchedListener, so it only defines how a finished route
     * is delivered.
     */
    interface OnRouteCompleteListener {
        void onComplete(RouteInfo info);
    }
}
