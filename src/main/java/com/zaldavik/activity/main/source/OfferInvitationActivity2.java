/*
 * Pages through the enterprise's sources with status "0", lets the user tick several of them, and
 * sends one invitation offer for those sources together with the capacity and carrier ids from the
 * intent. onRefresh and onLoadMoreRequested both call findSupply with the shared request and
 * mNextRequestPage. The "flag_supply_list" reply goes to setData, which replaces or appends rows
 * and decides whether more pages may load. Row taps flip isCheck, and the publish button joins the
 * checked ids and calls invitationOffer, whose success closes the screen. The drawer is locked
 * closed, and back closes it first if it is open.
 */
package com.zaldavik.activity.main.source;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.home.SourceListAdapter2;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.OfferInvitationRequest;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class OfferInvitationActivity2 extends BaseActivity implements ISupplyContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_publish_source;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private SourceListAdapter2 sourceListAdapter;
    /**
     * Must stay the adapter's own list, because clicks toggle items here and the publish button
     * scans it; it is reset to the adapter's data after each load.
     */
    private List<SourceModel> listPosition = new ArrayList<>();
    private String capacityId;
    /**
     * Read from the flag_is_owner extra and sent as the carrier enterprise id of the invitation.
     */
    private String carrierEntId;
    private ISupplyContract.Presenter supplyPresenter;
    /**
     * Reused for every page; status and entId are set again before each call.
     */
    private SourceListRequest request;
    /**
     * 如果是刷新操作，则为true。
     */
    private boolean isRefresh = true;
    /**
     * The page to request next; setData raises it after each reply, so a refresh asks for page 1
     * and the next load-more asks for page 2.
     */
    private int mNextRequestPage = 1;
    private DrawerLayout drawerLayout;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        tv_publish_source = (TextView) findViewById(R.id.tv_publish_source);
        drawerLayout = findViewById(R.id.drawer_layout);
        refreshLayout = findViewById(R.id.refreshLayout);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_publish_source.setOnClickListener(this);
        refreshLayout.setOnRefreshListener((refreshLayout) -> {
            // 下拉刷新
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener((refreshLayout) -> {
            // 加载更多
            onLoadMoreRequested();
        });
        // Load-more starts off; onRefresh and the delayed check in processLogic turn it on.
        refreshLayout.setEnableLoadMore(false);
        sourceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Toggles the tapped row and redraws the whole list.
                listPosition.get(position).isCheck = !listPosition.get(position).isCheck;
                adapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresenter = new SupplyPresent(this);
        capacityId = getIntent().getStringExtra("flag_capacity_id");
        carrierEntId = getIntent().getStringExtra("flag_is_owner");
        tvTitleName.setText("选择交易中的货源");
        request = new SourceListRequest();
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rvContent.getLayoutManager();
        // After 50 ms, turns load-more on unless the last fully visible position equals the list
        // size; onRefresh, called just below, has already turned it on by then.
        rvContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean hasMoreData = linearLayoutManager.findLastCompletelyVisibleItemPosition() != listPosition.size();
                if (hasMoreData) {
                    refreshLayout.setEnableLoadMore(true);
                }
            }
        }, 50);
        showLoadingView();
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_publish_source:
                String sourceId = null;
                // Joins the checked ids in list order with commas, so checked rows with ids "a"
                // and "c" give "a,c"; with nothing checked, sourceId stays null.
                for (int i = 0; i < listPosition.size(); i++) {
                    if (listPosition.get(i).isCheck) {
                        if (sourceId == null) {
                            sourceId = listPosition.get(i).id;
                        } else {
                            sourceId += "," + listPosition.get(i).id;
                        }
                    }
                }
                if (StringUtils.isEmpty(sourceId)) {
                    showToast("请至少选择一条数据");
                } else {
                    OfferInvitationRequest offerInvitationRequest = new OfferInvitationRequest(sourceId, capacityId, carrierEntId);
                    supplyPresenter.invitationOffer(offerInvitationRequest);
                }
                break;
        }
    }

    private void initAdapter() {
        sourceListAdapter = new SourceListAdapter2(listPosition);
        rvContent.setAdapter(sourceListAdapter);
    }

    private void setData(List<SourceModel> moreData) {
        // Raised on every reply, even an empty one, so after a refresh of page 1 the next
        // load-more asks for page 2.
        mNextRequestPage++;
        int size = moreData == null ? 0 : moreData.size();
        // A refresh replaces all rows; a load-more appends only when the page has rows.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            sourceListAdapter.setNewData(moreData);
        } else {
            if (size > 0) {
                sourceListAdapter.addData(moreData);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one: for example, a page of 3
        // rows under a larger page size shows the all-loaded toast and turns load-more off until
        // the next refresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            showToast("已加载完全部数据");
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawers();
        } else super.onBackPressed();
    }

    @Override
    public void onFail(String type, String message) {
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();

    }

    @Override
    public void onSuccess(String type, Object data) {
        WeiboDialogUtils.closeDialog(mDialog);
        switch (type) {
            case "flag_supply_list":
                SourceListModel model = (SourceListModel) data;
                setData(model.list);
                // 与适配器共用全部已加载的数据
                listPosition = sourceListAdapter.getData();
                break;
            case "flag_supply_invitation_offer":
                showToast("邀请成功");
                // The screen closes only after the invitation call succeeds.
                finish();
                break;
        }
    }

    public void onRefresh() {
        // Re-enables load-more, which setData may have turned off after a short page.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        //第一页
        mNextRequestPage = 1;
        //查询未消化的
        request.status = "0";
        request.entId = AccountUtil.getEntId();
        supplyPresenter.findSupply(request, mNextRequestPage);
    }

    public void onLoadMoreRequested() {
        // Keeps mNextRequestPage as setData left it; status "0" and the current entId are set
        // again on each call.
        isRefresh = false;
        //查询未消化的
        request.status = "0";
        request.entId = AccountUtil.getEntId();
        supplyPresenter.findSupply(request, mNextRequestPage);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_invitation2;
    }
}
