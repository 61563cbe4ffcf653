/*
 * Shows the timeline of a transport order, or of a supply listing that has no order yet, as a list
 * of dated rows, with a four-step status header and a role-dependent bottom action bar.
 * processLogic reads the ids from the intent and calls onRefresh. With an order id, the trade data
 * reply stores the settlement model and then asks for the track. The "flag_transaction_track"
 * reply rebuilds the shared listPosition list. Confirm and status-update replies, and a
 * BOUND_ADD_SUCCESS bus event, call onRefresh again. Rows carrying a word open a related screen or
 * dialog when their child view is tapped.
 */
package com.zaldavik.activity.transaction;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.transaction.certificates.TransactionElectronicCertificateActivity;
import com.zaldavik.activity.transaction.monitor.TransactionCarTrackActivity;
import com.zaldavik.adapter.transaction.TransactionDynamicListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.constants.OrderStatusConst;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.DispatchCarListModel;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.model.reponseModel.SupplyInfoModel;
import com.zaldavik.model.reponseModel.TransactionDataModel;
import com.zaldavik.model.reponseModel.TransactionTrackModel;
import com.zaldavik.model.requestModel.SupplyInfoRequest;
import com.zaldavik.model.requestModel.TransactionDataRequest;
import com.zaldavik.model.requestModel.TransactionModifyRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.views.DividerFlagItemDecoration;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Acts as the view for two presenters: the trade presenter handles order data, track and
 * confirmation, and the supply presenter handles the offer list and supply info. Every reply from
 * either one comes back through onSuccess or onFail, keyed by a flag string.
 */
public class TransactionDynamicActivity extends BaseActivity implements ITransactionContract.View, ISupplyContract.View {
    private ImageView ivBack;
    private LinearLayout ll_bottom;
    private FrameLayout fl_bottom_transaction_num, fl_bottom_transaction_dynamic_un_line;
    private TextView tvTitleName, tv_total_num, tv_other_num, tv_transaction_status, tv_un_line_dispatch_car;
    private ImageView iv_status_one, iv_status_two, iv_status_three, iv_status_four;
    private View view_status_one, view_status_two, view_status_three;
    /**
     * Status of the newest track entry, taken after the list is reversed; it drives the header
     * icons and the bottom bar.
     */
    private int orderStatus;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    /**
     * The single list instance shared by the adapter, the divider decoration and the click
     * handler, so click positions index straight into it; it is cleared and refilled in place on
     * each reply.
     */
    private List<TransactionTrackModel> listPosition = new ArrayList<>();
    private TransactionDynamicListAdapter transactionDynamicListAdapter;
    private ITransactionContract.Presenter transactionPresenter;
    private ISupplyContract.Presenter supplyPresenter;
    /**
     * All of these come from intent extras in processLogic; orderId decides which branch onRefresh
     * takes, and the price and time strings only fill the "我的报价" dialog.
     */
    private String orderId, supplyId, taskId, supplyMonitor, supplyPrice, offerPrice, offerUpdateTime;
    private DispatchCarListModel dispatchCarListModel;
    /**
     * Both request objects are built once with orderId and reused for every status update or
     * receipt confirmation.
     */
    private TransactionModifyRequest request;
    private TransactionDataRequest confirmRequest;
    /**
     * Starts as an empty model, so the contact dialogs and the 306 row read from it before the
     * first trade data reply arrives.
     */
    private TransactionDataModel transactionDataModel = new TransactionDataModel();
    private SupplyInfoModel supplyInfoModel = new SupplyInfoModel();
    private SupplyInfoRequest supplyInfoRequest;
    private TextView tv_offer_time, tv_price_expect, tv_price_my, tv_remark;
    /**
     * Stays null until the offer list reply arrives; until then the offer dialog keeps its layout
     * defaults.
     */
    private List<OfferListModel.OfferListBean> offerListBeanList;
    private int certificateType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_dynamic;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        ll_bottom = findViewById(R.id.ll_bottom);
        fl_bottom_transaction_num = findViewById(R.id.fl_bottom_transaction_num);
        fl_bottom_transaction_dynamic_un_line = findViewById(R.id.fl_bottom_transaction_dynamic_un_line);
        tv_total_num = findViewById(R.id.tv_total_num);
        tv_other_num = findViewById(R.id.tv_other_num);
        tv_transaction_status = findViewById(R.id.tv_transaction_status);
        iv_status_one = findViewById(R.id.iv_status_one);
        view_status_one = findViewById(R.id.view_status_one);
        iv_status_two = findViewById(R.id.iv_status_two);
        view_status_two = findViewById(R.id.view_status_two);
        iv_status_three = findViewById(R.id.iv_status_three);
        view_status_three = findViewById(R.id.view_status_three);
        iv_status_four = findViewById(R.id.iv_status_four);
        tv_un_line_dispatch_car = findViewById(R.id.tv_un_line_dispatch_car);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Accent colour of the pull-to-refresh header; the refresh itself is stopped by onSuccess
        // and onFail, not here.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setHasFixedSize(true);
        // The decoration gets the same listPosition instance, so it sees the rows as they are
        // refilled, with no need to be re-created.
        rvContent.addItemDecoration(new DividerFlagItemDecoration(this, listPosition));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // A pull gesture reloads through onRefresh; the animation ends when any presenter reply
        // reaches onSuccess or onFail.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        // Needs transactionDynamicListAdapter, which initAdapter creates during initView, so
        // initView has to run before this.
        transactionDynamicListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's word, set while the timeline is built, picks the destination; rows
                // with no word, or one not matched below, ignore the tap.
                TransactionTrackModel listTransactionModel = listPosition.get(position);
                if (listTransactionModel != null) {
                    String word = listTransactionModel.getWord();
                    if ("电子凭证".equals(word)) {
                        Intent intent = new Intent(TransactionDynamicActivity.this, TransactionElectronicCertificateActivity.class);
                        intent.putExtra("flag_order_id", orderId);
                        // The certificate screen gets type 2 when this row's status equals
                        // ORDER_UN_LODING_COMPLETE and type 1 for any other status, so each
                        // certificate row opens its own kind.
                        intent.putExtra("flag_certificate_type", listTransactionModel.getStatus() == OrderStatusConst.ORDER_UN_LODING_COMPLETE ? 2 : 1);
                        startActivity(intent);
                    } else if ("车辆监控".equals(word)) {
                        Intent intent = new Intent(TransactionDynamicActivity.this, TransactionCarTrackActivity.class);
                        intent.putExtra("supplyMonitor", supplyMonitor);
                        intent.putExtra("taskId", taskId);
                        intent.putExtra("car_monitor", dispatchCarListModel);
                        startActivity(intent);
                    } else if ("成交记录".equals(word)) {
                        Intent intent = new Intent(TransactionDynamicActivity.this, TransactionDealRecordActivity.class);
                        intent.putExtra("car_deal_record", supplyId);
                        startActivity(intent);
                    } else if ("账单备注".equals(word)) {
                        Intent intent = new Intent(TransactionDynamicActivity.this, TransactionBillRemarkActivity.class);
                        intent.putExtra("flag_order_id", orderId);
                        startActivity(intent);
                    } else if ("我的报价".equals(word)) {
                        showHelpAboutDialog();
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenters are created before onRefresh and offerList run, because both calls go
        // through them.
        transactionPresenter = new TransactionPresent(this);
        supplyPresenter = new SupplyPresent(this);
        orderId = getIntent().getStringExtra("flag_order_id");
        supplyId = getIntent().getStringExtra("flag_source_id");
        taskId = getIntent().getStringExtra("taskId");
        supplyMonitor = getIntent().getStringExtra("supplyMonitor");
        supplyPrice = getIntent().getStringExtra("flag_source_price");
        offerPrice = getIntent().getStringExtra("flag_source_offer_price");
        offerUpdateTime = getIntent().getStringExtra("flag_source_offer_price_time");
        // May be null when the caller gave no "car_monitor" extra; it is only passed on to the car
        // track screen.
        dispatchCarListModel = (DispatchCarListModel) getIntent().getSerializableExtra("car_monitor");
        //请求实体
        request = new TransactionModifyRequest();
        // Built with orderId, which is why the ids are read from the intent before this step.
        request.setOrderId(orderId);
        confirmRequest = new TransactionDataRequest(orderId);
        //开始请求
        tvTitleName.setText("交易动态");
        // The offer list and the timeline load in parallel; the offer reply only stores the list
        // and does not touch the rows.
        supplyPresenter.offerList(supplyId);
        showLoadingView();
        // Takes the order branch when "flag_order_id" was supplied and the supply-only branch
        // otherwise.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered with this listener.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFail(String errorCode, String msg) {
        // Every failure ends the refresh animation, closes mDialog and shows the message before
        // any error-code handling.
        refreshLayout.finishRefresh();
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(msg);
        // Only code "60603" gets extra handling, a prompt to contact the good owner; it is built
        // from whatever transactionDataModel holds at that point.
        switch (errorCode) {
            case "60603":
                showContactSupplyDialog("");
                break;
        }
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // This runs for every flag, the offer list reply included, so whichever reply arrives
        // first ends the refresh and closes mDialog.
        refreshLayout.finishRefresh();
        WeiboDialogUtils.closeDialog(mDialog);
        switch (flag) {
            case "flag_transaction_track":
                // Cleared up front so a repeated refresh rebuilds the timeline instead of
                // appending to the old rows.
                listPosition.clear();
                List<TransactionTrackModel> listTrack = (List<TransactionTrackModel>) data;
                // The list is reversed in place, so index 0 is the entry that came last in the
                // reply; its status becomes orderStatus and the rows are laid out from it
                // downward.
                Collections.reverse(listTrack);
                int size = listTrack.size();
                orderStatus = listTrack.get(0).getStatus();
                showTransactionStatus();
                // The good owner gets a bar that only acts on 306, and other roles get
                // showBottomView with the bar visible.
                if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                    showSupplyBottomView(orderStatus);
                } else {
                    showBottomView(orderStatus, View.VISIBLE);
                }
                // flagPosition becomes 2 once the first row is added, so only the topmost row gets
                // its coloured icon. Example for reversed statuses 306, 305, 303, 201, 200, 100:
                // 306 gets iv_time_price, 201 is skipped, and 303, 200 and 100 get their gray
                // icons. 305 gets iv_time_unload, because its icon pair is the other way round.
                int flagPosition = 1;//是否颜色改变的标志1不改变2改变
                for (int i = 0; i < size; i++) {
                    // Status 201 entries never produce a row.
                    if (listTrack.get(i).getStatus() != 201) {
                        TransactionTrackModel listModel = new TransactionTrackModel();
                        listModel.setStatus(listTrack.get(i).getStatus());
                        listModel.setStatusName(listTrack.get(i).getStatusName());
                        if (listTrack.get(i).getStatus() == 100) {
                            if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                                listModel.setWord("成交记录");
                            }
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_deal);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_deal_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 407) {
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_point);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_point_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 202) {
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_point);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_point_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 301) {
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_point);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_point_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 2) {//我的报价
                            if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_TRANSPORT)) {
                                listModel.setWord("我的报价");
                            }
                            listModel.setStatusName("报价");
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_point);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_point_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 305) {
                            listModel.setWord("电子凭证");
                            // certificateType records the last 305 or 303 seen in reversed order,
                            // i.e. the oldest of them; each "电子凭证" row opens with the type of
                            // its own status.
                            certificateType = 2;
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_unload_red);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_unload);
                            }
                        } else if (listTrack.get(i).getStatus() == 303) {//装货凭证
                            certificateType = 1;
                            listModel.setWord("电子凭证");
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_load_green);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_load_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 200) {//车队派车
                            listModel.setWord("车辆监控");
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_dispatch_blue);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_dispatch_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 306) {//结算明细
                            listModel.setTransactionDataModel(transactionDataModel);
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_price);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_price_gray);
                            }
                        } else if (listTrack.get(i).getStatus() == 307) {//已完成
                            // Only the good owner sees a 307 row. For other roles the entry is
                            // skipped before it is added, so flagPosition stays unchanged.
                            if (!Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                                continue;
                            }
                            listModel.setStatusName("已完成");
                            listModel.setWord("账单备注");
                            listModel.setSourceId(R.mipmap.iv_time_complete_blue);
                        } else if (listTrack.get(i).getStatus() == 400) {
                            listModel.setWord("账单备注");
                            listModel.setSourceId(R.mipmap.iv_time_complete_blue);
                            showBottomView(listTrack.get(i).getStatus(), View.GONE);
                        } else {
                            if (flagPosition == 1) {
                                listModel.setSourceId(R.mipmap.iv_time_point);
                            } else {
                                listModel.setSourceId(R.mipmap.iv_time_point_gray);
                            }
                        }
                        // Splits on the first run of whitespace, so a createTime shaped like
                        // "yyyy-MM-dd HH:mm:ss" gives the whole date part and the whole time part.
                        String[] time = listTrack.get(i).getCreateTime().split("\\s+");
                        listModel.setDate(time[0]);
                        listModel.setTime(time[1]);
                        // For the good owner the 400 row is built but not added, and flagPosition
                        // is not advanced, so the next row still gets the coloured icon.
                        if (!Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER) || listTrack.get(i).getStatus() != 400) {
                            listPosition.add(listModel);
                            flagPosition = 2;
                        }
                    }
                }
                // Hands the adapter the same listPosition instance it was built with.
                transactionDynamicListAdapter.setNewData(listPosition);
                break;
            case "flag_transaction_data":
                // Stores the settlement data first, then asks for the track, so the 306 row built
                // from the track reply can attach it; the track is requested by supplyId, not
                // orderId.
                transactionDataModel = (TransactionDataModel) data;
                transactionPresenter.tradeTrack(supplyId);
                break;
            case "flag_transaction_comfirm":
            // A confirmed receipt or a status update reloads the whole screen through onRefresh.
            case "flag_transaction_update":
                onRefresh();
                break;
            case "flag_offer_list":
                // Read later by the offer dialog, which shows only the remark of the first entry.
                offerListBeanList = (List<OfferListModel.OfferListBean>) data;
                break;
            case "flag_supply_info_by_id":
                // The supply-only branch of onRefresh lands here, and a null reply leaves the list
                // as it was.
                if (data != null) {
                    supplyInfoModel = ((SupplyInfoModel) data);
                    TransactionTrackModel listModel = new TransactionTrackModel();
                    listModel.setStatusName("发布货源");
                    listModel.setSourceId(R.mipmap.iv_time_point_gray);
                    String createTime = supplyInfoModel.getCreateTime();
                    // A null or empty createTime falls back to the current time, formatted the
                    // same way, so both branches slice one shape.
                    if (createTime == null || "".equalsIgnoreCase(createTime)) {
                        String timeString = DateUtils.DateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
                        listModel.setDate(timeString.substring(timeString.indexOf("-") + 1, timeString.indexOf(" ")));
                        listModel.setTime(timeString.substring(timeString.indexOf(" ") + 1, timeString.lastIndexOf(":")));
                    } else {
                        // For "yyyy-MM-dd HH:mm:ss", the date runs from after the first "-" to the
                        // space, giving "MM-dd". The time runs from after the space to the last
                        // ":", giving "HH:mm". A value with no space or colon would make the
                        // indexes invalid.
                        listModel.setDate(createTime.substring(createTime.indexOf("-") + 1, createTime.indexOf(" ")));
                        listModel.setTime(createTime.substring(createTime.indexOf(" ") + 1, createTime.lastIndexOf(":")));
                    }
                    // listPosition is cleared here, so each refresh without an order shows a
                    // single row.
                    listPosition.clear();
                    listPosition.add(listModel);
                    transactionDynamicListAdapter.setNewData(listPosition);
                }
                break;
        }
    }

    private void initAdapter() {
        // The adapter is built around listPosition itself, which setNewData later passes back to
        // it.
        transactionDynamicListAdapter = new TransactionDynamicListAdapter(listPosition);
        rvContent.setAdapter(transactionDynamicListAdapter);
    }

    /**
     * The order branch runs in two steps, trade data and then track; the supply branch is one call
     * that yields a single "发布货源" row.
     */
    public void onRefresh() {
        if (orderId != null) {
            transactionPresenter.getTradeData(orderId);
        } else {
            supplyInfoRequest = new SupplyInfoRequest(supplyId);
            supplyPresenter.findSupplyInfoById(supplyInfoRequest);
        }
    }

    /**
     * 订单状态改变图标
     */
    private void showTransactionStatus() {
        // Lights up to four header steps: 100 gives step one, 200 to 303 give two, and 305, 306 or
        // transport 307 give three. 400 or good-owner 307 give four. Other statuses (2, 304, 407)
        // change nothing, and nothing here resets an icon lit earlier.
        if (orderStatus == 100) {
            iv_status_one.setImageResource(R.mipmap.iv_status_one_checked);
        } else if (orderStatus >= 200 && orderStatus <= 303) {
            iv_status_one.setImageResource(R.mipmap.iv_status_one_checked);
            view_status_one.setBackgroundColor(getResources().getColor(R.color.select_color));
            iv_status_two.setImageResource(R.mipmap.iv_status_two_checked);
        } else if ((orderStatus == 305) || (orderStatus == 306) || (orderStatus == 307 && Constants.USER_TYPE.equals(Constants.FLAG_ROLE_TRANSPORT))) {
            iv_status_one.setImageResource(R.mipmap.iv_status_one_checked);
            view_status_one.setBackgroundColor(getResources().getColor(R.color.select_color));
            iv_status_two.setImageResource(R.mipmap.iv_status_two_checked);
            view_status_two.setBackgroundColor(getResources().getColor(R.color.select_color));
            iv_status_three.setImageResource(R.mipmap.iv_status_three_checked);
        } else if (orderStatus == 400 || (orderStatus == 307 && Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER))) {
            iv_status_one.setImageResource(R.mipmap.iv_status_one_checked);
            view_status_one.setBackgroundColor(getResources().getColor(R.color.select_color));
            iv_status_two.setImageResource(R.mipmap.iv_status_two_checked);
            view_status_two.setBackgroundColor(getResources().getColor(R.color.select_color));
            iv_status_three.setImageResource(R.mipmap.iv_status_three_checked);
            view_status_three.setBackgroundColor(getResources().getColor(R.color.select_color));
            iv_status_four.setImageResource(R.mipmap.iv_status_four_checked);
        }
    }

    /**
     * 货主
     *
     * @param status
     */
    private void showSupplyBottomView(int status) {
        // The good owner's bar only appears at 306, with the pay info link and the confirm button;
        // any other status hides it.
        if (status == 306) {
            ll_bottom.setVisibility(View.VISIBLE);
            fl_bottom_transaction_num.setVisibility(View.VISIBLE);
            tv_total_num.setText(R.string.prompt_dynamic_bottom_five);
            tv_other_num.setText("线上支付");
            tv_transaction_status.setText("确认完成");
            // The click listeners are replaced on each call, so repeated refreshes never stack
            // handlers.
            tv_other_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayDialog();
                }
            });
            // Confirming shows the loading view, and the "flag_transaction_comfirm" reply then
            // calls onRefresh.
            tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    transactionPresenter.tradeConfirmReceipt(confirmRequest);
                }
            });
        } else {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * 显示底部bar状态
     *
     * @param status
     * @param visible
     */
    private void showBottomViewOlder(int status, int visible) {
        ll_bottom.setVisibility(visible);
        if (status == 100) {
            if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                fl_bottom_transaction_num.setVisibility(View.GONE);
                fl_bottom_transaction_dynamic_un_line.setVisibility(View.GONE);
            } else {
                fl_bottom_transaction_num.setVisibility(View.GONE);
                fl_bottom_transaction_dynamic_un_line.setVisibility(View.GONE);
                tv_un_line_dispatch_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAcceptDialog(R.string.prompt_sure_dispatch_unline);
                    }
                });
            }
        } else {
            fl_bottom_transaction_num.setVisibility(View.VISIBLE);
            fl_bottom_transaction_dynamic_un_line.setVisibility(View.GONE);
            if (status == 200 || status == 201) {//等待接单
                tv_total_num.setText(R.string.prompt_dynamic_bottom_one);
                tv_other_num.setVisibility(View.GONE);
                tv_transaction_status.setText("确认司机已全部接单");
                tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAcceptDialog(R.string.prompt_sure_accept);
                    }
                });
            } else if (status == 202) {
                tv_total_num.setText(R.string.prompt_dynamic_bottom_two);
                tv_other_num.setVisibility(View.GONE);
                tv_transaction_status.setText("确认司机已全部出车");
                tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showAcceptDialog(R.string.prompt_sure_out_car);
                    }
                });
            } else if (status == 301) {//装货
                tv_total_num.setText(R.string.prompt_dynamic_bottom_three);
                tv_other_num.setVisibility(View.GONE);
                tv_transaction_status.setText("上传装货凭证");
                tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TransactionDynamicActivity.this, TransactionElectronicCertificateActivity.class);
                        intent.putExtra("flag_certificate_type", 1);
                        intent.putExtra("flag_order_id", orderId);
                        startActivity(intent);
                    }
                });
            } else if (status > 301 && status < 306) {//卸货
                tv_total_num.setText(R.string.prompt_dynamic_bottom_three);
                tv_other_num.setVisibility(View.GONE);
                tv_transaction_status.setText("上传卸货凭证");
                tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(TransactionDynamicActivity.this, TransactionElectronicCertificateActivity.class);
                        intent.putExtra("flag_order_id", orderId);
                        intent.putExtra("flag_certificate_type", 2);
                        startActivity(intent);
                    }
                });
            } else if (status == 306) {//结算明细
                if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                    tv_total_num.setText(R.string.prompt_dynamic_bottom_five);
                    tv_other_num.setText("线上支付");
                    tv_transaction_status.setText("确认完成");
                    tv_other_num.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showPayDialog();
                        }
                    });
                    tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingView();
                            transactionPresenter.tradeConfirmReceipt(confirmRequest);
                        }
                    });
                } else {
                    tv_total_num.setText(R.string.prompt_dynamic_bottom_four);
                    tv_other_num.setVisibility(View.GONE);
                    tv_transaction_status.setText("确认结算完成");
                    tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showLoadingView();
                            transactionPresenter.tradeConfirmReceipt(confirmRequest);
                        }
                    });
                }
            }
        }
    }

    /**
     * 车队
     *
     * @param status
     * @param visible
     */
    private void showBottomView(int status, int visible) {
        // The bar's visibility is set first for every status, but only 306 and transport 307
        // change its contents; for other statuses the texts and listeners from an earlier call or
        // the layout remain.
        ll_bottom.setVisibility(visible);
        LogUtils.e("1111111111status" + status);
        if (status == 306) {//结算明细
            // The good-owner case here sets texts and listeners but leaves
            // fl_bottom_transaction_num's visibility as it was.
            if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
                tv_total_num.setText(R.string.prompt_dynamic_bottom_five);
                tv_other_num.setText("线上支付");
                tv_transaction_status.setText("确认完成");
                tv_other_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPayDialog();
                    }
                });
                tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        transactionPresenter.tradeConfirmReceipt(confirmRequest);
                    }
                });
            } else {
                // Non-owner roles get only the settlement confirm button, with the secondary text
                // hidden.
                fl_bottom_transaction_num.setVisibility(View.VISIBLE);
                tv_total_num.setText(R.string.prompt_dynamic_bottom_four);
                tv_other_num.setVisibility(View.GONE);
                tv_transaction_status.setText("确认结算完成");
                tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingView();
                        transactionPresenter.tradeConfirmReceipt(confirmRequest);
                    }
                });
            }
        } else if (status == 307 && Constants.USER_TYPE.equals(Constants.FLAG_ROLE_TRANSPORT)) {//已完成
            fl_bottom_transaction_num.setVisibility(View.VISIBLE);
            tv_total_num.setText(R.string.prompt_dynamic_bottom_four);
            tv_other_num.setVisibility(View.GONE);
            tv_transaction_status.setText("确认结算完成");
            tv_transaction_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoadingView();
                    transactionPresenter.tradeConfirmReceipt(confirmRequest);
                }
            });
        }
    }

    /**
     * dialog显示联系货主企业dialog
     */
    private void showContactSupplyDialog(String content) {
        // The text reads the contact name from transactionDataModel; the content argument is not
        // used to build it.
        String contactContent = "联系货主企业联系人：" + transactionDataModel.getSupplyOurContact() + "\n 货主企业还未确认付款，去联系Ta？";
        // Confirming chains into the phone dialog; cancelling does nothing.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showPhoneDialog();
            }

            @Override
            public void cancel() {

            }
        }, R.string.contact_ta, R.string.cancel, contactContent);
    }

    /**
     * dialog 显示关于报价
     */
    private void showHelpAboutDialog() {
        // A new view is inflated on every open, and the four TextView fields are pointed at it
        // each time.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_transaction_my_offer, null);
        tv_offer_time = view.findViewById(R.id.tv_offer_time);
        tv_price_expect = view.findViewById(R.id.tv_price_expect);
        tv_price_my = view.findViewById(R.id.tv_price_my);
        tv_remark = view.findViewById(R.id.tv_remark);

        // The texts are only filled when at least one offer has arrived. The prices and time come
        // from the intent extras, not from the offer list.
        if (offerListBeanList != null && offerListBeanList.size() > 0) {
            tv_offer_time.setText(offerUpdateTime);
            tv_price_expect.setText(supplyPrice);
            tv_price_my.setText(offerPrice);
            tv_remark.setText(offerListBeanList.get(0).getRemark());
        }
        DialogUtil.showCustomSingleTextDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {

            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, view);
    }

    /**
     * dialog 确认更新交易状态
     *
     * @param content
     */
    private void showAcceptDialog(int content) {
        // Confirming sends the order-id-only request. The "flag_transaction_update" reply then
        // calls onRefresh.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                showLoadingView();
                transactionPresenter.tradeStatusUpdate(request);
            }

            @Override
            public void cancel() {

            }
        }, R.string.sure, R.string.cancel, content);
    }

    /**
     * dialog 显示关于支付
     */
    private void showPayDialog() {
        // An information-only dialog: both callbacks are empty, so it never changes state.
        DialogUtil.showSigleCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {

            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_title_about, R.string.know, R.string.show_about_pay);
    }

    /**
     * 拨打电话
     */
    private void showPhoneDialog() {
        // The same number, taken from transactionDataModel, is both shown in the dialog and
        // dialled on confirm.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(TransactionDynamicActivity.this, transactionDataModel.getSupplyOurContactTel());
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, transactionDataModel.getSupplyOurContactTel());
    }

    @Override
    public void rxBusEvent(MsgEvent msg) {
        super.rxBusEvent(msg);
        // Only BOUND_ADD_SUCCESS gets handled here; it reloads the timeline after the base class
        // has seen the event.
        switch (msg.getType()) {
            case Constants.BOUND_ADD_SUCCESS:
                onRefresh();
                break;
        }
    }
}
