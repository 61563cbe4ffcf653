/*
 * Shows one vehicle's recorded GPS track for a chosen date range on an AMap map and animates a car
 * icon along it. The vehicle code comes from the "flag_car_id" intent extra. The start and end
 * times are kept as fields, edited through date-only pickers and copied into a request that
 * onRefresh hands to the presenter. The presenter answers through onSuccess or onFail. A
 * "flag_history_list" result becomes a green polyline and a SmoothMoveMarker, then startMoveCar
 * fits the camera, sets the marker's path and wires up the info window.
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
import com.zaldavik.model.reponseModel.HistoryPositionModel;
import com.zaldavik.model.requestModel.GetHistoryPositionRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 智慧车队_车辆历史轨迹
 */
public class SmartFleetHistoryTrailNewActivity extends BaseActivity implements ISmartFleetContract.View {

    private GaodeLbsLayerImpl gaodeLbsLayer;
    private GeocodeSearch geocoderSearch;
    private MapView mapView;//地图控件
    private ConstraintLayout mapViewLayout;//地图控件容器
    private ImageView ivBack, iv_start;
    private TextView tvTitleName;
    private TextView tvStartTime;//开始时间
    private TextView tvEndTime;//结束时间
    private TextView tvReset;//重置
    private TextView tvFilter;//过滤

    /**
     * Both bounds start from DateUtils values for the current day. resetData restores them, and
     * the pickers overwrite them with whole-day boundaries.
     */
    private String startTime = DateUtils.getCurrentDataStart();//开始时间
    private String endTime = DateUtils.getCurrentDataEnd();//结束时间

    /**
     * Replaced on each successful query. Its indexes line up with points, so speed and time can be
     * looked up by the marker's index.
     */
    private List<HistoryPositionModel> listPosition = new ArrayList<>();
    private TruckRouteRestult mTruckRouteResult;

    //运行控制类
    private ISmartFleetContract.Presenter smartFleetPresenter;
    private List<LatLng> points;//路线坐标集合
    /**
     * A single request object is refilled and reused on every refresh.
     */
    private GetHistoryPositionRequest request = new GetHistoryPositionRequest();
    private String signCode;//车辆编号
    private AMap aMap;
    private LatLng latLng;
    private LatLonPoint searchLatlonPoint;
    private Marker locationMarker;
    private SmoothMoveMarker smoothMarker;
    private final int ROUTE_TYPE_DRIVE = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_history_trail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // aMap is read from the layer here, but the layer's MapView is only attached to its
        // container later, in processLogic.
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        geocoderSearch = new GeocodeSearch(this);
        aMap = gaodeLbsLayer.getAMap();
        mapViewLayout = findViewById(R.id.cl_map_view);
        ivBack = findViewById(R.id.iv_common_back);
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
        // The presenter has to exist before onRefresh at the end of this method calls it. The map
        // view is added and given onCreate before the first query clears the map.
        smartFleetPresenter = new SmartFleetPresenter(this);
        signCode = getIntent().getStringExtra("flag_car_id");
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        tvTitleName.setText(signCode);
        mapView = gaodeLbsLayer.getMapView();
        gaodeLbsLayer.setLocationRes(R.mipmap.iv_map_local_new);
        mapViewLayout.addView(mapView);
        gaodeLbsLayer.onCreate(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_common_back://返回
                finish();
                break;
            case R.id.tv_start_time://开始时间
                // The type flags hide hour, minute and second, so only a day is picked. It is
                // padded with " 00:00:00" to cover that whole day. The picker always opens on
                // today, not on the date already chosen.
                TimePickerView startPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String strStartTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(strStartTime);
                        startTime = strStartTime + " 00:00:00";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                startPvTime.setDate(Calendar.getInstance());
                startPvTime.show();
                break;
            case R.id.tv_end_time://结束时间
                // The end day is padded with " 23:59:59", so choosing the same day for start and
                // end covers the full 24 hours.
                TimePickerView endPvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String strEndTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(strEndTime);
                        endTime = strEndTime + " 23:59:59";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                endPvTime.setDate(Calendar.getInstance());
                endPvTime.show();
                break;
            case R.id.tv_left://重置
                resetData();
                break;
            case R.id.tv_right://过滤
                onRefresh();
                break;
            case R.id.iv_start:
                // smoothMarker only exists after onSuccess has built it from a non-empty list, so
                // the play button depends on this check of listPosition.
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹,请选择时段");
                    return;
                }
                // isClickOpen true means stopped. A tap starts the move and shows the pause icon,
                // and the next tap stops it and shows the play icon again.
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
        }
    }

    /**
     * The map layer's lifecycle calls follow the activity's, so the map's own resources are
     * created, paused, saved and released with it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        gaodeLbsLayer.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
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

    //重置数据
    private void resetData() {
        // Both the query bounds and the displayed labels go back to today, and then the query runs
        // again, so a reset always reloads today's track.
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        onRefresh();
    }

    /**
     * Clearing the map first removes the old track and marker while loading. The loading view
     * opened here is closed through mDialog in onSuccess or onFail.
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
    public void onFail(String flag, String errorMsg) {
        // Only the loading dialog is closed. The map, already cleared by onRefresh, stays empty
        // and errorMsg is not displayed.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_history_list"://历史轨迹数据
                // Unchecked cast: for this flag the presenter's result is treated as the list of
                // positions.
                listPosition = (List<HistoryPositionModel>) result;
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹");
                    return;
                }
                points = new ArrayList<>();
                aMap.clear();
                smoothMarker = new SmoothMoveMarker(aMap);
                // 设置滑动的图标
                smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.iv_car_up));
                PolylineOptions options = new PolylineOptions();
                options.color(getResources().getColor(R.color.green));
                // Latitude and longitude arrive as strings. Double.parseDouble throws
                // NumberFormatException on text it can't parse. points keeps the same order as
                // listPosition.
                for (int i = 0; i < listPosition.size(); i++) {
                    LatLng latLng = new LatLng(Double.parseDouble(listPosition.get(i).getLatitude()),
                            Double.parseDouble(listPosition.get(i).getLongitude()));
                    points.add(latLng);
                    options.add(latLng);
                }
                aMap.addPolyline(options);
                startMoveCar();
                break;
        }
    }


    /**
     * Needs at least one point, because points.get(0) is read below. onSuccess only calls this
     * after its empty-list check.
     */
    private void startMoveCar() {
        // The camera bounds include every track point; 50 is the padding in pixels around those
        // bounds.
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
//信息框样式
        aMap.setInfoWindowAdapter(infoWindowAdapter);
//取轨迹点的第一个点
        LatLng driverPosition = points.get(0);
//找到离该点最近的轨迹点，从该点开始截取轨迹
        Pair<Integer, LatLng> pair = SpatialRelationUtil
                .calShortestDistancePoint(points, driverPosition);
        // The nearest track point's index is pair.first. That element is replaced by the first
        // point, and the path from that index to the end becomes the marker's route. If the
        // nearest index is 0, the whole track is used.
        points.set(pair.first, driverPosition);
        List<LatLng> subList = points.subList(pair.first, points.size());
// 设置滑动的轨迹坐标点
        smoothMarker.setPoints(subList);
// 设置信息框的速度和时间
        for (int i = 0; i < points.size(); i++) {
            smoothMarker.getMarker().setTitle("速度：" + listPosition.get(i).getSpeed() + "\n时间：" + listPosition.get(i).getGpsTime());
            smoothMarker.getMarker().showInfoWindow();
        }
// 设置滑动的总时间
        smoothMarker.setTotalDuration(points.size());
        smoothMarker.setMoveListener(
                new SmoothMoveMarker.MoveListener() {
                    @Override
                    public void move(final double speed) {
                        // The title update is posted to the UI thread through runOnUiThread.
                        // getIndex is read when the post runs, so the title shows the record at
                        // the marker's position at that moment.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.e("11111111111111111speed" + speed);
                                // Speed and time are both read from the marker's current index.
                                smoothMarker.getMarker().setTitle("速度：" + listPosition.get(smoothMarker.getIndex()).getSpeed() + "\n时间：" + listPosition.get(smoothMarker.getIndex()).getGpsTime());
                                playIndex++;
                            }
                        });
                    }

                });
    }

    /**
     * Created lazily by getInfoWindowView and shared by every info window on the map.
     */
    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;
    int playIndex = 0;

    /**
     * The info window view is created once and reused for every marker. The title and snippet
     * texts are filled in from the marker on every call.
     */
    private View getInfoWindowView(Marker marker) {
        // The layout is built only on the first call. Later calls just refresh the two texts, so
        // every marker shares this one view.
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
        title.setText(marker.getTitle());
        snippet.setText(marker.getSnippet());


        return infoWindowLayout;
    }


    /**
     * Both callbacks return the same custom view. getInfoWindow returning non-null means the whole
     * window, frame included, is this layout.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {
        @Override
        public View getInfoWindow(Marker marker) {
            return getInfoWindowView(marker);

        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };

    /**
     * Starts true, meaning stopped, so the first tap on the play button starts the animation.
     */
    private boolean isClickOpen = true;
}
