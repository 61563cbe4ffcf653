/*
 * Shows a full-screen map with the driving route between the loading and unloading points passed
 * in the launching intent's "startGps" and "endGps" extras, and can hand the same route to the
 * external AMap app. processLogic builds the map view through GaodeLbsLayerImpl, adds it to the
 * cl_map container, forwards the saved state and then draws the route. onResume, onPause and
 * onDestroy forward the lifecycle to that same GaodeLbsLayerImpl, so they depend on processLogic
 * having created it. The coordinate strings are kept in fields so the navigation button can reuse
 * them.
 */
package com.zaldavik.activity.business.yunshu;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.RoutePara;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.MapDrivingRouteOverlayUtil;

public class BigMapActivity extends BaseActivity {
    private ConstraintLayout mClMap;
    private LinearLayout ivBack;
    private View mTvNav;
    /**
     * Filled from the intent extras in processLogic and read again by openGaode when the
     * navigation button is tapped.
     */
    private String startGps = "", endGps = "";
    private GaodeLbsLayerImpl gaodeLbs;
    @Override
    protected int getLayoutId() {
        return R.layout._activity_map;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        gaodeLbs = new GaodeLbsLayerImpl(this);
        View mapView = gaodeLbs.getMapView();
        AMap map = gaodeLbs.getAMap();
        map.getUiSettings().setZoomControlsEnabled(false);
        mClMap.addView(mapView);
        gaodeLbs.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        startGps = bundle.getString("startGps");
        endGps = bundle.getString("endGps");
        // The route is drawn from the unparsed strings; only openGaode turns them into LatLng
        // values.
        MapDrivingRouteOverlayUtil.drawMap(mContext, startGps, endGps, map);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeLbs.onResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeLbs.onPause();
    }

    @Override
    protected void onDestroy() {
        gaodeLbs.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        mClMap = findViewById(R.id.cl_map);
        mTvNav=findViewById(R.id.tv_nav);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGaode();
            }
        });
    }

    /**
     * Parses both coordinate strings and asks AMapUtils.openAMapDrivingRoute to open a driving
     * route in the external AMap app; an AMapException from that call is shown as a toast.
     * Example: startGps "116.40,39.90" splits to ["116.40","39.90"] and becomes LatLng(39.90,
     * 116.40), because LatLng takes latitude first.
     */
    private void openGaode() {
        // An empty coordinate string stops here with a toast saying there is no loading or
        // unloading address, before any parsing is tried.
        if(StringUtils.isEmpty(startGps)||StringUtils.isEmpty(endGps)){
            showToast("没有装卸货地址");
            return;
        }
        try {
            // GPS 字符串格式为 "经度,纬度"
            String[]locaArr=startGps.split(",");
            LatLng startLatLng=new LatLng(Double.parseDouble(locaArr[1]), Double.parseDouble(locaArr[0]));
            locaArr=endGps.split(",");
            LatLng endLatLng=new LatLng(Double.parseDouble(locaArr[1]), Double.parseDouble(locaArr[0]));
            // An anonymous RoutePara subclass sets its fields in an instance initializer; the
            // start is labelled as the loading place and the end as the unloading place.
            AMapUtils.openAMapDrivingRoute(new RoutePara(){{
                setStartPoint(startLatLng);
                setStartName("装货地");
                setEndPoint(endLatLng);
                setEndName("卸货地");
                setDrivingRouteStyle(0);
            }},BigMapActivity.this);
        } catch (AMapException e) {
            e.printStackTrace();
            showToast(e.getErrorMessage());
        }



    }

}
