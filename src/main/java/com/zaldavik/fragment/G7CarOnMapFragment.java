/*
 * Shows fleet vehicles as markers on an AMap map, filters them by driving-status tabs, and opens a
 * bottom popup with details for a tapped car. All vehicle lists are fetched through
 * SmartFleetPresenter.listCarGpsPage using one shared ListCarGpsPageRequest. The search box, the
 * refresh button and three filter screens each either edit that request or replace it. Results
 * come back through onSuccess, are cached in carOnMapModel, and are redrawn by updateMap for the
 * remembered tab. Tapping a marker stores the car, shows a brief popup, requests its monitor
 * details and starts a reverse geocode whose address is written into that popup.
 */
package com.zaldavik.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.zaldavik.activity.G7SmartFleetHistoryTrailActivity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap2Activity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMap3Activity;
import com.zaldavik.activity.smart_fleet.OrderTicketFilterOnMapActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetElectronicSealListActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetHistoryVideoListNewActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetSafeInfoListActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetTimeVideoListActivity;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.reponseModel.CarGpsModel;
import com.zaldavik.model.reponseModel.CarMonitorInfoModel;
import com.zaldavik.model.reponseModel.CarOnMapModel;
import com.zaldavik.model.requestModel.ListCarGpsPageRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.LocationInfo;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Also acts as the presenter's view callback (onSuccess/onFail) and as an AMap info window adapter
 * that builds marker title bubbles.
 */
public class G7CarOnMapFragment extends BaseFragment implements ISmartFleetContract.View, AMap.InfoWindowAdapter {
    /**
     * Owns the map view and marker drawing. It is created in processLogic and receives the
     * fragment's resume, pause and destroy calls.
     */
    private GaodeLbsLayerImpl mGaodeLbsLayer;
    private Context mContext;
    private ConstraintLayout mClMapView;
    private ImageView iv_search;
    private EditText edt_kewords;
    /**
     * Shared query state. Refresh, map load, showCarOnMapView and filter 2001 replace it with a
     * new empty request. Search, filter 2002 and filter 2003 set one field on the current request,
     * so any fields set earlier stay in the query.
     */
    private ListCarGpsPageRequest mListCarGpsPageRequest;
    private SmartFleetPresenter mSmartFleetPresenter;
    private AMap mAMap;
    private TabLayout tabLayout;
    /**
     * Selected status tab, 0 to 4. It is kept here so that a list reload in onSuccess redraws with
     * the same filter.
     */
    private int tabIndex = 0;
    /**
     * Last vehicle list received. updateMap redraws from it without going back to the presenter.
     */
    private CarOnMapModel carOnMapModel;
    /**
     * Details for the most recently tapped car. It is reset to null on each marker tap and filled
     * when the "flag_monitor_info" response arrives, which is the only time the detail popup can
     * open.
     */
    private CarMonitorInfoModel carMonitorInfoModel;
    private RelativeLayout rl_bottom_detail;
    private TextView mWinTitle;
    private LinearLayout mInfoWindowLayout;
    /**
     * Vehicle whose marker was tapped last. Both popup variants read their fields from it.
     */
    private CarGpsModel modelClicked;
    /**
     * Formatted address from the most recent reverse geocode. The detail popup copies it when it
     * opens.
     */
    private String mAddressName;
    /**
     * Address label of the popup inflated most recently. The geocode callback writes into
     * whichever popup this points to.
     */
    private TextView mTvAddress;
    /**
     * Popup currently shown, either the brief or the detail variant. The shared click listener
     * dismisses it before acting.
     */
    private CustomPopWindow carInfoPopWindow;
    private View mIvOrderTicket;
    private View mLlRefresh;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mContext = getActivity();
        mClMapView = mContentView.findViewById(R.id.rl_map);
        iv_search = mContentView.findViewById(R.id.iv_search);
        edt_kewords = mContentView.findViewById(R.id.edt_kewords);
        rl_bottom_detail = mContentView.findViewById(R.id.rl_bottom_detail);
        tabLayout = mContentView.findViewById(R.id.tab);
        mIvOrderTicket = mContentView.findViewById(R.id.iv_order_ticket);
        mLlRefresh = mContentView.findViewById(R.id.ll_refresh);

        // TabLayout exposes no public click hook for each tab here. So each tab's private "view"
        // field is read by reflection and given a tag and a listener, which update the map
        // directly on every tap.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // A null tab ends the whole method, so none of the later tabs get a listener either.
            if (tab == null) {
                return;
            }
            Class c = tab.getClass();
            Field field = null;
            try {
                field = c.getDeclaredField("view");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                if (view == null) {
                    return;
                }
                //拿到tabview后给它加一个tag
                view.setTag(i);
                //设置点击监听
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //当前的i就是我们点的tab的位置
                        //我这里记录好当前位置
                        tabIndex = (Integer) v.getTag();

                        updateMap(tabIndex);
                    }
                });
            } catch (Exception e) {
                // If the "view" field cannot be found or read, the error is only printed. That tab
                // then has no listener and the loop goes on to the next tab.
                e.printStackTrace();
            }
        }
    }

    //offLine==离线.onLineStop==停驶.onLineMove==行驶.noData==无数据
    private String getStatusName(String status){
        // Constant-first equals makes a null status fall through to the last branch rather than
        // throw.
        if("onLineMove".equals(status)){
            return "行驶";
        } else if("onLineStop".equals(status)){
            return "停驶";
        } else if("offLine".equals(status)){
            return "离线";
        } else if("noData".equals(status)){
            return "无数据";
        } else {
            // Any status not listed above, including null, is shown as "无数据". Such cars therefore
            // appear under tab 4.
            return "无数据";
        }
    }

    /**
     * Redraws the markers of the selected tab's status from the last loaded carOnMapModel. The tab labels are refreshed from
     * its counts each time.
     */
    private void updateMap(int tabIndex) {
        mGaodeLbsLayer.clearAllMarkers(); // 清除地图Marker
        if(carOnMapModel ==null || carOnMapModel.data == null || carOnMapModel.data.isEmpty()){
            showToast("暂无车辆位置信息");
            return;
        }
        // Each label joins the name and the count. For example, a total of 12 gives "全部12".
        // Indexes 0 to 4 are assumed to exist in the layout.
        tabLayout.getTabAt(0).setText("全部"+carOnMapModel.total);
        tabLayout.getTabAt(1).setText("行驶"+carOnMapModel.onLineMove);
        tabLayout.getTabAt(2).setText("停驶"+carOnMapModel.onLineStop);
        tabLayout.getTabAt(3).setText("离线"+carOnMapModel.offLine);
        tabLayout.getTabAt(4).setText("无数据"+carOnMapModel.noData);

        List<CarGpsModel> data = carOnMapModel.data;
        if (data != null) {
            // Tab 0 shows every car; the other tabs show only cars whose status name matches the
            // tab. addOrUpdateCarMarker is called once per shown model.
            String[] tabStatusNames = {"行驶", "停驶", "离线", "无数据"};
            for (CarGpsModel model : data) {
                // Non-zero tabs map to the array with a one-based offset. For example, tab 2
                // compares against tabStatusNames[1], "停驶", so only cars whose status is
                // "onLineStop" are drawn.
                if (tabIndex == 0 || getStatusName(model.carStatus).equals(tabStatusNames[tabIndex - 1])) {
                    mGaodeLbsLayer.addOrUpdateCarMarker(model);
                }
            }
        }
    }

    private void handleLogic(View contentView) {
        // One listener serves all six clickable views of a popup. It closes the current popup
        // first, so the remaining cases either replace that popup or do nothing more.
        View.OnClickListener onClickListener = v -> {
            if (carInfoPopWindow != null) {
                carInfoPopWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.rl_car:
                case R.id.iv_arrow:
                    if (carMonitorInfoModel == null) {
                        showToast("暂无车辆详情信息");
                        break;
                    }
                    // Reached from the brief popup. The brief popup was just dismissed, and a
                    // full-screen detail popup is inflated in its place.
                    popWindow(true);
                    break;
                case R.id.iv_close:
                // Both ids only close the popup, which the dismiss at the top of the listener has
                // already done.
                case R.id.cb_select_car: {
                    if (carInfoPopWindow != null) {
                        carInfoPopWindow.dissmiss();
                    }
                    break;
                }
                case R.id.iv_mainName:{
                    // A missing phone number becomes "", which showRightPhoneDialog turns into a
                    // toast instead of a dialog.
                    showRightPhoneDialog(carMonitorInfoModel.mainTelephone !=null? carMonitorInfoModel.mainTelephone:"");
                    break;
                }
                case R.id.iv_assTel:{
                    showRightPhoneDialog(carMonitorInfoModel.assistantTelephone !=null? carMonitorInfoModel.assistantTelephone:"");
                    break;
                }
            }
        };

        contentView.findViewById(R.id.iv_arrow).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.rl_car).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.cb_select_car).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.iv_close).setOnClickListener(onClickListener);

        contentView.findViewById(R.id.iv_mainName).setOnClickListener(onClickListener);
        contentView.findViewById(R.id.iv_assTel).setOnClickListener(onClickListener);
    }

    private void showRightPhoneDialog(String phoneNum) {
        // An empty or missing number shows a toast and no dialog is opened.
        if (StringUtils.isEmpty(phoneNum)) {
            showToast("暂无手机号，无法拨打电话！");
            return;
        }
        // The call is placed only if the user confirms. Cancel does nothing.
        DialogUtil.showCustomDialog(mContext, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(getActivity(), phoneNum);
            }

            @Override
            public void cancel() {
            }
        }, R.string.prompt_call, R.string.cancel, phoneNum);
    }

    /**
     * Builds a fresh popup on each call. When isShowDetail is false it shows a short summary of
     * modelClicked, and when true a full-screen view that also needs carMonitorInfoModel. Both
     * variants are anchored to the bottom of rl_bottom_detail.
     */
    private void popWindow(boolean isShowDetail) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popwindow_bottom_car, null);
        // Listeners are attached to every new inflation, because each popup is a separate view
        // tree.
        handleLogic(contentView);
        // Repointed on every call so that a geocode answer arriving later updates the popup now on
        // screen.
        mTvAddress = contentView.findViewById(R.id.tv_address);
        //创建并显示popWindow
        if (isShowDetail) {
            //车辆详细信息弹框
            carInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    .create()
                    .showAtLocation(rl_bottom_detail, Gravity.BOTTOM, 0, 0);

            // The detail variant hides the expand and close icons and shows the header and bottom
            // bar that the brief variant hides.
            contentView.findViewById(R.id.iv_arrow).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_close).setVisibility(View.GONE);
            contentView.findViewById(R.id.ll_weixin_share).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_header).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.VISIBLE);

            //赋值
            ((TextView) contentView.findViewById(R.id.tv_car_num)).setText(modelClicked.no); //车号
            ((TextView) contentView.findViewById(R.id.tv_number)).setText(modelClicked.no); //车号
            ((TextView) contentView.findViewById(R.id.tv_car_status)).setText(getStatusName(modelClicked.carStatus)); //状态
            // Uses the address from the last completed reverse geocode, because the detail popup
            // is opened after the brief popup's lookup.
            mTvAddress.setText("当前位置： " + mAddressName);

            // gpsTm is scaled by 1000 before being passed as a string. For example, 1700000000
            // becomes "1700000000000". The long literal keeps the product in long arithmetic.
            String mills = modelClicked.gpsTm * 1000L +"";
            ((TextView) contentView.findViewById(R.id.tv_local_time)).setText("定位时间：" + DateUtils.transToString(mills)); //定位时间
            ((TextView) contentView.findViewById(R.id.tv_dir)).setText("朝向：" + modelClicked.gpsDirection + "度");
            ((TextView) contentView.findViewById(R.id.tv_local_speed)).setText("速度：" + modelClicked.gpsSpeed + "km/h"); //速度

            View ll_order_info = contentView.findViewById(R.id.ll_order_info);
            View tv_no_order = contentView.findViewById(R.id.tv_no_order);
            // Order rows appear only when a load city is present. Otherwise a "no order" label
            // replaces them.
            if (StringUtils.isEmpty(carMonitorInfoModel.loadCityName)) {
                ll_order_info.setVisibility(View.GONE);
                tv_no_order.setVisibility(View.VISIBLE);
            } else {
                ll_order_info.setVisibility(View.VISIBLE);
                tv_no_order.setVisibility(View.GONE);
            }
            //起始地点
            ((TextView) contentView.findViewById(R.id.tv_load_city)).setText(carMonitorInfoModel.loadCityName);
            //结束地点
            ((TextView) contentView.findViewById(R.id.tv_unload_city)).setText(carMonitorInfoModel.unloadCityName);

            //显示监控列表
            ((TextView) contentView.findViewById(R.id.tv_huoyundanhao)).setText(carMonitorInfoModel.taskNum);
            ((TextView) contentView.findViewById(R.id.tv_huowumingcheng)).setText(carMonitorInfoModel.mediName);
            ((TextView) contentView.findViewById(R.id.tv_status1)).setText(carMonitorInfoModel.statusName);
            ((TextView) contentView.findViewById(R.id.tv_zhuanghuodidian)).setText(carMonitorInfoModel.loadDetailAddress);
            ((TextView) contentView.findViewById(R.id.tv_zhuanghuoshijian)).setText(carMonitorInfoModel.createTime);
            ((TextView) contentView.findViewById(R.id.tv_shouhuodidian)).setText(carMonitorInfoModel.unloadDetailAddress);
            ((TextView) contentView.findViewById(R.id.tv_shouhuoshijian)).setText(carMonitorInfoModel.unloadTime);

            //显示押运主司机
            ((TextView) contentView.findViewById(R.id.tv_mainName)).setText(StringUtils.isEmpty(carMonitorInfoModel.mainName)? "暂无主司机":carMonitorInfoModel.mainName);
            ((TextView) contentView.findViewById(R.id.tv_mainTel)).setText(StringUtils.isEmpty(carMonitorInfoModel.mainTelephone)?"暂无电话": carMonitorInfoModel.mainTelephone);
            ((TextView) contentView.findViewById(R.id.tv_assName)).setText(StringUtils.isEmpty(carMonitorInfoModel.assistantName)?"暂无押运员":carMonitorInfoModel.assistantName);
            ((TextView) contentView.findViewById(R.id.tv_assTel)).setText(StringUtils.isEmpty(carMonitorInfoModel.assistantTelephone)?"暂无电话":carMonitorInfoModel.assistantTelephone);

            //界面跳转
            contentView.findViewById(R.id.ll_content11).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //实时视频
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetTimeVideoListActivity.class);
                    // Each shortcut below passes the car number under "flag_car_id". The later
                    // ones also pass an empty "flag_task_id", so the target screens are not
                    // limited to one task.
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.ll_content2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //安全事件
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetSafeInfoListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.ll_content3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //电子铅封
                    Intent intent = new Intent(DeviceHelper.getApplication(), SmartFleetElectronicSealListActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });
            contentView.findViewById(R.id.ll_content4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //历史视频
                    Intent intent = new Intent(getActivity(), SmartFleetHistoryVideoListNewActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //历史轨迹
                    Intent intent = new Intent(getActivity(), G7SmartFleetHistoryTrailActivity.class);
                    intent.putExtra("flag_car_id", carMonitorInfoModel.carNum);
                    intent.putExtra("flag_task_id", "");
                    intent.putExtra("flag_car_ds", modelClicked.gpsDs);
                    /**
                     * 有任务创建时间：开始日期为创建时间，结束日期为其后7天
                     * 无任务创建时间：结束日期为今天，开始日期为3天前
                     */
                    String startTime = carMonitorInfoModel.createTime;
                    String endTime = "";
                    // The trail range is built from the task creation time when there is one.
                    // Otherwise the range ends today and starts three days earlier.
                    if(StringUtils.isNotEmpty(startTime)){
                        intent.putExtra("startTime", startTime);
                        Calendar c = GregorianCalendar.getInstance();
                        c.setTime(DateUtils.getDate(startTime));//初始化时间为创建时间
                        c.add(Calendar.DAY_OF_YEAR, 7); //往后7天
                        // Calendar.MONTH is zero-based, so 1 is added. Day and month are not
                        // zero-padded. Adding 7 days rolls over month ends, so day 28 of a 30-day
                        // month becomes day 5 of the next month.
                        endTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
                        intent.putExtra("endTime", endTime);
                    } else {
                        // The end date comes from DateUtils, while the start date below is
                        // assembled by hand in the same unpadded year-month-day form used above.
                        intent.putExtra("endTime", DateUtils.getCurrentDataDefault());
                        Calendar c = Calendar.getInstance();
                        c.setTime(new Date());
                        c.add(Calendar.DAY_OF_YEAR, -3);
                        startTime = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH);
                        intent.putExtra("startTime", startTime);
                    }

                    startActivity(intent);
                }
            });

            contentView.findViewById(R.id.ll_content_content).setVisibility(View.VISIBLE); //详情区域显示
        } else {
            // The brief variant shows only the car number, status, fix time and speed, plus the
            // arrow that expands it into the detail popup.
            contentView.findViewById(R.id.ll_content_content).setVisibility(View.GONE);
            contentView.findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.iv_close).setVisibility(View.VISIBLE);
            contentView.findViewById(R.id.ll_weixin_share).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_header).setVisibility(View.GONE);
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.GONE);

            //赋值
            ((TextView) contentView.findViewById(R.id.tv_car_num)).setText(modelClicked.no); //车号
            ((TextView) contentView.findViewById(R.id.tv_number)).setText(modelClicked.no); //车号
            ((TextView) contentView.findViewById(R.id.tv_car_status)).setText(getStatusName(modelClicked.carStatus)); //状态
            String mills = modelClicked.gpsTm * 1000L +"";
            ((TextView) contentView.findViewById(R.id.tv_local_time)).setText("定位时间：" + DateUtils.transToString(mills)); //定位时间
            ((TextView) contentView.findViewById(R.id.tv_local_speed)).setText("速度：" + modelClicked.gpsSpeed + "km/h"); //速度

            //车辆简要信息弹框
            carInfoPopWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .enableBackgroundDark(false) //弹出popWindow时，背景是否变暗
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(rl_bottom_detail, Gravity.BOTTOM, 0, 0);
            // The bottom bar is hidden again after the popup is shown. This keeps the brief popup
            // without that section.
            contentView.findViewById(R.id.rl_car_bottom).setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Pressing the keyboard's search action runs the same search as the icon. Returning false
        // leaves the default editor handling in place.
        edt_kewords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是“搜索”
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCarNum();
                }
                return false;
            }
        });

        /**
         * 查找车辆
         */
        iv_search.setOnClickListener(v -> {
            searchCarNum();
        });

        // Each filter screen uses its own request code (2001, 2002, 2003). onActivityResult uses
        // that code to decide which request field the returned id goes into.
        mIvOrderTicket.setOnClickListener(v->{
            Intent intent = new Intent(mContext, OrderTicketFilterOnMapActivity.class);
            intent.putExtra("title","委托单");
            startActivityForResult(intent, 2001);
        });

        mContentView.findViewById(R.id.iv_order_ticket_ding).setOnClickListener(v->{
            Intent intent = new Intent(mContext, OrderTicketFilterOnMap3Activity.class);
            intent.putExtra("title","运输订单");
            startActivityForResult(intent, 2002);
        });

        mContentView.findViewById(R.id.iv_order_ticket_pai).setOnClickListener(v->{
            Intent intent = new Intent(mContext, OrderTicketFilterOnMap2Activity.class);
            intent.putExtra("title","车辆运单");
            startActivityForResult(intent, 2003);
        });

        mLlRefresh.setOnClickListener(v->{
            // Refresh discards the keyword and any filter ids by starting from an empty request.
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            getData(mListCarGpsPageRequest);
        });
    }

    private void searchCarNum() {
        String no = edt_kewords.getText().toString().trim();
        // A blank keyword is ignored, and no request is sent.
        if(StringUtils.isNotEmpty(no)){
            // Only the car number field is set. Filter ids already on the request are sent along
            // with it.
            mListCarGpsPageRequest.no = no;
            getData(mListCarGpsPageRequest);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //筛选列表界面选择之后回调给地图界面
        if(requestCode == 2001&&data != null){
            //委托单筛选列表界面返回
            Bundle extras = data.getExtras();
            String entrId = extras.getString("data");

            // An order filter starts a new query that contains only that entrId.
            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            mListCarGpsPageRequest.entrId = entrId;
            getData(mListCarGpsPageRequest);
        }

        if(requestCode == 2002&&data != null){

            //运输订单筛选列表界面返回
            Bundle extras = data.getExtras();
            String tranId = extras.getString("data");
            // Transport-order and waybill filters add their id to the current request rather than
            // replacing it.
            mListCarGpsPageRequest.tranId = tranId;

            getData(mListCarGpsPageRequest);
        }

        if(requestCode == 2003&&data != null){
            //车辆运单筛选列表界面返回
            Bundle extras = data.getExtras();
            String taskId = extras.getString("data");
            mListCarGpsPageRequest.taskId = taskId;
            getData(mListCarGpsPageRequest);
        } else{
            // This else belongs only to the 2003 check. So any result that is not a non-null 2003
            // result, including handled 2001 and 2002 results, also reaches the superclass.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private View getInfoWindowView(Marker marker) {
        // One layout and title view are built on the first use and then reused for every marker.
        // Later calls only change the title text.
        if (mInfoWindowLayout == null) {
            mInfoWindowLayout = new LinearLayout(getActivity());
            mInfoWindowLayout.setOrientation(LinearLayout.VERTICAL);
            mWinTitle = new TextView(getActivity());
            mWinTitle.setTextSize(18);
            mWinTitle.setTextColor(Color.WHITE);

            mInfoWindowLayout.setBackgroundResource(R.mipmap.bg_map_blue);
            mInfoWindowLayout.addView(mWinTitle);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.topMargin = 10;
            mWinTitle.setLayoutParams(layoutParams);
        }
        if (mWinTitle != null) {
            // Setting the car number from the marker as the title
            CarGpsModel carGpsModel = (CarGpsModel) marker.getObject();
            // Markers are expected to carry their CarGpsModel as the marker object. The same
            // object is read on tap.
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
        // The map layer is built here, after the layout views exist, because its view is added
        // into mClMapView further down.
        mGaodeLbsLayer =  new GaodeLbsLayerImpl(getContext());
        //获取地图对象
        View mapView = mGaodeLbsLayer.getMapView();
        mAMap = mGaodeLbsLayer.getAMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);//不显示缩放按钮

        // A single geocoder is shared by all marker taps. Each tap starts an asynchronous lookup,
        // and the answer arrives in the listener below.
        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
        /**
         *经纬度->地址
         */
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            /**
             * 地理编码查询回调
             * @param result ：返回的地理编码的结果GeocodeResult
             * GeocodeResult ：地址信息 GeocodeAddress[],查询的信息等
             */
            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
            }

            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                    //返回的状态码，如果成功会返回1000
                    if (rCode == 1000) {
                        if (result != null && result.getRegeocodeAddress() != null
                                && result.getRegeocodeAddress().getFormatAddress() != null) {
                            // The formatted address gets "附近" appended and is kept for the detail
                            // popup. It is also written straight into the current popup's label.
                            String addressName = result.getRegeocodeAddress().getFormatAddress()
                                    + "附近";
                            mAddressName = addressName;
                            mTvAddress.setText("当前位置：" + mAddressName);
                        }
                    }
            }
        });

        //点击Marker回调
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                LogUtils.e("11111111111"+"点击了点点");
                // The tapped car's model is read from the marker, then the camera moves to it.
                modelClicked = (CarGpsModel) marker.getObject();

                //将选中车辆移动到地图中间 显示出来
                LocationInfo locationInfo = new LocationInfo(Double.parseDouble(modelClicked.lat),Double.parseDouble(modelClicked.lng));
                mGaodeLbsLayer.moveCameraToPoint(locationInfo,8);

                //获取车辆详情信息
                carMonitorInfoModel = null;
                // The old details are cleared first, so the detail popup cannot open with the
                // previous car's data before this request returns.
                mSmartFleetPresenter.findMonitorInfo(modelClicked.no);
                //车辆点击弹出底部信息
                popWindow(false);

                /**
                 *经纬度->地址
                 */

                //latLonPoint参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
                LatLonPoint latLonPoint = new LatLonPoint(Double.parseDouble(modelClicked.lat), Double.parseDouble(modelClicked.lng));
                // The query asks for an address within 200 metres of the point, with the
                // coordinates given in AMap's own system.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求

                // Returning false leaves the map's default marker handling in place after this
                // custom handling.
                return false;
            }
        });

        mAMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            // The first vehicle load waits until the map has loaded. It zooms out to a wide view
            // and then requests with empty filters.
            @Override
            public void onMapLoaded() {
                //地图加载成功监听器
                mAMap.moveCamera(CameraUpdateFactory.zoomTo(4));//设置地图级别

                mListCarGpsPageRequest = new ListCarGpsPageRequest();
                getData(mListCarGpsPageRequest);
            }
        });

        // The map view is attached to the layout before its onCreate is forwarded.
        mClMapView.addView(mapView);
        // The map view's lifecycle is forwarded by hand: onCreate here, then onResume, onPause
        // and onDestroy in the fragment's own callbacks.
        mGaodeLbsLayer.onCreate(savedInstanceState);
        // The listeners above use this presenter. They rely on map and marker events arriving
        // after this method has finished.
        mSmartFleetPresenter = new SmartFleetPresenter(this);
    }

    private void getData(ListCarGpsPageRequest listCarGpsPageRequest) {
        // Every list request shows the loading view. onSuccess or onFail hides it again.
        showLoadingView();
        // Always asks for page 1. Whatever that page returns replaces carOnMapModel in full.
        mSmartFleetPresenter.listCarGpsPage(listCarGpsPageRequest, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_g7_car_on_map;
    }

    @Override
    protected void onLazyLoadOnce() {
        super.onLazyLoadOnce();
    }

    @Override
    public void onSuccess(String flag, Object info) {
        hideLoadingView();
        // The flag tells which presenter call answered. A list reply redraws the map for the
        // current tab, and a monitor reply only stores the details.
        switch (flag) {
            case "flag_list_car_gps_page":
                carOnMapModel = (CarOnMapModel) info;
                updateMap(tabIndex);
                break;

            case "flag_monitor_info":
                carMonitorInfoModel = (CarMonitorInfoModel) info;
                break;

            default:
                break;
        }
    }

    @Override
    public void onFail(String flag, String info) {
        // Any failed request hides the loading view and shows the message it returned as a toast.
        hideLoadingView();
        showToast(info);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards the fragment lifecycle to the map layer, together with onPause and onDestroy
        // below.
        mGaodeLbsLayer.onResume(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        mGaodeLbsLayer.onPause();
    }

    public void showCarOnMapView(boolean isShowCarOnMapView) {
        // Passing false does nothing. Passing true reloads all cars with an empty request, which
        // drops any search or filter.
        if (isShowCarOnMapView) {
            //显示车辆位置

            mListCarGpsPageRequest = new ListCarGpsPageRequest();
            getData(mListCarGpsPageRequest);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map layer is released after the fragment's own teardown.
        mGaodeLbsLayer.onDestroy();
    }
}
