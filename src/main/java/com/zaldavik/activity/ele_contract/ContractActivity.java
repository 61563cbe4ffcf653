/*
 * Lists electronic contracts under four tabs, with paged loading through pull-to-refresh and
 * load-more. The page number and the selected tab's label are shared state: tab changes, refresh
 * and load-more update them, and getData reads them to build each request. Replies come back
 * through onSuccess, told apart by tag. A list reply replaces or extends the adapter's data, and a
 * detail reply opens MuPdfActivity. When that screen returns RESULT_OK, the list reloads from page
 * 1.
 */
package com.zaldavik.activity.ele_contract;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.ContractDetailModel;
import com.zaldavik.model.reponseModel.ContractModel;
import com.zaldavik.model.requestModel.ContractRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同管理
 */

public class ContractActivity extends BaseActivity implements IPublicContract.View, OnRefreshLoadMoreListener {
    private TabLayout staurs_tab;
    private SmartRefreshLayout mSrlRefresh;
    private PublicPresent mPublicPresent;
    /**
     * The page counter starts at 1. It is reset to 1 on tab change and refresh, and increased by
     * one for each load-more.
     */
    private int mCurrentPage = 1;
    private ContractAdapter mContractAdapter;
    /**
     * The selected tab's label is sent as is as the request's signState, so renaming a tab changes
     * what is requested. The start value matches the first tab, so the first load in processLogic
     * fetches that tab.
     */
    private String mTabStr = "待我签";
    private TextView mTvTotalNum;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.back_img).setOnClickListener(v -> {
            onBackPressed();
        });
        ((TextView) findViewById(R.id.title_text)).setText("合同管理");

        staurs_tab = findViewById(R.id.staurs_tab);
        String[] stauts = {"待我签", "他人签", "已完成", "已过期"};
        for (String str : stauts) {
            staurs_tab.addTab(staurs_tab.newTab().setText(str));
        }
        mTvTotalNum = (TextView) findViewById(R.id.tv_total_num);
        mSrlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        mSrlRefresh.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        mSrlRefresh.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));

        RecyclerView mRvContract = (RecyclerView) findViewById(R.id.rv_contract);
        List<ContractModel.ListModel> list = new ArrayList<>();
        mContractAdapter = new ContractAdapter(list);
        mRvContract.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvContract.setAdapter(mContractAdapter);
        // This activity handles both the refresh and the load-more gesture, through onRefresh and
        // onLoadMore below.
        mSrlRefresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    protected void setListener() {
        staurs_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new tab starts again at page 1, so its result replaces the list instead of
                // being appended to the previous tab's rows.
                mCurrentPage = 1;
                mTabStr = tab.getText().toString();
                showLoadingView();
                getData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mContractAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data directly.
                ContractModel.ListModel item = mContractAdapter.getData().get(position);
                getContractDetail(item);
            }
        });
    }

    private void getContractDetail(ContractModel.ListModel item) {
        showLoadingView();
        // The reply arrives in onSuccess under the tag flag_contract_detail, or in onFail.
        mPublicPresent.downloadingContract(item.contractNo, AccountUtil.getEntId());
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
        showLoadingView();
        getData();
    }

    /**
     * Every list request reads the current mCurrentPage and mTabStr, so callers set those first.
     * The reply comes back as flag_contract.
     */
    private void getData() {
        ContractRequest contractRequest = new ContractRequest();
        contractRequest.setPageNum(mCurrentPage);
        contractRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        contractRequest.signState = mTabStr;
        mPublicPresent.getEleContractList(contractRequest);
    }

    @Override
    public void onFail(String tag, String massage) {
        hideLoadingView();
        // Both animations are finished because this method does not know whether a refresh or a
        // load-more started the request.
        mSrlRefresh.finishRefresh();
        mSrlRefresh.finishLoadMore();
        ToastUtil.show(massage);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        hideLoadingView();
        switch (tag) {
            case "flag_contract":
                ContractModel contractModel = (ContractModel) object;
                // The total is updated before the list check, so it is shown even when this page
                // is empty.
                mTvTotalNum.setText("合计：" + contractModel.size);
                // An empty page still has to end the refresh or load-more animation that started
                // it; an empty first page clears the list, a later one keeps it.
                if (contractModel.list == null || contractModel.list.isEmpty()) {
                    if (mCurrentPage == 1) {
                        mSrlRefresh.finishRefresh();
                        mContractAdapter.setNewData(new ArrayList<>());
                    } else {
                        mSrlRefresh.finishLoadMore();
                    }
                    ToastUtil.show("没有可查看合同");
                    return;
                }
                // Page 1 replaces the adapter's data, and later pages append. For example, refresh
                // loads page 1, then one load-more sets mCurrentPage to 2 and adds those rows
                // below.
                if (mCurrentPage == 1) {
                    mSrlRefresh.finishRefresh();
                    mContractAdapter.setNewData(contractModel.list);
                } else {
                    mSrlRefresh.finishLoadMore();
                    mContractAdapter.addData(contractModel.list);
                }
                break;
            case "flag_contract_detail":
                ContractDetailModel data = (ContractDetailModel) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                // Request code 99 is passed, but onActivityResult looks only at the result code.
                openActivityForResult(MuPdfActivity.class, 99, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from any started activity reloads page 1 through onRefresh, without showing
        // the loading view.
        if (RESULT_OK == resultCode) {
            onRefresh(mSrlRefresh);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request so that getData asks for the next page. The reply
        // is then appended because mCurrentPage is no longer 1.
        mCurrentPage++;
        getData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        getData();
    }
}
