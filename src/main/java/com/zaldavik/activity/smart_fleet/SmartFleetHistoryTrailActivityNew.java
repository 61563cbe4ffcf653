/*
 * Shows one vehicle's historical GPS track for a time range on an AMap map, along with its stop
 * points, and offers two separate playback controls. Once the map has loaded, onRefresh asks the
 * presenter for track points and initStopLocation asks for stop events; both replies come back
 * through onSuccess, told apart by a flag string. Track points become a LatLng list in
 * readLatLngs. addPolyline then draws that list, fits the camera to it and starts a
 * SmoothMoveMarker along it, which iv_start pauses and resumes through isClickOpen. The play_btn
 * drives the seek bar one step per second through mHandler, tracked by mPlayState.
 */
package com.zaldavik.activity.smart_fleet;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.HistoryPositionModelNew;
import com.zaldavik.model.reponseModel.SafeEventModel;
import com.zaldavik.model.reponseModel.TruckEventModel;
import com.zaldavik.model.requestModel.FindGPSListRequest;
import com.zaldavik.model.requestModel.GetQuerySafeEventRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the view for both presenter contracts, so every server reply arrives in onSuccess or
 * onFail. It is also the map's marker-click handler, and both info-window callbacks return one
 * shared view.
 */
public class SmartFleetHistoryTrailActivityNew extends BaseActivity implements ISmartFleetContract.View, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, ITransactionContractNew.View {

    private ImageView ivBack, iv_start, mPlayBtn;
    private TextView tvFilter, tvStartTime, tvEndTime, tvTitleName;

    private SeekBar mProgressBar;

    private AMap aMap;
    private SmoothMoveMarker smoothMarker;
    private Polyline mPolyline;
    private Marker mMarker;
    /**
     * Stop events from the latest querySafeEvent reply; showStopLocationList treats null (before
     * any reply) the same as an empty list.
     */
    private List<SafeEventModel> mEventModels;

    private GaodeLbsLayerImpl gaodeLbsLayer;

    /**
     * Vehicle number read from the "flag_car_id" extra; it is the screen title, the car number of
     * the trace request, vehicleNo of the stop query, and "flag_car_num" for the stop list screen.
     */
    private String signCode;
    /**
     * Expected as "lon,lat" strings; they are parsed only when mStartGps is non-empty, and then
     * mEndGps is parsed too.
     */
    private String mStartGps;
    private String mEndGps;
    //此处设置默认时间
    private String mStartTime = DateUtils.getCurrentDataStart();
    /**
     * The time pickers overwrite these with whole-day bounds, " 00:00:00" for the start and "
     * 23:59:59" for the end, so a picked range covers full days.
     */
    private String mEndTime = DateUtils.getCurrentDataEnd();

    /**
     * Read from the "flag_car_ds" extra and passed unchanged to the trace request as ds.
     */
    private String mGpsDs;

    private ISmartFleetContract.Presenter smartFleetPresenter;

    /**
     * Replaced by each trace reply; while it is empty, play_btn returns without doing anything and
     * the handler has no end point to stop at.
     */
    private List<HistoryPositionModelNew> listPosition = new ArrayList<>();
    /**
     * Reused for every refresh; onRefresh resets all four of its fields before each query.
     */
    private FindGPSListRequest request = new FindGPSListRequest();

    /**
     * 轨迹按钮点击后是否开始播放（true 开始，false 暂停）
     */
    private boolean isClickOpen = true;

    /**
     * 播放状态 0暂停  1播放
     */
    private int mPlayState = 0;

    /**
     * 轨迹点集合
     */
    private List<LatLng> mPointLists = new ArrayList<>();

    // 自定义信息窗体
    private LinearLayout mInfoWindowLayout;

    /**
     * Created together with mInfoWindowLayout and given the marker's title each time an info
     * window is requested.
     */
    private TextView mWinTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_history_trail_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // aMap comes from this layer, so the layer must exist before the map listeners below and
        // in setListener are attached.
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        aMap = gaodeLbsLayer.getAMap();
        ConstraintLayout constraintLayout = findViewById(R.id.constraint_layout);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title);

        TextView tvStopPoint = findViewById(R.id.tv_right_1);
        tvStopPoint.setText("停靠点");
        tvStopPoint.setVisibility(View.VISIBLE);
        //停靠点列表
        tvStopPoint.setOnClickListener(view -> showStopLocationList());

        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvFilter = findViewById(R.id.tv_right);
        iv_start = findViewById(R.id.iv_start);
        mPlayBtn = findViewById(R.id.play_btn);

        //地图控件
        MapView mapView = gaodeLbsLayer.getMapView();
        gaodeLbsLayer.setLocationRes(R.mipmap.iv_map_local_new);

        // The layer's MapView is added to the layout first, and the layer then receives onCreate
        // with the saved state; later lifecycle calls are passed on in onResume, onPause,
        // onSaveInstanceState and onDestroy.
        constraintLayout.addView(mapView);
        gaodeLbsLayer.onCreate(savedInstanceState);

        // The first two queries wait until the map has loaded, so their markers and polyline are
        // drawn on a ready map, using whatever vehicle and time range are set at that moment.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                onRefresh();
                initStopLocation();
            }
        });
    }

    /**
     * 展示停靠点列表
     */
    private void showStopLocationList() {

        if (null == mEventModels || mEventModels.isEmpty()) {
            ToastUtil.show("没有停靠点");
            return;
        }

        // The stop list screen gets the same range and vehicle used for the markers, so its
        // contents match what the map shows.
        Bundle bundle = new Bundle();
        bundle.putString("start_time", mStartTime);
        bundle.putString("end_time", mEndTime);
        bundle.putString("flag_car_num", signCode);

        startActivity(CarStopLocationActivity.class, bundle);
    }

    /**
     * 查询停靠点
     */
    private void initStopLocation() {
        // This local request shadows the trace request field. The stop query uses the same vehicle
        // and time range as the trace query, so the stop markers belong to the track drawn.
        GetQuerySafeEventRequest request = new GetQuerySafeEventRequest();
        request.vehicleNo = signCode;
        request.startTm = mStartTime;
        request.endTm = mEndTime;
        smartFleetPresenter.querySafeEvent(request);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        iv_start.setOnClickListener(this);
        aMap.setOnMarkerClickListener(this);
        // The seek bar is looked up here rather than in initView; play_btn and mHandler both read
        // its progress.
        mProgressBar = findViewById(R.id.progress_bar);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is created here, and onRefresh and initStopLocation call it, so they
        // depend on this method having run.
        smartFleetPresenter = new SmartFleetPresenter(this);
        Intent intent = getIntent();
        signCode = intent.getStringExtra("flag_car_id");
        mGpsDs = intent.getStringExtra("flag_car_ds");
        mStartGps = intent.getStringExtra("startGps");
        mEndGps = intent.getStringExtra("endGps");
        // When a "startTime" extra is given, "endTime" is read as well. Each is split on spaces,
        // and only the part before the first space, the date, is shown in the text views.
        String startTime = intent.getStringExtra("startTime");
        if (StringUtils.isNotEmpty(startTime)) {
            mStartTime = startTime;
            mEndTime = intent.getStringExtra("endTime");
            String[] splitStartTime = startTime.split(" ");
            String[] splitEndTime = mEndTime.split(" ");
            tvStartTime.setText(splitStartTime[0]);
            tvEndTime.setText(splitEndTime[0]);
        } else {
            // With no start time extra, today's default date is shown while mStartTime and
            // mEndTime keep their field defaults.
            tvStartTime.setText(DateUtils.getCurrentDataDefault());
            tvEndTime.setText(DateUtils.getCurrentDataDefault());
        }
        tvTitleName.setText(signCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time:
                // The picker shows only year, month and day and opens on today; choosing a date
                // sets the start bound to midnight of that day without touching the end bound.
                TimePickerView startPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateTostr = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(dateTostr);
                        mStartTime = dateTostr + " 00:00:00";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                startPickerView.setDate(Calendar.getInstance());
                startPickerView.show();
                break;
            case R.id.tv_end_time:
                // Same picker for the end date, which sets the bound to the last second of the
                // chosen day.
                TimePickerView endPickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String dateTostr = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(dateTostr);
                        mEndTime = dateTostr + " 23:59:59";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                endPickerView.setDate(Calendar.getInstance());
                endPickerView.show();
                break;
            case R.id.tv_right:
                // The filter button re-runs both queries with the current range; onRefresh clears
                // the map first, so old markers and track go away.
                onRefresh();
                initStopLocation();
                break;
            case R.id.iv_start:
                // The smooth marker exists only after addPolyline has run for a non-empty track.
                // isClickOpen true means the next tap starts the movement and shows the pause
                // icon.
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹,请选择时段");
                    return;
                }
                if (isClickOpen) {
                    iv_start.setImageResource(R.mipmap.iv_wph_video_pause);
                    isClickOpen = false;
                    smoothMarker.startSmoothMove();
                } else {
                    iv_start.setImageResource(R.mipmap.iv_wph_video_play);
                    isClickOpen = true;
                    smoothMarker.stopMove();
                }
                break;
            case R.id.play_btn:
                if (listPosition == null || listPosition.size() == 0) {
                    return;
                }

                if (mPlayState == 0) {
                    //暂停状态->播放
                    if (mProgressBar.getProgress() == listPosition.size()) {
                        mProgressBar.setProgress(0);
                    }
                    mPlayBtn.setBackgroundResource(R.mipmap.ybh_ybhz_icon_broadcast);
                    mPlayState = 1;
                    // Message 1 starts the one-second stepping loop in mHandler; message 2 below
                    // cancels any step still pending.
                    mHandler.sendEmptyMessage(1);
                    if (mMarker != null) {
                        mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_track));
                    }

                } else {
                    //播放状态->暂停
                    mHandler.sendEmptyMessage(2);
                    mPlayBtn.setBackgroundResource(R.mipmap.ybh_ybhz_icon_stop);
                    mPlayState = 0;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gaodeLbsLayer.onDestroy();
        // Pending step messages are removed so the handler stops rescheduling itself once the
        // activity is gone.
        if (null != mHandler) {
            mHandler.removeMessages(1);
        }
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        gaodeLbsLayer.onSaveInstanceState(outState);
    }

    //刷新
    private void onRefresh() {
        // The loading view is hidden again by onFail or by the trace branch of onSuccess.
        showLoadingView();
        // Removes the markers and stop points of the previous query.
        aMap.clear();
        request.setCarNum(signCode);
        request.setDs(mGpsDs);
        request.setStartTm(mStartTime);
        request.setEndTm(mEndTime);
        smartFleetPresenter.findHistoricalTraces(request);
    }

    @Override
    public void onFail(String flag, String msg) {
        // Handles every flag the same way, so a failed stop query also hides the loading view and
        // shows the server message.
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        // The two cases match the replies to findHistoricalTraces and querySafeEvent; any other
        // flag is ignored.
        switch (flag) {
            case "flag_Historical_Traces":
                hideLoadingView();

                if (StringUtils.isNotEmpty(mStartGps)) {
                    //地图上加上当前起点和目的地的 marker
                    String[] start = mStartGps.split(",");
                    // Index 1 of the split is latitude and index 0 is longitude. For example,
                    // "120.1,30.2" gives LatLng(30.2, 120.1).
                    double lat = Double.parseDouble(start[1]);
                    double lon = Double.parseDouble(start[0]);
                    LatLng latLng = new LatLng(lat, lon);

                    String[] end = mEndGps.split(",");
                    double latEnd = Double.parseDouble(end[1]);
                    double lonEnd = Double.parseDouble(end[0]);
                    LatLng endLatLng = new LatLng(latEnd, lonEnd);

                    aMap.addMarker(new MarkerOptions().position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_time_load_green)));
                    aMap.addMarker(new MarkerOptions().position(endLatLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_time_unload_red)));
                }

                // The start and end markers come first, then the new track list replaces the
                // previous one.
                listPosition = (List<HistoryPositionModelNew>) obj;
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("暂无轨迹");
                    return;
                }
                // The first and last points of the returned track get the start and end icons,
                // drawn over any load and unload markers placed above.
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(listPosition.get(0).getLat(), listPosition.get(0).getLng()))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_start)));
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(listPosition.get(listPosition.size() - 1).getLat(), listPosition.get(listPosition.size() - 1).getLng()))
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_end)));
                readLatLngs();
                break;
            case "flag_querySafeEvent":
                mEventModels = (List<SafeEventModel>) obj;
                // With no stop events, no markers are drawn; mEventModels still holds the empty
                // list, so the stop list button shows its toast.
                if (mEventModels.isEmpty()) {
                    return;
                }
                for (SafeEventModel model : mEventModels) {
                    // Each stop is centred on its coordinate and tagged with its model through
                    // setObject, which is how onMarkerClick recognises stop markers.
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.anchor(0.5f, 0.5f)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.iv_map_stop))
                            .position(new LatLng(model.latitude, model.longitude));
                    Marker marker = aMap.addMarker(markerOption);
                    marker.setObject(model);
                }
                break;
        }
    }

    /**
     * Adds one event marker that fades in from fully transparent to opaque and carries the event
     * as its tag; type selects the icon through getBitmapDes.
     */
    private void addSinglePoint(TruckEventModel event, LatLng latLng, int type) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.anchor(0.5f, 0.5f).icon(getBitmapDes(event, type)).position(latLng);
        Marker marker = aMap.addMarker(markerOption);
        Animation startAnimation = new AlphaAnimation(0f, 1.0f);
        marker.setAnimation(startAnimation);
        //设置Marker的更新关联参数
        marker.setObject(event);
    }

    /**
     * Type 1 always gets the stop icon. Any other type gets the normal icon when getAdnormal() is
     * 0 and the abnormal icon otherwise. The icon is rendered from a TextView whose background is
     * that image.
     */
    private BitmapDescriptor getBitmapDes(TruckEventModel event, int type) {

        TextView textView = new TextView(this);
        if (type == 1) {
            textView.setBackgroundResource(R.mipmap.iv_map_stop);

        } else if (event.getAdnormal() == 0) {
            textView.setBackgroundResource(R.mipmap.iv_map_open);
        } else {
            textView.setBackgroundResource(R.mipmap.iv_map_adnormal_open);
        }
        return BitmapDescriptorFactory.fromView(textView);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        Object object = marker.getObject();
        if (object instanceof SafeEventModel) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext);
            View view = View.inflate(mContext, R.layout.dialog_car_stop, null);
            bottomSheetDialog.setContentView(view);
            bottomSheetDialog.show();
            TextView tv_local = view.findViewById(R.id.tv_local);
            TextView tv_time = view.findViewById(R.id.tv_time);
            TextView tv_last_time = view.findViewById(R.id.tv_last_time);

            SafeEventModel model = (SafeEventModel) object;
            LogUtils.e(model.toString());

            // The model's times are in seconds and are scaled to milliseconds for Date.
            long beginTime = model.startTime * 1000L;
            long endTime = model.endTime * 1000L;

            tv_time.setText(DateUtils.dateToString(new Date(beginTime), "yyyy-MM-dd HH:mm:ss"));

            long lastTime = endTime - beginTime;//停车时长
            LogUtils.e("停车时间=" + lastTime);

            // Integer division truncates to whole minutes. For example, a start of 600 s and an
            // end of 1350 s give 750000 ms, 750 s, then 12 minutes.
            tv_last_time.setText(lastTime / 1000 / 60 + "分钟");

            // The address is looked up asynchronously within a 3000 radius with "gps" as the
            // coordinate type; tv_local is filled only when the callback returns a non-null
            // address, so the sheet may show without one.
            final GeocodeSearch geocoderSearch = new GeocodeSearch(mContext);
            LatLonPoint latLonPoint = new LatLonPoint(model.latitude, model.longitude);
            RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 3000, "gps");
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    if (result == null || result.getRegeocodeAddress() == null) {
                        return;
                    }
                    RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                    String formatAddress = regeocodeAddress.getFormatAddress();
                    tv_local.setText(formatAddress);
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {

                }
            });
            geocoderSearch.getFromLocationAsyn(query);
        }
        return true;
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Both callbacks return the same lazily built view, so the frame and the contents show
        // identical content.
        return getInfoWindowView(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getInfoWindowView(marker);
    }

    /**
     * 添加线路点
     */
    private void addPolyline(List<LatLng> mList) {
        // An empty track shows a toast and leaves any earlier polyline and smooth marker in place.
        if (mList == null || mList.isEmpty()) {
            showToast("没有轨迹信息");
            return;
        }

        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(mList);
        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.custtexture));
        polylineOptions.width(18);
        polylineOptions.useGradient(true);

        // The previous polyline and smooth marker are removed before new ones are created, so a
        // refresh never leaves two moving cars.
        if (mPolyline != null) {
            mPolyline.remove();
        }
        if (smoothMarker != null) {
            smoothMarker.stopMove();
            smoothMarker.destroy();
        }
        mPolyline = aMap.addPolyline(polylineOptions);

        int size = mList.size();

        // The bounds cover every track point, and the camera animates to them with 100 px padding
        // so the whole route is visible.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng latLng : mList) {
            builder.include(latLng);
        }
        LatLngBounds bounds = builder.build();
        //调整轨迹线位置
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));


        smoothMarker = new SmoothMoveMarker(aMap);
        // 设置滑动的图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_track));

        LatLng drivePoint = mList.get(0);
        // The point nearest to the first track point is found. Its index becomes the start of the
        // animation path, and that entry is overwritten with the first point. subList is a view
        // backed by mPointLists, not a copy.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(mList, drivePoint);
        mList.set(pair.first, drivePoint);
        List<LatLng> subList = mList.subList(pair.first, size);

        // 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
        // 设置滑动的总时间
        smoothMarker.setTotalDuration(30);

        // Movement starts at once, so iv_start is set to the pause icon and isClickOpen to false
        // to keep the button's next tap in step.
        smoothMarker.startSmoothMove();
        iv_start.setImageResource(R.mipmap.iv_wph_video_pause);
        isClickOpen = false;
    }

    /**
     * Rebuilds mPointLists in the same order as listPosition, so polyline index i matches trace
     * record i.
     */
    private void readLatLngs() {
        //读取经纬度
        mPointLists.clear();
        for (HistoryPositionModelNew hpmn : listPosition) {
            double lat = hpmn.getLat();
            double lng = hpmn.getLng();
            mPointLists.add(new LatLng(lat, lng));
        }

        addPolyline(mPointLists);
    }

    private View getInfoWindowView(Marker marker) {
        // The layout is built once and reused for every marker, with only the title view attached;
        // later calls just update the title text.
        if (null == mInfoWindowLayout) {
            mInfoWindowLayout = new LinearLayout(this);
            mInfoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            // 标题
            mWinTitle = new TextView(this);
            TextView winContent = new TextView(this);
            mWinTitle.setTextSize(12);
            mWinTitle.setTextColor(Color.BLACK);
            winContent.setTextSize(12);
            winContent.setTextColor(Color.BLACK);
            mInfoWindowLayout.setBackgroundResource(R.mipmap.infowindow_bg);
            mInfoWindowLayout.addView(mWinTitle);
        }

        // 设置标题
        if (null != mWinTitle) {
            mWinTitle.setText(marker.getTitle());
        }

        return mInfoWindowLayout;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                //点按播放
                int i = mProgressBar.getProgress() + 1;
                mProgressBar.setProgress(i);
                if (mProgressBar.getProgress() != listPosition.size()) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                }
            } else if (msg.what == 2) {
                //点击暂停
                mHandler.removeMessages(1);
            }
        }
    };

    /**
     * 图标移动到指定点
     */
    private void moveToPosition(int index) {
        // An index at or beyond the list size snaps to the last point with an animated camera; a
        // smaller index moves the camera straight to that point and opens the marker's info
        // window.
        if (null != listPosition && listPosition.size() > 0) {
            if (index >= listPosition.size()) {
                LatLng cameraLatLng = new LatLng(listPosition.get(listPosition.size() - 1).getLat(), listPosition.get(listPosition.size() - 1).getLng());
                aMap.animateCamera(CameraUpdateFactory.newLatLng(cameraLatLng));
                mMarker.setPosition(cameraLatLng);
                mMarker.setTitle(" 速度：" + listPosition.get(listPosition.size() - 1).gpsSpeed + "km/h \n" +
                        " 时间：" + DateUtils.transToString(listPosition.get(listPosition.size() - 1).getTm()));

                if (!TextUtils.isEmpty(listPosition.get(listPosition.size() - 1).getDirection())) {
                    String a = listPosition.get(listPosition.size() - 1).getDirection();
                    // A trailing "°" is dropped before parsing, and the angle becomes |value −
                    // 360|. For example, "90°" gives 90, then 270.
                    if (a.contains("°")) {
                        a = a.subSequence(0, a.length() - 1).toString();
                    }
                    float b = 360;
                    mMarker.setRotateAngle(Math.abs(Float.valueOf(a) - b));
                }

            } else {
                // 根据索引移动到对应轨迹点
                LatLng cameraLatLng = new LatLng(listPosition.get(index).getLat(), listPosition.get(index).getLng());
                aMap.moveCamera(CameraUpdateFactory.newLatLng(cameraLatLng));
                if (!TextUtils.isEmpty(listPosition.get(index).getDirection())) {
                    String a = listPosition.get(listPosition.size() - 1).getDirection();
                    if (a.contains("°")) {
                        a = a.subSequence(0, a.length() - 1).toString();
                    }
                    float b = 360;
                    mMarker.setRotateAngle(Math.abs(Float.valueOf(a) - b));
                }
                mMarker.setPosition(cameraLatLng);
                mMarker.setTitle(" 速度：" + listPosition.get(index).gpsSpeed + "km/h \n" +
                        " 时间：" + DateUtils.transToString(listPosition.get(index).getTm()));
                mMarker.showInfoWindow();
            }
        }
    }

}
