/*
 * Shows commission orders in a paged list with pull-to-refresh, status tabs, keyword search and a
 * date range. Every filter change writes into the single request object and calls onRefresh, which
 * goes back to page 1, while load-more moves mNextRequestPage forward. The presenter answers
 * through onSuccess or onFail, and setData uses isRefresh to choose between replacing and
 * appending rows. It turns load-more off when a page has fewer than Constants.DEFAULT_PAGE_SIZE
 * rows. Tapping a row opens the detail screen with that order's id.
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
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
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
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
*委托单
 */
public class CommissionOrderActivity extends BaseActivity implements  ICommissonAndDispatchOrderContract.View {

    private TabLayout staurs_tab;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView tv_total_num;
    private LinearLayout ll_back;
    private ImageView iv_search, iv_date;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private CommissionOrderAdapter mOrderAdapter;
    private CommissionAndDispatchOrderRquest request;
    //开始日期选择器
    private Calendar selectedStartDate = null;
    /**
     * The formatted start date is kept here between the start and end picker dialogs, and is only
     * copied into the request once the end date is picked.
     */
    private String intentStartDate = "";
    //结束日期选择器
    private Calendar selectedEndDate = null;
    private String intentEndDate = "";
    private boolean isRefresh = true; //请求的类型  true表示刷新  false表示请求下一页
    private int mNextRequestPage = 1;//请求的页数
    /**
     * Handed to the adapter in initRecyclerView; onSuccess later points the field at each
     * response's list instead.
     */
    private List<CommissionOrderModel> commissionOrderModelList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout._activity_weituodingdan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        staurs_tab = findViewById(R.id.staurs_tab);
        ll_back = findViewById(R.id.content_back);
        iv_search = findViewById(R.id.iv_search);
        TextView text_title = findViewById(R.id.text_title);
        iv_date = findViewById(R.id.iv_date);
        tv_total_num = findViewById(R.id.tv_total_num);
        text_title.setText("委托单");

        refreshLayout = findViewById(R.id.refreshLayout);

        //设置经典样式的 Header
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        //设置经典样式的 Footer
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));

        recyclerView = findViewById(R.id.list);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        initRecyclerView();

    }

    /**
     * mOrderAdapter is created by initRecyclerView in initView, so it must exist before this
     * attaches the item listener.
     */
    @Override
    protected void setListener() {
        ll_back.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        // 设置adapter的点击事件监听器
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null id is replaced by "" so the "entrId" extra is always a string; the detail
                // screen is opened with request code 10002.
                String id = mOrderAdapter.getItem(position).getId();
                Intent intent = new Intent(mContext, CommissionOrderDetailActivity.class);
                if (id == null) {
                    id = "";
                }
                intent.putExtra("entrId", id);
                startActivityForResult(intent, 10002);
            }
        });
        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 2 map to types "1" to "3", and position 3 clears the type. The
                // keyword and date filters already on the request are kept for the reload.
                int tabPosition = tab.getPosition();
                switch (tabPosition) {
                    case 0:
                        request.setType("1");
                        break;
                    case 1:
                        request.setType("2");
                        break;
                    case 2:
                        request.setType("3");
                        break;
                    case 3://全部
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
        // A pull-down clears the keyword and date filters but keeps the tab's type, then reloads
        // page 1.
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshLayout.autoRefresh();
            //刷新数据
            request.setKeywords(null);
            request.setBeginTime(null);
            request.setEndTime(null);
            onRefresh();

        });
        refreshLayout.setOnLoadMoreListener((RefreshLayout refreshLayout) -> {
            onLoadMoreRequested();
        });
        // Load-more starts off; onRefresh turns it on before each first-page request.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        // Both calendars start at the current time; the pickers open on them and afterwards keep
        // showing the last chosen dates.
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new CommissionAndDispatchOrderRquest();

        showLoadingView();//显示加载框
        //委托单状态   1表示委托单   2表示调度单
        request.setEntrustType("1");
        //type为空是查全部
        request.setType("1");
        // The first load uses type "1", the same value tab position 0 sets.
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_back://返回键
                finish();
                break;
            case R.id.iv_search://搜索框
                Intent intent = new Intent(mContext, SearchActivity.class);
                startActivityForResult(intent, 10001);
                break;
            // Picking a start date opens a second picker for the end date. The request's dates and
            // the reload change only after the end date is chosen, and both pickers show year,
            // month and day only.
            case R.id.iv_date://选择时间的弹窗
                TimePickerView pvTimeStart = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        selectedStartDate.setTime(date);
                        intentStartDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);
                        TimePickerView pvTimeEnd = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {//选中事件回调
                                selectedEndDate.setTime(date);
                                intentEndDate = DateUtils.DateToStringTwo(date,
                                        DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                                request.setBeginTime(intentStartDate);
                                request.setEndTime(intentEndDate);
                                onRefresh();
                            }
                        }).setDate(selectedEndDate).setType(new boolean[]{true, true, true, false, false, false}).build();
                        pvTimeEnd.show();
                    }
                }).setDate(selectedStartDate).setType(new boolean[]{true, true, true, false, false, false}).build();
                pvTimeStart.show();
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-empty "kewords" result sets the keyword and reloads; a cancelled or empty
        // search leaves the list as it is.
        if (requestCode == 10001) {//搜索返回的时候刷新页面
            if (null != data) {
                if (StringUtils.isNotEmpty(data.getStringExtra("kewords"))) {
                    //刷新数据
                    request.setKeywords(data.getStringExtra("kewords"));
                    showLoadingView();
                    onRefresh();
                }
            }
        }
    }

    /**
     * 下拉刷新，请求第一页数据
     */
    public void onRefresh() {
        // Turns load-more back on, resets to page 1 and sets the entrust type to null before every
        // first-page request. Later load-more calls therefore carry no entrust type either.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.setEntrustType(null);//不分类型
        commissionAndDispatchOrderPresenter.getCommissionOrderList(request, mNextRequestPage);
        recyclerView.scrollTo(0, 0);
    }

    /**
     * 加载更多，请求下一页数据
     */
    public void onLoadMoreRequested() {
        // isRefresh false makes setData append the rows; the page goes 1 to 2 on the first
        // pull-up, 2 to 3 on the next.
        isRefresh = false;
        mNextRequestPage++;
        commissionAndDispatchOrderPresenter.getCommissionOrderList(request, mNextRequestPage);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mOrderAdapter = new CommissionOrderAdapter(commissionOrderModelList);
        recyclerView.setAdapter(mOrderAdapter);
    }

    @Override
    public void onFail(String methodFlag, String msg) {
        // Both finishRefresh and finishLoadMore are called because the failure may belong to
        // either kind of request.
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String methodFlag, Object data) {
        hideLoadingView();
        switch (methodFlag) {
            case "getCommissionOrderList":
                // The total comes from getSize; any exception while reading it shows 0 instead.
                commissionOrderModelList = ((CommissionOrderList) data).getList();
                //设置数量
                try {
                    tv_total_num.setText("合计：" + ((CommissionOrderList) data).getSize());
                } catch (Exception e) {
                    tv_total_num.setText("合计：" + 0);
                }
                setData(commissionOrderModelList);
                break;
        }
    }

    /**
     * 处理请求到的数据
     */
    private void setData(List<CommissionOrderModel> commissionOrderModelList) {
        // A null list counts as 0 rows. On a refresh the adapter gets the new list even when it is
        // empty, while an empty load-more page appends nothing.
        int size = commissionOrderModelList == null ? 0 : commissionOrderModelList.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mOrderAdapter.setNewData(commissionOrderModelList);
        } else {
            if (size > 0) {
                mOrderAdapter.addData(commissionOrderModelList);
                refreshLayout.finishLoadMore();
            }
        }
        // For example, a refresh or next page with fewer rows than DEFAULT_PAGE_SIZE turns
        // load-more off. A full page leaves it on, so the next pull-up asks for the following
        // page.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            // 不足一页说明没有更多数据，关闭加载更多
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }

    }
}
