/*
 * Shows the details of one dispatched truck task and draws its route on an AMap map. processLogic
 * reads the task id and the list item from the Intent and asks the presenter for the task detail.
 * onSuccess fills the text rows according to the task status, then starts two POI keyword
 * searches, one for the begin place and one for the end place. Each POI callback stores a point in
 * mStartPoint or mEndPoint, adds the start and end markers, and calls searchRouteResult, which
 * sends a truck route query once both points exist; onTruckRouteSearched then draws the first
 * returned path. Row taps open detail, video and trail screens built from the stored detail model,
 * and the recycle button asks the presenter to revoke the dispatch after a confirm dialog.
 */
package com.zaldavik.activity.transaction.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.TruckPath;
import com.amap.api.services.route.TruckRouteRestult;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.smart_fleet.TransactionHistoryTrailActivity;
import com.zaldavik.activity.transaction.TransactionRecycleCarSuccessActivity;
import com.zaldavik.activity.transaction.certificates.TransactionCarDriverActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.DispatchCarDetailModel;
import com.zaldavik.model.reponseModel.DispatchCarDetailModelNew;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.model.reponseModel.HistoryPositionModel;
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest;
import com.zaldavik.presenter.DispatchCarPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.AMapUtil;
import com.zaldavik.utils.map.DrivingRouteOverlay;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the dispatch-car contract and as the listener for asynchronous truck
 * route results. The detail model, the two route end points and the map are shared state that
 * callbacks fill in, in no fixed order.
 */
public class TransactionCarTrackActivity extends BaseActivity implements RouteSearch.OnTruckRouteSearchListener, IDispatchCarContract.View {
    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_recycle_car;

    private ConstraintLayout cl_car_driver;
    private ConstraintLayout cl_electronic_seal;
    private ConstraintLayout cl_pressure;
    private ConstraintLayout cl_safe;
    private ConstraintLayout cl_play_now;
    private ConstraintLayout cl_play_back;
    private ConstraintLayout cl_back_trail;
    private TextView tv_dispatch_num;

    private NestedScrollView scroll;
    private ConstraintLayout cl_content;
    /**
     * Red and green indicator texts. onSuccess hides both for statuses 1, 5, 6 and 7, and for any
     * other status it shows only the green one.
     */
    private TextView redMonitorTxt,greenMonitorTxt;

    private TextView et_now_local;
    private TextView et_now_speed;
    private TextView et_car_time;
    private TextView et_driver_risk;
    private TextView et_car_driver;
    private TextView et_electronic_seal;
    private TextView et_pressure;
    private TextView et_safe;
    private TextView et_play_now;
    private TextView et_play_back;
    private TextView et_back_trail;

    /**
     * List item passed in under the "car_monitor" extra; only its supplyMonitor flag is read here.
     */
    private DispatchCarListModel dispatchCarListModel;
    /**
     * Detail returned by the presenter. It stays null until onSuccess handles the task reply, and
     * the seal, safety, video and trail taps dereference it, so those taps need the detail to have
     * loaded.
     */
    private DispatchCarDetailModel dispatchCarDetailModel;

    /**
     * Starts from the list item's flag; onSuccess sets it to true for any status other than 1, 5,
     * 6 and 7.
     */
    private boolean supplyMonitor;

    private IDispatchCarContract.Presenter dispatchCarPresent;

    /**
     * Begin and end place names taken from the detail and used as the POI search keywords.
     */
    private String startDetail,endDetail;

    private LatLonPoint mStartPoint = null;//起点
    private LatLonPoint mEndPoint = null;//终点
    /**
     * Shared by both POI searches. doSearchQueryEnd runs right after doSearchQuery and reassigns
     * query and poiSearch, so each callback's equals(query) check compares against whichever query
     * was assigned last.
     */
    private PoiResult poiResult;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;


    /**
     * Task id from the Intent. It is used to load the detail and to build the revoke request, and
     * it is passed on to the success screen.
     */
    private String taskId;
    /**
     * Status of the loaded detail, stored by onSuccess. onClick reads the status afresh from the
     * model into a local variable of the same name.
     */
    private int status;
    private RouteSearch routeSearch;
    /**
     * Route type code; searchRouteResult issues a query only when it is given this value.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private MapView mapView;
    private AMap aMap;


    /**
     * Last route result that had at least one path; its first path and its start and target
     * positions feed the overlay.
     */
    private TruckRouteRestult mTruckRouteResult;
    /**
     * Title text: the plate number, or a fixed title when the plate number is blank.
     */
    private String plateNumber;
    private UiSettings mUiSettings;

    /**
     * Binds every view this screen updates and prepares the map. The title and scroll ids come
     * from other modules' R classes, so the layout must contain those ids.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(com.jiaxufei.basiclib.R.id.tv_title);
        tv_recycle_car = (TextView) findViewById(R.id.tv_recycle_car);


        cl_car_driver=findViewById(R.id.cl_car_driver);
        cl_electronic_seal=findViewById(R.id.cl_electronic_seal);
        cl_pressure=findViewById(R.id.cl_pressure);
        cl_safe=findViewById(R.id.cl_safe);
        cl_play_now=findViewById(R.id.cl_play_now);
        cl_play_back=findViewById(R.id.cl_play_back);
        cl_back_trail=findViewById(R.id.cl_back_trail);
        tv_dispatch_num=findViewById(R.id.tv_dispatch_num);

        et_now_local=findViewById(R.id.et_now_local);
        et_now_speed=findViewById(R.id.et_now_speed);
        et_car_time=findViewById(R.id.et_car_time);
        et_driver_risk=findViewById(R.id.et_driver_risk);
        et_car_driver=findViewById(R.id.et_car_driver);
        et_electronic_seal=findViewById(R.id.et_electronic_seal);
        et_pressure=findViewById(R.id.et_pressure);
        et_safe=findViewById(R.id.et_safe);
        et_play_now=findViewById(R.id.et_play_now);
        et_play_back=findViewById(R.id.et_play_back);
        et_back_trail=findViewById(R.id.et_back_trail);
        scroll=findViewById(com.dou361.dialogui.R.id.scroll);
        cl_content=findViewById(R.id.cl_content);
        greenMonitorTxt=findViewById(R.id.tv_tv_green_point);
        redMonitorTxt=findViewById(R.id.tv_red_point);

        mapView= (MapView) findViewById(R.id.mapView);
        // The AMap MapView must receive each activity lifecycle call, starting here with the saved
        // state, before its map is fetched and drawn on.
        mapView.onCreate(savedInstanceState);// 此方法必须重写

        if (aMap == null) {
            aMap = mapView.getMap();
        }
        mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setZoomControlsEnabled(false); //隐藏缩放按钮
    }

    /**
     * The activity itself is the click listener for the back button, the recycle button and each
     * row; onClick switches on the view id.
     */
    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_recycle_car.setOnClickListener(this);
        cl_car_driver.setOnClickListener(this);
        cl_electronic_seal.setOnClickListener(this);
        cl_pressure.setOnClickListener(this);
        cl_safe.setOnClickListener(this);
        cl_play_now.setOnClickListener(this);
        cl_play_back.setOnClickListener(this);
        cl_back_trail.setOnClickListener(this);

        // searchRouteResult dereferences routeSearch, so the route query path needs this setup to
        // have run first.
        routeSearch = new RouteSearch(this);
        routeSearch.setOnTruckRouteSearchListener(this);

        // Touches that reach the scroll view's own listener are re-dispatched to the map view, and
        // the map's return value is used. When the map consumes an event, the scroll view's
        // onTouchEvent is skipped, so the gesture pans or zooms the map instead of scrolling the
        // page.
        scroll.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View view = findViewById(R.id.mapView);
                return view.dispatchTouchEvent(event);
            }
        });
        // Returning true consumes every touch on the content panel, so gestures over the text rows
        // are not passed up and forwarded to the map.
        cl_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_cart_track;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("派车单详情");
        dispatchCarPresent = new DispatchCarPresent(this);
        taskId = getIntent().getStringExtra("taskId");
        // The "car_monitor" extra must be present, since its supplyMonitor flag is read straight
        // away.
        dispatchCarListModel = (DispatchCarListModel) getIntent().getSerializableExtra("car_monitor");
        supplyMonitor = dispatchCarListModel.isSupplyMonitor();
        // Shows the loading view before the request is sent; both onSuccess and onFail close
        // mDialog.
        showLoadingView();
        // onSuccess handles the detail under the tag "flag_dispatch_task", and any failure goes to
        // onFail, which closes the screen.
        dispatchCarPresent.findTaskById(taskId);

        // Both route points are still null here, so this call only logs and returns. The query
        // that counts is made from the POI callbacks after the detail has loaded.
        searchRouteResult(ROUTE_TYPE_DRIVE, 0);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_recycle_car:
                showDealDialog();
                break;
            // Passes the whole detail model to the driver screen under "safe_event".
            case R.id.cl_car_driver:
                Intent driverIntent = new Intent(this, TransactionCarDriverActivity.class);
                driverIntent.putExtra("safe_event", dispatchCarDetailModel);
                startActivity(driverIntent);
                break;
            case R.id.cl_electronic_seal:
                // Copies the seal list element by element into a fresh DispatchCarDetailModelNew,
                // so only that list goes into the extra. A list that ObjectUtils.isNull reports as
                // null shows a no-data toast instead.
                if(!ObjectUtils.isNull(dispatchCarDetailModel.getAntankerElsSwitchcover())){
                    DispatchCarDetailModelNew model=new DispatchCarDetailModelNew();
                    List list=new ArrayList<>();
                    List closeBeanList = dispatchCarDetailModel.getAntankerElsSwitchcover();
                    for(int i=0;i<closeBeanList.size();i++){
                        list.add(closeBeanList.get(i));
                    }
                    model.setAntankerElsSwitchcover(list);
                    Intent sealIntent = new Intent(this, TransactionElectronicSealActivity.class);
                    sealIntent.putExtra("safe_event", model);
                    startActivity(sealIntent);
                }else{
                    showToast("未获取到数据");
                }
                break;
            // The pressure row has no screen; each tap shows a no-data toast.
            case R.id.cl_pressure:
                showToast("未获取到数据");
                break;
            case R.id.cl_safe:
                DispatchCarDetailModelNew model=new DispatchCarDetailModelNew();
                List list = new ArrayList<>();
                List safeEventList = dispatchCarDetailModel.getSafeEventList();
                // A null safety event list shows the toast, while an empty list still opens the
                // list screen with an empty copy.
                if(safeEventList!=null){
                    for(int i=0;i<safeEventList.size();i++){
                        list.add(safeEventList.get(i));
                    }
                    model.setSafeEventList(list);
                    Intent safeInfoIntent = new Intent(this, TransactionSafeInfoListActivity.class);
                    safeInfoIntent.putExtra("safe_event", model);
                    startActivity(safeInfoIntent);
                }else{
                    showToast("未获取到数据");
                }

                break;
            case R.id.cl_play_now:
                // Status 1, or any status of 5 or more, blocks live video. For example, status 3
                // opens VideoListActivity with the plate number, or an empty string when the plate
                // is blank, under "realtime_video".
                int status = dispatchCarDetailModel.getStatus();
                if (status == 1) {
                    ToastUtil.show("车辆未接单前,您无权查看实时视频!");
                } else if (status >= 5) {
                    ToastUtil.show("承运结束,您无权查看实时视频!");
                } else {
                    Intent realime=new Intent(this,VideoListActivity.class);
                    realime.putExtra("realtime_video", StringUtils.isNotBlank(dispatchCarDetailModel.getPlateNumber())?dispatchCarDetailModel.getPlateNumber():"");
                    startActivity(realime);
                }
                break;
            case R.id.cl_play_back:
                // Playback is offered only when carSource equals "G7"; the early return has the
                // same effect as the break. The Intent carries the detail id, or an empty string,
                // under "playback_video".
                if (!"G7".equals(dispatchCarDetailModel.getCarSource())) {
                    showToast("该车辆暂不支持历史视频");
                    return;
                }
                Intent video=new Intent(this,VideoListActivity.class);
                video.putExtra("playback_video", StringUtils.isNotBlank(dispatchCarDetailModel.getId())?dispatchCarDetailModel.getId():"");
                startActivity(video);
                break;
            case R.id.cl_back_trail:
                DispatchCarDetailModelNew model1=new DispatchCarDetailModelNew();
                List<HistoryPositionModel> listM=new ArrayList<>();
                // Each HistoryPositionBean is copied field by field (latitude, longitude, speed
                // and GPS time) into a HistoryPositionModel. A null list shows a toast, while an
                // empty list still opens the trail screen with no points.
                List<DispatchCarDetailModel.HistoryPositionBean> historyPosition = dispatchCarDetailModel.getHistoryPosition();
                if(historyPosition==null){
                    showToast("暂无历史轨迹");
                }else {
                for(int i=0;i<historyPosition.size();i++){
                    HistoryPositionModel historyPositionModel=new HistoryPositionModel();
                    historyPositionModel.setLatitude(historyPosition.get(i).getLatitude());
                    historyPositionModel.setLongitude(historyPosition.get(i).getLongitude());
                    historyPositionModel.setSpeed(historyPosition.get(i).getSpeed());
                    historyPositionModel.setGpsTime(historyPosition.get(i).getGpsTime());
                    listM.add(historyPositionModel);
                }
                model1.setHistoryPosition(listM);
                Intent historyIntent = new Intent(this, TransactionHistoryTrailActivity.class);
                historyIntent.putExtra("history_position", model1);
                historyIntent.putExtra("flag_car_id", "轨迹回放");
                startActivity(historyIntent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The map view is torn down after the activity's own teardown has run.
        mapView.onDestroy();// 此方法必须重写
    }

    /**
     * Each lifecycle step is forwarded to the MapView, as the AMap SDK requires for the map to
     * resume, pause and keep its state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the same bundle that initView later hands to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * Adds one start marker and one end marker at the given points. Repeated calls keep adding
     * markers until aMap.clear() runs in onTruckRouteSearched.
     */
    private void setfromAndToMarker(LatLonPoint mStartPoint, LatLonPoint mEndPoint) {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_start)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_end)));
    }

    /**
     * Sends a route search only when both end points are set; otherwise it logs which one is
     * missing. Only routeType 2 (ROUTE_TYPE_DRIVE) builds a truck route query with the given mode,
     * and other types do nothing. The query runs asynchronously and answers in
     * onTruckRouteSearched.
     */
    public void searchRouteResult(int routeType, int mode) {
        if (mStartPoint == null) {
            LogUtils.e("起点未设置");
            return;
        }
        if (mEndPoint == null) {
            LogUtils.e("终点未设置");
            return;
        }

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);

        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            RouteSearch.TruckRouteQuery query = new RouteSearch.TruckRouteQuery(fromAndTo, mode ,
                    null, 2);
            routeSearch.calculateTruckRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onTruckRouteSearched(TruckRouteRestult truckRouteResult, int errorCode) {
        // Removes every overlay already on the map before anything else, whatever the result code
        // is.
        aMap.clear();
        LogUtils.e("" + errorCode);
        // 1000 is the AMap search success code. Any other code, a null result or a null path list
        // only logs, and an empty path list does nothing.
        if (errorCode == 1000) {
            if (truckRouteResult != null) {
                if (truckRouteResult.getPaths() != null) {
                    if (truckRouteResult.getPaths().size() > 0) {
                        mTruckRouteResult = truckRouteResult;
                        // Only the first of the returned paths is drawn.
                        TruckPath drivePath = mTruckRouteResult.getPaths()
                                .get(0);
                        DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                                getApplicationContext(), aMap, drivePath,
                                mTruckRouteResult.getStartPos(),
                                mTruckRouteResult.getTargetPos(), null);
                        drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                        drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                        // The overlay calls removeFromMap and then addToMap, and zoomToSpan
                        // follows so that the view frames the drawn route.
                        drivingRouteOverlay.removeFromMap();
                        drivingRouteOverlay.addToMap();
                        drivingRouteOverlay.zoomToSpan();
                    }
                } else {
                    LogUtils.i(getString(R.string.no_result));
                }
            } else {
                LogUtils.i(getString(R.string.no_result));
            }
        } else {
            LogUtils.i("" + errorCode);
        }
    }


    /**
     * Clears every detail row before onSuccess fills them by status. The pressure row gets a fixed
     * message, since no pressure data is read.
     */
    private void setData() {
        tv_dispatch_num.setText("");
        et_now_local.setText("");
        et_now_speed.setText("");
        et_car_time.setText("");
        et_driver_risk.setText("");
        et_car_driver.setText("");
        et_electronic_seal.setText("");
        et_pressure.setText("未检测到设备");
        et_safe.setText("");
        et_play_now.setText("");
        et_play_back.setText("");
        et_back_trail.setText("");
    }

    /**
     * Builds a confirm dialog around the inflated layout. Confirming sends a revoke request for
     * taskId, whose success arrives in onSuccess under "flag_dispatch_revoke"; cancel does
     * nothing.
     */
    private void showDealDialog() {
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_recycle_car, null);
        DialogUtil.ConfirmListener listener = new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                RevokeDispatchRequest revokeDispatchRequest = new RevokeDispatchRequest();
                revokeDispatchRequest.setTaskId(taskId);
                dispatchCarPresent.revokeDispatch(revokeDispatchRequest);
            }

            @Override
            public void cancel() {

            }
        };
        DialogUtil.showCustomTextDialog(this, listener, R.string.sure_reycle, R.string.cancel, customView);
    }

    /**
     * Any presenter failure, whatever its tag, closes the screen, shows a network toast and closes
     * mDialog.
     */
    @Override
    public void onFail(String tag, String errorMsg) {
        this.finish();
        showToast("网络异常，请重新进入");
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String tag, Object model) {
        // The dialog is closed first, for every tag, before the reply is handled.
        WeiboDialogUtils.closeDialog(mDialog);
        switch (tag) {
            case "flag_dispatch_revoke":
                // After a successful revoke, opens the success screen with the same task id; this
                // screen is not finished.
                Intent recy = new Intent(this, TransactionRecycleCarSuccessActivity.class);
                recy.putExtra("taskId", taskId);
                startActivity(recy);
                break;
            case "flag_dispatch_task":
                setData();
                if (StringUtils.isNotBlank(tag)) {
                    if ("flag_dispatch_task".equals(tag)) {
                        // A null model leaves the rows as setData cleared them and starts no POI
                        // search.
                        dispatchCarDetailModel = (DispatchCarDetailModel) model;
                        if(dispatchCarDetailModel!=null){
                            startDetail = dispatchCarDetailModel.getBeginPlace();
                            endDetail = dispatchCarDetailModel.getEndPlace();

                            // Both POI searches start here, one after the other, without waiting
                            // for each other; their replies can come back in either order.
                            doSearchQuery(startDetail);
                            doSearchQueryEnd(endDetail);
                            // Blank fields fall back to fixed placeholders or empty strings, so
                            // the rows never show null text.
                            plateNumber=StringUtils.isNotBlank(dispatchCarDetailModel.getPlateNumber()) ? dispatchCarDetailModel.getPlateNumber() :  "派车单详情";
                            String code = StringUtils.isNotBlank(dispatchCarDetailModel.getCode()) ? dispatchCarDetailModel.getCode() : "";
                            String local = StringUtils.isNotBlank(dispatchCarDetailModel.getCurrentPosition()) ? dispatchCarDetailModel.getCurrentPosition() : "暂无最新数据";
                            String speed = StringUtils.isNotBlank(dispatchCarDetailModel.getCurrentSpeed()) ? dispatchCarDetailModel.getCurrentSpeed() : "暂无最新数据";
                            String time = StringUtils.isNotBlank(dispatchCarDetailModel.getDrivingTime()) ? dispatchCarDetailModel.getDrivingTime() : "";
                            String risk = StringUtils.isNotBlank(dispatchCarDetailModel.getHighRiskDriverInterval()) ? dispatchCarDetailModel.getHighRiskDriverInterval() : "";
                            String main = StringUtils.isNotBlank(dispatchCarDetailModel.getMainDriverName()) ? dispatchCarDetailModel.getMainDriverName() : "";
                            String sub = StringUtils.isNotBlank(dispatchCarDetailModel.getSubDriverName()) ? dispatchCarDetailModel.getSubDriverName() : "";
                            String mainPhone = StringUtils.isNotBlank(dispatchCarDetailModel.getMainDriverTel()) ? dispatchCarDetailModel.getMainDriverTel() : "";
                            String subPhone = StringUtils.isNotBlank(dispatchCarDetailModel.getSubDriverTel()) ? dispatchCarDetailModel.getSubDriverTel() : "";
                            boolean isGoodsOwner = Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER);
                            status = dispatchCarDetailModel.getStatus();

                            // For the transport role, the recycle button shows while the status is
                            // below 5. For example, status 3 shows it and status 5 hides it; any
                            // other role hides it.
                            if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_TRANSPORT) && status < 5) {
                                tv_recycle_car.setVisibility(View.VISIBLE);
                            } else {
                                tv_recycle_car.setVisibility(View.GONE);
                            }
                            // Status 1: every row shows the not-received prompt, except the trail
                            // row, which is empty, and the pressure row.
                            if (status == 1) {
                                tvTitleName.setText(plateNumber);
                                tv_dispatch_num.setText(code);
                                et_now_local.setText(getString(R.string.prompt_driver_no_receipt));
                                et_now_speed.setText(getString(R.string.prompt_driver_no_receipt));
                                et_car_time.setText(getString(R.string.prompt_driver_no_receipt));
                                et_driver_risk.setText(getString(R.string.prompt_driver_no_receipt));
                                et_car_driver.setText(getString(R.string.prompt_driver_no_receipt));
                                et_electronic_seal.setText(getString(R.string.prompt_driver_no_receipt));
                                et_safe.setText(getString(R.string.prompt_driver_no_receipt));
                                et_play_now.setText(getString(R.string.prompt_driver_no_receipt));
                                et_play_back.setText(getString(R.string.prompt_driver_no_receipt));
                                et_back_trail.setText("");
                                greenMonitorTxt.setVisibility(View.GONE);
                                redMonitorTxt.setVisibility(View.GONE);
                                if (isGoodsOwner) tv_recycle_car.setVisibility(View.GONE);
                            } else if (status == 5) {
                                tvTitleName.setText(plateNumber);
                                tv_dispatch_num.setText(code);
                                et_now_local.setText("承运结束");
                                et_now_speed.setText("承运结束");
                                et_car_time.setText("承运结束");
                                et_driver_risk.setText("承运结束");
                                et_safe.setText("");
                                et_play_now.setText("");
                                et_play_back.setText("");
                                et_back_trail.setText("");
                                et_car_driver.setText(main + "/" + sub);
                                greenMonitorTxt.setVisibility(View.GONE);
                                redMonitorTxt.setVisibility(View.GONE);
                                if (isGoodsOwner) tv_recycle_car.setVisibility(View.GONE);
                            } else if (status == 6) {
                                tvTitleName.setText(plateNumber);
                                et_now_local.setText("承运结束");
                                et_now_speed.setText("承运结束");
                                et_car_time.setText("承运结束");
                                et_driver_risk.setText("承运结束");
                                et_car_driver.setText(main + "/" + sub);
                                greenMonitorTxt.setVisibility(View.GONE);
                                redMonitorTxt.setVisibility(View.GONE);
                                et_safe.setText(getString(R.string.prompt_show_history));
                                et_play_now.setText(getString(R.string.prompt_show_history));
                                et_play_back.setText(getString(R.string.prompt_show_history));
                                et_back_trail.setText("");
                                if (isGoodsOwner) tv_recycle_car.setVisibility(View.GONE);
                            } else if (status == 7) {
                                tvTitleName.setText(plateNumber);
                                et_now_local.setText("承运结束");
                                et_now_speed.setText("承运结束");
                                et_car_time.setText("承运结束");
                                et_driver_risk.setText("承运结束");
                                et_safe.setText("");
                                et_play_now.setText("");
                                et_play_back.setText("");
                                et_back_trail.setText("");
                                et_car_driver.setText(main + "/" + sub);
                                greenMonitorTxt.setVisibility(View.GONE);
                                redMonitorTxt.setVisibility(View.GONE);
                                if (isGoodsOwner) tv_recycle_car.setVisibility(View.GONE);
                            } else {
                                if(ObjectUtils.isNull(dispatchCarDetailModel.getAntankerElsSwitchcover())){
                                    et_electronic_seal.setText("未获取到数据");
                                }
                                tvTitleName.setText(plateNumber);
                                tv_dispatch_num.setText(code);
                                et_now_local.setText(local);
                                et_now_speed.setText(speed + "km/h");
                                et_car_time.setText(time);
                                et_driver_risk.setText(risk);
                                et_car_driver.setText(main + "/" + sub);
                                et_safe.setText("");
                                et_play_now.setText("");
                                et_play_back.setText("");
                                et_back_trail.setText("");
                                supplyMonitor = true;
                                redMonitorTxt.setVisibility(View.GONE);
                                greenMonitorTxt.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void rxBusEvent(MsgEvent event) {
        super.rxBusEvent(event);
        // A bus event of type 3009 closes this screen; other types go only to the base handler.
        if (event.getType() == 3009) {
            finish();
        }
    }

    /**
     * Searches POIs nationwide for the begin place keyword, asking asynchronously for the first
     * page of up to 10 items.
     */
    protected void doSearchQuery(String keyWord) {
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // Any reply with at least one POI sets mStartPoint from the first POI, adds
                // markers and tries the route. This happens before the rCode checks below and
                // whatever rCode is.
                if (result != null && result.getPois() != null && result.getPois().size() > 0) {
                    LogUtils.e("11111111111"+"----rCode"+rCode+"个数"+result.getPois().size()+"点位"+result.getPois().get(0).getLatLonPoint());
                    mStartPoint=result.getPois().get(0).getLatLonPoint();
                    setfromAndToMarker(mStartPoint,mEndPoint);
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                }
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        // A reply is used only when its query equals the query field. It then sets
                        // mStartPoint again from the first POI, while a reply that has only
                        // suggested cities keeps the old point but still redraws the markers and
                        // retries the route.
                        if (result.getQuery().equals(query)) {// 是否是同一条
                            poiResult = result;
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                            List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                            if (poiItems != null && poiItems.size() > 0) {
                                   LogUtils.e("11111111111"+"--1--" + result.getPois().size() );
                                mStartPoint=poiItems.get(0).getLatLonPoint();
                            } else if (suggestionCities != null
                                    && suggestionCities.size() > 0) {
                                LogUtils.e("11111111111"+"--2--" + result.getPois().size() );
                                setfromAndToMarker(mStartPoint,mEndPoint);
                                searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                            } else {
                                LogUtils.i(getString(R.string.no_result));
                            }
                        }
                    } else {
                        LogUtils.i(getString(R.string.no_result));
                    }
                } else {
                    LogUtils.i(getString(R.string.no_result));
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }

        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Runs the same nationwide POI search for the end place. The difference is that mEndPoint is
     * set only when rCode is 1000 and the reply's query equals the query field.
     */
    protected void doSearchQueryEnd(String keyWord) {
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(10);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // The POI count is logged only when the SDK delivers a result with a POI list.
                if (result != null && result.getPois() != null) {
                    LogUtils.e("1111112222"+"----"+result.getPois().size());
                }
                if (rCode == 1000) {
                    if (result != null && result.getQuery() != null) {// 搜索poi的结果
                        if (result.getQuery().equals(query)) {// 是否是同一条
                            poiResult = result;
                            List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据
                            List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                            if (poiItems != null && poiItems.size() > 0) {
                                LogUtils.e("1111112222"+"--1--" + result.getPois().size()+result.getPois().get(0).getLatLonPoint());
                                // Setting the end point triggers the markers and the route query.
                                // If the start point is still null, searchRouteResult logs and
                                // returns, and the begin place callback can retry later.
                                mEndPoint=poiItems.get(0).getLatLonPoint();
                                setfromAndToMarker(mStartPoint,mEndPoint);
                                searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                            } else if (suggestionCities != null
                                    && suggestionCities.size() > 0) {
                                LogUtils.e("1111112222"+"--2--" + result.getPois().size() );
                                // With only suggested cities, the end point keeps its old value,
                                // but the markers are still redrawn and the route is retried.
                                setfromAndToMarker(mStartPoint,mEndPoint);
                                searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                            } else {
                                LogUtils.i(getString(R.string.no_result));
                            }
                        }
                    } else {
                        LogUtils.i(getString(R.string.no_result));
                    }
                } else {
                    LogUtils.i(getString(R.string.no_result));
                }

            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }

        });
        poiSearch.searchPOIAsyn();
    }
}
