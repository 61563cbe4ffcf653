/*
 * Shows the user's released goods sources as a paged, pull-to-refresh list, filtered by a status
 * tab, a date range and a search keyword. All filters live in one MyReleaseAndOfferRequest that
 * processLogic creates. Each listener edits that request and then calls onRefresh, which asks the
 * presenter for page 1. The presenter answers through onSuccess or onFail, and onSuccess hands the
 * page to setData, which uses isRefresh to replace or append rows and mNextRequestPage to track
 * paging. Row taps open the detail screen or the bargain screen, and coming back from the detail
 * or search screen reloads the list.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.MyReleaseAndOfferPresenter;
import com.zaldavik.activity.business._contract.IMyReleaseAndOfferContract;
import com.zaldavik.activity.business._model.entity.MyReleaseGoodsModel;
import com.zaldavik.activity.business._model.request.MyReleaseAndOfferRequest;
import com.zaldavik.activity.business.yunshu.SearchActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 功能：我的发布-货源列表
 */

public class MyReleaseSourceActivity extends BaseActivity implements IMyReleaseAndOfferContract.View {

    /**
     * Created in processLogic; the listeners and onRefresh call through it, so they rely on
     * processLogic having run first.
     */
    private IMyReleaseAndOfferContract.Presenter myReleaseAndOfferPresenter;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Single filter object shared by the tab, date, search and refresh handlers; status, keywords
     * and begin/end time carry over between reloads until a handler changes or clears them.
     */
    private MyReleaseAndOfferRequest request;
    private TabLayout staurs_tab;
    private ImageView iv_search, iv_date;
    /**
     * Last dates picked in the two chained pickers, so each picker opens at the previous choice;
     * processLogic sets both to the current time.
     */
    private Calendar selectedStartDate = null;
    private Calendar selectedEndDate = null;
    /**
     * Formatted start date held between the first and second picker; it reaches the request only
     * once an end date is picked too.
     */
    private String intentStartDate = "";
    private String intentEndDate = "";
    /**
     * Tells setData whether the incoming page replaces the list (refresh) or is appended to it
     * (load more).
     */
    private boolean isRefresh = true;

    private MyReleaseGoodsModel myReleaseGoodsModel;
    private MyReleaseSourceAdapter mSourceAdapter;
    private View iv_back;
    private TextView tv_total_num;
    //当前请求的页码
    private int mNextRequestPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_myrelease_source;
    }

    @Override
    protected void initView(Bundle bundle) {
        myReleaseGoodsModel = new MyReleaseGoodsModel();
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
        // The adapter starts with the list of a freshly constructed model; setData later swaps in
        // or appends the pages from the server.
        mSourceAdapter = new MyReleaseSourceAdapter(myReleaseGoodsModel.getList());
        recyclerView.setAdapter(mSourceAdapter);

    }

    @Override
    protected void setListener() {
        iv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        iv_date.setOnClickListener(this);
        // Opens the detail screen for the tapped row with its id and bidding type; request code
        // 10002 brings control back to onActivityResult, which reloads the list.
        mSourceAdapter.setOnItemClickListener((adapter, view, position) -> {
            MyReleaseGoodsModel.ListEntity item = mSourceAdapter.getData().get(position);
            String id = item.getId();
            String biddingType = item.getBiddingType();
            Intent intent = new Intent(mContext, MyReleaseDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("biddingType", biddingType);
            startActivityForResult(intent, 10002);
        });

        // Only the bargain button is handled here; the adapter registers it as a clickable child,
        // and the row id goes to BaoJiaActivity in a Bundle.
        mSourceAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MyReleaseGoodsModel.ListEntity item = mSourceAdapter.getData().get(position);
            int id = view.getId();
            if (id == R.id.tv_make_bargain) {
                String itemId = item.getId();
                Bundle bundle = new Bundle();
                bundle.putString("id", itemId);
                startActivity(BaoJiaActivity.class,bundle);
            }
        });

        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Maps tab position to request status: 0 to "0", 1 to "2", 2 to "1", and 3 clears
                // the status with null. Keyword and date filters are kept, then page 1 is
                // reloaded.
                switch (position) {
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

        // Pulling down clears the keyword and date filters but keeps the selected tab's status,
        // then reloads from page 1.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            request.setKeywords(null);
            request.setBeginTime(null);
            request.setEndTime(null);
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load more stays off until onRefresh turns it on, and setData turns it off again after a
        // short page.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        selectedStartDate = Calendar.getInstance();
        selectedEndDate = Calendar.getInstance();
        myReleaseAndOfferPresenter = new MyReleaseAndOfferPresenter(this);
        request = new MyReleaseAndOfferRequest();
        // Status "0" matches tab 0, so the first load agrees with the tab selected by default.
        request.setStatus("0");
        showLoadingView();
        onRefresh();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_date) {
            // Two year/month/day pickers run in sequence: picking a start date opens the end
            // picker, and the request's times change and the list reloads only after an end date
            // is picked. Closing the second picker without a choice leaves the request's dates as
            // they were.
            new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    selectedStartDate.setTime(date);
                    intentStartDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_START);

                    new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            selectedEndDate.setTime(date);
                            intentEndDate = DateUtils.DateToStringTwo(date, DateUtils.DATE_TO_STRING_DETAIAL_PATTERN_END);
                            request.setBeginTime(intentStartDate);
                            request.setEndTime(intentEndDate);
                            onRefresh();
                        }
                    }).setDate(selectedEndDate)
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .build()
                            .show();

                }
            }).setDate(selectedStartDate)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .build()
                    .show();

        } else if (id == R.id.iv_search) {
            // The search screen returns its keyword through onActivityResult under request code
            // 10001.
            startActivityForResult(new Intent(mContext, SearchActivity.class), 10001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty "kewords" extra, read under that exact key, replaces the keyword; an empty
        // or missing one keeps the old keyword. Every result, whatever the request code, reloads
        // page 1.
        if (requestCode == 10001) {
            if (data != null) {
                if (StringUtils.isNotEmpty(data.getStringExtra("kewords"))) {
                    request.setKeywords(data.getStringExtra("kewords"));
                }
            }
        }
        onRefresh();
    }


    /**
     * Resets paging: page 1 is requested directly and mNextRequestPage is set to 1, so setData's
     * increment leaves it at 2 for the next load more. Load more is turned back on because an
     * earlier short page may have turned it off.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        myReleaseAndOfferPresenter.getMyReleaseGoodsList(request, 1);
        recyclerView.scrollTo(0, 0);
    }

    /**
     * Requests mNextRequestPage, for example 2 after the first page and 3 after the second;
     * setData appends the result because isRefresh is false.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        myReleaseAndOfferPresenter.getMyReleaseGoodsList(request, mNextRequestPage);
    }

    /**
     * Stops both the refresh and the load-more indicators, whatever the request was.
     * mNextRequestPage is not advanced, so the next load more asks for the same page again.
     */
    @Override
    public void onFail(String type, String msg) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String type, Object o) {
        hideLoadingView();
        // Only the "getMyReleaseGoodsList" result is handled; other type strings only hide the
        // loading view.
        switch (type) {
            case "getMyReleaseGoodsList":
                myReleaseGoodsModel = (MyReleaseGoodsModel) o;
                // A null model resets the total and is handled as an empty page.
                if (myReleaseGoodsModel == null) {
                    tv_total_num.setText("合计：" + 0);
                    setData(null);
                } else {
                    // The total shows the model's size field, not the number of rows on screen.
                    tv_total_num.setText("合计：" + myReleaseGoodsModel.getSize());
                    setData(myReleaseGoodsModel.getList());
                }
                break;
        }
    }

    /**
     * Advances the page counter on every success, even an empty page. On refresh the list is
     * replaced; on load more an empty page adds nothing. A page shorter than
     * Constants.DEFAULT_PAGE_SIZE counts as the last one and turns load more off until the next
     * onRefresh.
     */
    private void setData(List<MyReleaseGoodsModel.ListEntity> data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mSourceAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mSourceAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
