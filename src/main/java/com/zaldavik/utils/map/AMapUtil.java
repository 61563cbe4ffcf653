/*
 * Static helpers around the AMap SDK. They convert between the map LatLng and the services
 * LatLonPoint, choose a weather icon from a description, and measure straight-line distance. They
 * also run an asynchronous input-tip search whose results reach the caller only through the
 * listener.
 */
package com.zaldavik.utils.map;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.zaldavik.R;

import java.util.ArrayList;
import java.util.List;

public class AMapUtil {


    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    /**
     * This overload has the same name but converts the other way, from LatLng to LatLonPoint.
     */
    public static LatLonPoint convertToLatLng(LatLng latLng) {
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 根据天气描述获取天气图标
     */
    public static int getImgWeatherByStatus(String status) {
        // The wind icon is the fallback for descriptions that match no keyword, and snow also
        // keeps it.
        int imgId = R.mipmap.iv_weather_wind;

        // Keywords are tested in order and the first match wins, so a description holding both the
        // first and a later keyword gets the first icon. Status must not be null, because contains
        // is called on it directly.
        if (status.contains("晴")) {
            imgId = R.mipmap.iv_weather_sun;
        } else if (status.contains("云") || status.contains("阴")) {
            imgId = R.mipmap.iv_weather_sunless;
        } else if (status.contains("雨")) {
            imgId = R.mipmap.iv_weather_rain;
        } else if (status.contains("雾") || status.contains("霾")) {
            imgId = R.mipmap.iv_weather_fog;
        } else if (status.contains("雪")) {
            // 雪天沿用默认图标
        }

        return imgId;
    }

    /**
     * 计算两点之间的距离
     */
    public static float getDistance(LatLng start, LatLng end) {
        return AMapUtils.calculateLineDistance(start, end);
    }


    //输入提示搜索
    public static void poiSearch(Context context, String keywords, String area, ILbsLayer.OnSearchedListener listener) {
        // Null or empty keywords start no request, and the listener is never called.
        if (!TextUtils.isEmpty(keywords)) {
            InputtipsQuery query = new InputtipsQuery(keywords, area);
            Inputtips inputTips = new Inputtips(context, query);
            inputTips.requestInputtipsAsyn();
            inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                @Override
                public void onGetInputtips(List<Tip> list, int resultCode) {
                    // Only result code 1000 is treated as success, and any other code is passed to
                    // onError unchanged.
                    if (resultCode == 1000) {
                        List<LocationInfo> mlocationList = new ArrayList<>();
                        for (int index = 0; index < list.size(); index++) {
                            Tip tip = list.get(index);
                            LatLonPoint point = tip.getPoint();
                            // Tips without a point are dropped, so the list can be shorter than
                            // the SDK result, or empty, and onSearched still receives it.
                            if (point != null) {
                                LocationInfo info = new LocationInfo(point.getLatitude(), point.getLongitude());
                                info.setName(tip.getName());
                                // The tip's district fills cityName and its adcode fills cityCode.
                                info.cityName = tip.getDistrict();
                                info.detailAddress = tip.getAddress();
                                info.cityCode = tip.getAdcode();
                                mlocationList.add(info);
                            }
                        }
                        listener.onSearched(mlocationList);
                    } else {
                        listener.onError(resultCode);
                    }
                }
            });
        }
    }

}
