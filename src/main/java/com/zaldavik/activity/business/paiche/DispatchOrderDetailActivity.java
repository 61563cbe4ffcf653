/*
 * Shows the details of one dispatch (vehicle) order and lets the user act on it. The task id from
 * the launching intent drives a detail request through the commission/dispatch presenter, and the
 * returned model fills the text views, the map route, the status list and the photo lists.
 * Status-row buttons start dispatch or accept calls on the transaction presenter, or open the
 * certificate screen. The pop-up menu offers abort, invalidate, change driver, change car and view
 * commission order. Screens started for a result, and the accept and dispatch successes, trigger a
 * fresh load, which re-renders everything.
 */
package com.zaldavik.activity.business.paiche;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;
import com.zaldavik.activity.business.yunshu.BigMapActivity;
import com.zaldavik.activity.business.yunshu.ProductDetailDialog;
import com.zaldavik.activity.manage.PhotoPreviewActivity;
import com.zaldavik.activity.manage._fleetAndDriver.CarManageActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetHistoryTrailActivityNew;
import com.zaldavik.activity.transaction.certificates.TransactionBoundActivity;
import com.zaldavik.adapter.transaction.OrderStatusAdapter;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.MapDrivingRouteOverlayUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

public class DispatchOrderDetailActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View, ITransactionContract.View {

    private View ivBack;
    private TextView tv_cancle;
    private TextView tv_carnum;
    private TextView tv_carnum1;
    private TextView tv_driver1;
    private TextView tv_phone;
    private TextView tv_phone1;
    private TextView tv_commissionorderno;
    private TextView tv_customer;
    private TextView tv_product_text;
    private TextView tv_dispatchcount;
    private TextView tv_dispatcher;
    private TextView tv_remarks;
    private TextView mTvQianfeng;
    private TextView mTvBangDan;
    private TextView tv_start_area;
    private TextView tv_end_area;

    private TextView tv_load_time, tv_unload_time;

    private CustomPopWindow mPublishChoice;
    ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private TextView mTvMonitorOnline;
    private TransactionPresent mTransactionPresent;

    /**
     * Full URLs of weighing-slip pictures and seal pictures, built from the track list in setData
     * and handed to the photo preview; both are rebuilt on every load.
     */
    private ArrayList<String> listPic, qianFengPics;
    private TextView tv_driver;
    private ConstraintLayout mClMap;
    private AMap mAMap;
    private GaodeLbsLayerImpl gldLBSLayer;
    /**
     * Starts as an empty model so handlers that read it before the first response still have an
     * object; onSuccess replaces it on each load.
     */
    private CarOrderModel dispatchOrderDetailModel = new CarOrderModel();
    private RecyclerView mRvStatus;
    private View mTvTrack;
    /**
     * Loading and unloading coordinates copied from the address list; they stay empty strings
     * until a detail response arrives, and both the map screens and the trail screen read them.
     */
    private String startGps = "", endGps = "";
    String taskId;
    /**
     * Sub-task id taken from the last track ticket that carries one; only the change-car action
     * sends it on.
     */
    private String subtaskId = "";

    @Override
    protected int getLayoutId() {
        return R.layout._activity_dispatch_order_detail;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // The task id from the launch intent drives the detail request and the abort, invalidate
        // and change actions.
        taskId = getIntent().getStringExtra("taskId");
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        mTransactionPresent = new TransactionPresent(this);
        // A message type extra means the screen was opened from a message, so that message is
        // marked read first; its success only logs.
        if (getIntent().getStringExtra("msgType") != null) {
            commissionAndDispatchOrderPresenter.readMessage(getIntent().getStringExtra("msgType"), getIntent().getStringExtra("ids"));
        }
        initData();

        gldLBSLayer = new GaodeLbsLayerImpl(DispatchOrderDetailActivity.this);
        View mapView = gldLBSLayer.getMapView();
        mAMap = gldLBSLayer.getAMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);

        // Tapping the small map opens the full map with the current start and end coordinates,
        // which are empty before the detail has loaded.
        mAMap.setOnMapClickListener(latLng -> {
            Bundle bundle1 = new Bundle();
            bundle1.putString("startGps", startGps);
            bundle1.putString("endGps", endGps);
            startActivity(BigMapActivity.class, bundle1);

        });
        // The map view is placed in the layout container and then receives the saved state;
        // resume, pause and destroy below forward the rest of the lifecycle to the same map layer.
        mClMap.addView(mapView);
        gldLBSLayer.onCreate(savedInstanceState);


    }

    /**
     * Shows the loading view and requests the detail; onSuccess or onFail hides the loading view
     * again.
     */
    private void initData() {
        showLoadingView();
        commissionAndDispatchOrderPresenter.getDispatchOrderDetail(taskId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gldLBSLayer != null) {
            gldLBSLayer.onResume(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gldLBSLayer != null) {
            gldLBSLayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        // The map layer is released before the base class tears down the activity.
        if (gldLBSLayer != null) {
            gldLBSLayer.onDestroy();
        }
        super.onDestroy();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {

        listPic = new ArrayList<>();
        qianFengPics = new ArrayList<>();
        ivBack = findViewById(R.id.iv_back);
        tv_cancle = findViewById(R.id.tv_cancle);
        tv_cancle.setVisibility(View.VISIBLE);//默认显示取消按钮

        tv_carnum = findViewById(R.id.tv_carnum);
        tv_carnum1 = findViewById(R.id.tv_carnum1);
        tv_driver = findViewById(R.id.tv_driver);
        tv_driver1 = findViewById(R.id.tv_driver1);
        tv_phone = findViewById(R.id.tv_phone);
        tv_phone1 = findViewById(R.id.tv_phone1);
        tv_commissionorderno = findViewById(R.id.tv_commission_order_text);
        tv_customer = findViewById(R.id.tv_customer_text);
        tv_product_text = findViewById(R.id.tv_product_text);
        tv_dispatchcount = findViewById(R.id.tv_cheliangleixing);
        tv_dispatcher = findViewById(R.id.tv_cheliangshu);
        tv_remarks = findViewById(R.id.tv_youxiaoqi);
        mTvQianfeng = findViewById(R.id.tv_qianfeng);
        mTvBangDan = findViewById(R.id.tv_bang_dan);

        tv_start_area = findViewById(R.id.tv_start_area);
        tv_load_time = findViewById(R.id.tv_load_time);
        tv_end_area = findViewById(R.id.tv_end_area);
        tv_unload_time = findViewById(R.id.tv_unload_time);
        mClMap = findViewById(R.id.cl_map);
        // This screen hides the online-dispatch and commission-query buttons of the shared layout;
        // the monitor button is relabelled and hidden as well.
        findViewById(R.id.tv_dispatch_car_online).setVisibility(View.GONE);
        findViewById(R.id.tv_query_commssion_order).setVisibility(View.GONE);
        mTvMonitorOnline = findViewById(R.id.tv_monitor_online);
        mTvMonitorOnline.setText("查看轨迹");
        mTvMonitorOnline.setVisibility(View.GONE);
        mTvTrack = findViewById(R.id.tv_track);
        mRvStatus = findViewById(R.id.rv_status);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvStatus.setLayoutManager(layoutManager);
        // Nested scrolling is turned off so the status list scrolls with the outer page instead of
        // on its own.
        mRvStatus.setNestedScrollingEnabled(false);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        mTvMonitorOnline.setOnClickListener(this);
        tv_product_text.setOnClickListener(this);
        mTvQianfeng.setOnClickListener(this);
        mTvBangDan.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        mTvTrack.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The product dialog reads the goods model of the last loaded order, which is unset on
            // the empty placeholder model.
            case R.id.tv_product_text:

                ProductDetailDialog productDetailDialog = new ProductDetailDialog(DispatchOrderDetailActivity.this);
                productDetailDialog.showDialog();
                productDetailDialog.setProductModel(dispatchOrderDetailModel.wphtGoods, "DispatchOrderDetailActivity");
                break;

            case R.id.tv_bang_dan:
                // Without uploaded weighing slips a toast is shown and no preview opens.
                if (listPic.isEmpty()) {
                    showToast("未上传榜单信息");
                    return;
                } else {
                    showPic(listPic);


                }

                break;
            case R.id.tv_cancle:
                if (dispatchOrderDetailModel != null)
                    showMoreChoicePop();
                break;
            case R.id.tv_qianfeng:
                if (qianFengPics.isEmpty()) {
                    showToast("未上传铅封信息");
                    return;
                }
                showPic(qianFengPics);
                break;
            case R.id.tv_track:
                toTrack();
                break;
        }
    }

    /**
     * Builds the time window for the historical trail: the start is the createTime of the 出车
     * entry, the end is the createTime of the 卸货 entry, or three days after the start when nothing
     * has been unloaded yet.
     */
    private void toTrack() {
        if (dispatchOrderDetailModel == null) {
            showToast("暂无数据");
            return;
        }
        List<CarOrderModel.TrackListModel> list = dispatchOrderDetailModel.trackList;
        if (ObjectUtils.isNull(list)){
            showToast("还没有出车");
            return;
        }
        String createTime = "";
        String unloadTime = "";//卸货时间
        // Every entry is scanned without stopping, so if a label repeats, the last matching entry
        // wins.
        for (CarOrderModel.TrackListModel trackListModel : list) {
            if ("出车".equals(trackListModel.label)) {
                createTime = trackListModel.createTime;
            }
            if ("卸货".equals(trackListModel.label)) {
                unloadTime = trackListModel.createTime;
            }

        }
        // The list can exist while no entry has the 出车 label, so the start time is checked again.
        if (StringUtils.isEmpty(createTime)) {
            showToast("还没有出车");
            return;
        }

        Intent intent = new Intent(this, SmartFleetHistoryTrailActivityNew.class);
        intent.putExtra("flag_car_id", dispatchOrderDetailModel.carNum);
        // The trail screen gets the car number and an empty task id, so it is looked up by vehicle
        // and time range.
        intent.putExtra("flag_task_id", "");
        intent.putExtra("startTime", createTime);
        String endTime;
        if (StringUtils.isEmpty(unloadTime)) {
            // 未卸货时，轨迹结束时间取出车后三天
            Calendar instance = GregorianCalendar.getInstance();
            instance.setTime(DateUtils.getDate(createTime));
            // Calendar.add rolls over months and years; for example, a departure at 08:00 on day D
            // gives an end time of 08:00 on day D+3, formatted with the detailed pattern.
            instance.add(Calendar.DAY_OF_YEAR, 3);
            endTime = DateUtils.dateToString(instance.getTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN);
        } else {
            endTime = unloadTime;
        }
        intent.putExtra("endTime", endTime);
        intent.putExtra("startGps", startGps);
        intent.putExtra("endGps", endGps);
        startActivity(intent);
    }

    /**
     * Opens the shared photo preview at the first picture of the given list.
     */
    private void showPic(ArrayList<String> listPic) {

        Intent intent = new Intent(mContext, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("EXTRA_PREVIEW_PHOTOS", listPic);
        intent.putExtra("EXTRA_CURRENT_POSITION", 0);
        startActivity(intent);


    }

    /**
     * Each failure, whatever its flag, only hides the loading view and shows the server message;
     * no state is changed.
     */
    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        switch (flag) {
            case "getDispatchOrderDetail":
                // The response replaces the held model before rendering, so later clicks and menu
                // actions act on the newest data.
                dispatchOrderDetailModel = (CarOrderModel) data;
                setData(dispatchOrderDetailModel);
                break;
            case "readMessage":
                LogUtils.i("readMessage " + "success");
                break;
            // Invalidate and abort only show a toast here and do not reload the detail, unlike
            // accept and dispatch.
            case "invalidateTaskOrder":
                ToastUtil.show("作废操作成功！");
                break;
            case "abortTaskOrder":
                ToastUtil.show("中止操作成功！");
                break;
            case "flag_accept_task"://接单
                ToastUtil.show("提交成功！");
                initData();
                break;
            case "flag_dispatch_car"://派车
                ToastUtil.show("提交成功");
                initData();
                break;
        }

    }

    /**
     * Fills the whole screen from one order model. It is run again after each reload, so
     * everything it builds is reset or recreated here.
     */
    public void setData(CarOrderModel model) {

        tv_carnum.setText(model.carNum);
        tv_carnum1.setText(model.trailerNum);
        tv_driver.setText(model.mainName);
        String assistantName = model.assistantName;
        // A null assistant name or phone shows as blank instead of the text null.
        tv_driver1.setText(assistantName == null ? "" : "" + assistantName);
        tv_phone.setText(model.mainTelephone);
        String assistantTelephone = model.assistantTelephone;
        tv_phone1.setText(assistantTelephone == null ? "" : "" + assistantTelephone);
        tv_commissionorderno.setText(model.taskNum);
        tv_customer.setText(model.entName);
        CarOrderModel.WphtGoodsModel wphtGoods = model.wphtGoods;
        tv_product_text.setText(wphtGoods.mediName);
        tv_dispatchcount.setText(model.entrustAmount + "吨");
        tv_dispatcher.setText(model.createByName);
        tv_remarks.setText(model.remark);
        int status = model.status;
        // Status codes 1, 2, 10, 11 and 14 hide the trail button; every other status shows it.
        if (status == 1 || status == 2 || status == 10 || status == 11 || status == 14) {
            mTvTrack.setVisibility(View.GONE);
        } else {
            mTvTrack.setVisibility(View.VISIBLE);
        }

        List<CarOrderModel.AddressListModel> addressList = model.addressList;
        // Address type 1 is the loading point and type 2 the unloading point; other types are
        // ignored, and a later entry of the same type overwrites an earlier one.
        for (CarOrderModel.AddressListModel addressListModel : addressList) {
            Integer addressType = addressListModel.addressType;
            if (addressType == 1) {
                tv_start_area.setText(addressListModel.name + "(" + addressListModel.detailAddress + ")");
                tv_load_time.setText("装货时间：" + addressListModel.time);
                startGps = addressListModel.detailGps;
            } else if (addressType == 2) {
                tv_end_area.setText(addressListModel.name + "(" + addressListModel.detailAddress + ")");
                tv_unload_time.setText("收货时间：" + addressListModel.time);
                endGps = addressListModel.detailGps;
            }
        }

        // The lists are cleared first because this method runs on every reload; otherwise pictures
        // would be added twice.
        listPic.clear();
        qianFengPics.clear();

        List<CarOrderModel.TrackListModel> trackList = model.trackList;
        for (CarOrderModel.TrackListModel trackListModel : trackList) {
            CarOrderModel.TrackListModel.TicketModel ticket = trackListModel.ticket;
            if (ticket != null && StringUtils.isNotEmpty(ticket.filePath)) {
                // The regex matches single backslashes, so a stored path such as \a\b.jpg becomes
                // /a/b.jpg before the file-server prefix is added.
                String imageUrl = "http://file-server.example:10010/files" + ticket.filePath.replaceAll("\\\\", "/");
                listPic.add(imageUrl);

                //铅封图片
                String sealPath = ticket.sealPath;
                // A seal picture is collected only when the same ticket also has a weighing-slip
                // file path.
                if (StringUtils.isNotEmpty(sealPath)) {
                    String sealPathUrl = "http://file-server.example:10010/files" + sealPath.replaceAll("\\\\", "/");
                    qianFengPics.add(sealPathUrl);
                }
            }
            // Each ticket with a non-empty sub-task id overwrites the previous one, leaving the
            // last one in list order.
            if (trackListModel.ticket != null) {
                if (StringUtils.isNotEmpty(trackListModel.ticket.subtaskId)) {
                    subtaskId = trackListModel.ticket.subtaskId;
                }
            }

        }

        // The two buttons show the picture counts, for example 0 when no slip was uploaded, which
        // also makes their click show a toast.
        mTvQianfeng.setText(qianFengPics.size() + "");
        mTvBangDan.setText(listPic.size() + "");

        boolean myOrder = model.myOrder;
        setProgress(trackList, myOrder);
        // Draws the driving route between the two coordinates just read from the address list.
        MapDrivingRouteOverlayUtil.drawMap(mContext, startGps, endGps, mAMap);

    }

    /**
     *
     * @param trackList  状态
     * @param myOrder    是否为自己的运单
     */
    private void setProgress(List<CarOrderModel.TrackListModel> trackList, boolean myOrder) {

        //第一个未完成的状态显示操作按钮
        for (CarOrderModel.TrackListModel trackListModel : trackList) {
            // Only the first entry without a createTime gets the action button; the break stops
            // later unfinished entries from showing one too.
            if (StringUtils.isEmpty(trackListModel.createTime)) {
                trackListModel.isShowBtn = true;
                break;
            }
        }


        // A new adapter is built on each load, so the list always reflects the latest track
        // entries and the button flag set above.
        OrderStatusAdapter orderStatusAdapter = new OrderStatusAdapter(trackList, myOrder);
        orderStatusAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CarOrderModel.TrackListModel trackListModel = orderStatusAdapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.tv_change_load_certificate://凭证
                    case R.id.tv_load_certificate://凭证
                        // Loading certificate rows open the certificate screen with type 1, and
                        // unloading rows use type 2 below.
                        loadCertificate(trackListModel, 1);
                        break;

                    case R.id.tv_outward_car://出车
                        dispatchCar();
                        break;
                    case R.id.tv_change_unload_certificate://凭证
                    case R.id.tv_unload_certificate://凭证
                        loadCertificate(trackListModel, 2);
                        break;
                    case R.id.tv_accept_order: //接单
                        acceptOrder();
                        break;
                }
            }
        });
        mRvStatus.setAdapter(orderStatusAdapter);
    }

    /**
     * Passes the status entry, the whole order and the type to the certificate screen under
     * request code 10003; only a matching result code triggers a reload.
     */
    private void loadCertificate(CarOrderModel.TrackListModel trackListModel, int type) {
        Bundle extras = new Bundle();
        extras.putSerializable("flag_cert_model", trackListModel);
        extras.putSerializable("data", dispatchOrderDetailModel);
        extras.putInt("flag_dispatch_type", type);
        openActivityForResult(TransactionBoundActivity.class, 10003, extras);
    }

    /**
     * Dispatch and accept use the task id from the loaded model, not the one from the intent;
     * their success flags in onSuccess reload the detail.
     */
    private void dispatchCar() {
        showLoadingView();
        mTransactionPresent.dispatchCar(dispatchOrderDetailModel.taskId);
    }

    private void acceptOrder() {
        showLoadingView();
        mTransactionPresent.acceptTask(dispatchOrderDetailModel.taskId);
    }


    /**
     * Reformats a yyyy-MM-dd HH:mm:ss string into the short pattern from DateUtils; null, empty or
     * unparseable input gives an empty string.
     */
    public String getDate(String ISODate) {

        String dateFormat = "yyyy-MM-dd HH:mm:ss";
        DateFormat format = new SimpleDateFormat(dateFormat);

        String finalDate = "";

        if (ISODate != null && !ISODate.equals("")) {

            try {
                Date date = format.parse(ISODate);
                finalDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_THREE);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return finalDate;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Changing the car (10001) or the driver (10002) reloads the detail whatever result code
        // comes back.
        if (requestCode == 10001 || requestCode == 10002) {//改泡车后，刷新，重新获取数据
            initData();
        } else if (requestCode == 10003 && resultCode == 10003) {
            initData();
        }
    }


    /**
     * Builds and shows the action menu below the cancel button, choosing the visible items from
     * the order status and ownership.
     */
    private void showMoreChoicePop() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_more_choice, null);
        View llMoreContent = contentView.findViewById(R.id.ll_more_content);
        TextView tv_abort = contentView.findViewById(R.id.tv_abort);
        TextView tv_invalidate = contentView.findViewById(R.id.tv_invalidate);
        TextView tvChangeDriver = contentView.findViewById(R.id.tv_change_driver);
        TextView tvChangeCar = contentView.findViewById(R.id.tv_change_car);
        View line1 = contentView.findViewById(R.id.line1);
        View line2 = contentView.findViewById(R.id.line2);
        View mLookUpOrder = contentView.findViewById(R.id.look_up_order);

        //进度判断是否显示操作按钮
        if (dispatchOrderDetailModel.status >= 5) {
            tv_abort.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
        }
        if (dispatchOrderDetailModel.status >= 6) {
            tv_abort.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            tv_invalidate.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }

        //显示操作按钮
        if (dispatchOrderDetailModel.myOrder) {
            if (dispatchOrderDetailModel.status >= 7) {
                llMoreContent.setVisibility(View.GONE);
            } else {
                llMoreContent.setVisibility(View.VISIBLE);
            }
        } else {
            llMoreContent.setVisibility(View.GONE);
        }
        tv_abort.setOnClickListener(v -> {
            // The menu field is assigned at the end of this method, and these listeners only run
            // after a click, so it is set by then.
            mPublishChoice.dissmiss();
            DialogUtil.getConfirmDialog(mContext, "您确定要中止该运单吗？您中止成功后，该车辆运单关联的派车量可重新派车！", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showLoadingView();
                    // Abort and invalidate send the task id from the intent; the result arrives in
                    // onSuccess as a toast without a reload.
                    commissionAndDispatchOrderPresenter.abortTaskOrder(taskId);
                }
            }).show();
        });

        tv_invalidate.setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            DialogUtil.getConfirmDialog(mContext, "您确定要作废该运单吗？您作废成功后，该车辆运单关联的派车量将同时作废，不可再进行派车！", "取消", "确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showLoadingView();
                    commissionAndDispatchOrderPresenter.invalidateTaskOrder(taskId);
                }
            }).show();
        });

        tvChangeDriver.setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            Intent intent = new Intent(mContext, ChangeDriverActivity.class);
            intent.putExtra("model", dispatchOrderDetailModel);
            intent.putExtra("taskId", taskId);
            // The driver change gets the whole order model and waits for a result under 10002,
            // which reloads the page.
            startActivityForResult(intent, 10002);
        });

        tvChangeCar.setOnClickListener(v -> {
            mPublishChoice.dissmiss();
            Intent intent = new Intent(mContext, CarManageActivity.class);
            intent.putExtra("change", "change_car");
            intent.putExtra("taskId", taskId);
            // The car change receives the sub-task id found in the track tickets, which may still
            // be empty, and returns under 10001.
            intent.putExtra("subId", subtaskId);
            startActivityForResult(intent, 10001);
        });
        mLookUpOrder.setOnClickListener(v -> {//查看委托单
            mPublishChoice.dissmiss();
            String entrId = dispatchOrderDetailModel.entrId;
            Intent intent = new Intent(mContext, CommissionOrderDetailActivity.class);
            // A null commission order id is sent as an empty string.
            intent.putExtra("entrId", entrId == null ? "" : entrId);
            startActivity(intent);
        });


        // The window gets a fixed width of 300 and a height that wraps its content, dims the
        // background, and drops down shifted 10 to the left of the cancel button.
        mPublishChoice = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(contentView)
                .enableBackgroundDark(true)//是否背景变暗
                .size(300, ViewGroup.LayoutParams.WRAP_CONTENT)
                .create()
                .showAsDropDown(tv_cancle, -10, 0);
    }


}
