/*
 * Lists dispatch orders page by page, lets the user mark orders, and returns the marked task ids
 * to the screen that opened it. processLogic needs the views and adapter that initView creates, so
 * initView must run first. onRefresh and onLoadMoreRequested send the shared request and the page
 * number to the presenter. The presenter answers through onSuccess or onFail, and setData then
 * replaces or appends the adapter's rows. The date button writes a begin/end range into the same
 * request object, so later refreshes and load-more calls keep that filter.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.entity.DisPatchOrderList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.yunshu.SearchActivity;
import com.zaldavik.adapter.smartfleet.OrderTicketFilterOnMap2Adapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class OrderTicketFilterOnMap2Activity extends BaseActivity implements ICommissonAndDispatchOrderContract.View, ITransportOrderContract.View {
    private LinearLayout ll_back;
    private TabLayout top_tab;
    private TabLayout staurs_tab;
    private ImageView iv_search;
    /**
     * Start of the date filter. It is set to the current time in processLogic, overwritten by the
     * first picker, and used as that picker's initial date.
     */
    private Calendar selectedStartDate = null;
    private Calendar selectedEndDate = null;
    private TextView tv_total_num;
    private View mBtnMonitoring;
    private TextView mTvNumOrder;


    private ImageView iv_date;
    int count;

    /**
     * 刷 新 listview
     */
    private RecyclerView recyclerView;
    private OrderTicketFilterOnMap2Adapter mAdapter;

    /**
     * True while the pending request reloads page 1 and false for load-more. setData reads it to
     * choose between replacing and appending rows.
     */
    private boolean isRefresh = true;
    /**
     * Page number sent with the next request. onRefresh resets it to 1 and setData increments it
     * after each response, so the first load-more after a refresh asks for page 2.
     */
    private int mNextRequestPage = 1;
    private SmartRefreshLayout refreshLayout;

    String title;
    private TextView text_title;


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The launching intent must carry extras, because getExtras() returns null when there are
        // none.
        title = getIntent().getExtras().getString("title");
        text_title.setText(title);
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        // The presenter and request are created only here, so nothing may call onRefresh before
        // this method runs.
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        // Shown once for the first fetch; onSuccess and onFail hide it.
        showLoadingView();
        onRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ticket_filter_on_map;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        staurs_tab = findViewById(R.id.staurs_tab);
        ll_back = findViewById(R.id.content_back);
        iv_search = findViewById(R.id.iv_search);
        iv_search.setVisibility(View.GONE);
        text_title = findViewById(R.id.text_title);
        iv_date = findViewById(R.id.iv_date);
        tv_total_num = findViewById(R.id.tv_total_num);
        mBtnMonitoring = findViewById(R.id.btn_monitoring);
        mTvNumOrder = findViewById(R.id.tv_num_order);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with this empty list. Later pages reach it through setNewData or
        // addData, not through the field.
        mAdapter = new OrderTicketFilterOnMap2Adapter(disPatchOrderModelList);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        // Joins the marked ids, each followed by a comma, so ids "7" and "9" become "7,9,". The
        // string is returned under key "data" and the screen closes. With nothing marked, it only
        // shows a toast asking for an order.
        mBtnMonitoring.setOnClickListener(v -> {
            List<String> ids = mAdapter.getIds();
            if (ids.isEmpty()) {
                showToast("请选择订单");
            } else {
                int count = ids.size();
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    builder.append(ids.get(i));
                    builder.append(",");
                }
                Bundle bundle = new Bundle();
                bundle.putString("data", builder.toString());
                setResultOk(bundle);
                finish();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's task id to the adapter, then shows how many ids the
                // adapter reports as selected.
                DisPatchOrderModel dispatchOrderModel = mAdapter.getData().get(position);
                mAdapter.setSelId(dispatchOrderModel.getTaskId());
                mTvNumOrder.setText(mAdapter.getIds().size() + "");
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more starts disabled and is switched on by onRefresh, so no later page can be
        // requested before page 1.
        refreshLayout.setEnableLoadMore(false);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivityForResult(intent, 10001);
                break;
            case R.id.iv_date:
                // Two chained pickers that show only year, month and day. Picking a start date
                // opens the end-date picker. Only after an end date is picked are both bounds
                // written into the request and the list reloaded, so dismissing the second picker
                // leaves the request's range as it was.
                TimePickerView pvTime1 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedStartDate.setTime(date);
                        //结束日期
                        TimePickerView pvTime2 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {

                            @Override
                            public void onTimeSelect(Date date, View v) {
                                selectedEndDate.setTime(date);
                                // Each bound is formatted with its own DateUtils pattern. The
                                // bounds stay in the request for every later refresh and
                                // load-more.
                                request.setBeginTime(DateUtils.DateToStringTwo(selectedStartDate.getTime(), DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START));
                                request.setEndTime(DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END));
                                onRefresh();
                            }

                        }).setDate(selectedEndDate)
                                .setType(new boolean[]{true, true, true, false, false, false})
                                .build();
                        pvTime2.show();
                    }

                }).setDate(selectedStartDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime1.show();
                break;


        }

    }


    /**
     * Assigned again in onSuccess to each response's list, which is not the list the adapter was
     * built with.
     */
    private List<DisPatchOrderModel> disPatchOrderModelList = new ArrayList<>();


    /**
     * 刷新数据
     */
    public void onRefresh() {
        // Re-enables load-more, which a short last page may have switched off, and restarts paging
        // from page 1.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // Type is forced to "1" on every refresh of the shared request.
        request.setType("1");
        commissionAndDispatchOrderPresenter.getDispatchOrderList(request, mNextRequestPage);
        recyclerView.scrollTo(0, 0);
    }


    /**
     * 加载更多数据
     */
    public void onLoadMoreRequested() {
        // Reuses the same request, with its type and date range, and asks for the page setData
        // last advanced to.
        isRefresh = false;
        commissionAndDispatchOrderPresenter.getDispatchOrderList(request, mNextRequestPage);
    }


    @Override
    public void onFail(String method, String errorMsg) {
        // Ends both the refresh and load-more indicators, because either kind of request may have
        // failed.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errorMsg);
    }

    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private CommissionAndDispatchOrderRquest request;

    @Override
    public void onSuccess(String method, Object object) {
        hideLoadingView();
        switch (method) {
            case "getDispatchOrderList":
                //委托 派车列表
                disPatchOrderModelList = ((DisPatchOrderList) object).getList();
                // A null list makes size() throw, and the catch then shows a total of 0.
                try {
                    // The total counts only the rows in this response, not all rows loaded so far.
                    tv_total_num.setText("合计：" + disPatchOrderModelList.size());
                } catch (Exception e) {
                    tv_total_num.setText("合计：0");
                }

                setData(disPatchOrderModelList);
                break;

        }
    }

    //加载 更多  和 刷新为同一个方法
    private void setData(List<DisPatchOrderModel> list) {

        // Advanced for every response, including an empty one.
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        // A refresh replaces the adapter's rows, while load-more appends only a non-empty page.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mAdapter.setNewData(list);

        } else {
            if (size > 0) {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();

            }
        }
        // A page shorter than Constants.DEFAULT_PAGE_SIZE is treated as the last one. For example,
        // with a size of 20, a 7-row page disables load-more until the next onRefresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {

            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }

    }
}
