/*
 * Shows a vehicle's GPS track for a chosen date range on an AMap map and lets the user replay it.
 * Once the map loads, onRefresh clears the map and sends the vehicle id, ds value and start/end
 * times to the presenter. onSuccess receives the point list, draws start and end markers and a
 * polyline, starts a SmoothMoveMarker along the track, and places an arrow marker at the first
 * point. Stepped replay is driven by the progress SeekBar: the Handler raises its progress by one
 * every mSpeedTime milliseconds, and each change calls moveToPosition to move and rotate the
 * arrow. listPosition, mMarker and mProgressBar are the state these paths share, so stepped replay
 * only works after a successful query has filled them.
 */
package com.zaldavik.activity;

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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.api.maps.utils.overlay.SmoothMoveMarker;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.contract.ITransactionContractNew;
import com.zaldavik.model.reponseModel.HistoryPositionModelNew;
import com.zaldavik.model.reponseModel.TruckEventModel;
import com.zaldavik.model.requestModel.FindGPSListRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 历史轨迹
 */
public class G7SmartFleetHistoryTrailActivity extends BaseActivity implements
        ISmartFleetContract.View, AMap.OnMarkerClickListener, AMap.InfoWindowAdapter, ITransactionContractNew.View {


    /**
     * 定义marker
     */
    private Marker mMarker;
    /**
     * Built lazily by getInfoWindowView and reused for every info window; stays null until the
     * first window is requested.
     */
    private LinearLayout mInfoWindowLayout;

    /**
     * Wraps the map view; the activity forwards its create, resume, pause, save-state and destroy
     * callbacks to it so the map follows the activity lifecycle.
     */
    private GaodeLbsLayerImpl gaodeLbsLayer;

    private ConstraintLayout cl_bottom_detail;
    private TextView tv_status;
    private TextView tv_local;
    private TextView tv_time;
    private TextView tv_last_time;

    private ImageView ivBack;
    private TextView tvTitleName;


    private TextView tvStartTime;  // 开始时间
    private TextView tvEndTime;    //结束时间
    private TextView tvReset;      // 重置
    private TextView tvFilter;     // 查询

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_history_trail_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        gaodeLbsLayer = new GaodeLbsLayerImpl(G7SmartFleetHistoryTrailActivity.this);
        // aMap comes from this layer, so every marker and polyline drawn later lands on the map
        // view added to the root layout below.
        aMap = gaodeLbsLayer.getAMap();


        ConstraintLayout llMap = findViewById(R.id.ll_root_layout);
        cl_bottom_detail = findViewById(R.id.cl_bottom_detail);
        tv_status = findViewById(R.id.tv_status);
        tv_local = findViewById(R.id.tv_local);
        tv_time = findViewById(R.id.tv_time);
        tv_last_time = findViewById(R.id.tv_last_time);

        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);


        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        tvReset = findViewById(R.id.tv_left);
        tvFilter = findViewById(R.id.tv_right);
        iv_start = findViewById(R.id.iv_Start);
        mPlayBtn = findViewById(R.id.play_btn);
        bottom_layout = findViewById(R.id.bottom_layout);

        MapView mMapView = gaodeLbsLayer.getMapView();
        gaodeLbsLayer.setLocationRes(R.mipmap.iv_map_local_new);

        llMap.addView(mMapView);
        gaodeLbsLayer.onCreate(savedInstanceState);

        // The first query waits until the map has loaded, so the aMap.clear in onRefresh and the
        // markers drawn in onSuccess act on a ready map.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                onRefresh();
            }
        });


    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        tvReset.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        iv_start.setOnClickListener(this);
        aMap.setOnMarkerClickListener(this);
        mPlayBtn.setOnClickListener(this);
        mProgressBar = findViewById(R.id.progress_bar);
        SeekBar mSpeedBar = findViewById(R.id.speed_bar);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
        // Progress runs from 0 to listPosition.size(), one step per track point, with the max set
        // in onSuccess; the marker moves whether the change comes from a drag or from the Handler.
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listPosition == null || listPosition.size() == 0) {
                    return;
                }
                // Progress equal to the size is one past the last index and marks the end of the
                // track: playback is set to stopped, the arrow icon is restored, and
                // moveToPosition then shows the last point.
                if (progress == listPosition.size()) {
                    mPlayBtn.setBackgroundResource(R.mipmap.ybh_ybhz_icon_stop);
                    mPlayState = 0;
                    if (mMarker != null) {
                        mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_map_green_jiantou));
                    }
                }
                moveToPosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The speed bar runs 0..1000 and the step delay is the distance from 1000, floored at 40
        // ms: progress 300 gives |300 - 1000| = 700 ms per step, while progress 990 gives 10,
        // which is raised to 40, so moving the thumb right speeds replay up.
        mSpeedBar.setMax(mNotChangeTime);
        mSpeedBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int speed = progress - mNotChangeTime;
                if (Math.abs(speed) < 40) {
                    speed = 40;
                }
                mSpeedTime = Math.abs(speed);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        smartFleetPresenter = new SmartFleetPresenter(this);

        Intent intent = getIntent();
        // The vehicle id is used both as the title text and as the carNum of every request; the ds
        // extra is passed to the request unchanged.
        signCode = intent.getStringExtra("flag_car_id");
        mGpsDs = intent.getStringExtra("flag_car_ds");

        String startTimeExtra = intent.getStringExtra("startTime");

        // When the caller supplies a start time, both full strings become the query bounds and are
        // shown as given; otherwise the fields keep their initial values for today and the labels
        // show today's date.
        if (StringUtils.isNotEmpty(startTimeExtra)) {
            startTime = startTimeExtra;
            endTime = intent.getStringExtra("endTime");
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);

        } else {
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
            /**
             * 重置
             */
            case R.id.tv_left:
                resetData();
                break;
            /**
             * 查询
             */
            case R.id.tv_right:
                onRefresh();
                break;
            case R.id.iv_Start:
                // smoothMarker only exists after addPolyline has run for a returned track, so the
                // toggle is refused while ObjectUtils.isNull reports the list.
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹,请选择时段");
                    return;
                }
                // isClickOpen true means the smooth-moving car is stopped; the icon switches to
                // pause while the car moves and to play while it is stopped.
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
                // A second replay mode, separate from the smooth marker, that steps the arrow
                // marker point by point through the Handler.
                if (listPosition == null || listPosition.size() == 0) {
                    return;
                }
                if (mPlayState == 0) {
                    // A finished run leaves progress at the size, so replay restarts from the
                    // first point.
                    if (mProgressBar.getProgress() == listPosition.size()) {
                        mProgressBar.setProgress(0);
                    }
                    mPlayBtn.setBackgroundResource(R.mipmap.ybh_ybhz_icon_broadcast);
                    mPlayState = 1;
                    // Message 1 starts the Handler loop at once; each message advances one point
                    // and schedules the next.
                    mHandler.sendEmptyMessage(1);
                    if (mMarker != null) {
                        mMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.car_track));
                    }

                } else {
                    // Message 2 cancels the pending step, which stops the loop without moving
                    // progress back.
                    mHandler.sendEmptyMessage(2);
                    mPlayBtn.setBackgroundResource(R.mipmap.ybh_ybhz_icon_stop);
                    mPlayState = 0;
                }
                break;

            /**
             * 开始时间
             */
            case R.id.tv_start_time:
                TimePickerView pvStartTime = new TimePickerBuilder(G7SmartFleetHistoryTrailActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // The label shows only the picked date, while the query bound gets
                        // midnight appended so the whole day is included.
                        String startTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(startTime);
                        G7SmartFleetHistoryTrailActivity.this.startTime = startTime + " 00:00:00";
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                // The picker opens on the current date and, per the setType flags, shows only the
                // year, month and day columns.
                pvStartTime.setDate(Calendar.getInstance());
                pvStartTime.show();
                break;
            /**
             * 结束时间
             */
            case R.id.tv_end_time:

                TimePickerView pvEndTime = new TimePickerBuilder(G7SmartFleetHistoryTrailActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        String endTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(endTime);
                        // The end bound gets 23:59:59 appended so the picked day is included in
                        // full.
                        G7SmartFleetHistoryTrailActivity.this.endTime = endTime + " 23:59:59";
                    }
                })
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvEndTime.setDate(Calendar.getInstance());
                pvEndTime.show();

                break;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning true reports the click as handled by this listener, which does nothing else
        // with it.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        gaodeLbsLayer.onDestroy();
        // Removing pending step messages stops the replay loop from touching views after the
        // activity is destroyed.
        if (mHandler != null) {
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

    private void resetData() {
        // Resets the query bounds to today's start and end, then re-runs the query at once so the
        // map redraws for today.
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        onRefresh();
    }


    private ISmartFleetContract.Presenter smartFleetPresenter;
    private AMap aMap;

    /**
     * 车辆的Id
     */
    private String signCode;

    /**
     * 发车的时间
     */
    private String startTime = DateUtils.getCurrentDataStart();

    /**
     * 结束的时间
     */
    private String endTime = DateUtils.getCurrentDataEnd();

    private TextView mWinTitle;

    /**
     * Track points from the last successful query; their indices match the progress SeekBar, and
     * moveToPosition reads from this list.
     */
    private List<HistoryPositionModelNew> listPosition = new ArrayList<>();

    /**
     * One request object is reused; onRefresh overwrites all four of its fields before each query.
     */
    private FindGPSListRequest request = new FindGPSListRequest();

    /**
     * True while the smooth-moving car is stopped; addPolyline sets it to false when it starts the
     * move.
     */
    private boolean isClickOpen = true;
    int j = 0;

    private SmoothMoveMarker smoothMarker;
    private ImageView iv_start;

    /**
     * 获取请求参数中的  ds数据
     */
    private String mGpsDs;
    private ImageView mPlayBtn;//播放
    /**
     * 0 means stopped and 1 playing; the progress listener sets it back to 0 when the end is
     * reached.
     */
    private int mPlayState = 0;//播放状态  ，播放，停止
    private SeekBar mProgressBar;//拖动条
    /**
     * Default step delay in ms, and also the speed bar's max, the point from which the delay is
     * measured.
     */
    private int mNotChangeTime = 1000;
    /**
     * Delay in ms between Handler steps; it is read each time the next step is scheduled, so speed
     * changes apply mid-replay.
     */
    private int mSpeedTime = 1000;
    private RelativeLayout bottom_layout;


    /**
     * Runs stepped replay on the main thread: message 1 raises progress by one and reschedules
     * itself until progress equals the track size; message 2 removes any pending message 1.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Raising the progress fires onProgressChanged, which moves the arrow, so the
                // Handler itself never touches the marker.
                mProgressBar.setProgress(mProgressBar.getProgress() + 1);
                //在此处自动播放
                if (mProgressBar.getProgress() == listPosition.size()) {
                    return;
                }
                mHandler.sendEmptyMessageDelayed(1, mSpeedTime);
            } else if (msg.what == 2) {
                mHandler.removeMessages(1);
            }
        }
    };
    /**
     * 记录已经画过的点
     */
    private List<LatLng> mPointLists = new ArrayList<>();

    /**
     * 绘制小车的透明度
     */
    private AlphaAnimation mADDAnimation = new AlphaAnimation(0, 1);


    @Override
    public void onFail(String flag, String message) {
        // On a failed query the loading view is hidden and the message shown; onRefresh has
        // already cleared the map, so it stays empty.
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        switch (flag) {
            case "flag_list_gps":
                // Replaces the previous list; onRefresh has already cleared the map, so old
                // markers are gone before these are drawn.
                listPosition = (List<HistoryPositionModelNew>) result;
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("暂无轨迹");
                    return;
                }
                //画起点
                MarkerOptions markerOption = new MarkerOptions()
                        .position(new LatLng(listPosition.get(0).getLat(), listPosition.get(0).getLng()))
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.iv_start));
                aMap.addMarker(markerOption);
                //画终点
                aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(listPosition.get(listPosition.size() - 1).getLat(), listPosition.get(listPosition.size() - 1).getLng()))
                        .icon(BitmapDescriptorFactory
                                .fromResource(R.mipmap.iv_end)));
                // readLatLngs has to run first, because addPolyline draws from mPointLists.
                readLatLngs();
                addPolyline();
                // The arrow marker for stepped replay is recreated after every aMap.clear; the
                // centred anchor keeps its rotation about the point.
                mMarker = aMap.addMarker(new MarkerOptions()
                        .position(new LatLng(listPosition.get(0).getLat(), listPosition.get(0).getLng()))
                        .anchor(0.5f, 0.5f)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_map_green_jiantou)));
                // The max equals the point count, not the last index, so the final progress value
                // selects the end branch of moveToPosition.
                mProgressBar.setMax(listPosition.size());
                break;
        }
    }


    /**
     * 单点绘制小车动画
     *
     * @param entity 车辆实体
     * @param point  当前的点
     */
    private void addSinglePoint(TruckEventModel entity, LatLng point, int status) {
        // Builds a fading-in marker for one event point: the icon comes from getBitmapDes, the
        // alpha animates from 0 to 1, and the entity is attached so it can be read back from the
        // marker.
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
                .icon(getBitmapDes(entity, status))
                .position(point);
        Marker marker = aMap.addMarker(markerOptions);
        marker.setAnimation(mADDAnimation);
        marker.setObject(entity);
    }


    /**
     * 设置小车背景信息
     */
    private BitmapDescriptor getBitmapDes(TruckEventModel entity, int status) {
        // The background image alone forms the icon: status 1 picks the stop image; otherwise
        // getAdnormal 0 picks the normal image and any other value picks the abnormal one.
        TextView tv_car_number = new TextView(G7SmartFleetHistoryTrailActivity.this);
        if (status == 1) {
            tv_car_number.setBackgroundResource(R.mipmap.iv_map_stop);
        } else {
            if (entity.getAdnormal() == 0) {
                tv_car_number.setBackgroundResource(R.mipmap.iv_map_open);
            } else {
                tv_car_number.setBackgroundResource(R.mipmap.iv_map_adnormal_open);
            }
        }
        return BitmapDescriptorFactory.fromView(tv_car_number);
    }


    @Override
    public View getInfoWindow(Marker marker) {
        // Both adapter callbacks return the same reused layout, which shows the marker's title.
        return getInfoWindowView(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getInfoWindowView(marker);
    }

    private void onRefresh() {
        showLoadingView();
        // Clears every marker and polyline, so a new query never draws over the previous track.
        aMap.clear();
        request.setCarNum(signCode);
        request.setDs(mGpsDs);
        // The bounds are the startTime/endTime strings converted by DateUtils.dateToLong and sent
        // as decimal text.
        request.setStartTm(String.valueOf(DateUtils.dateToLong(startTime)));
        request.setEndTm(String.valueOf(DateUtils.dateToLong(endTime)));
        smartFleetPresenter.findGpsList(request);
    }


    private void addPolyline() {
        if (mPointLists == null) {
            showToast("没有轨迹信息");
            return;
        }
        // The whole track is drawn as one opaque blue line of width 12.
        PolylineOptions options = new PolylineOptions();
        options.setPoints(mPointLists);
        options.color(0xff0476ff).width(12);
        //显示整个轨迹数据
        aMap.addPolyline(options);
        //获取点集合数据
        List<LatLng> latLngs = mPointLists;
        int pointCount = latLngs.size();
        //定义中心点
        LatLng centerPoint = latLngs.get(pointCount / 2);
        //设置地图的缩放级别
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerPoint, 6));
        //绘制运动小车
        smoothMarker = new SmoothMoveMarker(aMap);
        smoothMarker.setMoveListener(
                new SmoothMoveMarker.MoveListener() {
                    @Override
                    public void move(final double distance) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                            }
                        });
                    }
                });
        // 设置滑动的滑动小图标
        smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.drawable.car_track));
        LatLng drivePoint = latLngs.get(0);
        // Using the start point as the query point, pair.first is the index of the nearest vertex;
        // that vertex is overwritten with the start point, and the car moves from there to the
        // end. latLngs is mPointLists itself, so both steps change that list.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(latLngs, drivePoint);
        latLngs.set(pair.first, drivePoint);
        // subList is a view of mPointLists, not a copy, running from the nearest vertex through
        // the last point.
        List<LatLng> passedPolyline = latLngs.subList(pair.first, pointCount);
        smoothMarker.setPoints(passedPolyline);
        smoothMarker.setTotalDuration(20);
        smoothMarker.startSmoothMove();
        // The move starts at once, so the toggle icon and isClickOpen are set to the moving state.
        iv_start.setImageResource(R.mipmap.iv_wph_video_pause);
        isClickOpen = false;
    }

    private void readLatLngs() {
        // Cleared first so repeated queries do not append to the previous track; one LatLng is
        // added per position, in order.
        mPointLists.clear();
        for (int i = 0; i < listPosition.size(); i++) {
            mPointLists.add(new LatLng(listPosition.get(i).getLat(), listPosition.get(i).getLng()));
        }
    }


    private View getInfoWindowView(final Marker marker) {
        // The views are created once; later calls only refresh the title text.
        if (mInfoWindowLayout == null) {
            // 以LinearLayout为整个InfoWindow的容器
            mInfoWindowLayout = new LinearLayout(this);
            mInfoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            mWinTitle = new TextView(this);
            TextView mWinSnippet = new TextView(this);
            mWinTitle.setTextSize(12);
            mWinTitle.setTextColor(Color.BLACK);
            mWinSnippet.setTextSize(12);
            mWinSnippet.setTextColor(Color.BLACK);
            mInfoWindowLayout.setBackgroundResource(R.mipmap.infowindow_bg);
            mInfoWindowLayout.addView(mWinTitle);
        }
        if (mWinTitle != null) {
            // The title holds the speed and time text set by moveToPosition, including a line
            // break.
            mWinTitle.setText(marker.getTitle());
        }
        return mInfoWindowLayout;
    }


    private void moveToPosition(int index) {
        // Index runs 0..size; size, the progress max, means the end of the track.
        if (listPosition == null || listPosition.size() <= 0) {
            return;
        }
        if (index >= listPosition.size()) {
            // At the end of the track the camera animates to the last point, and the marker takes
            // that point's position, speed, time and heading; no info window is opened in this
            // branch.
            LatLng latLng = new LatLng(listPosition.get(listPosition.size() - 1).getLat(),
                    listPosition.get(listPosition.size() - 1).getLng());
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLng));
            mMarker.setPosition(latLng);

            float speed = listPosition.get(listPosition.size() - 1).getSpeed();
            mMarker.setTitle(" 速度：" + speed + "km/h \n 时间："
                    + DateUtils.transToString(listPosition.get(listPosition.size() - 1).getTm()));

            if (!TextUtils.isEmpty(listPosition.get(listPosition.size() - 1).getDirection())) {
                String direction = listPosition.get(listPosition.size() - 1).getDirection();
                // A heading containing ° has its last character dropped before parsing: "90°"
                // becomes "90", and the angle set is |360 - 90| = 270.
                if (direction.contains("°")) {
                    direction = direction.subSequence(0, direction.length() - 1).toString();
                }
                float rotateAngle = Math.abs(360 - Float.valueOf(direction));
                mMarker.setRotateAngle(rotateAngle);
            }
        } else {
            LatLng latLng = new LatLng(listPosition.get(index).getLat(),
                    listPosition.get(index).getLng());
            // Mid-track steps use moveCamera, an instant jump, while the end point uses
            // animateCamera.
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            if (!TextUtils.isEmpty(listPosition.get(index).getDirection())) {
                String direction = listPosition.get(index).getDirection();
                if (direction.contains("°")) {
                    direction = direction.subSequence(0, direction.length() - 1).toString();
                }
                float rotateAngle = Math.abs(360 - Float.valueOf(direction));
                mMarker.setRotateAngle(rotateAngle);
            }
            mMarker.setPosition(latLng);
            mMarker.setTitle(" 速度：" + listPosition.get(index).getSpeed() + "km/h \n 时间："
                    + DateUtils.transToString(listPosition.get(index).getTm()));
            // Opens the info window with the title just set.
            mMarker.showInfoWindow();
        }
    }
}
