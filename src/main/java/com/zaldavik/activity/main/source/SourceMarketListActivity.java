/*
 * Shows a paginated list of supply entries, filtered by a loading address code, an unloading
 * address code and a tag, all kept in one SourceListRequest. processLogic builds that request from
 * the SourceListPageModel in the launching intent and calls onRefresh, which asks the presenter
 * for page 1. The presenter answers through onSuccess or onFail. setData either replaces or
 * appends rows depending on isRefresh, and turns off load-more once a page comes back shorter than
 * Constants.DEFAULT_PAGE_SIZE. Picking an address or a filter tag changes the shared request and
 * starts a new refresh from page 1, so the filters apply to every later page.
 */
package com.zaldavik.activity.main.source;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.zhouwei.library.CustomPopWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.home.SourceListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.SourceListPageModel;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  货源市场列表
 */

public class SourceMarketListActivity extends BaseActivity implements ISupplyContract.View {
    private ImageView ivBack;
    private TextView tvStart;
    private TextView tvEnd;
    private TextView tvFilter;
    private ISupplyContract.Presenter supplyPresenter;
    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;
    private SourceListAdapter sourceListAdapter;
    /**
     * Backing list handed to the adapter at creation; onSuccess later reassigns it to each fetched
     * page, and the delayed check in processLogic compares against its size.
     */
    private List<SourceModel> listPosition = new ArrayList<>();
    /**
     * True while the pending request is a refresh, so setData replaces the rows; false for
     * load-more, so setData appends.
     */
    boolean isRefresh = true;
    /**
     * Page to ask for on the next load-more. onRefresh resets it to 1 and setData increments it
     * after every reply, so after a refresh it is 2 and the first pull-up requests page 2.
     */
    private int mNextRequestPage = 1;
    /**
     * Shared filter for every page request; it is only assigned in processLogic, so the address
     * listener and the filter popup depend on processLogic having run first.
     */
    private SourceListRequest request;
    private CustomPopWindow mMCustomPopWindow;
    private CustomPopWindow.PopupWindowBuilder mPopupWindowBuilder;
    private DrawerLayout drawerLayout;
    private TextView tvStartDate;
    private TextView tvEndDate;
    private Button btnSure;
    private Button btnReset;
    /**
     * Set by the start and end label clicks so the shared address listener knows which end a
     * selection belongs to.
     */
    private boolean isClickStartArea;
    /**
     * Last picked indexes for each end, passed back to the picker so it reopens at the previous
     * choice.
     */
    private int startProviceIndex;
    private int startCityIndex;
    private int startAreaIndex;
    private int endProvinceIndex;
    private int endCityIndex;
    private int endAreaIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_source_market_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("货源市场");
        refreshLayout = findViewById(R.id.ssrl_refresh);
        tvStart = findViewById(R.id.tv_start);
        tvEnd = findViewById(R.id.tv_end);
        tvFilter = findViewById(R.id.tv_filter);
        drawerLayout = findViewById(R.id.drawer_layout);
        tvStartDate = findViewById(R.id.tv_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        btnSure = findViewById(R.id.btn_sure);
        btnReset = findViewById(R.id.btn_reset);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // The drawer cannot be swiped open; onBackPressed still closes it if it is open.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));
        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        tvFilter.setOnClickListener(this);
        // A pull-down also calls onRefresh, so the list restarts from page 1.
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> onLoadMoreRequested());
        // Load-more stays off until onRefresh or the delayed check in processLogic enables it.
        refreshLayout.setEnableLoadMore(false);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        // Opening an entry requires login: logged-in users get the detail page with the entry id
        // under flag_source_id, and everyone else is sent to the login page instead.
        sourceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AccountUtil.isLogin()) {
                SourceModel sourceModel = sourceListAdapter.getData().get(position);
                Intent intent = new Intent(SourceMarketListActivity.this, SourceMarketDetailActivity.class);
                intent.putExtra("flag_source_id",sourceModel.id);
                startActivity(intent);
            } else {
                startActivity(new Intent(SourceMarketListActivity.this, LoginNormalActivity.class));
            }
        });
        AdressSelectorUtil.setOnSelectIndexListener(new AdressSelectorUtil.OnSelectIndexListener() {
            @Override
            public void onSelect(int ProvinceIndex, int CityIndex, int CountyIndex) {
                // isClickStartArea was set in onClick just before the picker opened, so the
                // selection goes to the loading or unloading side to match.
                if (isClickStartArea) {
                    startProviceIndex = ProvinceIndex;
                    startCityIndex = CityIndex;
                    startAreaIndex = CountyIndex;
                    // The request stores whatever value the selector returns for these three
                    // indexes.
                    request.loadAddressCode = AdressSelectorUtil.getShowValueByPosition(ProvinceIndex, CityIndex, CountyIndex);
                } else {
                    endProvinceIndex = ProvinceIndex;
                    endCityIndex = CityIndex;
                    endAreaIndex = CountyIndex;
                    request.unloadAddressCode = AdressSelectorUtil.getShowValueByPosition(ProvinceIndex, CityIndex, CountyIndex);
                }
                // Any address change restarts paging from page 1 with the new filter.
                onRefresh();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresenter = new SupplyPresent(this);
        // The launching intent must carry a SourceListPageModel under flag_source_search; without
        // it model is null and reading model.tag throws.
        SourceListPageModel model = (SourceListPageModel) getIntent().getSerializableExtra("flag_source_search");
        request = new SourceListRequest();
        request.tag = model.tag;
        String adressCode_start = model.loadAddressCode;
        // An address filter and its label are only taken over when a code is present; an empty
        // code leaves the request field unset and the label unchanged.
        if (StringUtils.isNotEmpty(adressCode_start)) {
            request.loadAddressCode = adressCode_start;
            tvStart.setText(model.startCity);
        }
        String adressCode_end = model.unloadAddressCode;
        if (StringUtils.isNotEmpty(adressCode_end)) {
            request.unloadAddressCode = adressCode_end;
            tvEnd.setText(model.endCity);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 50 ms, load-more is enabled when the last fully visible row index differs
                // from listPosition.size(); with no rows the index is -1 and the size is 0, so it
                // is enabled.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != listPosition.size()) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }, 50);
        // The loading view shown here is hidden again by onSuccess or onFail.
        showLoadingView();
        onRefresh();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back: {
                finish();
            }
            break;

            case R.id.tv_start: {
                isClickStartArea = true;
                AdressSelectorUtil.showStartPlaceView(this, tvStart, startProviceIndex, startCityIndex, startAreaIndex);
            }
            break;
            case R.id.tv_end: {
                isClickStartArea = false;
                // The end address uses the same picker view, seeded with the end indexes.
                AdressSelectorUtil.showStartPlaceView(this, tvEnd, endProvinceIndex, endCityIndex, endAreaIndex);
            }
            break;
            case R.id.tv_filter: {
                //筛选
                showPop();
            }
            break;
        }
    }
    private void showPop() {
        // A new content view with its tag list is inflated on every call.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_goods_market_filter, null);
        TagFlowLayout tfl_auth=(TagFlowLayout)contentView.findViewById(R.id.tfl_auth);
        List<String> stringList = new ArrayList<>(2);
        stringList.add("认证企业");
        stringList.add("个人发布");


        tfl_auth.setAdapter(new TagAdapter<String>(stringList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.view_text_view_item, tfl_auth, false);
                tv.setText(s);
                return tv;
            }
        });

        tfl_auth.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mMCustomPopWindow.dissmiss();
                // The first tag sets tag to "1" and any other tag sets "2", then the list reloads
                // from page 1 with that tag.
                if(position==0){
                    request.tag="1";
                }else{
                    request.tag="2";
                }
                showLoadingView();
                onRefresh();
                return true;
            }
        });
        //创建并显示popWindow
        if (mPopupWindowBuilder == null) {
            // The builder is created on the first call and reused afterwards; each call creates
            // and shows a new window below the filter label.
            mPopupWindowBuilder = new CustomPopWindow.PopupWindowBuilder(this)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f);
        }
        mMCustomPopWindow = mPopupWindowBuilder.create().showAsDropDown(tvFilter);
    }

    private void initAdapter() {
        sourceListAdapter = new SourceListAdapter(listPosition);
        rvContent.setAdapter(sourceListAdapter);
    }

    private void setData(List<SourceModel> data) {
        // Incremented on every reply, empty or not, so the next load-more asks for the following
        // page.
        mNextRequestPage++;
        // A null page counts as 0 rows.
        int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // A refresh replaces all rows with the new page, even when that page is empty.
            sourceListAdapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing.
            if (size > 0) {
                sourceListAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than the page size marks the end. For example, if the page size were 20
        // and 7 rows came back, a toast is shown and load-more is turned off until the next
        // onRefresh enables it again.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onFail(String flag, String message) {
        // On failure a message is shown and the loading view and the refresh or load-more
        // indicators are finished.
        hideLoadingView();
        // flag is not checked, so both indicators are ended whichever kind of request failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        // The loading view is hidden for every reply, but only the supply-list flag feeds data
        // into the list.
        hideLoadingView();
        switch (flag) {
            case "flag_supply_list":
                listPosition = ((SourceListModel) data).list;
                setData(listPosition);
                break;
            default:
                break;
        }
    }




    /***
     * @see 下拉刷新
     **/
    public void onRefresh() {
        // Re-enables load-more that an earlier short page may have turned off.
        refreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        isRefresh = true;
        mNextRequestPage = 1;
        // Always asks for page 1 with the current shared request.
        supplyPresenter.findSupply(request, 1);

    }

    /***
     * @see 请求更多
     **/
    public void onLoadMoreRequested() {
        // Leaves the page counter as setData last set it, so each pull-up asks for the next page.
        isRefresh = false;
        supplyPresenter.findSupply(request, mNextRequestPage);
    }

}
