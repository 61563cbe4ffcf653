/*
 * Lists all drivers from the server, page by page, with pull-to-refresh and load-more. onRefresh
 * starts at page 1 with a new, unfiltered DriverListRequest, and onLoadMoreRequested reuses that
 * request with the next page number. The presenter created in processLogic answers through
 * onSuccess or onFail, and setData either replaces or appends the rows and decides whether more
 * pages remain. Both request methods need processLogic to have created the presenter, and
 * setListener needs the adapter built in initView. Tapping a row opens DriverDetailActivity with
 * that driver's id.
 */
package com.zaldavik.fragment.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.manage.driver.DriverDetailActivity;
import com.zaldavik.adapter.manage.DriverListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.fragment.BaseFragment;
import com.zaldavik.model.reponseModel.DriverModel;
import com.zaldavik.model.requestModel.driver.DriverListRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部
 */
public class DriverAllFragment extends BaseFragment implements IPublicContract.View {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private DriverListAdapter driverListAdapter;
    private List<DriverModel> listPosition = new ArrayList<>();
    private View notDataView;
    /**
     * True while the next reply should replace the list, false while it should be appended. It is
     * set just before each request.
     */
    boolean isRefresh = true;
    /**
     * Page number sent with the next request. onRefresh resets it to 1 and setData raises it after
     * each successful reply, so a failed request retries the same page.
     */
    private int mNextRequestPage = 1;
    private View noNetView;
    private IPublicContract.Presenter publicPresent;
    private DriverListRequest request;
    private View loadingView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        refreshLayout = mContentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(mActivity).setAccentColorId(R.color.select_color));
        rvContent = mContentView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(mActivity));
        // These three state views (no data, no network, loading) are inflated against the list's
        // parent for layout params but left unattached, then swapped in as the adapter's empty
        // view.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        noNetView = getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until onRefresh turns it on, so no page beyond the first can be
        // asked for before a refresh.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });

        driverListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, DriverDetailActivity.class);
                intent.putExtra("flag_driver_id", ((DriverModel) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        onRefresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_driver_all;
    }

    private void initAdapter() {
        driverListAdapter = new DriverListAdapter(listPosition);
        rvContent.setAdapter(driverListAdapter);
    }

    /**
     * Clears the check flag on each model in listPosition and redraws. After any successful reply,
     * listPosition is the page that reply delivered, not the whole shown list.
     */
    public void CleanChecked() {
        if (ObjectUtils.isNull(listPosition)) {
            return;
        }
        for (int i = 0; i < listPosition.size(); i++) {
            listPosition.get(i).setCheck(false);
        }
        driverListAdapter.notifyDataSetChanged();
    }

    public void onRefresh() {
        driverListAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request = new DriverListRequest();
        // The presenter answers through onSuccess with the flag "flag_driver_list", or through
        // onFail.
        publicPresent.findDriverByList(request, mNextRequestPage);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        publicPresent.findDriverByList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String flag, String message) {
        showToast(message);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The adapter shows its empty view only when it holds no rows, so after a failed load-more
        // the existing rows stay on screen.
        driverListAdapter.setEmptyView(noNetView);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        switch (flag) {
            case "flag_driver_list":
                if (ObjectUtils.isNull(object)) {
                    driverListAdapter.setEmptyView(notDataView);
                }
                // listPosition now refers to the reply's list, not the one the adapter was built
                // on.
                listPosition = (List<DriverModel>) object;
                setData(listPosition);
                break;
        }
    }

    /**
     * Worked example with a page size of 10: a refresh that returns 10 rows replaces the list,
     * moves the next page to 2 and keeps load-more on. A following load-more that returns 4 rows
     * appends them, moves the page to 3 and turns load-more off. A load-more that returns nothing
     * appends nothing and also turns it off.
     */
    private void setData(List<DriverModel> lists) {
        mNextRequestPage++;
        final int size = lists == null ? 0 : lists.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            driverListAdapter.setNewData(lists);
        } else {
            if (size > 0) {
                driverListAdapter.addData(lists);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than the page size is taken as the last one.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);//数据全部加载完毕
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
