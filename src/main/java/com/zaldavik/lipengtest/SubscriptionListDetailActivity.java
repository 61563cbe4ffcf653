/*
 * Shows the entries matched by one saved subscription route, either cargo sources or transport
 * capacity depending on the tab index passed in the intent, in a pull-to-refresh list with paging.
 * processLogic reads the subscription from the intent, styles the header for the tab, attaches the
 * matching adapter and sends the first request through the subscribe presenter. Replies come back
 * through onSuccess or onFail. onRefresh and onLoadMoreRequested share isRefresh and
 * mNextRequestPage, so setData or setTransportData knows whether to replace the list or append a
 * page. Load-more is switched off once a reply brings fewer rows than a full page.
 */
package com.zaldavik.lipengtest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.home.SourceListAdapter;
import com.zaldavik.adapter.home.TransportListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISubscribeContract;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.reponseModel.SubscriptModel;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.requestModel.SubscriptDetailRequest;
import com.zaldavik.presenter.SubscribePrensent;
import com.zaldavik.utils.AdressSelectorUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionListDetailActivity extends BaseActivity implements ISupplyContract.View,
        ISubscribeContract.View {

    private LinearLayout ivBack;
    private TextView tvTitleName;
    private TextView tv_all;
    private TextView tv_start;
    private TextView tv_end;
    private ImageView iv_route_line;
    private TextView tv_goods;
    private TextView tv_cars;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private SourceListAdapter sourceListAdapter;

    /**
     * Indices passed to the address picker as its initial province, city and area selection.
     */
    private int startProviceIndex;//下标选中省
    private int startCityIndex;//下标选中市
    private int startAreaIndex;//下标选中区
    private int endProvinceIndex;//下标选中省
    private int endCityIndex;//下标选中市
    private int endAreaIndex;//下标选中区
    /**
     * True while the pending request came from onRefresh and false for load-more; setData and
     * setTransportData read it to decide between replacing and appending rows.
     */
    boolean isRefresh = true;
    /**
     * onSuccess replaces these with each reply's page, so after a load-more they hold only the
     * latest page, not every row the adapter shows.
     */
    private List<SourceModel> listPosition = new ArrayList<>();
    private ISubscribeContract.Presenter subscribePresenter;
    private SubscriptDetailRequest subrequest;
    /**
     * Page to ask for next; onRefresh resets it to 1 and each reply handled in setData or
     * setTransportData moves it on by one.
     */
    private int mNextRequestPage = 1;
    /**
     * 0 selects the cargo-source views and requests; any other value selects the transport ones.
     * Set from the intent in processLogic.
     */
    private int tabPosition = 0;
    private TransportListAdapter transportListAdapter;
    private List<TransportModel> listPositionTransport = new ArrayList<>();
    private Button btnConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_subscription_list_detail;
    }

    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_all = findViewById(R.id.tv_all);
        tv_start = findViewById(R.id.tv_start);
        tv_end = findViewById(R.id.tv_end);
        iv_route_line = findViewById(R.id.iv_route_line);
        tv_goods = findViewById(R.id.tv_goods);
        tv_cars = findViewById(R.id.tv_cars);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        refreshLayout = findViewById(R.id.refreshLayout);
        rvContent = findViewById(R.id.rv_content);
        btnConfirm= findViewById(R.id.btn_confirm);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        tvTitleName.setText("我的货源订阅");
        tvTitleName.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);
        // processLogic writes subrequest.id, so the request object created here must exist before
        // processLogic runs.
        subrequest = new SubscriptDetailRequest("");
        initAdapter();
    }

    private void initAdapter() {

    }

    /**
     * The refresh callback both starts the header animation and reloads page 1. Load-more starts
     * disabled and is turned on by onRefresh or by the delayed check in processLogic.
     */
    protected void setListener() {

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        refreshLayout.setEnableLoadMore(false);
        ivBack.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_start:
                AdressSelectorUtil.showStartPlaceView(this, tv_start, startProviceIndex, startCityIndex, startAreaIndex);
                break;
            case R.id.tv_end:
                AdressSelectorUtil.showStartPlaceView(this, tv_end, endProvinceIndex, endCityIndex, endAreaIndex);
                break;
            case R.id.btn_confirm:
                break;
            default:
                break;
        }
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // A missing extra defaults to 0, the cargo-source tab.
        tabPosition = getIntent().getIntExtra("tabPosition", 0);
        sourceListAdapter = new SourceListAdapter(listPosition);
        transportListAdapter = new TransportListAdapter(listPositionTransport);

        // Both adapters are built, but only the one for this tab is attached to the list.
        if (tabPosition == 0) {
            rvContent.setAdapter(sourceListAdapter);
        } else {
            rvContent.setAdapter(transportListAdapter);
        }

        // The extra must hold a SubscriptModel; if it is absent, reading id below throws a
        // NullPointerException.
        SubscriptModel subscriptModel = (SubscriptModel) getIntent().getSerializableExtra("flag_nsubscription");
        subrequest.id = subscriptModel.id;
        tv_start.setText(subscriptModel.beginAreaName.trim());
        tv_end.setText(subscriptModel.endAreaName);
        tv_goods.setText(subscriptModel.transportTypeName);
        tv_cars.setText(subscriptModel.carTypeName);
        if (tabPosition == 0) {
            tv_all.setText("共" + subscriptModel.num + "条货源，更新了" + subscriptModel.updateNum + "条");
            tvTitleName.setText("货源订阅详情");
            btnConfirm.setText("确认删除");
            tv_goods.setTextColor(Color.parseColor("#5273B2"));
            tv_goods.setBackgroundResource(R.drawable.image_qian_lan);
            tv_cars.setTextColor(Color.parseColor("#5273B2"));
            tv_cars.setBackgroundResource(R.drawable.image_qian_lan);
            iv_route_line.setBackgroundResource(R.mipmap.image_huoyuan_path);
        } else {
            tv_all.setText("共" + subscriptModel.num + "条运力，更新了" + subscriptModel.updateNum + "条");
            tvTitleName.setText("运力订阅详情");
            btnConfirm.setText("确认删除");
            tv_goods.setTextColor(Color.parseColor("#F97C40"));
            tv_goods.setBackgroundResource(R.drawable.item_mark);
            tv_cars.setTextColor(Color.parseColor("#F97C40"));
            tv_cars.setBackgroundResource(R.drawable.item_mark);
            iv_route_line.setBackgroundResource(R.mipmap.image_yunli_path);
        }
        // Created before the onRefresh call at the end of this method, which needs it to send the
        // first request.
        subscribePresenter = new SubscribePrensent(this);
        final LinearLayoutManager layoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        // Enable load-more when the list does not fit fully on screen
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 50 ms, compares the last fully visible position with the row count of this
                // tab's list and enables load-more when they differ. With no rows the position is
                // RecyclerView.NO_POSITION (-1), which differs from 0, so load-more is enabled.
                int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
                int dataCount = 0;
                if (tabPosition == 0) {
                    dataCount = listPosition.size();
                } else {
                    dataCount = listPositionTransport.size();
                }
                if (lastVisiblePosition != dataCount) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }, 50);
        showLoadingView();
        onRefresh();
    }


    /**
     * Stops both indicators whichever request failed, so neither spinner keeps running. The page
     * counter is left as it was, so the next load-more asks for the same page.
     */
    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }


    /**
     * Only the refresh indicator is stopped here; the load-more indicator is stopped by setData or
     * setTransportData.
     */
    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        switch (flag) {
            case "flag_home_subscribe_detail"://查询订阅详情
                // The result type depends on the tab: SourceListModel for tab 0 and
                // TransportListModel otherwise, matching the presenter call made in onRefresh or
                // onLoadMoreRequested.
                if (tabPosition == 0) {
                    listPosition = ((SourceListModel) result).list;
                    setData(listPosition);
                } else {
                    listPositionTransport = ((TransportListModel) result).list;
                    setTransportData(listPositionTransport);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Resets paging and re-enables load-more, so a list that had reached its end can page again
     * after a pull-down; the reply then replaces all rows.
     */
    public void onRefresh() {
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        if (tabPosition == 0) {

            subscribePresenter.findSubscribeLineById(subrequest, mNextRequestPage);
        } else {
            subscribePresenter.findSubscribeLineByIdCar(subrequest, mNextRequestPage);
        }

    }

    /**
     * Asks for mNextRequestPage without advancing it; the page only moves on when the reply
     * reaches setData or setTransportData.
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        if (tabPosition == 0) {
            subscribePresenter.findSubscribeLineById(subrequest, mNextRequestPage);
        } else {
            subscribePresenter.findSubscribeLineByIdCar(subrequest, mNextRequestPage);
        }
    }

    /**
     * Advances the page for every reply, even an empty one. Example: after a refresh the counter
     * goes from 1 to 2; a load-more then asks for page 2, and its reply moves the counter to 3.
     */
    private void setData(List<SourceModel> data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        // A refresh reply replaces all rows, so an empty reply clears the list; a load-more reply
        // with no rows adds nothing.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            sourceListAdapter.setNewData(data);
        } else {
            if (size > 0) {
                sourceListAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than Constants.DEFAULT_PAGE_SIZE is taken as the last one and turns
        // load-more off. A full page leaves load-more on, so a final page of exactly that size
        // needs one more empty request before paging stops.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * Same steps as setData, applied to the transport adapter and its rows.
     */
    private void setTransportData(List<TransportModel> data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            transportListAdapter.setNewData(data);
        } else {
            if (size > 0) {
                transportListAdapter.addData(data);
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
