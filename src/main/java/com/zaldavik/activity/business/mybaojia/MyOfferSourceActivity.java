/*
 * Shows a paged list of the user's offers on goods sources, filtered by a status tab, by a keyword
 * returned from the search screen and by a date range picked in two steps. All filters build up in
 * one shared request object. Each filter change calls onRefresh, which asks the presenter for page
 * 1, while load-more asks for the next page. The presenter answers through onSuccess or onFail,
 * where isRefresh decides whether rows replace or extend the adapter's list and which refresh
 * animation is closed. processLogic relies on initView having run first, because onRefresh uses
 * refreshLayout and recyclerView.
 */
package com.zaldavik.activity.business.mybaojia;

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
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyOfferGoodsModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.activity.business.yunshu.SearchActivity;
import com.zaldavik.activity.main.source.SourceMarketDetailActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我的货源报价
 */

public class MyOfferSourceActivity extends BaseActivity implements IMyReleaseAndOfferContract.View {
    private LinearLayout iv_back;
    private TabLayout staurs_tab;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private MyOfferSourceAdapter adapter;
    private ImageView iv_search;
    private ImageView iv_date;
    private TextView tv_total_num;
    /**
     * Both calendars hold the last dates picked, so each picker reopens on the previous choice;
     * processLogic sets them to the current time.
     */
    private Calendar selectedStartDate = null; // 选中的开始日期
    private Calendar selectedEndDate = null; // 选中的结束日期
    /**
     * Holds the formatted start date between the two pickers, because the request only receives it
     * once an end date is chosen.
     */
    private String intentStartDate = ""; // 开始日期
    private String intentEndDate = ""; // 结束日期
    /**
     * True while the pending request is a page-1 reload and false for load-more; onFail and
     * setData read it to choose how to finish.
     */
    boolean isRefresh = true;
    /**
     * Next page for load-more; onRefresh resets it to 1 and each successful response advances it.
     */
    private int mNextRequestPage = 1;
    private    MyReleaseAndOfferRequest request;
    private IMyReleaseAndOfferContract.Presenter myReleaseAndOfferPresenter;
    private MyOfferGoodsModel myOfferGoodsModel = new MyOfferGoodsModel();

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();

        myReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter(this);
        request  = new MyReleaseAndOfferRequest();
        // Status "0" is the same code the tab listener uses for tab 0.
        request.setStatus("0");
        showLoadingView();
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_myroffer_source;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        iv_back=(LinearLayout) findViewById(R.id.iv_back);
        staurs_tab=(TabLayout)findViewById(R.id.staurs_tab);
        iv_search=(ImageView) findViewById(R.id.iv_search);
        iv_date=(ImageView) findViewById(R.id.iv_date);
        tv_total_num=(TextView) findViewById(R.id.tv_total_num);
        //刷新头部
        refreshLayout = (SmartRefreshLayout)findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));

        recyclerView = (RecyclerView)findViewById(R.id.list);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the list of the empty model built at field initialisation; each
        // page-1 response later swaps in its own list.
        adapter = new MyOfferSourceAdapter(myOfferGoodsModel.getList());
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void setListener() {
        iv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_date.setOnClickListener(this);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String id=((MyOfferGoodsModel.ListEntity)adapter.getItem(position)).getId();
                Intent intent=new Intent(mContext,SourceMarketDetailActivity.class);
                // A missing id is passed as an empty string. Request code 10002 has no branch in
                // onActivityResult, so coming back from the detail screen just reloads page 1 with
                // the current filters.
                intent.putExtra("flag_source_id",id==null?"":id);
                startActivityForResult(intent, 10002);
            }
        });
        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position=tab.getPosition();
                // Positions map to status codes: 0→"0", 1→"2", 2→"1", 3→null; any other position
                // keeps the previous status. Keyword and date filters are kept, and the list
                // reloads from page 1.
                switch (position){
                    case 0:
                        request.setStatus("0");
                        break;
                    case 1:
                        request.setStatus("2");
                        break;
                    case 2:
                        request.setStatus("1");
                        break;
                    case 3:
                        request.setStatus(null);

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


        // Pull-to-refresh drops the keyword and the date range but keeps the status from the
        // selected tab, then reloads page 1.
        refreshLayout.setOnRefreshListener(refreshlayout -> {
            refreshLayout.autoRefresh();
            request.setKeywords(null);
            request.setBeginTime(null);
            request.setEndTime(null);
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshlayout -> onLoadMoreRequested());
        // Load-more stays off until onRefresh turns it on, so it cannot fire before the first page
        // is requested.
        refreshLayout.setEnableLoadMore(false);

    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.iv_search) {
            Intent intent = new Intent(mContext, SearchActivity.class);
            startActivityForResult(intent, 10001);
        } else if (id == R.id.iv_date) {
            // Picking a start date (year, month and day only) opens a second picker for the end
            // date. Only after that second choice are both dates set on the request and the list
            // reloaded. Dismissing the end picker leaves the request's dates unchanged, though
            // intentStartDate already holds the new start.
            TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // 记录开始时间
                    selectedStartDate.setTime(date);
                    // 获取开始时间
                    intentStartDate =DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);

                    TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // 记录结束时间
                            selectedEndDate.setTime(date);
                            // 获取结束时间
                            intentEndDate =DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                            request.setBeginTime(intentStartDate);
                            request.setEndTime(intentEndDate);
                            onRefresh();
                        }
                    }).setDate(selectedEndDate).setType(new boolean[]{true, true, true, false, false, false})
                            .build();
                    pvTime.show();

                }
            }).setDate(selectedStartDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build();
            pvTime.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001) {
            if(data != null) {
                // Only a non-empty keyword replaces the current one; an empty or absent result
                // keeps the previous keyword.
                if((data.getStringExtra("kewords")!=null) && (!data.getStringExtra("kewords").equals(""))) {
                    request.setKeywords(data.getStringExtra("kewords"));


                }

            }
        }
        // Runs for every request code and result, including cancelled ones, so any return to this
        // screen reloads page 1.
        onRefresh();

    }

    public void onRefresh() {
        // Page 1 is requested directly; mNextRequestPage is set to 1 only so that setData can
        // advance it to 2 for the next load-more.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        myReleaseAndOfferPresenter.getMyOfferGoodsList(request,1);

        recyclerView.scrollTo(0, 0);

    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // Uses the page number that the previous successful response already advanced.
        myReleaseAndOfferPresenter.getMyOfferGoodsList(request,mNextRequestPage);
    }

    @Override
    public void onFail(String requestCode, String msg) {
        hideLoadingView();
        // Only the animation that matches the pending request is closed. mNextRequestPage is not
        // advanced, so the next load-more asks for the same page again.
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showToast(msg);
    }

    @Override
    public void onSuccess(String requestCode, Object o) {
        hideLoadingView();
        switch (requestCode) {
            case "getMyOfferGoodsList":
                myOfferGoodsModel = (MyOfferGoodsModel) o;
                // Any exception while building the total text shows 0 instead.
                try{
                    tv_total_num.setText("合计："+myOfferGoodsModel.getSize());
                }catch (Exception e){
                    tv_total_num.setText("合计：0");
                }


                setData(myOfferGoodsModel.getList());
                break;

        }
    }
    private void setData(List<MyOfferGoodsModel.ListEntity> data) {
        // Advances on every successful response, even an empty one. Example: a full first page
        // sets it to 2, and the following load-more requests page 2 and sets it to 3.
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            adapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing; the size check below then closes the footer.
            if (size > 0) {
                adapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than Constants.DEFAULT_PAGE_SIZE is taken as the last one, so load-more
        // is switched off until the next onRefresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();

        }

    }
}
