/*
 * Shows one transaction's detail screen. Depending on the trade status passed in the launching
 * intent, it lists either carrier offers or dispatched cars. initView and processLogic read the
 * intent extras, and onRefresh then asks the supply, transaction and dispatch presenters for data.
 * Success results come back through onSuccess, which stores each result according to its flag
 * string and then rebuilds the bottom bar and status header in showViewByStatus. Fields such as
 * dispatchType, mark, orderStatus, carTotal and surplusAmount carry state between callbacks, so
 * the layout always reflects whichever responses have arrived so far. Header taps, list-row taps
 * and the top-right menu open follow-up screens or confirmation dialogs, and those dialogs call
 * back into the presenters.
 */
package com.zaldavik.activity.transaction;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.main.source.OfferDealSuccessActivity;
import com.zaldavik.activity.main.source.SourcePublishActivity;
import com.zaldavik.activity.main.transport.TransportMarketActivity;
import com.zaldavik.activity.main.transport.TransportMarketDetailActivity;
import com.zaldavik.activity.smart_fleet.SmartFleetHomeActivityNew;
import com.zaldavik.activity.transaction.monitor.TransactionCarTrackActivity;
import com.zaldavik.adapter.home.OfferListAdapter;
import com.zaldavik.adapter.transaction.TransactionCarListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.CountCarInfoModel;
import com.zaldavik.model.reponseModel.DispatchAmountModel;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.model.reponseModel.SupplyInfoModel;
import com.zaldavik.model.requestModel.SupplyInfoRequest;
import com.zaldavik.presenter.DispatchCarPresent;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.SoftKeyboardUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements three view contracts so that all three presenters report to the same onSuccess and
 * onFail. The flag string is the only thing that tells which request finished.
 */
public class TransactionDetailActivity extends BaseActivity implements ISupplyContract.View, ITransactionContract.View, IDispatchCarContract.View {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private ImageView ivBack;
    private TextView tvTitleName;
    private ImageView ivRight;
    private CustomPopWindow mCustomPopWindow;
    private ConstraintLayout cl_status;
    private CustomPopWindow popCarrierOffer;
    private TextView tv_status_name;
    private TextView tv_status_time;
    private TextView tv_coupon;
    private TextView tv_integral;
    private TextView tv_balance;
    private ConstraintLayout cl_detail;
    private ConstraintLayout cl_dynamic_track;
    private ConstraintLayout cl_balance;
    /**
     * Index of the car the user last tapped in the car list. The status header reuses it to open
     * the dynamic page for that same car. It is 0 until a car is tapped and is reset to 0 whenever
     * a new car list arrives.
     */
    private int transactionCarPosition;
    private ConstraintLayout cl_transaction_car_status;
    private TextView tv_transaction_status;
    private TextView tv_offer_cancel_num;
    private FrameLayout fl_bottom_transaction_num;
    private TextView tv_other_num;
    private TextView tv_total_num;
    private FrameLayout fl_bottom_offer;
    private TextView tv_offer;
    private FrameLayout fl_bottom_transaction_dispatch;
    private TextView tv_surplus_weight;
    private TextView tv_dispatch_car_continue;
    private TextView tv_surplus_ignore;
    private LinearLayout ll_bottom;
    private FrameLayout fl_bottom_un_line_dispatch;
    private String reason;
    private String supplyPrice;
    private String orderId;
    /**
     * Offers shown by offerListAdapter. The offer-list callback replaces this reference with the
     * received list, so row positions from the click listeners and the saved clickPosition always
     * index into the latest list.
     */
    private List<OfferListModel.OfferListBean> listPosition = new ArrayList<>();
    /**
     * Dispatched cars shown by transactionCarListAdapter. The task-list callback replaces it, and
     * its size decides between the assign and remaining-amount bottom bars in the carrier branch
     * of showViewByStatus.
     */
    private List<DispatchCarListModel> carListPosition = new ArrayList<>();
    private OfferListAdapter offerListAdapter;
    private TransactionCarListAdapter transactionCarListAdapter;
    /**
     * Read from the intent with -1 as the default. Values 1 and 2 select the offer list, and any
     * other value selects the car list. The adapter choice is made once, in initAdapter.
     */
    private int tradeStatus;//交易状态（报价）
    /**
     * Starts from the intent extra (default 0) and is overwritten by the supply-info callback.
     * showViewByStatus compares it against 100, 200, 201 and 303.
     */
    private int orderStatus;//订单状态（车辆）
    /**
     * Parsed from the car-count response. The percentage branch of showViewByStatus uses 0 to mean
     * that no car has been dispatched yet.
     */
    private int carTotal;//车辆数量
    /**
     * Row of the offer the cargo owner tapped to close the deal. The deal dialog and the later
     * flag_transaction_deal callback both read it, so it must not change in between.
     */
    private int clickPosition;
    /**
     * Copied from the dispatch-amount response. In the carrier branch of showViewByStatus, 0
     * decides by order status and car list, and any other value decides by orderStatus range and
     * carTotal.
     */
    private int mark = 0;//0:件数 1:百分比
    /**
     * Compared with "1" at the start of showViewByStatus. Until the dispatch-amount response
     * arrives it stays "0", which means online dispatch.
     */
    private String dispatchType = "0";//0:在线派单 1:离线派单
    private String dispatchAmount = "0.0";//总已派
    private String amount = "0.0";//总
    /**
     * These amount strings keep their "0.0" defaults until the dispatch-amount response replaces
     * them. Bottom-bar texts built before then show 0.0 tonnes.
     */
    private String surplusAmount = "0.0";//未派
    /**
     * Null until the dispatch-amount callback. Both dispatch buttons do nothing while it is null,
     * and showBottomNumData falls back to the string fields.
     */
    private DispatchAmountModel dispatchAmountModel;
    /**
     * Becomes true only when a car list arrives. Until then the status header ignores taps and the
     * dynamic-track row shows a no-data toast.
     */
    private boolean cl_status_click = false;
    private ISupplyContract.Presenter supplyPresenter;
    private ITransactionContract.Presenter transactionPresenter;
    private IDispatchCarContract.Presenter dispatchCarPresenter;
    private String offerUpdateTime;
    private String offerPrice;
    private String supplyId;
    private String tradeStatusName;
    private String tradeStatusTime;
    /**
     * Set by showRightConerBytTadeStatusName from the status name. handleLogic maps it to the
     * top-right menu entries it reveals, and the empty default reveals none of them.
     */
    private String typeCode = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read here rather than in processLogic because initAdapter, at the end of this method,
        // chooses the adapter from it.
        tradeStatus = getIntent().getIntExtra("flag_trade_status", -1);
        ivBack = findViewById(R.id.iv_top_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        ivRight = findViewById(R.id.iv_top_right_img);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.point);

        refreshLayout = findViewById(R.id.smart_refresh);
        //刷新头部
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));

        ll_bottom = findViewById(R.id.ll_bottom);
        tv_offer = findViewById(R.id.tv_offer);
        fl_bottom_offer = findViewById(R.id.fl_bottom_offer);
        fl_bottom_transaction_num = findViewById(R.id.fl_bottom_transaction_num);
        tv_surplus_weight = findViewById(R.id.tv_surplus_weight);
        tv_surplus_ignore = findViewById(R.id.tv_surplus_ignore);
        tv_dispatch_car_continue = findViewById(R.id.tv_dispatch_car_continue);
        fl_bottom_transaction_dispatch = findViewById(R.id.fl_bottom_transaction_dispatch);
        fl_bottom_un_line_dispatch = findViewById(R.id.fl_bottom_un_line_dispatch);

        tv_total_num = findViewById(R.id.tv_total_num);
        tv_other_num = findViewById(R.id.tv_other_num);
        tv_transaction_status = findViewById(R.id.tv_transaction_status);
        cl_status = findViewById(R.id.cl_status);

        cl_detail = findViewById(R.id.cl_detail);
        cl_dynamic_track = findViewById(R.id.cl_dynamic_track);
        cl_transaction_car_status = findViewById(R.id.cl_transaction_car_status);

        tv_offer_cancel_num = findViewById(R.id.tv_offer_cancel_num);
        tv_status_name = findViewById(R.id.tv_status_name);
        tv_status_time = findViewById(R.id.tv_status_time);
        tv_coupon = findViewById(R.id.tv_coupon);
        tv_integral = findViewById(R.id.tv_integral);
        tv_balance = findViewById(R.id.tv_balance);
        cl_balance = findViewById(R.id.cl_balance);

        rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);

        // Creates both adapters over the current empty lists. setListener dereferences both of
        // them, so they must exist before listeners are attached.
        initAdapter();
    }


    @Override
    protected void setListener() {
        tv_transaction_status.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        fl_bottom_offer.setOnClickListener(this);
        cl_status.setOnClickListener(this);
        cl_detail.setOnClickListener(this);
        cl_dynamic_track.setOnClickListener(this);
        tv_surplus_ignore.setOnClickListener(this);
        tv_dispatch_car_continue.setOnClickListener(this);
        // A pull-down reissues the same requests as the first load. The refresh indicator is ended
        // in onSuccess.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        // Row tap on a dispatched car. The position is saved so that the status header later opens
        // the dynamic page for the same car, and the car id and model are passed to the track
        // screen.
        transactionCarListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                transactionCarPosition = position;
                Intent intent = new Intent(TransactionDetailActivity.this, TransactionCarTrackActivity.class);
                intent.putExtra("taskId", carListPosition.get(position).getId());
                intent.putExtra("car_monitor", carListPosition.get(position));
                startActivity(intent);
            }
        });
        // The same two row buttons mean different things per role. For the cargo owner they are
        // deal and view transport; for a carrier they are quote and cancel quote.
        offerListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_deal:
                        if ((Constants.USER_TYPE).equals(Constants.FLAG_ROLE_GOOD_OWNER)) {//货主
                            // The row is saved before the dialog so that the confirm action and
                            // the later deal-success callback refer to the same offer.
                            clickPosition = position;
                            showDealDialog();
                        } else {//承运商
                            //弹出报价
                            View popVuew = LayoutInflater.from(TransactionDetailActivity.this).inflate(R.layout.popwindow_bottom_offer, null);
                            // Fills the quote popup before it is shown. handleLogicPw reads the
                            // expected price from offer row 0, so it throws
                            // IndexOutOfBoundsException if the offer list is empty.
                            handleLogicPw(popVuew);
                            popCarrierOffer = new CustomPopWindow.PopupWindowBuilder(TransactionDetailActivity.this)
                                    .setView(popVuew)
                                    .enableBackgroundDark(true)
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                    .create()
                                    .showAtLocation(ll_bottom, Gravity.BOTTOM, 0, 0);
                        }
                        break;
                    case R.id.tv_look_transport:
                        if ((Constants.USER_TYPE).equals(Constants.FLAG_ROLE_GOOD_OWNER)) {//货主
                            // Sets the shared global flag to the same value the invite-offer
                            // button uses before opening a transport screen.
                            Constants.FLAG_OFFER_INVITATION = 1000;
                            // When the offer has no capacity id, a toast is shown instead of
                            // opening a detail page with an empty id.
                            if (StringUtils.isEmpty(listPosition.get(position).getCapacityId())) {
                                showToast("该承运商暂无运力信息");
                            } else {
                                startActivity(new Intent(TransactionDetailActivity.this, TransportMarketDetailActivity.class).putExtra("flag_source_id",
                                        listPosition.get(position).getCapacityId()));
                            }
                        } else {//承运商
                            // For a carrier this button cancels the offer at the tapped row after
                            // confirmation.
                            showCancelOfferDialog(position);
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        // The presenters are built before onRefresh at the end of this method, which uses them
        // immediately.
        supplyPresenter = new SupplyPresent(this);
        transactionPresenter = new TransactionPresent(this);
        dispatchCarPresenter = new DispatchCarPresent(this);
        reason = getIntent().getStringExtra("flag_no_pay_reason");
        supplyId = getIntent().getStringExtra("flag_source_id");
        supplyPrice = getIntent().getStringExtra("flag_source_price");
        // Defaults to 0 when the extra is absent. That value falls outside every range in
        // showViewByStatus until the supply-info response replaces it.
        orderStatus = getIntent().getIntExtra("flag_order_status", 0);
        orderId = getIntent().getStringExtra("flag_order_id");
        tradeStatusName = getIntent().getStringExtra("flag_order_status_name");
        tradeStatusTime = getIntent().getStringExtra("flag_order_status_time");
        offerPrice = getIntent().getStringExtra("flag_source_offer_price");
        offerUpdateTime = getIntent().getStringExtra("flag_source_offer_price_time");

        // A status name from the launcher fills the header, selects the top-right menu entries
        // through typeCode, and sets the title. Without a name, generic titles are used instead.
        if (StringUtils.isNotBlank(tradeStatusName)) {
            tv_status_name.setText(tradeStatusName);
            showRightConerBytTadeStatusName();
            tvTitleName.setText("交易详情");
        } else {
            tv_status_name.setText("交易详情");
            tvTitleName.setText("交易动态");
        }
        // An empty string clears the time text when no status time was passed.
        if (StringUtils.isNotBlank(tradeStatusTime)) {
            tv_status_time.setText(tradeStatusTime);
        } else {
            tv_status_time.setText("");
        }
        // First load of data; later loads come from pull-to-refresh, bus events and some success
        // callbacks.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_top_back:
                // Posts the same bus event as onBackPressed before finishing, so both ways of
                // leaving the screen send the same notification.
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.TRANSACTION_DETAIL_OPERATE, "success"));
                finish();
                break;
            case R.id.tv_transaction_status:
                // Only carriers get the about dialog when tapping the status text.
                if ((Constants.USER_TYPE).equals(Constants.FLAG_ROLE_TRANSPORT)) {//承运商
                    showHelpAboutDialog();
                }
                break;
            case R.id.iv_top_right_img:
                // The menu view is inflated again on each tap, so handleLogic starts from the
                // layout's default visibility every time before revealing entries for typeCode.
                View rightCornerPop = LayoutInflater.from(TransactionDetailActivity.this).inflate(R.layout.popwindow_right_corner_transaction_detail, null);
                handleLogic(rightCornerPop);
                mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(TransactionDetailActivity.this)
                        .setView(rightCornerPop)
                        .enableBackgroundDark(true)//弹出popWindow时，背景是否变暗
                        .setBgDarkAlpha(0.7f) // 控制亮度
                        .create()
                        .showAsDropDown(ivRight, 0, 0);
                break;
            case R.id.fl_bottom_offer:
                // This button serves two modes, and its current label decides which one applies.
                // showInvitationOfferOne sets the invite label, and showDispatchCarOne sets the
                // assign-car label that leads to the else branch.
                if (tv_offer.getText().toString().equals("邀请报价")) {
                    Constants.FLAG_OFFER_INVITATION = 1000;
                    startActivity(new Intent(this, TransportMarketActivity.class));
                } else {
                    Intent intent = new Intent(this, TransactionAssignCarActivity.class);
                    intent.putExtra("flag_order_id", orderId);
                    // dispatchAmountModel is only set after the dispatch-amount callback. The tap
                    // does nothing until that response has arrived.
                    if (dispatchAmountModel == null) {
                        break;
                    }
                    intent.putExtra("flag_source_amount", String.valueOf(dispatchAmountModel.getAmount()));
                    intent.putExtra("flag_dispatch_amount", dispatchAmountModel.getDispatchAmount());
                    startActivity(intent);
                }
                break;
            case R.id.cl_status:
                // The status header opens the dynamic page only after a car list has arrived.
                if (cl_status_click) {
                    Intent intent = new Intent(this, TransactionDynamicActivity.class);
                    intent.putExtra("flag_order_status", orderStatus);
                    intent.putExtra("flag_source_id", supplyId);
                    intent.putExtra("flag_source_price", supplyPrice);
                    intent.putExtra("flag_source_offer_price", offerPrice);
                    intent.putExtra("flag_source_offer_price_time", offerUpdateTime);
                    intent.putExtra("flag_order_id", orderId);
                    // The car extras are added only when cars exist. transactionCarPosition is
                    // reset to 0 on each new list, so the index stays valid for the list it came
                    // from.
                    if (carListPosition.size() > 0) {
                        intent.putExtra("taskId", carListPosition.get(transactionCarPosition).getId());
                        intent.putExtra("car_monitor", carListPosition.get(transactionCarPosition));
                    }
                    startActivity(intent);
                }
                break;
            case R.id.cl_detail:
                Intent intent = new Intent(this, TransactionWaybillActivity.class);
                intent.putExtra("flag_source_id", supplyId);
                startActivity(intent);
                break;
            case R.id.cl_dynamic_track:
                // The fleet screen opens only after the task-list callback has set the flag.
                // Before that, a no-data toast is shown.
                if (cl_status_click) {
                    List<String> carId = new ArrayList<>();
                    for (int i = 0; i < carListPosition.size(); i++) {
                        carId.add(carListPosition.get(i).getId());
                    }
                    if (carListPosition != null) {
                        startActivity(new Intent(TransactionDetailActivity.this, SmartFleetHomeActivityNew.class));
                    } else {
                        showToast("暂无派车数据");
                    }
                } else {
                    showToast("暂无派车数据");
                }
                break;
            case R.id.tv_surplus_ignore:
                // Confirmation asks the dispatch presenter to ignore the undispatched remainder.
                showIgonrDialog();
                break;
            case R.id.tv_dispatch_car_continue:
                Intent dispatchCar = new Intent(this, TransactionAssignCarActivity.class);
                dispatchCar.putExtra("flag_order_id", orderId);
                // Same guard as the bottom assign button: the tap is ignored until the dispatch
                // amounts are known.
                if (dispatchAmountModel == null) {
                    break;
                }
                dispatchCar.putExtra("flag_source_amount", dispatchAmountModel.getAmount());
                dispatchCar.putExtra("flag_dispatch_amount", dispatchAmountModel.getDispatchAmount());
                startActivity(dispatchCar);
                break;
        }
    }

    /**
     * Both adapters are created, but only one is attached. For example, tradeStatus 2 attaches the
     * offer list, while the default -1 from a missing extra attaches the car list.
     */
    private void initAdapter() {
        offerListAdapter = new OfferListAdapter(listPosition);
        transactionCarListAdapter = new TransactionCarListAdapter(carListPosition);
        if (tradeStatus == 1 || tradeStatus == 2) {
            rvContent.setAdapter(offerListAdapter);
        } else {
            rvContent.setAdapter(transactionCarListAdapter);
        }
    }

    //刷新数据
    public void onRefresh() {
        // For matched or dealt trades, only the offer list is loaded.
        if (tradeStatus == 1 || tradeStatus == 2) {//(已匹配 (报价)1) (已成交(报价)2)
            showLoadingView();
            supplyPresenter.offerList(supplyId);
        } else {//除去（已匹配 、已成交）
            // With an order id, four requests are issued. Each success calls showViewByStatus, so
            // the bottom bar may be redrawn up to four times from partly loaded data.
            if (orderId != null) {
                showLoadingView();
                supplyPresenter.findSupplyInfoById(new SupplyInfoRequest(supplyId));//货源信息判断转状态
                dispatchCarPresenter.countCarInfo(orderId);
                dispatchCarPresenter.findTaskByList(orderId);
                dispatchCarPresenter.getDispatchAmount(orderId);
            } else {
                // Without an order id, nothing is requested. The header shows the passed reason,
                // or an expired-trade hint when no reason was given.
                if (reason == null) {
                    tv_offer_cancel_num.setText("温馨提示：该交易已过期，点击右上角，可以重新编辑发布");
                } else {
                    tv_offer_cancel_num.setText(reason);
                }
            }
        }
    }

    @Override
    public void onFail(String flag, String error) {
        // A failure only closes the loading dialog and shows the error. Stored state and the
        // current layout are left as they were.
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(error);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // Every successful response ends the pull-to-refresh animation, whichever request it
        // belongs to.
        refreshLayout.finishRefresh();//结束刷新

        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_supply_info_by_id":
                // A null payload leaves orderStatus at its intent value.
                if (data != null) {
                    SupplyInfoModel model = (SupplyInfoModel) data;
                    orderStatus = model.getOrderStatus();
                }
                break;
            case "flag_offer_list":
                //已匹配
                listPosition = (List<OfferListModel.OfferListBean>) data;
                offerListAdapter.setNewData(listPosition);
                break;
            case "flag_dispatch_count_car":
                CountCarInfoModel model = (CountCarInfoModel) data;
                // The car count arrives as a string. A non-numeric value makes parseInt throw
                // NumberFormatException.
                carTotal = Integer.parseInt(model.getCarCount());
                tv_coupon.setText("" + carTotal);
                tv_integral.setText(model.getRiskCarCount());
                tv_balance.setText(model.getSafeEventCount());
                break;
            case "flag_dispatch_task_list":
                carListPosition = (List<DispatchCarListModel>) data;
                // The saved tap position is reset so that it cannot point past the end of a
                // shorter new list. Header taps are then enabled.
                transactionCarPosition = 0;
                transactionCarListAdapter.setNewData(carListPosition);
                cl_status_click = true;
                break;
            case "flag_transaction_cancel":
                showToast("交易取消成功");
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.TRANSACTION_DETAIL_OPERATE, "success"));
                finish();
                break;
            case "flag_supply_cancel_offer":
                //承运商取消报价
                ActivityManager.getInstance().finishActivitys();
                break;
            case "flag_supply_submit_offer":
                // A submitted quote reloads the offers and closes the quote popup.
                onRefresh();
                popCarrierOffer.dissmiss();
                break;
            case "flag_dispatch_amount":
                // Stores the model and copies its dispatch type, mode and amounts into the fields
                // that showViewByStatus and the bottom-bar texts read.
                dispatchAmountModel = (DispatchAmountModel) data;
                dispatchType = dispatchAmountModel.getDispatchType();
                mark = dispatchAmountModel.getMark();
                amount = dispatchAmountModel.getAmount();
                surplusAmount = dispatchAmountModel.getSurplusAmount();
                break;
            case "flag_dispatch_surplus":
                // After the remainder is ignored, everything is reloaded so the bar can switch to
                // the completed state.
                onRefresh();
                break;
            case "flag_transaction_delete":
                showToast("交易删除成功");
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.TRANSACTION_DETAIL_OPERATE, "success"));
                finish();
                break;
            case "flag_transaction_deal":
                showToast("成交成功");
                Intent intent = new Intent(this, OfferDealSuccessActivity.class);
                // Uses the row saved when the owner tapped deal to pass the accepted offer to the
                // success screen.
                intent.putExtra("flag_offer", listPosition.get(clickPosition));
                startActivity(intent);
                break;
            case "flag_supply_delete":
                showToast("删除成功");
                RxBus.getInstance().post(new MsgEvent<>(1, Constants.TRANSACTION_DETAIL_OPERATE, "success"));
                finish();
                break;
        }
        // Runs after every flag, including the flags that have just called finish.
        showViewByStatus();
    }

    /**
     * 根据货源信息/订单状态显示样式
     * 1:已匹配
     * 2:已成交
     * 100:待派车
     * 200:待接单
     * 201:待装货
     */
    private void showViewByStatus() {
        // Offline dispatch shows its own block and hides the other bottom blocks. Otherwise the
        // whole bar is hidden here, and the role branches below may show it again.
        if (dispatchType.equals("1")) {//线下派单
            ll_bottom.setVisibility(View.VISIBLE);
            fl_bottom_un_line_dispatch.setVisibility(View.VISIBLE);
            fl_bottom_transaction_dispatch.setVisibility(View.GONE);
            fl_bottom_transaction_num.setVisibility(View.GONE);
            fl_bottom_offer.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.GONE);
            fl_bottom_un_line_dispatch.setVisibility(View.GONE);
        }
        if ((Constants.USER_TYPE).equals(Constants.FLAG_ROLE_GOOD_OWNER)) {//货主
            // The owner sees the invite-offer button over the offer list. For car trades, the
            // amount summary appears only for order statuses from 101 to 303.
            if (tradeStatus == 1 || tradeStatus == 2) {//（已匹配，已成交）
                showInvitationOfferOne();
                showInvitationOffer(true);
            } else {
                showInvitationOffer(false);
                //交易：订单状态>100 <=303
                if (dispatchType.equals("1")) {//线下派单
                    ll_bottom.setVisibility(View.VISIBLE);
                    fl_bottom_un_line_dispatch.setVisibility(View.VISIBLE);
                    fl_bottom_transaction_dispatch.setVisibility(View.GONE);
                    fl_bottom_transaction_num.setVisibility(View.GONE);
                    fl_bottom_offer.setVisibility(View.GONE);
                } else {
                    fl_bottom_un_line_dispatch.setVisibility(View.GONE);
                    if (orderStatus > 100 && orderStatus <= 303) {
                        showBottomNumData();
                    }
                }
            }
        } else {//承运商
            if (tradeStatus == 1 || tradeStatus == 2) {//（已匹配，已成交）
                showInvitationOffer(true);
                offerListAdapter.updateStatus();
            } else {
                showInvitationOffer(false);
                // Carrier, mark 0: status 100 shows the assign button if no car exists yet, and
                // the remaining amount otherwise. Status 200 shows the remaining amount, and any
                // other status shows completion. For example, 201 gives the completed bar.
                if (mark == 0) {
                    if (orderStatus == 100) {//待派车
                        if (carListPosition.size() == 0) {//无，显示指派车辆
                            showDispatchCarOne();
                        } else {//有，显示已派余
                            showDispatchCarTwo();
                        }
                    } else if (orderStatus == 200) {//待接单
                        showDispatchCarTwo();
                    } else {
                        showDispatchCarComplete();
                    }
                } else {//百分比
                    // Carrier in the other mode: from 100 to 303, carTotal 0 shows assign and any
                    // other count shows the remaining amount. For example, 150 with 0 cars gives
                    // assign, and 350 gives completion.
                    if (orderStatus >= 100 && orderStatus <= 303) {
                        if (carTotal == 0) {
                            showDispatchCarOne();
                        } else {
                            showDispatchCarTwo();
                        }
                    } else {
                        showDispatchCarComplete();
                    }
                }
            }
        }
    }

    //邀请报价或撤销报价
    private void showInvitationOffer(boolean isShow) {
        // Switches the header between the offer caption and the car status block. For example, an
        // owner with three offers sees the count 3 in the caption.
        if (isShow) {
            tv_offer_cancel_num.setVisibility(View.VISIBLE);
            cl_transaction_car_status.setVisibility(View.GONE);
            if ((Constants.USER_TYPE).equals(Constants.FLAG_ROLE_GOOD_OWNER)) {//货主
                tv_offer_cancel_num.setText("承运商报价（" + listPosition.size() + ")");
            } else {
                //承运商
                tv_offer_cancel_num.setText("我的报价");
            }
        } else {
            tv_offer_cancel_num.setVisibility(View.GONE);
            cl_transaction_car_status.setVisibility(View.VISIBLE);
        }
    }

    //指派车辆
    private void showDispatchCarOne() {
        // Sets the assign label that onClick checks to route the bottom button to the
        // car-assignment screen.
        ll_bottom.setVisibility(View.VISIBLE);
        fl_bottom_offer.setVisibility(View.VISIBLE);
        fl_bottom_transaction_dispatch.setVisibility(View.GONE);
        tv_offer.setText("指派车辆");
    }

    //在线派单->有已派->剩余
    private void showDispatchCarTwo() {
        ll_bottom.setVisibility(View.VISIBLE);
        fl_bottom_offer.setVisibility(View.GONE);
        fl_bottom_transaction_dispatch.setVisibility(View.VISIBLE);//整个剩余
        // surplusAmount is "0.0" until the dispatch amounts arrive.
        tv_surplus_weight.setText("剩余: " + surplusAmount + "吨");
    }

    //派车完成
    private void showDispatchCarComplete() {
        fl_bottom_offer.setVisibility(View.GONE);
        fl_bottom_transaction_dispatch.setVisibility(View.GONE);
        Drawable rightMark = getResources().getDrawable(R.mipmap.iv_right_mark);
        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set first or
        // the icon would have zero size.
        rightMark.setBounds(0, 0, rightMark.getMinimumWidth(), rightMark.getMinimumHeight()); //设置图片显示区域
        ll_bottom.setVisibility(View.VISIBLE);
        fl_bottom_transaction_num.setVisibility(View.VISIBLE);
        tv_other_num.setText("");
        // The completed bar reports the remaining tonnage as ignored, using whatever surplusAmount
        // was last received.
        tv_total_num.setText("剩余:" + surplusAmount + "吨已忽略");
        tv_transaction_status.setText("派车完成");
        tv_transaction_status.setCompoundDrawables(null, null, rightMark, null);
    }

    //整个邀请报价
    private void showInvitationOfferOne() {
        ll_bottom.setVisibility(View.VISIBLE);
        fl_bottom_offer.setVisibility(View.VISIBLE);
        tv_offer.setText("邀请报价");
    }

    private void showBottomNumData() {
        ll_bottom.setVisibility(View.VISIBLE);
        fl_bottom_transaction_num.setVisibility(View.VISIBLE);
        // Prefers fresh values from the model and also writes them back to the fields. For
        // example, dispatchAmount 12.5 and surplus 7.5 give a total of 12.5 tonnes and a remaining
        // amount of 7.5 tonnes.
        if (dispatchAmountModel != null) {
            dispatchAmount = String.valueOf(dispatchAmountModel.getDispatchAmount());
            amount = dispatchAmountModel.getAmount();
            surplusAmount = dispatchAmountModel.getSurplusAmount();
            tv_other_num.setText("剩余" + surplusAmount + "吨");
            tv_total_num.setText("总派单量:" + dispatchAmount + "吨");
        } else {
            tv_total_num.setText("总派单量:" + dispatchAmount + "吨");
            tv_other_num.setText("剩余" + surplusAmount + "吨");
        }
        // The caller passes only statuses above 100, so 101 to 200 label the bar as pending
        // dispatch and 201 to 303 label it as ignore.
        if (orderStatus >= 201) {
            tv_transaction_status.setText("忽略");
        } else {
            tv_transaction_status.setText("待派");
        }
        fl_bottom_offer.setVisibility(View.GONE);
    }

    //承运商报价弹窗
    private void handleLogicPw(View contentView) {
        TextView tv_pw_price = (TextView) contentView.findViewById(R.id.tv_pw_price);//货主期望价格
        EditText et_pw_carrier_price = (EditText) contentView.findViewById(R.id.et_pw_carrier_price);//承运商价格
        EditText et_pw_remark = (EditText) contentView.findViewById(R.id.et_pw_remark);//备注
        // The expected price always comes from the first offer row, not from the row that was
        // tapped.
        tv_pw_price.setText("货主期望价格" + FormatUtils.getPrice(listPosition.get(0).getOfferPrice()));

        //承运商点击事件
        View.OnClickListener clickCarrier = v -> {
            // Any tap first closes the popup and hides the keyboard, before the tapped view is
            // identified.
            if (popCarrierOffer != null) {
                popCarrierOffer.dissmiss();
                SoftKeyboardUtils.hideSoftKeyboard(this);
            }
            switch (v.getId()) {
                case R.id.tv_pop_submit:
                    String carrierPrice = et_pw_carrier_price.getText().toString();
                    if (carrierPrice.equals("")) {
                        showToast("请输入您的报价！");
                    }
                    break;
                case R.id.iv_pw_delete:
                    popCarrierOffer.dissmiss();
                    break;
            }
        };
        //添加按键事件监听
        contentView.findViewById(R.id.iv_pw_delete).setOnClickListener(clickCarrier);
        contentView.findViewById(R.id.tv_pop_submit).setOnClickListener(clickCarrier);
    }

    /**
     * 关于
     */
    private void showHelpAboutDialog() {
        // Both callbacks are empty; the dialog is informational and only needs acknowledging.
        DialogUtil.showSigleCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
            }

            @Override
            public void cancel() {
            }
        }, R.string.prompt_title_about, R.string.know, R.string.show_about_word);
    }

    /**
     * 忽略剩余
     */
    private void showIgonrDialog() {
        // The prompt embeds the last known remainder. Confirming calls ignoreSurplus for this
        // order, and the surplus callback then triggers a reload.
        String ignoreMessage = "本单交易剩余" + surplusAmount + "吨未派，您确认忽略剩余量完成派车吗？";
        final View priceView = LayoutInflater.from(this).inflate(R.layout.dialog_transaction_ignore, null);
        final TextView tv_price_expect = (TextView) priceView.findViewById(R.id.tv_price_expect);
        tv_price_expect.setText(ignoreMessage);
        DialogUtil.showCustomTextDialog(this, new DialogUtil.ConfirmListener() {
                    @Override
                    public void sure() {
                        dispatchCarPresenter.ignoreSurplus(orderId);
                    }

                    @Override
                    public void cancel() {
                    }
                }, R.string.sure, R.string.cancel, priceView
        );
    }

    /**
     * 承运商取消报价
     */
    private void showCancelOfferDialog(final int pos) {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // pos is captured from the tapped row. The id is read from listPosition when the
                // user confirms, so a reload in between would change which offer is targeted.
                supplyPresenter.cancelOffer(listPosition.get(pos).getId());
            }

            @Override
            public void cancel() {
            }
        }, R.string.sure, R.string.cancel, R.string.cancel_offer);
    }

    /**
     * 成交
     */
    private void showDealDialog() {
        final View priceView = LayoutInflater.from(this).inflate(R.layout.view_offer_list_deal_dialog, null);
        TextView tv_price_expect = (TextView) priceView.findViewById(R.id.tv_price_expect);
        TextView tv_price_offer = (TextView) priceView.findViewById(R.id.tv_price_offer);
        // Shows the owner's expected price next to the selected offer. Confirming calls
        // confirmBidding with that offer's id and an empty second argument.
        tv_price_expect.setText("您的期望运价为：" + FormatUtils.getPrice(supplyPrice));
        tv_price_offer.setText("Ta的报价为：" + FormatUtils.getPrice(listPosition.get(clickPosition).getPrice()));
        DialogUtil.showCustomTextDialog(this, new DialogUtil.ConfirmListener() {
                    @Override
                    public void sure() {
                        showToast("成交");
                        transactionPresenter.confirmBidding(listPosition.get(clickPosition).getId(), "");
                    }

                    @Override
                    public void cancel() {

                    }
                }, R.string.sure, R.string.cancel_one, priceView
        );
    }

    /**
     * 接收消息
     */
    @Override
    public void rxBusEvent(MsgEvent o) {
        super.rxBusEvent(o);
        // Bus events of type 3009 trigger a full reload of this screen's data.
        if (o.getType() == 3009) {
            onRefresh();
        }
    }

    //右上角点击事件
    private void handleLogic(View contentView) {
        TextView tv_repeat_edit = (TextView) contentView.findViewById(R.id.tv_repeat_edit);//再次编辑
        TextView tv_cancel_transaction = (TextView) contentView.findViewById(R.id.tv_cancel_transaction);//取消交易
        TextView tv_delete_transaction = (TextView) contentView.findViewById(R.id.tv_delete_transaction);//删除交易
        TextView tv_delete_source = (TextView) contentView.findViewById(R.id.tv_delete_source);//删除货源
        TextView tv_contact = (TextView) contentView.findViewById(R.id.tv_contact);//联系客服
        // Each code reveals the matching actions; for example, 1003 reveals both re-edit and
        // delete-source. Any other value, including the empty default, reveals none of the four
        // entries here.
        switch (typeCode) {
            case "1000":
                tv_cancel_transaction.setVisibility(View.VISIBLE);
                break;
            case "1001":
                tv_delete_transaction.setVisibility(View.VISIBLE);
                break;
            case "1002":
                tv_delete_source.setVisibility(View.VISIBLE);
                break;
            case "1003":
                tv_repeat_edit.setVisibility(View.VISIBLE);
                tv_delete_source.setVisibility(View.VISIBLE);
                break;
        }

        // Shared handler for all menu entries. It closes the popup first, then opens the dialog or
        // screen for the entry that was tapped.
        View.OnClickListener click = v -> {
            if (mCustomPopWindow != null) {
                mCustomPopWindow.dissmiss();
            }
            switch (v.getId()) {
                case R.id.tv_contact:
                    showPhoneDialog();
                    break;
                case R.id.tv_repeat_edit:
                    Intent intent = new Intent(this, SourcePublishActivity.class);
                    intent.putExtra("flag_source_id", supplyId);
                    startActivity(intent);
                    break;
                case R.id.tv_delete_source:
                    showDeleteSourceDialog();
                    break;
                case R.id.tv_cancel_transaction:
                    showCancelTransactionDialog();
                    break;
                case R.id.tv_delete_transaction:
                    showDeleteTransactionDialog();
                    break;
            }
        };
        tv_repeat_edit.setOnClickListener(click);
        tv_contact.setOnClickListener(click);
        tv_delete_source.setOnClickListener(click);
        tv_cancel_transaction.setOnClickListener(click);
        tv_delete_transaction.setOnClickListener(click);
    }

    /**
     * 电话咨询
     */
    private void showPhoneDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {//打电话
                // Confirming dials the customer-service number from string resources, the same
                // text the dialog shows.
                SystemUtil.callPhone(TransactionDetailActivity.this, getString(R.string.prompt_customer_phone));
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }

    //删除货源
    private void showDeleteSourceDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // The deletion is keyed by supplyId. Its outcome comes back to this view through
                // the supply presenter.
                supplyPresenter.deleteSupply(supplyId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.delete_source);
    }

    //取消交易
    private void showCancelTransactionDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // Cancellation is keyed by supplyId, not orderId.
                transactionPresenter.orderCancel(supplyId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.cancel_transaction);
    }

    //删除交易
    private void showDeleteTransactionDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                // Deletion of the trade is also keyed by supplyId.
                transactionPresenter.deleteOrder(supplyId);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.delete_transaction);
    }

    /**
     * 1000已成交
     * 1001已中断/未成交
     * 1002竞价中
     * 1003待报价/已过期
     */
    private void showRightConerBytTadeStatusName() {
        // The checks run in sequence, and a later match overwrites an earlier one. Codes 1002 and
        // 1003 apply only to cargo owners, so a carrier seeing a bidding status keeps the empty
        // code.
        if (tradeStatusName.equals("已成交")) {
            typeCode = "1000";
        }
        if (tradeStatusName.equals("已中断") | tradeStatusName.equals("未成交")) {
            typeCode = "1001";
        }
        if ((Constants.USER_TYPE).equals(Constants.FLAG_ROLE_GOOD_OWNER)) {//货主
            if (tradeStatusName.equals("竞价中")) {
                typeCode = "1002";
            }
            if (tradeStatusName.equals("待报价") | tradeStatusName.equals("已过期")) {
                typeCode = "1003";
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sends the same bus event as the back arrow, so a system back and the toolbar back both
        // notify the same listeners.
        RxBus.getInstance().post(new MsgEvent<>(1, Constants.TRANSACTION_DETAIL_OPERATE, "success"));
        finish();
    }


    @Override
    protected int getLayoutId() {
        // The layout resource shared by both offer and car modes.
        return R.layout.activity_offer_list;
    }
}
