/*
 * Shows a paged, filterable list of dispatch orders and opens an order's detail screen when a row
 * is tapped. Filters live in one shared request object: the tab sets its type, the search screen
 * sets its keywords, and a two-step date picker sets its begin and end times. A pull to refresh
 * clears keywords and dates but keeps the type. Every change calls onRefresh, which asks the
 * presenter for page 1. The presenter answers through onSuccess or onFail. setData then replaces
 * or appends the adapter's rows and decides whether load-more stays enabled.
 */
package com.zaldavik.activity.business.paiche;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.DisPatchOrderList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.activity.business.yunshu.SearchActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DispatchOrderActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {

    private View iv_back;
    private TabLayout staurs_tab;
    private ImageView iv_search;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_total_num;
    private ImageView iv_date;
    /**
     * Sends list and read-message calls, and reports back to this activity through the View
     * callbacks.
     */
    private ICommissonAndDispatchOrderContract.Presenter  commissionAndDispatchOrderPresenter;
    /**
     * Holds all current filters. It is reused for every page request, so filters persist across
     * refreshes and load-more calls.
     */
    private CommissionAndDispatchOrderRquest request;
    private Calendar selectedStartDate = null;
    private Calendar selectedEndDate = null;
    private String intentStartDate = "";
    private String intentEndDate = "";
    /**
     * Tells setData whether the next response replaces the list (true) or is appended to it
     * (false).
     */
    boolean isRefresh = true;
    /**
     * Page number that the next load-more will request. onRefresh resets it to 1 and each response
     * adds 1, so after the first page it becomes 2.
     */
    private int mNextRequestPage = 1;
    private DisPatchOrderAdapter mOrderAdapter;
    private List<DisPatchOrderModel> disPatchOrderModelList = new ArrayList<>();

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both calendars start at today. The pickers use them as their initial dates and update
        // them on selection, so the picker reopens at the last chosen date.
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        Intent intent = getIntent();
        // When launched from a message that carries a msgType extra, marks that message as read,
        // using the ids extra, before loading the list.
        if(intent.getStringExtra("msgType") != null){
            commissionAndDispatchOrderPresenter.readMessage(intent.getStringExtra("msgType"),intent.getStringExtra("ids"));
        }
        request = new CommissionAndDispatchOrderRquest();
        // Type "1" matches tab 0, which is the tab shown on first load.
        request.setType("1");
        showLoadingView();
        // onRefresh uses refreshLayout and recyclerView, so initView must already have assigned
        // them.
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_dispatch_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back = findViewById(R.id.iv_back);
        staurs_tab = findViewById(R.id.staurs_tab);
        iv_search = findViewById(R.id.iv_search);
        iv_date = findViewById(R.id.iv_date);
        tv_total_num = findViewById(R.id.tv_total_num);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));
        recyclerView = findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new DisPatchOrderAdapter(disPatchOrderModelList);
        recyclerView.setAdapter(mOrderAdapter);
    }

    @Override
    protected void setListener() {
        iv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        // A null taskId is passed on as an empty string, so the detail screen always gets a
        // non-null extra.
        mOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
                    String taskId = mOrderAdapter.getData().get(position).getTaskId();
                    Intent intent = new Intent(mContext, DispatchOrderDetailActivity.class);
                    intent.putExtra("taskId", taskId == null ? "" : taskId);
                    startActivityForResult(intent ,10002);
                }
        );
        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab positions 0 to 2 to type "1" to "3". Position 3 sends a null type. Any
                // other position leaves the previous type in place.
                switch (tab.getPosition()) {
                    case 0:
                        request.setType("1");
                        break;
                    case 1:
                        request.setType("2");
                        break;
                    case 2:
                        request.setType("3");
                        break;
                    case 3:
                        request.setType(null);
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
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pulling down clears keywords and the date range but keeps the selected tab's type.
            // The result is a reload of page 1 of that tab.
            refreshLayout.autoRefresh();
            request.setKeywords(null);
            request.setBeginTime(null);
            request.setEndTime(null);
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until onRefresh turns it on, so it cannot fire before the first page
        // is requested.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_search:
                Bundle bundle0 = new Bundle();
                bundle0.putString("search_hint", "请输入单号/车牌号/车队/客户名称");
                // Request code 10001 is matched in onActivityResult to read the entered keywords.
                openActivityForResult(SearchActivity.class, 10001, bundle0);
                break;
            case R.id.iv_date:
                // Two pickers are chained. Choosing a start date opens the end-date picker. The
                // request is only changed once an end date is chosen. If the second picker is
                // dismissed, the start date is stored but never applied.
                TimePickerBuilder pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        selectedStartDate.setTime(date);
                        intentStartDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);

                        TimePickerBuilder pvTime2 = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                selectedEndDate.setTime(date);
                                // Both dates are formatted with different patterns, start and end,
                                // so the range takes in the whole of the selected days.
                                intentEndDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                                request.setBeginTime(intentStartDate);
                                request.setEndTime(intentEndDate);
                                onRefresh();
                            }
                        });
                        pvTime2.setDate(selectedEndDate).setType(new boolean[]{
                                true, true, true, false, false, false
                        }).build().show();
                    }
                });
                // 年月日时分秒 的显示与否，只需要配置下边6个参数即可
                pvTime.setDate(selectedStartDate).setType(new boolean[]{
                        true, true, true, false, false, false
                }).build().show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only search results are handled here. Results from the detail screen (10002) do not
        // trigger a reload. An empty keyword leaves the current filter and list unchanged.
        if (requestCode == 10001 && data != null) {
            String kewords = data.getStringExtra("kewords");
            if (StringUtils.isNotEmpty(kewords)) {
                request.setKeywords(kewords);
                onRefresh();
            }
        }
    }

    public void onRefresh() {
        // Re-enables load-more, which setData may have turned off after a short page, since a new
        // query may have more pages.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // Always asks for page 1. setData then moves mNextRequestPage on to 2.
        commissionAndDispatchOrderPresenter.getDispatchOrderList(request,1);
        recyclerView.scrollTo(0,0);
    }

    public void onLoadMoreRequested() {
        // Uses the request unchanged, so the extra page keeps the same type, keywords and dates as
        // the list already shown.
        isRefresh = false;
        commissionAndDispatchOrderPresenter.getDispatchOrderList(request,mNextRequestPage);
    }


    @Override
    public void onFail(String interfaceName, String errMessage) {
        hideLoadingView();
        // Ends both the refresh and the load-more animation, since it is not tracked which one
        // started the call.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(errMessage);
    }

    @Override
    public void onSuccess(String interfaceName, Object data) {
        hideLoadingView();
        switch (interfaceName) {
            case "getDispatchOrderList":
                // Replaces the field with the response's list. The adapter receives that list
                // through setData.
                disPatchOrderModelList = ((DisPatchOrderList) data).getList();
                try {
                    // If reading the size throws, the total falls back to 0 and the rows are still
                    // shown.
                    tv_total_num.setText("合计：" + ((DisPatchOrderList) data).getSize());
                } catch (Exception e) {
                    tv_total_num.setText("合计：0");
                }
                setData(disPatchOrderModelList);
                break;
            case "readMessage":
                Logger.i("readMessage", "success");
                break;
        }
    }

    /**
     * Example: a refresh returns a full page, so the list is replaced, mNextRequestPage becomes 2
     * and load-more stays on. A load-more then returns 3 rows, so they are appended, the page
     * becomes 3 and load-more is switched off.
     */
    private void setData(List<DisPatchOrderModel> dispatchOrders) {
        mNextRequestPage += 1;
        final int size = dispatchOrders == null ? 0 : dispatchOrders.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mOrderAdapter.setNewData(dispatchOrders);
        } else {
            // An empty extra page appends nothing. The page counter has still been incremented
            // above.
            if (size > 0) {
                mOrderAdapter.addData(dispatchOrders);
                refreshLayout.finishLoadMore();
            }
        }
        // fewer than a full page of 10 means there is nothing more to load
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            // A full page means more may follow, so the footer is only stopped and load-more stays
            // enabled.
            refreshLayout.finishLoadMore();
        }
    }


}
