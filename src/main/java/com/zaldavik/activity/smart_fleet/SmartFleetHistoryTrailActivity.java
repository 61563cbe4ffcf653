/*
 * Shows a vehicle's recorded GPS track for a date range on an AMap map and plays it back with a
 * moving car marker. processLogic reads the vehicle code and an optional task id from the intent.
 * With a task id, the date chooser is hidden and the task's open and end times are fetched first;
 * without one, today's range is used. Either way onRefresh sends the range to the fleet presenter,
 * and onSuccess draws the returned positions as a green polyline and hands them to startMoveCar,
 * which frames the track and loads the marker. The play button then starts or stops that marker,
 * reading the listPosition and smoothMarker state that the result handler last set.
 */
package com.zaldavik.activity.smart_fleet;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.route.TruckRouteRestult;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.HistoryPositionModel;
import com.zaldavik.model.reponseModel.TruckTimeModel;
import com.zaldavik.model.requestModel.GetHistoryPositionRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.presenter.TransactionNewPresent;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功    能:智慧车队--车辆历史轨迹界面
 */
public class SmartFleetHistoryTrailActivity extends BaseActivity implements ISmartFleetContract.View, ITransactionContractNew.View {
    private MapView mapView;
    private ConstraintLayout mapViewLayout, cl_choose;
    private ImageView ivBack, iv_start;
    /**
     * Owns the MapView and the AMap instance; the lifecycle overrides below forward to it so the
     * map follows the activity's state.
     */
    private GaodeLbsLayerImpl gaodeLbsLayer;
    private AMap aMap;
    private TextView tvTitleName, tvStartTime, tvEndTime, tvReset, tvFilter;
    private ISmartFleetContract.Presenter smartFleetPresenter;
    private ITransactionContractNew.Presenter transactionPresenter;
    /**
     * Query bounds as full date-time strings, starting as today's first and last second; pickers,
     * resetData or the task's times change them, but nothing is sent until onRefresh runs.
     */
    private String startTime = DateUtils.getCurrentDataStart(), endTime = DateUtils.getCurrentDataEnd(), signCode,
            taskId;
    /**
     * Replaced by every history response, even an empty one, so the play button's empty check
     * always reflects the latest query.
     */
    private List<HistoryPositionModel> listPosition = new ArrayList<>();
    /**
     * One request object reused for every query; onRefresh overwrites all three of its fields each
     * time.
     */
    private GetHistoryPositionRequest request = new GetHistoryPositionRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_history_trail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be created before aMap is read on the next lines, since aMap comes from this layer.
        gaodeLbsLayer = new GaodeLbsLayerImpl(SmartFleetHistoryTrailActivity.this);
        geocoderSearch = new GeocodeSearch(this);
        aMap = gaodeLbsLayer.getAMap();
        mapViewLayout = findViewById(R.id.mapview_layout);
        cl_choose = findViewById(R.id.cl_choose);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvReset = findViewById(R.id.tv_left);
        tvFilter = findViewById(R.id.tv_right);
        iv_start = findViewById(R.id.iv_start);

    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        iv_start.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Presenters are created before either branch below, because both branches issue a request
        // through one of them.
        transactionPresenter = new TransactionNewPresent(this);
        smartFleetPresenter = new SmartFleetPresenter(this);
        signCode = getIntent().getStringExtra("flag_car_id");
        taskId = getIntent().getStringExtra("flag_task_id");
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        tvTitleName.setText(signCode);
        // The map view is added to the placeholder layout before the layer's onCreate receives the
        // saved state.
        mapView = gaodeLbsLayer.getMapView();
        gaodeLbsLayer.setLocationRes(R.mipmap.iv_map_local_new);
        mapViewLayout.addView(mapView);
        gaodeLbsLayer.onCreate(savedInstanceState);
        // A task id fixes the range to the task's own times, so the date chooser is hidden and the
        // query waits for the FLAG_GET_TRUCK_TIME_NEW response.
        if (StringUtils.isNotEmpty(taskId)) {
            cl_choose.setVisibility(View.GONE);
            transactionPresenter.getTruckTime(taskId);
        } else
            onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start_time://开始时间
                // The picker shows only year, month and day; choosing a date pins startTime to
                // that day's first second but does not query until the filter button is pressed.
                TimePickerView pvTimeStart = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String beginTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(beginTime);
                        startTime = beginTime + " 00:00:00";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTimeStart.setDate(Calendar.getInstance());
                pvTimeStart.show();
                break;
            case R.id.tv_end_time://结束时间
                // The end bound becomes the chosen day's last second, so picking the same day in
                // both pickers covers that whole day.
                TimePickerView pvTimeEnd = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String endTimeStr = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(endTimeStr);
                        endTime = endTimeStr + " 23:59:59";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTimeEnd.setDate(Calendar.getInstance());
                pvTimeEnd.show();
                break;
            case R.id.tv_left:
                resetData();
                break;
            case R.id.tv_right:
                onRefresh();
                break;
            case R.id.iv_start:
                // smoothMarker only exists after a non-empty response, so this check keeps the
                // code below from running without a track.
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹,请选择时段");
                    return;
                }
                // isClickOpen true means the marker is idle: the icon switches to pause and
                // playback starts; otherwise playback stops and the play icon returns.
                if (isClickOpen) {
                    iv_start.setImageResource(R.mipmap.iv_wph_video_pause);
                    isClickOpen = false;
                    smoothMarker.startSmoothMove();

                    // Replaces the listener installed by startMoveCar with one doing the same
                    // title update on the UI thread.
                    smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
                        @Override
                        public void move(final double v) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    LogUtils.e("11111111111111111speed" + v);
                                    smoothMarker.getMarker().setTitle("速度：" + listPosition.get(smoothMarker.getIndex()).getSpeed() + "\n时间：" + listPosition.get(smoothMarker.getIndex()).getGpsTime());
                                    playbackIndex++;
                                }
                            });
                        }
                    });
                } else {
                    iv_start.setImageResource(R.mipmap.iv_wph_video_play);
                    isClickOpen = true;
                    smoothMarker.stopMove();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each lifecycle override calls super first and then passes the same event to the map layer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gaodeLbsLayer.onDestroy();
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

    /**
     * Restores today's range in both the query bounds and the labels, then queries again right
     * away.
     */
    private void resetData() {
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        onRefresh();
    }

    /**
     * Every query first clears all overlays, so an old polyline and marker never stay beside a new
     * result.
     */
    private void onRefresh() {
        showLoadingView();
        aMap.clear();
        request.setSignCode(signCode);
        request.setGpsTimeFrom(startTime);
        request.setGpsTimeTo(endTime);
        smartFleetPresenter.queryHistoryPosition(request);
    }

    @Override
    public void onFail(String flag, String msg) {
        // Only the dialog is closed; the map keeps whatever the last refresh left on it.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "FLAG_GET_TRUCK_TIME_NEW":
                TruckTimeModel truckTimeModel = (TruckTimeModel) object;
                // The task's open and end times replace the picker bounds before the history query
                // is sent.
                startTime = truckTimeModel.getOpenTime();
                endTime = truckTimeModel.getEndTime();
                onRefresh();
                break;
            case "flag_history_list":
                // Assigned before the empty check, so an empty answer also clears the play
                // button's data.
                listPosition = (List<HistoryPositionModel>) object;
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹");
                    return;
                }
                // A fresh points list is built per response and stays index-aligned with
                // listPosition, one LatLng per record.
                points = new ArrayList<LatLng>();
                aMap.clear();
                smoothMarker = new SmoothMoveMarker(aMap);
                // 设置滑动的图标
                smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.iv_car_up));
                PolylineOptions options = new PolylineOptions();
                options.color(getResources().getColor(R.color.green));
                for (int i = 0; i < listPosition.size(); i++) {
                    // Coordinates arrive as strings; a null or non-numeric value makes
                    // Double.parseDouble throw, which ends this handler before the polyline is
                    // added.
                    LatLng latLng = new LatLng(Double.parseDouble(listPosition.get(i).getLatitude()), Double.parseDouble(listPosition.get(i).getLongitude()));
                    points.add(latLng); // 把经纬度加入到points数组
                    options.add(latLng);
                }
                aMap.addPolyline(options); // 把轨迹画在地图上
                startMoveCar();
                break;
        }
    }

    private SmoothMoveMarker smoothMarker;

    /**
     * Expects onSuccess to have filled points with at least one entry and created smoothMarker,
     * since points.get(0) and the marker are used unguarded.
     */
    private void startMoveCar() {
        // The bounds span every point of the track. The padding is 50 pixels on each side.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

        // The track's own first point is searched for on the track; the returned index marks where
        // playback starts, and the point there is replaced by that first point.
        LatLng drivePoint = points.get(0);
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        // subList is a view backed by points, so the marker path starts at the returned index and
        // runs to the last recorded point.
        List<LatLng> subList = points.subList(pair.first, points.size());
        smoothMarker.setPoints(subList);

        // Each pass overwrites the same marker title, so after the loop it holds the last record's
        // speed and time, and the info window shows that.
        for (int i = 0; i < points.size(); i++) {
            smoothMarker.getMarker().setTitle("速度：" + listPosition.get(i).getSpeed() + "\n时间：" + listPosition.get(i).getGpsTime());
            smoothMarker.getMarker().showInfoWindow();
        }

        // Duration equals the point count, e.g. a track of 120 points gets a total duration of 120
        // (seconds, the unit this marker takes).
        smoothMarker.setTotalDuration(points.size());
        // Move callbacks may arrive off the UI thread, so the title update is posted through
        // runOnUiThread.
        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(final double v) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.e("11111111111111111speed" + v);
                        // Speed and time are both read from the marker's current index.
                        smoothMarker.getMarker().setTitle("速度：" + listPosition.get(smoothMarker.getIndex()).getSpeed() + "\n时间：" + listPosition.get(smoothMarker.getIndex()).getGpsTime());

                        playbackIndex++;
                    }
                });
            }
        });
    }

    /**
     * Counts move callbacks; the shown time is read at the marker's index instead.
     */
    int playbackIndex = 0;//播放到当前点

    TextView title;
    TextView snippet;
    LinearLayout infoWindowLayout;
    /**
     * Both adapter methods return the same cached view from getInfoWindowView, whichever of the
     * two the map calls.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            LogUtils.e("11111111111111111speed1111111");
            return getInfoWindowView(marker);
        }

        // 定制化
        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    /**
     * 自定义infowinfow窗口
     */
    private View getInfoWindowView(Marker marker) {

        // The layout and its two black text views are built on the first call only; every later
        // call returns that same instance.
        if (infoWindowLayout == null) {
            infoWindowLayout = new LinearLayout(this);
            infoWindowLayout.setOrientation(LinearLayout.VERTICAL);

            title = new TextView(this);
            snippet = new TextView(this);
            title.setTextColor(Color.BLACK);
            snippet.setTextColor(Color.BLACK);

            infoWindowLayout.setBackgroundResource(R.drawable.back_view_dialog);

            infoWindowLayout.addView(title);
            infoWindowLayout.addView(snippet);
        }

        return infoWindowLayout;
    }

    private void addPoint() {
    }

    private TruckRouteRestult mTruckRouteResult;
    private GeocodeSearch geocoderSearch;
    private LatLng latLng;
    private Marker locationMarker;
    private LatLonPoint searchLatlonPoint;
    private final int ROUTE_TYPE_DRIVE = 2;
    private List<LatLng> points;
    private boolean isClickOpen = true;//为true时点击开始播放


}
