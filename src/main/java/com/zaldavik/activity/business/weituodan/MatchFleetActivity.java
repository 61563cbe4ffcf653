/*
 * Shows a paged, pull-to-refresh list of commission orders with entrust type "1", filtered by tab,
 * keyword and date range. One shared request object carries every filter; tabs, the search screen
 * and the date pickers each change it and then call onRefresh, which asks the presenter for page
 * 1. The presenter answers through onSuccess or onFail, and setData uses isRefresh to decide
 * whether a page replaces the list or is appended, while mNextRequestPage tracks the next page to
 * ask for. Tapping an order opens its detail screen, and returning from it or from search reloads
 * the list.
 */
package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CommissionOrderList;
import com.zaldavik.activity.business._model.entity.CommissionOrderModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.yunshu.SearchActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MatchFleetActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {

    private ImageView iv_search;
    private ImageView iv_date;
    private LinearLayout ll_back;
    private TabLayout staurs_tab;
    private TextView tv_total_num;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CommissionOrderAdapter adapter;

    /**
     * Start and end picker positions, kept between openings so each picker reopens on the last
     * chosen day; both start at today.
     */
    private Calendar selectedStartDate = null;
    private Calendar selectedEndDate = null;
    /**
     * Formatted start day, held until the end day is also chosen so both bounds reach the request
     * together.
     */
    private String intentStartDate = "";
    private String intentEndDate = "";

    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private CommissionAndDispatchOrderRquest request;


    /**
     * True while a page-1 load is in flight; tells onFail and setData whether to close the refresh
     * header and replace rows, or close the footer and append.
     */
    boolean isRefresh = true;
    /**
     * Next page for load-more: onRefresh resets it to 1 and each successful setData adds one, so
     * after a refresh it is 2.
     */
    private int mNextRequestPage = 1;

    /**
     * Handed to the adapter at construction; onSuccess later points this field at each received
     * page's list.
     */
    private List<CommissionOrderModel> commissionOrderModelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout._activity_weituodingdan;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();
        showLoadingView();
        // Entrust type is set once here and is not cleared by any later filter change.
        request.setEntrustType("1");
        // Uses refreshLayout and recyclerView, so initView must already have assigned them.
        onRefresh();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        staurs_tab = findViewById(R.id.staurs_tab);
        ll_back = findViewById(R.id.content_back);
        iv_search = findViewById(R.id.iv_search);
        iv_date = findViewById(R.id.iv_date);
        tv_total_num = findViewById(R.id.tv_total_num);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommissionOrderAdapter(commissionOrderModelList);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_date.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommissionOrderModel model = (CommissionOrderModel) adapter.getItem(position);
                String id = model.getId();
                // A null id is sent as an empty string so the detail screen always receives the
                // extra; request code 10002 brings control back through onActivityResult.
                Intent intent = new Intent(mContext, CommissionOrderDetailActivity.class);
                intent.putExtra("entrId", id == null ? "" : id);
                startActivityForResult(intent, 10002);
            }
        });
        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position maps to the order type filter: 0 clears it to show all types, 1 to
                // 3 send "1" to "3". Any other position leaves the filter as it was but still
                // reloads.
                switch (tab.getPosition()) {
                    case 0:
                        request.setType(null);
                        break;
                    case 1:
                        request.setType("1");
                        break;
                    case 2:
                        request.setType("2");
                        break;
                    case 3:
                        request.setType("3");
                        break;
                }
                onRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Pulling down drops keyword and date filters but keeps the tab's type filter, then
        // reloads page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            request.setKeywords(null);
            request.setBeginTime(null);
            request.setEndTime(null);
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreRequested();
        });
        // Load-more stays off until onRefresh turns it on, so the footer cannot fire before the
        // first page is requested.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivityForResult(intent, 10001);
                break;
            case R.id.iv_date://日期
                // Opens a start-day picker; choosing a day opens a second picker for the end day,
                // and only that second choice writes both bounds to the request and reloads, so
                // dismissing the end picker leaves the old range in place.
                TimePickerView startPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedStartDate.setTime(date);
                        intentStartDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);
                        TimePickerView endPvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                selectedEndDate.setTime(date);
                                intentEndDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                                request.setBeginTime(intentStartDate);
                                request.setEndTime(intentEndDate);
                                onRefresh();
                            }
                        }).setDate(selectedEndDate)
                                .setType(new boolean[]{true, true, true, false, false, false})
                                .build();
                        endPvTime.show();
                    }
                }).setDate(selectedStartDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                startPvTime.show();
                break;
            case R.id.content_back:
                finish();
                break;
        }
    }

    //接受回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keywords change only when search returned a non-empty "kewords" extra; the list reloads
        // for every result, including a cancelled search or a return from the detail screen.
        if (requestCode == 10001 && data != null &&
                data.getStringExtra("kewords") != null && !data.getStringExtra("kewords").equals("")) {
            request.setKeywords(data.getStringExtra("kewords"));
        }
        onRefresh();
    }


    public void onRefresh() {
        // Re-enables load-more, which setData turns off again once a short page shows there is no
        // more data.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // The page number is passed beside the request, and this path always asks for page 1
        // whatever mNextRequestPage holds.
        commissionAndDispatchOrderPresenter.getCommissionOrderList(request, 1);
        recyclerView.scrollTo(0, 0);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Sends the counter as is; it only advances in setData, so a failed load-more retries the
        // same page.
        commissionAndDispatchOrderPresenter.getCommissionOrderList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String method, String error) {
        WeiboDialogUtils.closeDialog(mDialog);
        // Only the indicator that started the request is closed; rows already listed stay on
        // screen.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(error);
    }

    @Override
    public void onSuccess(String method, Object object) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (method) {
            case "getCommissionOrderList":
                CommissionOrderList commissionOrderList = (CommissionOrderList) object;
                commissionOrderModelList = commissionOrderList.getList();
                // Any exception while reading the size shows a total of 0 instead of stopping the
                // list update.
                try {
                    tv_total_num.setText("合计：" + commissionOrderList.getSize());
                } catch (Exception e) {
                    tv_total_num.setText("合计：0");
                }

                setData(commissionOrderModelList);
                break;
        }
    }

    private void setData(List<CommissionOrderModel> data) {
        // Advanced before the size check, so even an empty page moves the counter on.
        mNextRequestPage++;
        int size = data == null ? 0 : data.size();
        // A refresh replaces all rows, even with an empty or null page; a load-more appends only a
        // non-empty page.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last: one row short shows the
        // toast and turns load-more off, while a full page keeps it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
