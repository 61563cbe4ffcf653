/*
 * Shows the user's transport orders as a paged list with pull-to-refresh and load-more. It filters
 * the list by tab type, keyword and date range. All filters live in one TransportOrderRequest that
 * is reused by every call to the presenter. onRefresh and onLoadMoreRequested both ask the
 * presenter for a page, and the presenter reports back through onSuccess or onFail. setData then
 * replaces or appends rows, advances the page counter and decides whether more pages may be
 * loaded. Keywords come back from SearchActivity through onActivityResult, and dates come from two
 * date pickers shown one after the other.
 */
package com.zaldavik.activity.business.yunshu;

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
import com.zaldavik.activity.business._Prensent.TransportOrderPrensent;
import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.entity.TransportOrderList;
import com.zaldavik.activity.business._model.entity.TransportOrderModel;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的运输订单
 */
public class ShippingOrderActivity extends BaseActivity implements ITransportOrderContract.View {
    private LinearLayout ll_back;
    private ImageView iv_search;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ShippingOrderAdapter mShippingOrderAdapter;
    private TextView tv_total_num;
    /**
     * Tells setData whether the page being returned should replace the list (true, set by
     * onRefresh) or be appended to it (false, set by onLoadMoreRequested).
     */
    boolean isRefresh = true;
    /**
     * Page to ask for on the next load-more. onRefresh resets it to 1 and requests page 1
     * directly, and every successful setData adds one. So after a refresh it is 2, and a load-more
     * then asks for page 2.
     */
    private int mNextRequestPage = 1;
    private TabLayout tab;
    private  ITransportOrderContract.Presenter transportOrderPresenter;
    private TransportOrderRequest request;
    private ImageView iv_date;
    private List<TransportOrderModel> transportOrderModelList = new ArrayList<>();
    /**
     * Keep the last dates picked so each picker opens on the previous choice. They are created in
     * processLogic, which must run before the date picker is shown.
     */
    private Calendar selectedStartDate = null,selectedEndDate = null;
    /**
     * The start date's text is stored here when the first picker closes, but it only reaches the
     * request once the end date is also picked.
     */
    private String intentStartDate = "",intentEndDate = "";
    @Override
    protected int getLayoutId() {
        return R.layout.activity_2021_yunshudingdan;
    }

    @Override
    protected void processLogic(Bundle state) {
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        transportOrderPresenter=new TransportOrderPrensent(this);
        request = new TransportOrderRequest();
        // Type "1" matches tab 0, so the first load agrees with the tab selected by default.
        request.setType("1");
        showLoadingView();
        onRefresh();
    }

    @Override
    protected void initView(Bundle state) {
        ll_back = findViewById(R.id.content_back);
        iv_search = findViewById(R.id.iv_search);
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.list);
        TextView titleTxt = findViewById(R.id.text_title);
        iv_date = findViewById(R.id.iv_date);
        tv_total_num = findViewById(R.id.tv_total_num);
        titleTxt.setText("运输订单");
        tab = (TabLayout) findViewById(R.id.tab);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mShippingOrderAdapter = new ShippingOrderAdapter(transportOrderModelList);
        recyclerView.setAdapter(mShippingOrderAdapter);

    }

    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        mShippingOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TransportOrderModel item = mShippingOrderAdapter.getItem(position);
                String orderId = item.getId();
                String tranNum = item.getTranNum();
                Intent intent = new Intent(mContext, MyTransportDetailActivity.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("tranNum", tranNum);
                startActivityForResult(intent, 10002);
            }
        });
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tabs 0 to 2 map to types "1" to "3". Tab 3 sets the type to null. Keyword and
                // date filters are kept, so switching tabs refreshes within the current search.
                switch (position) {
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
        // A manual pull clears the keyword and both dates but keeps the tab's type, so the pulled
        // list shows only the type filter.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            request.setKeywords(null);
            request.setBeginTime(null);
            request.setEndTime(null);
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more starts off; onRefresh turns it on for each fresh page-1 request, and setData
        // turns it off again when a short page arrives.
        refreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_back:
                finish();
                break;
            case R.id.iv_search:
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivityForResult(intent, 10001);
                break;
            case R.id.iv_date:
                // The start picker's callback opens the end picker. Only after the end date is
                // chosen are both dates copied into the request and the list refreshed. Closing
                // the end picker without choosing leaves the request's dates unchanged.
                TimePickerBuilder timePickerStart = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        selectedStartDate.setTime(date);
                        // The START pattern is used for the begin date and the END pattern for the
                        // end date, so each picked day is formatted for its own end of the range.
                        intentStartDate =  DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);
                        TimePickerBuilder timePickerEnd = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                selectedEndDate.setTime(date);
                                intentEndDate =  DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                                request.setBeginTime(intentStartDate);
                                request.setEndTime(intentEndDate);
                                onRefresh();
                            }
                        });
                        // The type array turns on only the first three columns (year, month, day),
                        // so no time of day can be picked.
                        TimePickerView pvTimeEnd = timePickerEnd.setDate(selectedEndDate)
                                .setType(new boolean[]{true, true, true, false, false, false})
                                .build();
                        pvTimeEnd.show();
                    }
                });
               TimePickerView pvTimeStart = timePickerStart.setDate(selectedStartDate)
                        .setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTimeStart.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A keyword is taken only from a search result with a non-empty "kewords" extra. A
        // cancelled search keeps the previous keyword.
        if (requestCode == 10001) {
            if (data != null && data.getStringExtra("kewords") != null && !data.getStringExtra("kewords").equals("")) {
                request.setKeywords(data.getStringExtra("kewords"));
            }
        }
        // Runs for every request code, including a return from the detail screen (10002), so the
        // list is reloaded whenever a child screen closes.
        onRefresh();
    }

    public void onRefresh( ) {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // Page 1 is passed directly rather than mNextRequestPage; setData then moves the counter
        // on to 2.
        transportOrderPresenter.getTransportOrderList(request,1);
        recyclerView.scrollTo(0, 0);
    }

    /**
     * Uses the counter already advanced by the last setData. It does not reset it, so repeated
     * load-mores walk through pages 2, 3 and so on.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        transportOrderPresenter.getTransportOrderList(request, mNextRequestPage);
    }


    /**
     * Both the refresh and load-more spinners are closed because either kind of request may be the
     * one that failed. The page counter is not advanced, so the next load-more asks for the same
     * page again.
     */
    @Override
    public void onFail(String code, String msg) {
        hideLoadingView( );
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String method, Object bean) {
        hideLoadingView( );
        switch (method) {
            case "getTransportOrderList":
                TransportOrderList list=(TransportOrderList) bean;
                // Keeps the returned page in the field; whether it replaces or extends the shown
                // rows is decided in setData.
                transportOrderModelList = list.getList();
                // Any exception while reading the size falls back to showing a total of 0.
                try {
                    tv_total_num.setText("合计：" + list.getSize());
                } catch (Exception ex) {
                    tv_total_num.setText("合计：" + 0);
                }
                setData(transportOrderModelList);
                break;
        }
    }

    /**
     * The counter is advanced before the rows are checked, so even an empty page moves it on. A
     * null list counts as 0 rows.
     */
    private void setData(List<TransportOrderModel> list) {
        mNextRequestPage++;
        final int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mShippingOrderAdapter.setNewData(list);
        } else {
            // An empty load-more page adds nothing. Its spinner is still closed by the size check
            // below.
            if (size > 0) {
                mShippingOrderAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
       // A page shorter than Constants.DEFAULT_PAGE_SIZE is taken as the last one and load-more is
       // switched off. For example, 0 rows always ends paging, while a full page leaves load-more
       // on for the next page.
       if (size < Constants.DEFAULT_PAGE_SIZE) {
           refreshLayout.finishLoadMore();
           refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
