/*
 * Draws a vehicle's historical GPS track on an AMap map and animates a car marker along it. The
 * "flag_car_id" extra selects the data source. When it equals the playback label, the track
 * arrives serialized in the intent and setValue draws it at once. Otherwise onRefresh asks the
 * presenter for the chosen date range, and onSuccess draws the reply. Both drawing paths fill
 * points in step with listPosition, add a green polyline, and call startMoveCar. startMoveCar
 * frames the camera, gives SmoothMoveMarker its route and duration, and titles the marker with
 * speed and time read from listPosition at the marker's index. The play button toggles the
 * movement, the date pickers set the range that the filter button sends, and the map lifecycle
 * calls are forwarded to gaodeLbsLayer.
 */
package com.zaldavik.activity.smart_fleet;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.zaldavik.model.reponseModel.DispatchCarDetailModelNew;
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

public class TransactionHistoryTrailActivity extends BaseActivity implements ISmartFleetContract.View {
    private ISmartFleetContract.Presenter smartFleetPresenter;
    private GaodeLbsLayerImpl gaodeLbsLayer;
    private MapView mapView;
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    private ConstraintLayout mapViewLayout;
    private ImageView ivBack;
    private TextView tvTitleName;
    private String signCode;
    /**
     * Defaults to today's range from DateUtils. The pickers overwrite these values with the chosen
     * date plus " 00:00:00" or " 23:59:59", so a query always covers whole days.
     */
    private String startTime = DateUtils.getCurrentDataStart();
    private String endTime = DateUtils.getCurrentDataEnd();
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvReset;
    private TextView tvFilter;
    private List<com.zaldavik.model.reponseModel.HistoryPositionModel> listPosition = new ArrayList<>();
    private LatLng latLng;
    private LatLonPoint searchLatlonPoint;
    private GetHistoryPositionRequest request = new GetHistoryPositionRequest();
    private ImageView iv_start;
    /**
     * points is rebuilt on each draw, one LatLng per listPosition entry in the same order, so an
     * index into one list matches an index into the other.
     */
    private List<LatLng> points;
    private TruckRouteRestult mTruckRouteResult;
    private final int ROUTE_TYPE_DRIVE = 2;
    private SmoothMoveMarker smoothMarker;
    /**
     * True means the next tap on iv_start starts the movement; false means it stops it.
     */
    private boolean isClickOpen = true;
    private DispatchCarDetailModelNew dispatchCarDetailModel = new DispatchCarDetailModelNew();
    private Marker locationMarker;
    /**
     * Counts move callbacks; the shown time is read at the marker's index instead.
     */
    int gpsTimeIndex = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The map layer is built here so that aMap exists before processLogic. The MapView itself
        // is only fetched and attached in processLogic.
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        geocoderSearch = new GeocodeSearch(this);
        aMap = gaodeLbsLayer.getAMap();
        mapViewLayout = findViewById(R.id.id_mapViewLayout);
        ivBack = findViewById(R.id.id_iv_back);
        tvTitleName = findViewById(R.id.id_tv_title_name);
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
        smartFleetPresenter = new SmartFleetPresenter(this);
        signCode = getIntent().getStringExtra("flag_car_id");
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        tvTitleName.setText(signCode);
        mapView = gaodeLbsLayer.getMapView();

        //定位图标设置
        gaodeLbsLayer.setLocationRes(R.mipmap.iv_map_local_new);

        // The view is attached to the layout first, and then onCreate is forwarded with the saved
        // state so the map is created.
        mapViewLayout.addView(mapView);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        gaodeLbsLayer.onCreate(savedInstanceState);
        // The title extra also works as a mode switch. The playback label means the positions come
        // with the intent and no query is sent.
        if (signCode.equals("轨迹回放")) {
            dispatchCarDetailModel = (DispatchCarDetailModelNew) getIntent().getSerializableExtra("history_position");
            listPosition = dispatchCarDetailModel.getHistoryPosition();
            // setValue still runs after this toast. It draws unless ObjectUtils.isNull flags the
            // list, so a single point still reaches startMoveCar.
            if (listPosition.size() < 2) {
                showToast("暂无历史轨迹数据");
            }
            setValue();


        } else {
            onRefresh();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_start:
                // smoothMarker is only created when a non-empty list is drawn, so this check is
                // what keeps playback from starting without a track.
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹,请选择时段");

                } else {
                    if (isClickOpen) {
                        iv_start.setImageResource(R.mipmap.iv_wph_video_pause);
                        isClickOpen = false;
                        smoothMarker.startSmoothMove();
                        // The listener set here replaces the one set in startMoveCar; both update
                        // the title with speed and time at the marker index.
                        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
                            @Override
                            public void move(final double speed) {
                                runOnUiThread(new Runnable() {
                                    @SuppressLint("SetTextI18n")
                                    @Override
                                    public void run() {
                                        LogUtils.e("11111111111111111speed" + speed);
                                        smoothMarker.getMarker().setTitle("速度：" + listPosition.get(smoothMarker.getIndex()).getSpeed() + "\n时间：" + listPosition.get(smoothMarker.getIndex()).getGpsTime());
                                        gpsTimeIndex++;
                                    }
                                });
                            }
                        });
                    } else {
                        iv_start.setImageResource(R.mipmap.iv_wph_video_play);
                        isClickOpen = true;
                        // stopMove pauses the marker, and the next tap calls startSmoothMove
                        // again.
                        smoothMarker.stopMove();
                    }
                }
                break;

            case R.id.tv_right:
                onRefresh();
                break;

            case R.id.tv_left:
                resetData();
                break;

            case R.id.tv_start_time:
                // The setType flags show year, month and day only. The picker always opens on
                // today rather than on the last pick.
                TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvStartTime.setText(time);
                        // Choosing a date sends no query. The new range is used the next time
                        // tv_right triggers onRefresh.
                        startTime = time + " 00:00:00";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                timePickerView.setDate(Calendar.getInstance());
                timePickerView.show();
                break;

            // Example: picking the same date in both pickers makes the query run from 00:00:00 to
            // 23:59:59 of that day.
            case R.id.tv_end_time:
                TimePickerView endTimePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        String time = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                        tvEndTime.setText(time);
                        endTime = time + " 23:59:59";
                    }
                }).setType(new boolean[]{true, true, true, false, false, false}).build();
                endTimePickerView.setDate(Calendar.getInstance());
                endTimePickerView.show();
                break;

            case R.id.id_iv_back:
                finish();
                break;
            default:
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map resources are released through the layer once the base activity has finished its own
        // teardown.
        gaodeLbsLayer.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume goes straight to mapView, while pause, destroy and state saving go through
        // gaodeLbsLayer.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        gaodeLbsLayer.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        gaodeLbsLayer.onSaveInstanceState(outState);
    }

    /**
     * Restores today's range in both the fields and the labels, then queries again right away.
     */
    private void resetData() {
        startTime = DateUtils.getCurrentDataStart();
        endTime = DateUtils.getCurrentDataEnd();
        tvStartTime.setText(DateUtils.getCurrentDataDefault());
        tvEndTime.setText(DateUtils.getCurrentDataDefault());
        onRefresh();
    }

    private void onRefresh() {
        showLoadingView();
        // Clearing here removes the old polyline and marker, so a stale track is not left on
        // screen while loading, on an empty result, or after a failure.
        aMap.clear();
        request.setSignCode(signCode);
        request.setGpsTimeFrom(startTime);
        request.setGpsTimeTo(endTime);
        // The presenter replies through onSuccess with the flag "flag_history_list", or through
        // onFail.
        smartFleetPresenter.queryHistoryPosition(request);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_history_trail;
    }

    @Override
    public void onFail(String errorCode, String msg) {
        // After a failure the map stays cleared, while listPosition and smoothMarker keep their
        // previous values.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_history_list":
                // The reply replaces listPosition before it is checked. The play button reads this
                // same list.
                listPosition = (List<HistoryPositionModel>) object;
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹");
                } else {
                    points = new ArrayList<>();
                    aMap.clear();
                    smoothMarker = new SmoothMoveMarker(aMap);
                    // 设置滑动的图标
                    smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.iv_car_up));
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.color(getResources().getColor(R.color.green));
                    for (int i = 0; i < listPosition.size(); i++) {
                        // Latitude and longitude arrive as strings. Double.parseDouble throws
                        // NumberFormatException if a value is not numeric.
                        LatLng drivePoint = new LatLng(Double.parseDouble(listPosition.get(i).getLatitude()), Double.parseDouble(listPosition.get(i).getLongitude()));
                        points.add(drivePoint);
                        polylineOptions.add(drivePoint);
                    }
                    aMap.addPolyline(polylineOptions);
                    startMoveCar();
                }

                break;
        }
    }

    /**
     * Draws the list that came with the intent, using the same steps as the query reply in
     * onSuccess.
     */
    private void setValue() {
        if (ObjectUtils.isNull(listPosition)) {
            showToast("暂无历史轨迹");
        } else {
            points = new ArrayList<>();
            aMap.clear();
            smoothMarker = new SmoothMoveMarker(aMap);
            // 设置滑动的图标
            smoothMarker.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.iv_car_up));
            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.color(getResources().getColor(R.color.green));
            for (int i = 0; i < listPosition.size(); i++) {
                LatLng drivePoint = new LatLng(Double.parseDouble(listPosition.get(i).getLatitude()), Double.parseDouble(listPosition.get(i).getLongitude()));
                points.add(drivePoint);
                polylineOptions.add(drivePoint);
            }
            aMap.addPolyline(polylineOptions);
            //移动车图标
            startMoveCar();

        }
    }

    private void startMoveCar() {
        // The bounds include every point of the route.
        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            boundsBuilder.include(point);
        }
        // The bounds cover every route point, and newLatLngBounds leaves a padding of 50 pixels
        // around them.
        final LatLngBounds bounds = boundsBuilder.build();
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        // 获取轨迹坐标点
        LatLng drivePoint = points.get(0);
        // drivePoint is the first route point. The index returned here decides where the animated
        // sub-route starts, and the line below writes drivePoint back at that index.
        Pair<Integer, LatLng> pair = SpatialRelationUtil.calShortestDistancePoint(points, drivePoint);
        points.set(pair.first, drivePoint);
        // The end index of subList is exclusive, so the last point is left out. With 5 points and
        // an index of 0, the marker moves over points 0 to 3. The sub-list is a view backed by
        // points.
        List<LatLng> subList = points.subList(pair.first, points.size() - 1);
        smoothMarker.setPoints(subList);
        // Each pass replaces the title and shows the info window again, so only the last pass
        // remains. With 5 points, that is entry 3.
        for (int i = 0; i < points.size() - 1; i++) {
            smoothMarker.getMarker().setTitle("速度：" + listPosition.get(i).getSpeed() + "\n时间：" + listPosition.get(i).getGpsTime());
            smoothMarker.getMarker().showInfoWindow();
        }
        // The total duration is one unit per segment of the full list: 5 points give 4.
        smoothMarker.setTotalDuration(points.size() - 1);
        smoothMarker.setMoveListener(new SmoothMoveMarker.MoveListener() {
            @Override
            public void move(final double speed) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        LogUtils.e("11111111111111111speed" + speed);
                        smoothMarker.getMarker().setTitle("速度：" + listPosition.get(smoothMarker.getIndex()).getSpeed() + "\n时间：" + listPosition.get(smoothMarker.getIndex()).getGpsTime());
                        gpsTimeIndex++;
                    }
                });
            }
        });
    }


    /**
     * Builds one vertical layout with two black text views the first time it is called, then
     * returns that same view for every marker. The marker argument is not read, and no text is set
     * here.
     */
    private View getInfoWindowView(Marker marker) {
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

    LinearLayout infoWindowLayout;
    TextView title;
    TextView snippet;
    /**
     * getInfoWindow and getInfoContents both return the shared view from getInfoWindowView.
     */
    AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        @Override
        public View getInfoWindow(Marker marker) {
            LogUtils.e("11111111111111111speed1111111");

            return getInfoWindowView(marker);
        }

        @Override
        public View getInfoContents(Marker marker) {
            return getInfoWindowView(marker);
        }
    };


}
