/*
 * Shows fleet vehicles as markers on an AMap map and opens detail popups for a tapped vehicle.
 * Queries go through SmartFleetPresenter: getData turns the shared ListCarGpsPageRequest into a
 * CarOnMapRequest, and onSuccess either redraws every marker or stores the monitor (order) info
 * for the tapped car. A marker tap records the car in modelClicked, centers the camera, starts a
 * monitor-info request and a reverse geocode, and shows a compact popup. The popup's car row then
 * opens either the full popup or the order track screen, but only after the monitor info has
 * arrived. Search, the three filter screens and refresh all reload the markers, and the first load
 * waits for lazy loading or, after showCarOnMapView(true), for the fragment to become visible.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.example.zhouwei.library.CustomPopWindow;
import com.mob.tools.utils.DeviceHelper;
import com.zaldavik.R;
import com.zaldavik.activity.G7CarOnMapActivity;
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
import com.zaldavik.utils.map.LocationInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * Serves as the presenter's view, receiving results through onSuccess and onFail, and also
 * implements AMap's info window adapter; all shared state lives in the fields below.
 */
public class CarOnMapFragment extends BaseFragment implements ISmartFleetContract.View, AMap.InfoWindowAdapter {

    private SmartFleetPresenter mSmartFleetPresenter;
    /**
     * Filter state shared by search, the filter-screen results and refresh. Some paths replace it
     * with a fresh request and others set one field on the existing one, so filters can build up
     * until a fresh request is created.
     */
    private ListCarGpsPageRequest mListCarGpsPageRequest;
    private AMap mAMap;
    private EditText edt_kewords;
    private ImageView iv_search;
    /**
     * Latest car list response; updateMap redraws every marker from it.
     */
    private CarOnMapModel carOnMapModel;
    /**
     * Built lazily by getInfoWindowView on first use and reused for every marker after that,
     * together with mWinTitle.
     */
    private LinearLayout mInfoWindowLayout;
    private TextView mWinTitle;
    /**
     * Car of the most recently tapped marker; both popups and the screens they launch read its
     * number, status and GPS fields.
     */
    private CarGpsModel modelClicked;
    private RelativeLayout rl_bottom_detail;
    /**
     * Popup currently on screen; each popWindow call replaces it, and the shared click listener
     * dismisses it.
     */
    private CustomPopWindow carInfoPopWindow;
    //订单数据
    private CarMonitorInfoModel carMonitorInfoModel;
    private View mIvOrderTicket;
    private View mLlRefresh;
    /**
     * Address label of the most recently inflated popup; the reverse-geocode callback writes into
     * whichever popup built it last.
     */
    private TextView mTvAddress;
    /**
     * Last reverse-geocoded address with its suffix appended; stays null until the first geocode
     * succeeds and is read when the full popup is built.
     */
    private String mAddressName;
    /**
     * Kept in a field so onResume, onPause and onDestroy can forward to the MapView, which needs
     * those lifecycle calls.
     */
    private MapView mMapView;

    @Override
    protected void initView(Bundle savedInstanceState) {


        MapView mapView = mContentView.findViewById(R.id.mp);
        mMapView = mapView;
        // MapView.onCreate must receive the saved state before getMap and before any later
        // lifecycle forwarding.
        mapView.onCreate(savedInstanceState);
        mAMap = mapView.getMap();
        //去掉缩放按钮
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // The presenter takes this fragment as its view, so every request it makes returns through
        // onSuccess or onFail.
        mSmartFleetPresenter = new SmartFleetPresenter(this);

        iv_search = mContentView.findViewById(R.id.iv_search);
        edt_kewords = mContentView.findViewById(R.id.edt_kewords);
        rl_bottom_detail = mContentView.findViewById(R.id.rl_bottom_detail);
        mIvOrderTicket = mContentView.findViewById(R.id.iv_order_ticket);
        mLlRefresh = mContentView.findViewById(R.id.ll_refresh);

        mContentView.findViewById(R.id.ll_G7).setOnClickListener(v -> {
            startActivity(G7CarOnMapActivity.class, null);
        });

        //设置地图加载完成的监听器
        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            // Zoom 4 is only the starting view once the map has loaded; a marker tap later moves
            // to zoom 8 through moveCameraToPoint.
            @Override
            public void onMapLoaded() {
                // 设置地图的缩放级别为4
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(4));
            }

        });
    }

    /**
     * Maps a carStatus code to a display label by comparing against literals, which tolerates
     * null; any unmatched value, null included, falls through to the final no-data label.
     */
    private String getStatusName(String state) {
        if ("onLineMove".equals(state)) {
            return "行驶";

        }
        if ("onLineStop".equals(state)) {
            return "停驶";
        }
        if ("offLine".equals(state)) {
            return "离线";
        }
        if ("noData".equals(state)) {
        }
        return "无数据";
    }

    /**
     * Full redraw: clear() drops every existing marker before re-adding, so the map only reflects
     * the latest carOnMapModel.
     */
    private void updateMap() {
        //移除所有车辆位置
        mAMap.clear();

        // A null model, null list or empty list all lead to the same no-location toast and leave
        // the map empty.
        if (carOnMapModel != null && carOnMapModel.data != null && !carOnMapModel.data.isEmpty()) {


            // Cars without a latitude are skipped inside addOrUpdateCarMarker, so the marker count
            // can be lower than the list size.
            for (CarGpsModel carGpsModel : carOnMapModel.data) {
                addOrUpdateCarMarker(carGpsModel);
            }
        } else {
            showToast("暂无车辆位置信息");
        }

    }

    /**
     * 新增、刷新车辆
     */
    private void addOrUpdateCarMarker(CarGpsModel gpsModel) {

        // Only lat is tested for emptiness; both lat and lng go through Double.parseDouble, which
        // throws NumberFormatException on text that is not a number.
        if (StringUtils.isNotEmpty(gpsModel.lat)) {
            LatLng latLng = new LatLng(Double.parseDouble(gpsModel.lat), Double.parseDouble(gpsModel.lng));
            // The marker icon is a bitmap rendered from an inflated, unattached layout that shows
            // the car number, so each marker displays its plate as text.
            MarkerOptions options = new MarkerOptions();
            //小车
            View viewCar = View.inflate(mContext, R.layout.v_car_on_map, null);
            TextView textView = viewCar.findViewById(R.id.tv_car_num);
            textView.setText(gpsModel.no);
            options.icon(BitmapDescriptorFactory.fromView(viewCar));
            //图标的中心点对准坐标
            options.anchor(0.5f, 0.5f);
            // With the 0.5, 0.5 anchor the middle of the icon sits on the GPS point rather than
            // its top-left corner.
            options.position(latLng);
            Marker addMarker = mAMap.addMarker(options);
            // Attaching the model lets the marker click listener and getInfoWindowView cast
            // getObject() back to CarGpsModel.
            addMarker.setObject(gpsModel);
            addMarker.setRotateAngle(1);

        }

    }


    /**
     * One listener serves every button of a popup. It dismisses the current popup first, so every
     * click closes it before acting, and the close and share cases do nothing beyond that.
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = v -> {
            if (carInfoPopWindow != null) carInfoPopWindow.dissmiss();

            switch (v.getId()) {
                case R.id.rl_car:
                case R.id.iv_arrow:
                    showDetail();
                    break;
                case R.id.ll_share:
                case R.id.iv_close:
                    if (carInfoPopWindow != null) carInfoPopWindow.dissmiss();
                    break;
                case R.id.iv_mainName:
                    // Phone numbers come from carMonitorInfoModel, which is filled by the
                    // flag_monitor_info response.
                    showRightPhoneDialog(carMonitorInfoModel.mainTelephone);
                    break;
                case R.id.iv_assTel:
                    showRightPhoneDialog(carMonitorInfoModel.assistantTelephone);
                    break;

            }
        };
        contentView.findViewById(R.id.iv_arrow).setOnClickListener(listener);
        contentView.findViewById(R.id.rl_car).setOnClickListener(listener);
        contentView.findViewById(R.id.ll_share).setOnClickListener(listener);
        contentView.findViewById(R.id.iv_close).setOnClickListener(listener);

        contentView.findViewById(R.id.iv_mainName).setOnClickListener(listener);
        contentView.findViewById(R.id.iv_assTel).setOnClickListener(listener);

    }

    private void showDetail() {

        // Before the monitor info arrives nothing opens. With no order (empty load city) the full
        // popup is shown instead of the track detail screen.
        if (carMonitorInfoModel == null) {
            return;
        }
        if (StringUtils.isEmpty(carMonitorInfoModel.loadCityName)) {
            popWindow(true);
        } else {

            // The track screen receives the car number, an empty task id, the tapped car's gpsDs
            // and the whole monitor model as extras.
            Intent intent = new Intent(getActivity(), CarOrderTrackDetailActivity.class);
            intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
            intent.putExtra("flag_task_id", "");
            intent.putExtra("flag_car_ds", modelClicked.gpsDs);
            intent.putExtra("data", carMonitorInfoModel);
            // The track time window runs from the order's createTime to now; with no createTime it
            // falls back to the last three days.
            String startTime = carMonitorInfoModel.createTime;
            if (StringUtils.isNotEmpty(startTime)) {

                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
            } else {
                intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
                Calendar ca = Calendar.getInstance();
                //系统当前时间
                ca.setTime(new Date());
                // Subtracting from DAY_OF_YEAR lets Calendar roll back across month and year
                // boundaries.
                ca.add(Calendar.DAY_OF_YEAR, -3);
                //前3天的时间
                String startTimeStr = ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1) + "-" + ca.get(
                        Calendar.DAY_OF_MONTH) + " " + ca.get(Calendar.HOUR_OF_DAY) + ":" + ca.get(
                        Calendar.MINUTE) + ":" + ca.get(Calendar.SECOND);
                // The fallback start string adds one to MONTH because Calendar months start at 0,
                // and pads no field, so 9:05:07 is written as 9:5:7.
                intent.putExtra("startTime", startTimeStr);

            }
            startActivity(intent);
            // Called after startActivity so the bottom_in and up_out animations apply to this
            // transition.
            getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.up_out);
        }
    }


    /**
     * An empty number only shows a toast; otherwise a confirm dialog shows the number and dials it
     * only after the user confirms.
     */
    private void showRightPhoneDialog(String phoneNo) {
        if (StringUtils.isEmpty(phoneNo)) {
            showToast("暂无手机号，无法拨打电话！");
        } else {
            DialogUtil.ConfirmListener listener = new DialogUtil.ConfirmListener() {
                @Override
                public void sure() {
                    SystemUtil.callPhone(getActivity(), phoneNo);
                }

                @Override
                public void cancel() {

                }
            };

            DialogUtil.showCustomDialog(mContext, listener, R.string.prompt_call, R.string.cancel, phoneNo);
        }
    }

    /**
     * Inflates a fresh layout on every call and wires its buttons through handleLogic. true builds
     * the full-screen detail, which reads carMonitorInfoModel and is reached only from showDetail
     * after its null check; false builds the compact panel shown straight after a marker tap.
     */
    private void popWindow(boolean load) {

        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_bottom_car, null);
        handleLogic(contentView);
        mTvAddress = contentView.findViewById(R.id.tv_address);
        if (load) {
            // 创建并显示popWindow
            carInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView)
                    .enableBackgroundDark(false)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT).create().showAtLocation(rl_bottom_detail, Gravity.BOTTOM, 0, 0);

            // The full view hides the arrow, close and share controls and shows the header and
            // bottom car row instead.
            contentView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_close).setVisibility(View.GONE);
            contentView.findViewById(R.id.ll_weixin_share).setVisibility(View.GONE);

            contentView.findViewById(R.id.rl_header).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.VISIBLE);

            ((TextView) contentView.findViewById(R.id.tv_num)).setText(modelClicked.no);
            ((TextView) contentView.findViewById(R.id.tv_num_bottom)).setText(modelClicked.no);

            ((TextView) contentView.findViewById(R.id.tv_status)).setText(getStatusName(modelClicked.carStatus));
            // Uses the address cached by the last geocode; if a geocode result arrives later, the
            // callback rewrites this same label.
            mTvAddress.setText("当前位置： "+mAddressName);

            // gpsTm is scaled by 1000 before formatting, so a value of 1500 is passed to
            // transToString as "1500000".
            String gpsTimeMillis = modelClicked.gpsTm * 1000L + "";
            ((TextView) contentView.findViewById(R.id.tv_local_time)).setText("定位时间：" + DateUtils.transToString(gpsTimeMillis));

            ((TextView) contentView.findViewById(R.id.tv_dir)).setText("朝向：" + modelClicked.gpsDirection + "度");
            ((TextView) contentView.findViewById(R.id.tv_local_speed)).setText("速度：" + modelClicked.gpsSpeed + "km/h");

            View ll_order_info = contentView.findViewById(R.id.ll_order_info);
            View tv_no_order = contentView.findViewById(R.id.tv_no_order);
            // The same empty-loadCityName test as in showDetail. Because showDetail opens this
            // branch only when loadCityName is empty, the no-order text is what appears on that
            // path.
            if (StringUtils.isEmpty(carMonitorInfoModel.loadCityName)) {
                ll_order_info.setVisibility(View.GONE);
                tv_no_order.setVisibility(View.VISIBLE);
            } else {
                ll_order_info.setVisibility(View.VISIBLE);
                tv_no_order.setVisibility(View.GONE);
            }

            ((TextView) contentView.findViewById(R.id.tv_load_city)).setText(carMonitorInfoModel.loadCityName);
            ((TextView) contentView.findViewById(R.id.tv_unload_city)).setText(carMonitorInfoModel.unloadCityName);
            ((TextView) contentView.findViewById(R.id.tv_huoyundanhao)).setText(carMonitorInfoModel.taskNum);
            ((TextView) contentView.findViewById(R.id.tv_huowumingcheng)).setText(carMonitorInfoModel.mediName);
            ((TextView) contentView.findViewById(R.id.tv_status1)).setText(carMonitorInfoModel.statusName);
            ((TextView) contentView.findViewById(R.id.tv_zhuanghuodidian)).setText(carMonitorInfoModel.loadDetailAddress);
            ((TextView) contentView.findViewById(R.id.tv_zhuanghuoshijian)).setText(carMonitorInfoModel.createTime);
            ((TextView) contentView.findViewById(R.id.tv_shouhuodidian)).setText(carMonitorInfoModel.unloadDetailAddress);
            ((TextView) contentView.findViewById(R.id.tv_shouhuoshijian)).setText(carMonitorInfoModel.unloadTime);

            ((TextView) contentView.findViewById(R.id.tv_mainName)).setText(StringUtils.isEmpty(carMonitorInfoModel.mainName) ? "暂无主司机" : carMonitorInfoModel.mainName);
            ((TextView) contentView.findViewById(R.id.tv_mainTel)).setText(StringUtils.isEmpty(carMonitorInfoModel.mainTelephone) ? "暂无电话" : carMonitorInfoModel.mainTelephone);
            ((TextView) contentView.findViewById(R.id.tv_assName)).setText(StringUtils.isEmpty(carMonitorInfoModel.assistantName) ? "暂无押运员" : carMonitorInfoModel.assistantName);
            ((TextView) contentView.findViewById(R.id.tv_assTel)).setText(StringUtils.isEmpty(carMonitorInfoModel.assistantTelephone) ? "暂无电话" : carMonitorInfoModel.assistantTelephone);


            // Each shortcut opens a fleet screen keyed by carNum with an empty task id; the first
            // three build their intent from DeviceHelper.getApplication(), the last two from
            // getActivity().
            contentView.findViewById(R.id.ll_content11).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetTimeVideoListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.ll_content2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetSafeInfoListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.ll_content3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetElectronicSealListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), SmartFleetHistoryVideoListNewActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The history trail screen gets the same createTime-or-last-three-days window
                    // that showDetail computes.
                    Intent intent = new Intent(getActivity(), SmartFleetHistoryTrailActivityNew.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    intent.putExtra("flag_car_ds", modelClicked.gpsDs);
                    String startTime = carMonitorInfoModel.createTime;
                    if (StringUtils.isNotEmpty(startTime)) {

                        intent.putExtra("startTime", startTime);
                        intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
                    } else {
                        intent.putExtra("endTime", DateUtils.getYYYYMMDDHHMMSS());
                        Calendar ca = Calendar.getInstance();
                        //系统当前时间
                        ca.setTime(new Date());
                        ca.add(Calendar.DAY_OF_YEAR, -3);
                        //前3天的时间
                        String startTimeStr = ca.get(Calendar.YEAR) + "-" + (ca.get(Calendar.MONTH) + 1) + "-" + ca.get(
                                Calendar.DAY_OF_MONTH) + " " + ca.get(Calendar.HOUR_OF_DAY) + ":" + ca.get(
                                Calendar.MINUTE) + ":" + ca.get(Calendar.SECOND);
                        intent.putExtra("startTime", startTimeStr);

                    }
                    startActivity(intent);
                }
            });

            // The shortcut block is shown only in the full popup; the compact branch hides it.
            contentView.findViewById(R.id.ll_content_content).setVisibility(View.VISIBLE);
        } else {


            // The compact panel shows the arrow and close buttons, which route to showDetail and
            // dismiss through handleLogic, and hides the header and detail sections.
            contentView.findViewById(R.id.ll_content_content).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_weixin_share).setVisibility(View.GONE);

            contentView.findViewById(R.id.rl_header).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.GONE);

            ((TextView) contentView.findViewById(R.id.tv_num)).setText(modelClicked.no);
            ((TextView) contentView.findViewById(R.id.tv_num_bottom)).setText(modelClicked.no);

            ((TextView) contentView.findViewById(R.id.tv_status)).setText(getStatusName(modelClicked.carStatus));


            // Same seconds-times-1000 conversion as the full popup.
            String gpsTimeMillis = modelClicked.gpsTm * 1000L + "";
            ((TextView) contentView.findViewById(R.id.tv_local_time)).setText("定位时间：" + DateUtils.transToString(gpsTimeMillis));
            ((TextView) contentView.findViewById(R.id.tv_local_speed)).setText("速度：" + modelClicked.gpsSpeed + "km/h");

            // 创建并显示popWindow
            carInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity()).setView(contentView)
                    .enableBackgroundDark(false)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT).create().showAtLocation(rl_bottom_detail, Gravity.BOTTOM, 0, 0);

            // The compact window is wrap-content in height, unlike the full-screen window, and is
            // anchored to the bottom of rl_bottom_detail; this GONE is applied again after the
            // window is shown.
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.GONE);
        }
    }


    @Override
    protected void setListener() {
        // The search action and the search icon both lead to searchCarNum; returning false leaves
        // the editor's default action handling in place.
        edt_kewords.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchCarNum();
            }
            return false;
        });
        iv_search.setOnClickListener(v -> {
            searchCarNum();
        });

        // Request codes 2001, 2002 and 2003 pick which filter field onActivityResult sets from the
        // returned id.
        mIvOrderTicket.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, OrderTicketFilterOnMapActivity.class);
            intent.putExtra("title", "委托单");
            startActivityForResult(intent, 2001);
        });
        mContentView.findViewById(R.id.iv_order_ticket_ding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderTicketFilterOnMap3Activity.class);
                intent.putExtra("title", "运输订单");
                startActivityForResult(intent, 2002);
            }
        });
        mContentView.findViewById(R.id.iv_order_ticket_pai).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrderTicketFilterOnMap2Activity.class);
                intent.putExtra("title", "车辆运单");
                startActivityForResult(intent, 2003);
            }
        });

        // Refresh starts from a blank request, so it drops the keyword and every filter id.
        mLlRefresh.setOnClickListener(v -> {
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            showLoadingView();
            getData(mListCarGpsPageRequest);
        });

    }

    /**
     * A blank or whitespace-only keyword does nothing. A non-empty one is set on the existing
     * request, so filter ids set through 2002 or 2003 stay in place.
     */
    private void searchCarNum() {
        String keyword = edt_kewords.getText().toString().trim();
        if (StringUtils.isNotEmpty(keyword)) {
            mListCarGpsPageRequest.no = keyword;
            showLoadingView();
            getData(mListCarGpsPageRequest);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any returned Intent counts, and the id is read from its
        // "data" extra.
        if (requestCode == 2001 && data != null) {
            Bundle bundle = data.getExtras();
            // The entrust filter starts from a fresh request, which clears the keyword and the
            // other two ids.
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            String id = bundle.getString("data");
            mListCarGpsPageRequest.entrId = id;
            getData(mListCarGpsPageRequest);
        }

        if (requestCode == 2002 && data != null) {
            Bundle bundle = data.getExtras();
            String id = bundle.getString("data");
            // The transport order and vehicle waybill filters are added to the existing request,
            // so they combine with earlier filters.
            mListCarGpsPageRequest.tranId = id;
            getData(mListCarGpsPageRequest);
        }
        // Only this check is paired with the else, so super.onActivityResult receives every result
        // except a 2003 result that carries data.
        if (requestCode == 2003 && data != null) {
            Bundle bundle = data.getExtras();
            String id = bundle.getString("data");
            mListCarGpsPageRequest.taskId = id;
            getData(mListCarGpsPageRequest);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    /**
     * The layout is built only on the first call; later calls just replace the title with the
     * marker's car number.
     */
    private View getInfoWindowView(Marker marker) {
        if (mInfoWindowLayout == null) {
            mInfoWindowLayout = new LinearLayout(getActivity());
            mInfoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            mWinTitle = new TextView(getActivity());
            mWinTitle.setTextSize(18);
            mWinTitle.setTextColor(Color.WHITE);
            mInfoWindowLayout.setBackgroundResource(R.mipmap.bg_map_blue);
            mInfoWindowLayout.addView(mWinTitle);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.topMargin = 10;
            mWinTitle.setLayoutParams(params);
        }
        if (mWinTitle != null) {
            CarGpsModel point = (CarGpsModel) marker.getObject();
            mWinTitle.setText(point.no);
        }
        return mInfoWindowLayout;
    }

    /**
     * getInfoWindow and getInfoContents return the same view.
     */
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
        // A single geocoder is created here and reused by every marker tap; its listener writes to
        // whichever popup set mTvAddress last.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());

        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                // Only result code 1000 is handled; any other code, or a missing formatted
                // address, leaves the previous address in place.
                if (rCode == 1000) {
                    if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                        mAddressName = regeocodeResult.getRegeocodeAddress().getFormatAddress()+"附近";
                        mTvAddress.setText("当前位置："+mAddressName);
                    }
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.e("11111111111点击了点点");
                // The tapped car becomes modelClicked before anything else, because the popup, the
                // geocode query and the launched screens all read it.
                modelClicked = (CarGpsModel) marker.getObject();
                LocationInfo mCurrentLatLng = new LocationInfo(Double.parseDouble(modelClicked.lat), Double.parseDouble(modelClicked.lng));
                // 移动地图中心点
                moveCameraToPoint(mCurrentLatLng, 8);
                // findMonitorInfo is asynchronous. carMonitorInfoModel is cleared and stays null
                // until the response arrives, while the compact popup below is shown.
                carMonitorInfoModel = null;
                // The monitor-info request goes out before the compact popup, which needs only
                // modelClicked; the full view and showDetail wait for onSuccess to fill
                // carMonitorInfoModel.
                mSmartFleetPresenter.findMonitorInfo(modelClicked.no);
                popWindow(false);

                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(modelClicked.lat), Double.parseDouble(modelClicked.lng));
                // Reverse-geocodes within a 200-unit radius around the car, with the point given
                // in AMap coordinates.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
                // Returning false leaves AMap's own marker-click handling in place after this
                // listener runs.
                return false;
            }
        });

    }

    /**
     * Builds a camera position with tilt and bearing both at 0 and jumps to it with moveCamera,
     * without animation.
     */
    private void moveCameraToPoint(LocationInfo mCurrentLatLng, int zoom) {
        LatLng latLng = new LatLng(mCurrentLatLng.getLatitude(), mCurrentLatLng.getLongitude());
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0, 0));
        mAMap.moveCamera(cameraUpdate);
    }

    /**
     * The keyword (no) goes into the map request as carNum; entrId, tranId and taskId as they are.
     */
    private void getData(ListCarGpsPageRequest listCarGpsPageRequest) {
        //地图上车辆位置的接口
        CarOnMapRequest carOnMapRequest = new CarOnMapRequest();
        carOnMapRequest.carNum = listCarGpsPageRequest.no;
        carOnMapRequest.entrId = listCarGpsPageRequest.entrId;
        carOnMapRequest.tranId = listCarGpsPageRequest.tranId;
        carOnMapRequest.taskId = listCarGpsPageRequest.taskId;
        mSmartFleetPresenter.listCarOnMap(carOnMapRequest);


    }


    /**
     * true means loading waits until the fragment is next visible; onVisibleToUser clears it and
     * loads then.
     */
    private boolean mLoginFlag = false;

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
        if (!mLoginFlag) {
            initData();
        }
    }

    /**
     * Every success hides the loading view, whatever the tag. The car-list tag triggers a full
     * marker redraw, and the monitor tag only stores the model for later popup use.
     */
    @Override
    public void onSuccess(String requestTag, Object object) {
        hideLoadingView();
        switch (requestTag) {
            //车辆定位
            case "flag_list_car_gps_page":
                carOnMapModel = (CarOnMapModel) object;
                updateMap();
                break;
            case "flag_monitor_info":
                carMonitorInfoModel = (CarMonitorInfoModel) object;
                break;
        }
    }

    @Override
    public void onFail(String requestTag, String msg) {
        // Any failed request hides the loading view and shows the presenter's message.
        hideLoadingView();
        showToast(msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_2021_beifen;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The MapView is destroyed before super.onDestroy runs.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
        if (mLoginFlag) {
            mLoginFlag = false;
            initData();
        }
    }

    /**
     * Passing true defers loading until the fragment is visible; false lets onLazyLoadOnce load
     * right away.
     */
    public void showCarOnMapView(boolean mLoginFlag) {
        this.mLoginFlag = mLoginFlag;
    }

    /**
     * Starts from a blank request, so the first load and every deferred load show all cars without
     * filters.
     */
    private void initData() {
        showLoadingView();
        mListCarGpsPageRequest = new ListCarGpsPageRequest();
        getData(mListCarGpsPageRequest);
    }
}
