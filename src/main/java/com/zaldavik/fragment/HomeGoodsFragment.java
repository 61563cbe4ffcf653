/*
 * Shows a paged list of supply items and opens one when it is tapped. Each page is fetched by
 * SupplyPresent.findSupply with the shared request and mNextRequestPage. The answer comes back to
 * onSuccess under the flag "flag_supply_list" and goes to setData, which replaces or appends the
 * adapter's data according to isRefresh. resetData starts over from page 1, and the adapter's
 * load-more callback asks for the next page. setListener and getData need the adapter from
 * initView and the presenter from processLogic to exist already.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.main.source.SourceMarketDetailActivity;
import com.zaldavik.adapter.home.SourceListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.SourceListModel;
import com.zaldavik.model.reponseModel.SourceModel;
import com.zaldavik.model.requestModel.SourceListRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeGoodsFragment extends BaseFragment implements ISupplyContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView rvContent;

    private SourceListRequest request;

    /**
     * Passed to the adapter's constructor, but onSuccess later points this field at each
     * response's list, so after the first answer it is no longer the list the adapter was built
     * with.
     */
    private List<SourceModel> listPosition = new ArrayList<>();

    private SourceListAdapter sourceListAdapter;

    private ISupplyContract.Presenter supplyPresenter;
    boolean isRefresh = true;    //是否为下拉刷新或切换
    private int mNextRequestPage = 1;  //定义页数，默认为第一页

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_goods;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    @Override
    protected void setListener() {

        // Logged-out taps go to the login screen; only when logged in is the item read from the
        // adapter's data, which holds every loaded page.
        sourceListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (AccountUtil.isLogin()) {
                SourceModel sourceModel = sourceListAdapter.getData().get(position);
                Intent intent = new Intent(getContext(), SourceMarketDetailActivity.class);
                intent.putExtra("flag_source_id", sourceModel.id);
                startActivity(intent);
            } else {
                startActivity(new Intent(getContext(), LoginNormalActivity.class));
            }
        });
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {
        supplyPresenter = new SupplyPresent(this);
        request = new SourceListRequest();
        // Page 1 is asked for by HomeFragment (onLazyLoadOnce -> requestData -> onRefresh ->
        // resetData) once this fragment is set up; asking here too would bring page 1 twice, and
        // each answer moves mNextRequestPage on, so page 2 would be skipped or page 1 appended
        // again.
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }

    private void onRefresh() {
        isRefresh = true;
        mNextRequestPage = 1;
        getData();
    }

    private void getData() {
        supplyPresenter.findSupply(request,mNextRequestPage);
    }


    private void setData(List<SourceModel> datas) {
        // The page counter moves on for every successful answer, even an empty one: once page 1
        // arrives it is 2, so the next load-more asks for page 2.
        mNextRequestPage++;
        // A null list counts as zero items, so it ends paging below; on a refresh it is still
        // handed to setNewData as is.
        int size = null == datas ? 0 : datas.size();
        if (isRefresh) {
            sourceListAdapter.setNewData(datas);
        } else {
            if (size > 0) {
                sourceListAdapter.addData(datas);
            }
        }
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            sourceListAdapter.loadMoreEnd(isRefresh);
        } else {
            sourceListAdapter.loadMoreComplete();
        }

    }

    private void initAdapter() {
        sourceListAdapter = new SourceListAdapter(listPosition);
        rvContent.setAdapter(sourceListAdapter);
        sourceListAdapter.setOnLoadMoreListener(this, rvContent);
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        showToast(msg);
        // A failed refresh leaves the shown list and the load-more state alone; only a failed
        // next-page request marks the load-more as failed.
        if (!isRefresh) {
            sourceListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String flag, Object reponse) {

        hideLoadingView();
        switch (flag) {
            case "flag_supply_list":
                SourceListModel sourceListModel = (SourceListModel) reponse;
                listPosition = sourceListModel.list;
                setData(listPosition);
                break;

        }
    }


    @Override
    public void resetData() {
        super.resetData();
        // Sets isRefresh and page 1, so the answer replaces the list instead of being appended.
        onRefresh();
    }

}
