/*
 * Shows the cars tied to one order as markers on an AMap map and lets the user filter them by
 * status tab, plate keyword or order picker, then open summary and detail popups for a tapped car.
 * Once the map has loaded, the first request carries the order id from the arguments. getData
 * turns the shared mListCarGpsPageRequest into a CarOnMapRequest for the presenter, and onSuccess
 * stores the result and redraws through updateMap. A marker tap starts a monitor-info request and
 * a reverse-geocode search, and shows the summary popup at once. carMonitorInfoModel stays null
 * until the monitor info returns, and showDetail opens nothing until it has arrived.
 */
package com.zaldavik.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.mob.tools.utils.DeviceHelper;
import com.zaldavik.R;
import com.zaldavik.activity.smart_fleet.CarOrderTrackDetailActivity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap2Activity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap3Activity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMapActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetElectronicSealListActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetHistoryTrailActivityNew;
import com.zaldavik.activity.smart_fleet.SmartFleetHistoryVideoListNewActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetSafeInfoListActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetTimeVideoListActivity;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;
import com.zaldavik.model.reponseModel.CarOnMapModel;
import com.zaldavik.model.requestModel.CarOnMapRequest;
import com.zaldavik.model.requestModel.ListCarGpsPageRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.LocationInfo;
import com.zaldavik.utils.map.MapDrivingRouteOverlayUtil;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WeiTuoDanCarOnMapFragment extends BaseFragment implements ISmartFleetContract.View, AMap.InfoWindowAdapter {
    private Context mContext;
    private GaodeLbsLayerImpl mGaodeLbsLayer;
    private ConstraintLayout mClMapView;
    private AMap mAMap;
    private LinearLayout mInfoWindowLayout;
    private TextView mWinTitle;
    private View mIvOrderTicket;
    private View mLlRefresh;
    private ImageView iv_search;
    private EditText edt_kewords;
    /**
     * Index of the last status tab clicked. onSuccess reuses it, so a reload keeps the current
     * status filter.
     */
    private int tabIndex=0;
    private RelativeLayout rl_bottom_detail;
    private CustomPopWindow carInfoPopWindow;
    private SmartFleetPresenter mSmartFleetPresenter;
    /**
     * Monitor details for the tapped car, or null while its request is running. Only onSuccess for
     * "flag_monitor_info" fills it, and a new marker tap clears it.
     */
    private CarMonitorInfoModel carMonitorInfoModel;
    /**
     * Filter state shared by search, refresh and the picker results. It stays null until
     * onMapLoaded first builds it, so the search button relies on the map having loaded.
     */
    private ListCarGpsPageRequest mListCarGpsPageRequest;
    private TabLayout tabLayout;
    private CarOnMapModel carOnMapModel;//地图车辆数据
    /**
     * Car of the marker tapped last. The popups and the feature entries read it when they run.
     */
    private CarGpsModel modelClicked;
    /**
     * Route endpoints taken unchanged from the arguments and passed to the route drawer after each
     * car list loads.
     */
    private String startGps;
    private String endGps;
    /**
     * Address label of the popup inflated most recently. popWindow replaces it each time, so a
     * geocode result lands in the newest popup.
     */
    private TextView mTvAddress;
    /**
     * Last reverse-geocoded address. The detail popup shows it again without a second search.
     */
    private String mAddressName;
    private String mOrderId;//委托单id

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_weituo_car_map;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getActivity();
        Bundle bundle = getArguments();
        // getArguments() must not be null here. A missing key leaves the matching field null, and
        // that null is passed on to requests and route drawing.
        mOrderId = bundle.getString("order_id");
        startGps = bundle.getString("startGps");
        endGps = bundle.getString("endGps");
        mClMapView = (ConstraintLayout) mContentView.findViewById(R.id.cl_map_view);
        iv_search=(ImageView) mContentView.findViewById(R.id.iv_search);
        edt_kewords=(EditText) mContentView.findViewById(R.id.edt_kewords);
        rl_bottom_detail=(RelativeLayout)mContentView.findViewById(R.id.rl_bottom_detail);
        tabLayout=(TabLayout) mContentView.findViewById(R.id.tab);
        mIvOrderTicket = mContentView.findViewById(R.id.iv_order_ticket);
        mLlRefresh = mContentView.findViewById(R.id.ll_refresh);

        // Each tab's own view gets a click listener. A click first sets tabIndex and then redraws
        // the markers for that tab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                // A null tab ends the loop, so tabs after it get no listener.
                return;
            }
            Class<?> c = tab.getClass();
            try {
                // Reads the tab's field named "view" by reflection to reach the clickable view
                // behind it. Any reflection failure is printed and the loop goes on to the next
                // tab.
                Field field = c.getDeclaredField("view");
                field.setAccessible(true);
                final View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                // The tab position is kept as the view tag, so the shared listener can tell which
                // tab was clicked.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabIndex=(Integer) v.getTag();
                        updateMap(tabIndex);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setMarker(LocationInfo info, int id, CarGpsModel model) {
        mGaodeLbsLayer.addOrUpdateMarker(info, BitmapFactory.decodeResource(mContext.getResources(), getStatus(model.carStatus)),model);
    }

    /**
     * 返回车辆状态对应的图标
     * */
    private int getStatus(String carStatus) {
        // Gives the same drawable for any status, so every car uses one icon.
        return R.drawable.car_on_map;
    }

    /**
     * Maps the server status codes to the labels that updateMap compares against the tab names.
     * For example, "onLineStop" gives "停驶", while null or an unknown code falls back to "无数据".
     */
    private String getStatusName(String carStatus) {
        String status="无数据";
        if ("onLineMove".equals(carStatus)){
            status="行驶";
        } else if ("onLineStop".equals(carStatus)){
            status="停驶";
        }else if ("offLine".equals(carStatus)){
            status="离线";
        }else if ("noData".equals(carStatus)){
            status="无数据";
        }
        return status;
    }

    /**
     * Clears every marker before drawing, so each call shows only the current model filtered by
     * tabPosition.
     */
    private void updateMap(int tabPosition){
        mGaodeLbsLayer.clearAllMarkers();
        // Null or empty data leaves the map empty and shows a toast instead of drawing markers.
        if (carOnMapModel!=null&&carOnMapModel.data!=null&&!carOnMapModel.data.isEmpty()){
            //更新各状态车辆数
            tabLayout.getTabAt(0).setText("全部"+carOnMapModel.total);
            tabLayout.getTabAt(1).setText("行驶"+carOnMapModel.onLineMove);
            tabLayout.getTabAt(2).setText("停驶"+carOnMapModel.onLineStop);
            tabLayout.getTabAt(3).setText("离线"+carOnMapModel.offLine);
            tabLayout.getTabAt(4).setText("无数据"+carOnMapModel.noData);

            List<CarGpsModel> data = carOnMapModel.data;
            // Entry 0 is never compared. From index 1 on, each name must match a label from
            // getStatusName, so tab 2 ("停驶") draws cars whose carStatus is "onLineStop", and tab 4
            // also draws cars with an unknown status.
            String[] names = {"", "行驶", "停驶", "离线", "无数据"};
            if (data!=null){
                for (CarGpsModel model:data){
                    // Tab 0 draws every car; the other tabs draw only cars with the matching status.
                    if (tabPosition==0||(tabPosition<names.length&&names[tabPosition].equals(getStatusName(model.carStatus)))){
                        mGaodeLbsLayer.addOrUpdateCarMarker(model);
                    }
                }
            }
        }else {
            showToast("暂无车辆位置信息");
        }
    }


    @Override
    protected void setListener() {

        // A blank or whitespace-only keyword does nothing. Otherwise the plate filter is stored on
        // the shared request and a reload starts.
        iv_search.setOnClickListener(v -> {
            String keywords = edt_kewords.getText().toString().trim();
            if (StringUtils.isNotEmpty(keywords)){
                // The keyword stays on the shared request, so later order-picker results combine
                // with it until refresh or a new entrust-order pick replaces the request.
                mListCarGpsPageRequest.no = keywords;
                getData(mListCarGpsPageRequest);
            }
        });


        mIvOrderTicket.setOnClickListener(v->{
            Intent intent = new Intent(mContext, OrderTicketFilterOnMapActivity.class);
            intent.putExtra("title","委托单");
            // Request codes 2001, 2002 and 2003 tell the three pickers apart in onActivityResult.
            startActivityForResult(intent,2001);
        });

        mContentView.findViewById(R.id.iv_order_ticket_ding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The transport-order picker returns with code 2002.
                Intent intent = new Intent(mContext, OrderTicketFilterOnMap3Activity.class);
                intent.putExtra("title","运输订单");
                startActivityForResult(intent,2002);
            }
        });
        mContentView.findViewById(R.id.iv_order_ticket_pai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The vehicle-waybill picker returns with code 2003.
                Intent intent = new Intent(mContext, OrderTicketFilterOnMap2Activity.class);
                intent.putExtra("title","车辆运单");
                startActivityForResult(intent,2003);
            }
        });

        // Refresh starts from a fresh request, which drops every filter except the order id
        // used for the first load.
        mLlRefresh.setOnClickListener(v->{
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            mListCarGpsPageRequest.entrId = mOrderId;
            getData(mListCarGpsPageRequest);
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An entrust-order pick starts over with a new request, so earlier keyword, tranId and
        // taskId filters are dropped. Each picker result must carry extras with a "data" string.
        if (requestCode == 2001 && data != null) {
            String result = data.getExtras().getString("data");
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            mListCarGpsPageRequest.entrId = result;
            getData(mListCarGpsPageRequest);
        }

        if (requestCode == 2002 && data != null) {
            String result = data.getExtras().getString("data");
            // A transport-order pick is added to the current request, so earlier filters stay in
            // place.
            mListCarGpsPageRequest.tranId = result;
            getData(mListCarGpsPageRequest);
        }if (requestCode == 2003 && data != null) {
            String result = data.getExtras().getString("data");
            mListCarGpsPageRequest.taskId = result;
            getData(mListCarGpsPageRequest);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 自定义infoWinfow窗口,高德地图sdk提供的方法
     */
    private View getInfoWindowView(Marker marker) {
        // Builds the window view once and reuses it for every marker; later calls only change its
        // title text.
        if (mInfoWindowLayout == null) {
            mInfoWindowLayout = new LinearLayout(getActivity());
            mInfoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            mWinTitle = new TextView(getActivity());
            mWinTitle.setTextSize(18);
            mWinTitle.setTextColor(Color.WHITE);
            mInfoWindowLayout.setBackgroundResource(R.mipmap.bg_map_blue);
            mInfoWindowLayout.addView(mWinTitle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = 10;
            mWinTitle.setLayoutParams(params);
        }
        if (mWinTitle != null) {
            // The cast assumes each marker carries a CarGpsModel as its object.
            CarGpsModel carGpsModel = (CarGpsModel) marker.getObject();
            mWinTitle.setText(carGpsModel.no);
        }
        return mInfoWindowLayout;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return getInfoWindowView(marker);
    }

    @Override
    public View getInfoContents(Marker marker) {
        return getInfoWindowView(marker);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The map layer is set up here. Its lifecycle calls in onResume, onPause and onDestroy
        // depend on it existing.
        mGaodeLbsLayer = new GaodeLbsLayerImpl(getContext());
        View mapView = mGaodeLbsLayer.getMapView();
        mAMap=mGaodeLbsLayer.getAMap();
        // Turns off the map's built-in zoom buttons.
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        GeocodeSearch geocoderSearch = new GeocodeSearch(getContext());
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // Only rCode 1000 updates the address. Any other code, or a result without a
                // formatted address, leaves mAddressName and the label as they were.
                if (rCode == 1000) {
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null) {
                        // Adds "附近" to the formatted address and keeps it for the detail popup,
                        // which is inflated later without a new search.
                        String addressName = result.getRegeocodeAddress().getFormatAddress() + "附近";
                        mAddressName = addressName;
                        mTvAddress.setText("当前位置："+addressName);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

            }
        });
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.e("11111111111点击了点点");
                modelClicked = (CarGpsModel) marker.getObject();
                // Latitude and longitude arrive as strings. A null or non-numeric value makes
                // parseDouble throw here, before the popup or any request starts.
                LocationInfo locationInfo = new LocationInfo(Double.parseDouble(modelClicked.lat), Double.parseDouble(modelClicked.lng));
                // Centres the camera on the tapped car, passing 8 through to the map layer.
                mGaodeLbsLayer.moveCameraToPoint(locationInfo,8);
                // The monitor info request runs in parallel with the popup. carMonitorInfoModel
                // is cleared and stays null until "flag_monitor_info" returns.
                carMonitorInfoModel = null;
                mSmartFleetPresenter.findMonitorInfo(modelClicked.no);
                // Shows the summary popup at once. It needs only modelClicked, not the monitor
                // info that is still loading.
                popWindow(false);
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(modelClicked.lat), Double.parseDouble(modelClicked.lng));
                // Reverse-geocodes within a 200 m radius using AMap coordinates. The answer
                // arrives in onRegeocodeSearched after popWindow has set mTvAddress.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocoderSearch.getFromLocationAsyn(query);
                // Returning false leaves the map's default marker handling in place.
                return false;
            }
        });
        // The first load waits for the map to finish loading, so markers are drawn on a ready map.
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // Zoom level 4 gives a wide view before the cars arrive.
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(4));//设置地图缩放级别
                // The first request filters only by the order id from the arguments.
                mListCarGpsPageRequest = new ListCarGpsPageRequest();
                mListCarGpsPageRequest.entrId = mOrderId;
                getData(mListCarGpsPageRequest);
            }
        });
        // The map view must be attached to the layout before onCreate is forwarded to the map
        // layer.
        mClMapView.addView(mapView);
        mGaodeLbsLayer.onCreate(savedInstanceState);

        // The presenter is created after the listeners but before the map can finish loading, so
        // getData in onMapLoaded finds it ready.
        mSmartFleetPresenter = new SmartFleetPresenter(this);
    }

    /**
     * The plate number, entrId, tranId and taskId are copied into the map request. The loading
     * view is closed in onSuccess or onFail.
     */
    private void getData(ListCarGpsPageRequest model){
        // The loading view is closed for every tag in onSuccess and onFail, so a request that
        // never calls back leaves it showing.
        showLoadingView();
        CarOnMapRequest mCarOnMapRequest = new CarOnMapRequest();
        mCarOnMapRequest.carNum = model.no;
        mCarOnMapRequest.entrId = model.entrId;
        mCarOnMapRequest.tranId = model.tranId;
        mCarOnMapRequest.taskId = model.taskId;
        // The result comes back through onSuccess with the tag "flag_list_car_gps_page".
        mSmartFleetPresenter.listCarOnMap(mCarOnMapRequest);
    }


    @Override
    protected void onLazyLoadOnce() {
        // Adds no work beyond the base class.
        super.onLazyLoadOnce();
    }

    private void handleLogic(View view) {
        // A click on any of these controls first dismisses the current popup, phone icons
        // included, before acting on the view id.
        View.OnClickListener mOnClickListener = view1 -> {
            if (carInfoPopWindow!=null){
                carInfoPopWindow.dissmiss();
            }
            switch (view1.getId()) {
                case R.id.iv_arrow:
                case R.id.rl_car:
                    showDetail();
                    break;
                case R.id.tv_close:
                case R.id.iv_close:
                    // Close buttons only dismiss the popup, which the lines above have already
                    // done.
                    if (carInfoPopWindow != null) {
                        carInfoPopWindow.dissmiss();
                    }
                    break;
                case R.id.iv_mainName:
                    // The phone icons are only in the full popup, which showDetail opens only
                    // once carMonitorInfoModel has arrived.
                    showRightPhoneDialog(carMonitorInfoModel.mainTelephone!=null?carMonitorInfoModel.mainTelephone:"");
                    break;
                // Uses an empty string when there is no escort phone, so showRightPhoneDialog
                // shows its toast instead of a dialog.
                case R.id.iv_assTel:
                    showRightPhoneDialog(carMonitorInfoModel.assistantTelephone!=null?carMonitorInfoModel.assistantTelephone:"");
                    break;
            }
        };
        view.findViewById(R.id.iv_arrow).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.rl_car).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.tv_close).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.iv_close).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.iv_mainName).setOnClickListener(mOnClickListener);
        view.findViewById(R.id.iv_assTel).setOnClickListener(mOnClickListener);
    }


    /**
     * A car with a load city opens the track detail screen. Otherwise, once the monitor info has
     * arrived, the full-screen popup is shown in place of that screen.
     */
    private void showDetail() {
        // While the monitor info is still null, neither branch runs, so a tap on the summary bar
        // only closes it.
        if (carMonitorInfoModel!=null&&!StringUtils.isEmpty(carMonitorInfoModel.loadCityName)){
            Intent intent = new Intent(getActivity(), CarOrderTrackDetailActivity.class);
            intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
            // An empty task id is passed on purpose here. The car number and the GPS ds value come
            // from the two models.
            intent.putExtra("flag_task_id", "");
            intent.putExtra("flag_car_ds", modelClicked.gpsDs);
            intent.putExtra("data", carMonitorInfoModel);

            //开始时间、结束时间
            String startTime = carMonitorInfoModel.createTime;
            // The track starts at the order's create time when there is one. Otherwise it covers
            // the last three days up to now.
            if (StringUtils.isNotEmpty(startTime)) {
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
            } else {
                intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(new Date());
                // Goes back three days from now. Calendar carries the change across month and year
                // boundaries.
                calendarStart.add(Calendar.DAY_OF_YEAR, -3);
                // Builds the start time by hand. Calendar.MONTH counts from 0, hence the +1, and
                // no field is zero-padded, so minute 7 appears as "7", not "07".
                intent.putExtra("startTime", calendarStart.get(Calendar.YEAR) + "-" +
                        (calendarStart.get(Calendar.MONTH) + 1) + "-" +
                        calendarStart.get(Calendar.DAY_OF_MONTH) + " " +
                        calendarStart.get(Calendar.HOUR_OF_DAY) + ":" +
                        calendarStart.get(Calendar.MINUTE) + ":" +
                        calendarStart.get(Calendar.SECOND)
                );
            }
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.up_out);
        }else if (carMonitorInfoModel!=null){
            // Without a load city, the full-screen popup is shown in place of the track screen.
            popWindow(true);
        }
    }


    private void showRightPhoneDialog(String phoneNo) {
        // A null or empty number shows a toast and opens no dialog.
        if (StringUtils.isEmpty(phoneNo)){
            showToast("暂无手机号，无法拨打电话！");
            return;
        }
        DialogUtil.showCustomDialog(mContext, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // The call starts only after the user confirms. Cancel does nothing.
                SystemUtil.callPhone(getActivity(), phoneNo);
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, phoneNo);
    }

    /**
     * Each call inflates a new view and replaces carInfoPopWindow and mTvAddress. isDetail true gives
     * a full-screen popup with order, driver and feature entries. False gives a short summary bar
     * with an arrow and a close button.
     */
    private void popWindow(boolean isDetail){
        // Each call inflates a new view, so no state carries over from an earlier popup.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_bottom_car, null);
        handleLogic(contentView);
        // The address label is replaced before the popup shows, which sends a pending geocode
        // result to this new view.
        mTvAddress = contentView.findViewById(R.id.tv_address);
        // The detail branch reads carMonitorInfoModel fields with no null check. showDetail calls
        // it only when the model is set.
        if (isDetail){
            carInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .enableBackgroundDark(false)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .create()
                    .showAtLocation(rl_bottom_detail, Gravity.BOTTOM, 0, 0);//指定整个屏幕显示

            // The full-screen layout hides the arrow and close icon and shows the header and
            // bottom rows that the summary bar hides.
            contentView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_close).setVisibility(View.GONE);
            contentView.findViewById(R.id.ll_weixin_share).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_header).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.VISIBLE);

            TextView tv_carNumber = contentView.findViewById(R.id.tv_car_number);
            tv_carNumber.setText(modelClicked.no);
            TextView tv_carNumber2 = contentView.findViewById(R.id.tv_car_number2);
            tv_carNumber2.setText(modelClicked.no);

            TextView tv_car_status = contentView.findViewById(R.id.tv_car_status);
            tv_car_status.setText(getStatusName(modelClicked.carStatus));
            // Shows the address saved from the last geocode instead of starting a new search.
            mTvAddress.setText("当前位置："+mAddressName);
            // gpsTm is in seconds and is turned into milliseconds as a string. For example, 1000
            // becomes "1000000".
            String gpsLocalTime = modelClicked.gpsTm*1000L+"";
            TextView tv_local_time = contentView.findViewById(R.id.tv_local_time);
            tv_local_time.setText("定位时间：" + DateUtils.transToString(gpsLocalTime));
            TextView tv_dir = contentView.findViewById(R.id.tv_dir);
            tv_dir.setText("朝向：" + modelClicked.gpsDirection+"度");
            TextView tv_local_speed = contentView.findViewById(R.id.tv_local_speed);
            tv_local_speed.setText("速度：" + modelClicked.gpsSpeed+"km/h");


            View ll_order_info = contentView.findViewById(R.id.ll_order_info);
            // INVISIBLE hides the order block but keeps its space, so the rows below it do not
            // move up.
            if (StringUtils.isEmpty(carMonitorInfoModel.loadCityName)){
                ll_order_info.setVisibility(View.INVISIBLE);
            }else {
                ll_order_info.setVisibility(View.VISIBLE);
            }

            TextView tv_load_city = contentView.findViewById(R.id.tv_load_city);
            tv_load_city.setText(carMonitorInfoModel.loadCityName);
            TextView tv_unload_city = contentView.findViewById(R.id.tv_unload_city);
            tv_unload_city.setText(carMonitorInfoModel.unloadCityName);
            TextView tv_huoyundanhao = contentView.findViewById(R.id.tv_huoyundanhao);
            tv_huoyundanhao.setText(carMonitorInfoModel.taskNum);
            TextView tv_huowumingcheng = contentView.findViewById(R.id.tv_huowumingcheng);
            tv_huowumingcheng.setText(carMonitorInfoModel.mediName);
            TextView tv_status1 = contentView.findViewById(R.id.tv_status1);
            tv_status1.setText(carMonitorInfoModel.statusName);

            TextView tv_zhuanghuodidian = contentView.findViewById(R.id.tv_zhuanghuodidian);
            tv_zhuanghuodidian.setText(carMonitorInfoModel.loadDetailAddress);
            TextView tv_zhuanghuoshijian = contentView.findViewById(R.id.tv_zhuanghuoshijian);
            tv_zhuanghuoshijian.setText(carMonitorInfoModel.createTime);
            TextView tv_shouhuodidian = contentView.findViewById(R.id.tv_shouhuodidian);
            tv_shouhuodidian.setText(carMonitorInfoModel.unloadDetailAddress);
            TextView tv_shouhuoshijian = contentView.findViewById(R.id.tv_shouhuoshijian);
            tv_shouhuoshijian.setText(carMonitorInfoModel.unloadTime);
            TextView tv_mainName = contentView.findViewById(R.id.tv_mainName);
            // Each missing name or phone shows a placeholder text in its place.
            tv_mainName.setText(StringUtils.isEmpty(carMonitorInfoModel.mainName)?"暂无主司机":carMonitorInfoModel.mainName);
            TextView tv_mainTel = contentView.findViewById(R.id.tv_mainTel);
            tv_mainTel.setText(StringUtils.isEmpty(carMonitorInfoModel.mainTelephone)?"暂无电话":carMonitorInfoModel.mainTelephone);
            TextView tv_assName = contentView.findViewById(R.id.tv_assName);
            tv_assName.setText(StringUtils.isEmpty(carMonitorInfoModel.assistantName)?"暂无押运员":carMonitorInfoModel.assistantName);
            TextView tv_assTel = contentView.findViewById(R.id.tv_assTel);
            tv_assTel.setText(StringUtils.isEmpty(carMonitorInfoModel.assistantTelephone)?"暂无电话":carMonitorInfoModel.assistantTelephone);


            // The feature entries read carMonitorInfoModel and modelClicked when tapped, not when
            // the popup is built, so they use the latest values.
            contentView.findViewById(R.id.ll_content11).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This entry and the two after it build their intent with the application
                    // context from DeviceHelper rather than the activity.
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetTimeVideoListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetSafeInfoListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetElectronicSealListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SmartFleetHistoryVideoListNewActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The history-trail entry computes its time range the same way as showDetail.
                    // The create time is used if present, otherwise the last three days.
                    Intent intent = new Intent(getActivity(), SmartFleetHistoryTrailActivityNew.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    intent.putExtra("flag_car_ds", modelClicked.gpsDs);

                    //开始时间、结束时间
                    String startTime = carMonitorInfoModel.createTime;
                    if (StringUtils.isNotEmpty(startTime)) {
                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
                    } else {
                        intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
                        Calendar calendarStart = Calendar.getInstance();
                        calendarStart.setTime(new Date());
                        calendarStart.add(Calendar.DAY_OF_YEAR, -3);
                        intent.putExtra("startTime", calendarStart.get(Calendar.YEAR) + "-" +
                                (calendarStart.get(Calendar.MONTH) + 1) + "-" +
                                calendarStart.get(Calendar.DAY_OF_MONTH) + " " +
                                calendarStart.get(Calendar.HOUR_OF_DAY) + ":" +
                                calendarStart.get(Calendar.MINUTE) + ":" +
                                calendarStart.get(Calendar.SECOND)
                        );
                    }
                    startActivity(intent);
                }
            });

            // The feature entry block shows only in the detail popup.
            contentView.findViewById(R.id.ll_content_content).setVisibility(View.VISIBLE);
        }else {
            // The summary bar shows plate, status, time and speed with the arrow and close icons,
            // and leaves out the driver and order sections.
            contentView.findViewById(R.id.ll_content_content).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_weixin_share).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_header).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.GONE);

            TextView tv_carNumber = contentView.findViewById(R.id.tv_car_number);
            tv_carNumber.setText(modelClicked.no);
            TextView tv_carNumber2 = contentView.findViewById(R.id.tv_car_number2);
            tv_carNumber2.setText(modelClicked.no);
            TextView tv_car_status = contentView.findViewById(R.id.tv_car_status);
            tv_car_status.setText(getStatusName(modelClicked.carStatus));
            String gpsLocalTime = modelClicked.gpsTm*1000L+"";
            TextView tv_local_time = contentView.findViewById(R.id.tv_local_time);
            tv_local_time.setText("定位时间：" + DateUtils.transToString(gpsLocalTime));
            TextView tv_local_speed = contentView.findViewById(R.id.tv_local_speed);
            tv_local_speed.setText("速度：" + modelClicked.gpsSpeed+"km/h");
            // The height wraps its content, so the summary sits as a bar at the bottom and does
            // not cover the map.
            carInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .enableBackgroundDark(false)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(rl_bottom_detail, Gravity.BOTTOM, 0, 0);//指定整个屏幕显示

            // Hides the bottom row a second time after the popup is shown.
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.GONE);
        }

    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        // The tag tells which presenter request answered.
        switch (tag) {
            case "flag_list_car_gps_page":
                carOnMapModel = (CarOnMapModel) data;
                // Redraws with the tab chosen last, so a reload keeps the status filter.
                updateMap(tabIndex);
                // The route between the start and end positions from the arguments is drawn again
                // after each car list load.
                MapDrivingRouteOverlayUtil.drawMap(mContext,startGps,endGps,mAMap);
                break;
            case "flag_monitor_info":
                // Only stores the model. The open popup stays as it is until the user taps it and
                // showDetail runs.
                carMonitorInfoModel = (CarMonitorInfoModel) data;
                break;
        }
    }

    @Override
    public void onFail(String tag, String msg) {
        // Any failing request shows its message. carOnMapModel and the markers on the map stay as
        // they were.
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view needs the fragment's lifecycle calls forwarded to keep its rendering in
        // step.
        mGaodeLbsLayer.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mGaodeLbsLayer.onPause();
    }

    /**
     * Passing false does nothing.
     */
    public void showCarOnMapView(boolean show) {
        if(show){
            //显示此fragment
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            // Reloads with an empty request, so no order id, keyword or picker filter is applied.
            getData(mListCarGpsPageRequest);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map layer is destroyed after the fragment's own teardown.
        mGaodeLbsLayer.onDestroy();
    }
}
