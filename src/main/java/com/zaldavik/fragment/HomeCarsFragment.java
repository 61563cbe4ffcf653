/*
 * Shows a paged list of transport/capacity listings, loaded through a presenter and shown by a
 * quick adapter whose load-more callback fetches further pages. A refresh resets to page 1 and
 * replaces the list, and a load-more appends. Each successful response advances the page counter,
 * and a short page ends paging. Tapping an item opens its detail screen, or the login screen if
 * the user is not logged in.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.account.LoginNormalActivity;
import com.zaldavik.activity.main.transport.TransportMarketDetailActivity2;
import com.zaldavik.adapter.home.TransportListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.TransportListModel;
import com.zaldavik.model.reponseModel.TransportModel;
import com.zaldavik.model.requestModel.TransportListRequest;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeCarsFragment extends BaseFragment implements ITransportContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    private RecyclerView rvContent;
    private TransportListAdapter transportListAdapter;
    private ITransportContract.Presenter transportPresenter;
    /**
     * Passed to the adapter at setup, but reassigned to each response's list in onSuccess, so it
     * is not a lasting view of the adapter's data.
     */
    private List<TransportModel> listPosition = new ArrayList<>();
    /**
     * Shared mode flag: true makes setData replace the list, and false makes it append and lets
     * onFail mark the load-more as failed.
     */
    boolean isRefresh = true;
    /**
     * The page to request next, starting at 1. It only grows in setData, so a failed request asks
     * for the same page again.
     */
    private int mNextRequestPage = 1;
    private TransportListRequest request;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_cars;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rvContent = mContentView.findViewById(R.id.rv_content);

        //设置布局管理器
        rvContent.setNestedScrollingEnabled(false);
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
    }

    @Override
    protected void setListener() {
        // The login intent carries a flag naming the home screen as its origin. The detail intent
        // carries the id of the tapped item, read from the adapter's current data.
        transportListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!AccountUtil.isLogin()) {
                Intent intent = new Intent(getActivity(), LoginNormalActivity.class);
                intent.putExtra("flag_login_from", "flag_login_from_home");
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), TransportMarketDetailActivity2.class);
                intent.putExtra("flag_source_id", transportListAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });
    }



    /**
     * Refreshes on every resume, so returning from a detail or login screen reloads page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        transportPresenter = new TransportPrensent(this);
        request = new TransportListRequest();
        // Requests only status "0" items. Set once and reused for every page. Page 1 is asked for
        // by onResume, which always follows; asking here too would bring page 1 twice, and each
        // answer moves mNextRequestPage on, so page 2 would be skipped or page 1 appended again.
        request.status = "0";
    }

    /**
     * Called by the adapter when the list is scrolled to its end; it reuses mNextRequestPage as
     * left by the last success.
     */
    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        getData();
    }

    /**
     * For example, after pages 1 and 2 have loaded the counter is 3; this resets it to 1 and
     * replaces the list with the new first page.
     */
    public void onRefresh() {
        isRefresh = true;
        mNextRequestPage = 1;
        getData();
    }

    private void getData() {
        transportPresenter.findCapacity(request,mNextRequestPage);
    }

    /**
     * Assumes mNextRequestPage was the page just fetched. For example, the counter goes from 1 to
     * 2 after page 1, so the next load-more asks for page 2. A null list counts as size 0.
     */
    private void setData(List<TransportModel> data) {
        mNextRequestPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Refresh replaces the data even with null or empty, which clears the list.
            transportListAdapter.setNewData(data);
        } else {
            if (size > 0) {
                transportListAdapter.addData(data);
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE means no more pages; passing isRefresh hides the
        // end marker when even the first page is short.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            transportListAdapter.loadMoreEnd(isRefresh);
        } else {
            transportListAdapter.loadMoreComplete();
        }
    }

    private void initAdapter() {
        // The load-more listener is tied to rvContent, so the adapter triggers onLoadMoreRequested
        // when that list is scrolled to its end.
        transportListAdapter = new TransportListAdapter(listPosition);
        transportListAdapter.setOnLoadMoreListener(this, rvContent);
        rvContent.setAdapter(transportListAdapter);
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        showToast(msg);
        // A failed refresh only shows the toast; a failed load-more resets the footer so the user
        // can retry the same page.
        if (!isRefresh) {
            transportListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        switch (tag) {
            case "flag_transport_list":
                TransportListModel transportListModel = (TransportListModel) data;
                // Responses tagged "flag_supply_type" or anything else are ignored here, apart
                // from hiding the loader.
                listPosition = transportListModel.list;
                setData(listPosition);
                break;
            case "flag_supply_type":
                break;
            default:
                break;
        }
    }

    /**
     * Runs the base reset, then reloads from page 1.
     */
    @Override
    public void resetData() {
        super.resetData();
        onRefresh();
    }
}
