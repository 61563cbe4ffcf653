/*
 * Shows one vehicle's order on an AMap map together with its GPS track and stop events for a time
 * window. initView reads the intent extras and the serializable order model and fills the header
 * and the first track node. Once the map reports loaded, it asks the presenter for the history
 * track and for stop events. Both answers return through onSuccess, keyed by request code. The
 * track answer adds load, unload, start and end markers, draws a textured polyline, fits the
 * camera and animates a car icon along the route. The stop answer adds markers that carry their
 * SafeEventModel, so tapping one opens a sheet with the address and how long the vehicle stayed.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.smartfleet.CarOnMapOrderStatusAdapter;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;
import com.zaldavik.model.reponseModel.HistoryPositionModelNew;
import com.zaldavik.model.reponseModel.SafeEventModel;
import com.zaldavik.model.requestModel.FindGPSListRequest;
import com.zaldavik.model.requestModel.GetQuerySafeEventRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Receives presenter results through onSuccess and onFail, both keyed by a request-code string,
 * for the track query and the stop-event query.
 */
public class CarOrderTrackDetailActivity extends BaseActivity implements ISmartFleetContract.View, ITransactionContractNew.View {

    /**
     * Wraps the MapView. The lifecycle overrides below forward onCreate, onResume, onPause,
     * onDestroy and onSaveInstanceState to it.
     */
    private GaodeLbsLayerImpl gaodeLbsLayer;
    private AMap aMap;
    /**
     * Vehicle identifier from the "flag_car_id" extra. It is shown in the title and sent as the
     * car number in both requests.
     */
    private String signCode;
    /**
     * Sent unchanged as the ds field of the history-track request.
     */
    private String mGpsDs;
    private String mStartGps;
    private String mEndGps;
    private SmoothMoveMarker smoothMarker;

    private String mStartTime = DateUtils.getCurrentDataStart();
    private String mEndTime = DateUtils.getCurrentDataEnd();
    private ISmartFleetContract.Presenter smartFleetPresenter;
    /**
     * Holds the last history-track result. readLatLngs turns it into map points in the same order.
     */
    private List<HistoryPositionModelNew> listPosition = new ArrayList<>();
    private CarMonitorInfoModel mCarMonitorInfoModel;
    private View mLlBottom;
    private ImageView ivBack;
    /**
     * Stays null until the stop-event query answers. showStopLocationList uses it to decide
     * whether a stop list exists.
     */
    private List<SafeEventModel> mEventModels;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_track_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        aMap = gaodeLbsLayer.getAMap();
        ConstraintLayout clMapView = (ConstraintLayout) findViewById(R.id.cl_map_view);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvRight = (TextView) findViewById(R.id.tv_right);
        tvRight.setText("停靠点");
        tvRight.setTextColor(Color.parseColor("#0476FF"));
        tvRight.setVisibility(View.VISIBLE);
        // The "停靠点" action opens the stop list only after the stop query has returned at least one
        // event.
        tvRight.setOnClickListener(v -> showStopLocationList());
        clMapView.addView(gaodeLbsLayer.getMapView());
        gaodeLbsLayer.onCreate(savedInstanceState);
        // Both requests wait for the map-loaded callback. They use smartFleetPresenter, which is
        // assigned only in processLogic, so that method must have run by the time the map finishes
        // loading.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                onRefresh();
                initStopLocation();
            }
        });
        TextView tvTaskNum = (TextView) findViewById(R.id.tv_task_num);
        TextView tvEntrNum = (TextView) findViewById(R.id.tv_entr_num);
        TextView tvTransFirm = (TextView) findViewById(R.id.tv_trans_firm);
        TextView tvGoods = (TextView) findViewById(R.id.tv_goods);
        TextView tvDriverInfo = (TextView) findViewById(R.id.tv_driver_info);
        TextView tvStartAddress = (TextView) findViewById(R.id.tv_start_address);
        TextView tvEndAddress = (TextView) findViewById(R.id.tv_end_address);
        TextView tvCompanyTitle = (TextView) findViewById(R.id.tv_company_title);

        Intent intent = getIntent();
        signCode = intent.getStringExtra("flag_car_id");
        mGpsDs = intent.getStringExtra("flag_car_ds");
        mStartGps = intent.getStringExtra("startGps");
        mEndGps = intent.getStringExtra("endGps");
        // These two extras replace the default window of today's start and end. If the caller
        // leaves them out, the defaults stay.
        mStartTime = intent.getStringExtra("startTime") != null ? intent.getStringExtra("startTime") : mStartTime;
        mEndTime = intent.getStringExtra("endTime") != null ? intent.getStringExtra("endTime") : mEndTime;
        // The "data" extra is required, because the following lines dereference the model without
        // a null check.
        mCarMonitorInfoModel = (CarMonitorInfoModel) intent.getSerializableExtra("data");
        // The load and unload coordinates drawn on the map come from the model, replacing any
        // startGps and endGps extras read above.
        mStartGps = mCarMonitorInfoModel.loadDetailGps;
        mEndGps = mCarMonitorInfoModel.unloadDetailGps;

        tvTitle.setText(signCode+"("+mCarMonitorInfoModel.statusName+")");
        tvTaskNum.setText(mCarMonitorInfoModel.taskNum);
        tvEntrNum.setText(mCarMonitorInfoModel.entrNum);
        // Transport-role accounts see the consigning customer; every other account sees the
        // carrier firm.
        if (AccountUtil.isTransportRole()) {
            tvCompanyTitle.setText("托运客户：");
            tvTransFirm.setText(mCarMonitorInfoModel.custName);
        } else {
            tvCompanyTitle.setText("承运单位：");
            tvTransFirm.setText(mCarMonitorInfoModel.firmName);
        }

        // Goods line, such as medium name "X" with amount 12.5 giving "X(12.5吨)".
        tvGoods.setText(mCarMonitorInfoModel.mediName+"("+mCarMonitorInfoModel.entrustAmount+"吨)");
        tvDriverInfo.setText(mCarMonitorInfoModel.mainName+"-"+mCarMonitorInfoModel.mainTelephone);
        tvStartAddress.setText(mCarMonitorInfoModel.loadCityName);
        tvEndAddress.setText(mCarMonitorInfoModel.unloadCityName);
        mLlBottom = findViewById(R.id.ll_bottom2);
        ImageView ivNodeLogo = (ImageView) findViewById(R.id.iv_node);
        // These three views are set to the selected state so the single node shown here uses its
        // selected styling.
        ivNodeLogo.setSelected(true);
        TextView tvNodeName = (TextView) findViewById(R.id.tv_node_name);
        tvNodeName.setSelected(true);
        TextView tvTime = (TextView) findViewById(R.id.tv_time);
        tvTime.setSelected(true);
        List<CarMonitorInfoModel.TrackListModel> trackListModels = mCarMonitorInfoModel.trackList;
        // Only the first trackList entry is shown here. The full list is shown in
        // showBottomDialog.
        if (trackListModels != null && !trackListModels.isEmpty()) {
            CarMonitorInfoModel.TrackListModel trackListModel = trackListModels.get(0);
            tvNodeName.setText(trackListModel.label);
            tvTime.setText(trackListModel.createTime);
        }
    }

    private void showStopLocationList() {
        if (mEventModels == null || mEventModels.isEmpty()) {
            ToastUtil.show("没有停靠点");
            return;
        }
        // The stop-list screen runs its own query with the same window and vehicle, so only these
        // three values are passed.
        Bundle bundle = new Bundle();
        bundle.putString("start_time",mStartTime);
        bundle.putString("end_time",mEndTime);
        bundle.putString("flag_car_num",signCode);
        startActivity(CarStopLocationActivity.class,bundle);
    }

    /**
     * Stop events use the same vehicle and time window as the track request. The result arrives in
     * onSuccess as "flag_querySafeEvent".
     */
    private void initStopLocation() {
        GetQuerySafeEventRequest querySafeEventRequest = new GetQuerySafeEventRequest();
        querySafeEventRequest.vehicleNo = signCode;
        querySafeEventRequest.startTm = mStartTime;
        querySafeEventRequest.endTm = mEndTime;
        smartFleetPresenter.querySafeEvent(querySafeEventRequest);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mLlBottom.setOnClickListener(v -> showBottomDialog());
        // Returning true consumes every marker click, so AMap's default marker handling never
        // runs. Markers that carry no SafeEventModel do nothing.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                onClickStopLocation(marker);
                return true;
            }
        });
    }

    /**
     * The sheet is shown right away with time and duration. The address field is filled later by
     * the asynchronous reverse-geocode callback.
     */
    private void onClickStopLocation(Marker marker) {
        Object object = marker.getObject();
        if (!(object instanceof SafeEventModel)) return;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View dialogView = View.inflate(mContext, R.layout.dialog_car_stop, null);
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
        TextView tv_local = (TextView) dialogView.findViewById(R.id.tv_local);
        TextView tvTime = (TextView) dialogView.findViewById(R.id.tv_time);
        TextView tvLastTime = (TextView) dialogView.findViewById(R.id.tv_last_time);
        SafeEventModel safeEventModel = (SafeEventModel) object;
        LogUtils.e(safeEventModel.toString());
        // Event times arrive in seconds and are scaled to milliseconds for Date.
        long startTime = safeEventModel.startTime * 1000L;
        long endTime = safeEventModel.endTime * 1000L;
        tvTime.setText(DateUtils.dateToString(new Date(startTime), "yyyy-MM-dd HH:mm:ss"));
        long lastTime = endTime-startTime;
        LogUtils.e("停车时间="+lastTime);
        // Duration in whole minutes, truncated. For example, start 1000 s and end 1750 s give
        // 750000 ms, then 750 s, then 12 minutes.
        tvLastTime.setText(((lastTime/1000)/60)+"分钟");
        GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
        LatLonPoint point = new LatLonPoint(safeEventModel.latitude,safeEventModel.longitude);
        // The search radius is 3000 metres, and the "gps" type makes the query treat the point as
        // raw GPS coordinates.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 3000f, // 范围单位是米
                "gps");
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // On any failure code or empty result, the address view keeps its layout default.
                if (rCode != AMapException.CODE_AMAP_SUCCESS || regeocodeResult == null
                        || regeocodeResult.getRegeocodeAddress() == null) return;
                RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
                tv_local.setText(regeocodeAddress.getFormatAddress());
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });
        geocoderSearch.getFromLocationAsyn(regeocodeQuery);
    }

    private void showBottomDialog() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
        View contentView = View.inflate(mContext, R.layout.dialog_bottom_car_map, null);
        RecyclerView rv = (RecyclerView) contentView.findViewById(R.id.rv_status);
        rv.setLayoutManager(new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false));
        List<CarMonitorInfoModel.TrackListModel> trackListModels = mCarMonitorInfoModel.trackList;
        // A null trackList becomes an empty list, so the sheet opens with no rows instead of
        // failing.
        if (trackListModels == null) trackListModels = new ArrayList<>();
        // Rows whose ticket has a file path get itemType 1 and all others get 0. The adapter
        // receives this type per item.
        for (CarMonitorInfoModel.TrackListModel item : trackListModels) {
            if (item.ticket != null && StringUtils.isNotEmpty(item.ticket.filePath)) {
                item.itemType = 1;
            } else {
                item.itemType = 0;
            }
        }
        CarOnMapOrderStatusAdapter carOnMapOrderStatusAdapter = new CarOnMapOrderStatusAdapter(trackListModels);
        rv.setAdapter(carOnMapOrderStatusAdapter);
        bottomSheetDialog.setContentView(contentView);
        bottomSheetDialog.show();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        smartFleetPresenter = new SmartFleetPresenter(this);
    }

    /**
     * 刷新历史轨迹
     */
    private void onRefresh() {
        showLoadingView();
        // This runs before initStopLocation in the map-loaded callback, so the clear happens
        // before this screen's stop markers are added.
        aMap.clear();// 清理地图上的所有覆盖物
        FindGPSListRequest findGPSListRequest = new FindGPSListRequest();
        findGPSListRequest.setCarNum(signCode);
        findGPSListRequest.setDs(mGpsDs);
        findGPSListRequest.setStartTm(mStartTime);
        findGPSListRequest.setEndTm(mEndTime);
        smartFleetPresenter.findHistoricalTraces(findGPSListRequest);
    }

    @Override
    public void onFail(String requestCode, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String requestCode, Object data) {

        // Loading is hidden only on the track branch, because the stop query is issued without
        // showLoadingView.
        switch (requestCode){
            case "flag_Historical_Traces"://历史轨迹
            {
                hideLoadingView();
                if (StringUtils.isNotEmpty(mStartGps)) {
                    // GPS strings are in "lng,lat" order, for example "116.40,39.90" gives
                    // latitude 39.90 and longitude 116.40. The end GPS is parsed only when both
                    // the start GPS and the end GPS are not empty.
                    String[] split = mStartGps.split(",");
                    double latitude = Double.parseDouble(split[1]);
                    double longtitude = Double.parseDouble(split[0]);
                    LatLng startLatLng = new LatLng(latitude, longtitude);
                    Marker loadMarker = aMap.addMarker(new MarkerOptions().position(startLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_time_load_green)));
                    if (StringUtils.isNotEmpty(mEndGps)) {
                        String[] split1 = mEndGps.split(",");
                        double latitude1 = Double.parseDouble(split1[1]);
                        double longtitude1 = Double.parseDouble(split1[0]);
                        LatLng endLatLng = new LatLng(latitude1, longtitude1);
                        Marker unLoadMarker = aMap.addMarker(new MarkerOptions().position(endLatLng).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_time_unload_red)));
                    }
                }
                // If ObjectUtils.isNull reports the list as missing, the load and unload markers
                // stay on the map but no route is drawn.
                listPosition = (List<HistoryPositionModelNew>) data;
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("暂无轨迹");
                    return;
                }
                // The first position gets the start icon and the last position gets the end icon.
                // A one-point track puts both on the same spot.
                aMap.addMarker(new MarkerOptions().position(new LatLng(listPosition.get(0).getLat(), listPosition.get(0).getLng())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_start)));
                Marker endMarker = aMap.addMarker(new MarkerOptions().position(new LatLng(listPosition.get(listPosition.size() - 1).getLat(), listPosition.get(listPosition.size() - 1).getLng())).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_end)));
                readLatLngs();
            }
            break;
            case "flag_querySafeEvent":
            {
                mEventModels = (List<SafeEventModel>) data;
                // An empty list still replaces mEventModels, so the stop-list button then shows
                // its "没有停靠点" toast.
                if (mEventModels.isEmpty()) {
                    return;
                }
                for (SafeEventModel item: mEventModels) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.anchor(0.5f,0.5f).icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_map_stop))
                            .position(new LatLng(item.latitude,item.longitude));
                    Marker marker = aMap.addMarker(markerOptions);
                    // The model attached here is what onClickStopLocation reads back when the
                    // marker is tapped.
                    marker.setObject(item);
                }
            }
            break;
        }
    }

    /**
     * 轨迹运行
     */
    private void addPolyline(List<LatLng> latLngs) {
        // Draws the route, frames it with 100 px padding, then moves a car icon along it.
        if (latLngs == null || latLngs.isEmpty()) {
            showToast("没有轨迹信息");
            return;
        }
        PolylineOptions options = new PolylineOptions();
        options.addAll(latLngs);
        options.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture)); // 设置自定义纹理
        options.width(18).useGradient(true);
        aMap.addPolyline(options);
        int size = latLngs.size();
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng item: latLngs) {
            builder.include(item);
        }
        LatLngBounds latLngBounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds,100));
        smoothMarker = new SmoothMoveMarker(aMap);
        //设置平滑移动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_track));
        LatLng drivePoint = latLngs.get(0);

        // calShortestDistancePoint returns the index of the track point nearest to drivePoint.
        // Because drivePoint is the first point, this is the start of the list, so the whole track
        // is animated.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        // subList is a view over latLngs from the found index to the end, and it is handed to the
        // marker as its path.
        List<LatLng> subList = latLngs.subList(pair.first, size);
        smoothMarker.setPoints(subList);
        // The animation along the whole path lasts 40 seconds, whatever the number of points.
        smoothMarker.setTotalDuration(40);
        //设置车开始移动
        smoothMarker.startSmoothMove();
    }

    /**
     * Converts each HistoryPositionModelNew to a LatLng, keeping the server's order, which sets
     * the animation direction.
     */
    private void readLatLngs() {
        List<LatLng> latLngs = new ArrayList<>();
        for (HistoryPositionModelNew hpmn: listPosition) {
            double lat = hpmn.getLat();
            double lng = hpmn.getLng();
            LatLng latLng = new LatLng(lat,lng);
            latLngs.add(latLng);
        }
        addPolyline(latLngs);
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeLbsLayer.onResume(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeLbsLayer.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map layer is destroyed before the car marker. Each is checked for null because the
        // screen can be destroyed before they were created.
        if (gaodeLbsLayer != null) {
            gaodeLbsLayer.onDestroy();
        }
        if (smoothMarker != null) {
            smoothMarker.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the MapView state into the same bundle so it can be restored through
        // gaodeLbsLayer.onCreate in initView.
        gaodeLbsLayer.onSaveInstanceState(outState);
    }
}
