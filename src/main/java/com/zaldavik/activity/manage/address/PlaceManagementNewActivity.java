/*
 * Shows a paged, searchable list of saved addresses that the caller either picks from or manages
 * by adding, editing and deleting entries. The "flag_add_history_local" extra sets the mode: "1"
 * and "2" give the two picking titles, and any other value gives the management title. Item taps
 * return the address to the caller unless the flag is "3". Pages are requested through the supply
 * presenter, and the answers arrive in onSuccess or onFail. isRefresh decides whether a page
 * replaces the list or is appended to it. A delete, or a return from the add/edit screen, reloads
 * the list from page 1.
 */
package com.zaldavik.activity.manage.address;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.main.source.SourceChoicePlaceActivity;
import com.zaldavik.adapter.manage.PlaceListAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.model.reponseModel.HistoryLocationModel;
import com.zaldavik.model.requestModel.SourcePlaceAddRequest;
import com.zaldavik.presenter.SupplyPresent;
import com.zaldavik.utils.ObjectUtils;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PlaceManagementNewActivity extends BaseActivity implements ISupplyContract.View, ICommissonAndDispatchOrderContract.View {


    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    private View loadingView;
    private View notDataView;
    private SmartRefreshLayout refreshLayout;
    private PlaceListAdapter placeListAdapter;
    /**
     * Backs the adapter at first, but onSuccess reassigns it to each response's list, so
     * afterwards it holds only the latest page and not everything shown.
     */
    private List<HistoryLocationModel.HistoryAddressModel> listPosition = new ArrayList<>();
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private SupplyPresent mSupplyPresenter;
    /**
     * Tells setData whether the pending response replaces the list (page 1) or is appended to it
     * (a later page).
     */
    private boolean isRefresh = true;
    /**
     * One-based page counter: onRefresh resets it to 1, and it is raised before each load-more
     * request.
     */
    private int mNextRequestPage = 1;
    private TextView mTvAddAddress;
    /**
     * Kept between requests so later pages use the same filter. It changes only when the search
     * button is tapped.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_management_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTvAddAddress = (TextView) findViewById(R.id.tv_add_address);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        // notDataView becomes the adapter's empty view when a response has no list; loadingView is
        // the empty view while a refresh is pending.
        notDataView = getLayoutInflater().inflate(
                R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        getLayoutInflater().inflate(
                R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(
                R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        // A search stores the trimmed text and restarts from page 1, so earlier pages of a
        // different filter are replaced.
        mTvSearch.setOnClickListener(v -> {
            keywords = mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh();
        });
        ivBack.setOnClickListener(v -> onBackPressed());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load-more stays off until onRefresh turns it on; setData turns it off again once a short
        // page arrives.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        placeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                HistoryLocationModel.HistoryAddressModel data = (HistoryLocationModel.HistoryAddressModel) adapter.getData().get(position);
                if (view.getId() == R.id.tv_edit) {
                    // Edit opens the same add screen as adding does, but with type "4" and a
                    // request built from this row. Adding passes "3" and no place.
                    addAddress("4", new SourcePlaceAddRequest(data));
                } else {
                    commissionAndDispatchOrderPresenter.deleteAddress(data.id);
                }
            }
        });
        placeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In management mode a tap does nothing; in the other modes the tapped address
                // goes back to the caller and this screen closes.
                if ("3".equals(getIntent().getStringExtra("flag_add_history_local"))) {//是管理地址的话
                    return;
                }
                HistoryLocationModel.HistoryAddressModel data = (HistoryLocationModel.HistoryAddressModel) adapter.getData().get(position);
                backAddress(new SourcePlaceAddRequest(data));
            }
        });
        mTvAddAddress.setOnClickListener(v -> {
            addAddress("3", null);
        });
    }

    private void addAddress(String addType, SourcePlaceAddRequest sourcePlaceAddRequest) {
        Bundle bundle = new Bundle();
        bundle.putString("flag_add_history_local", addType);
        bundle.putSerializable("flag_place", sourcePlaceAddRequest);
        // Whatever that screen returns under ADDRESS_ADD_REQUEST, onActivityResult reloads the
        // list.
        openActivityForResult(SourceChoicePlaceActivity.class, Constants.ADDRESS_ADD_REQUEST, bundle);
    }

    private void backAddress(SourcePlaceAddRequest place) {
        Intent intent = new Intent();
        // The caller reads the chosen place from the "address" extra together with RESULT_OK.
        intent.putExtra("address", place);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra("flag_add_history_local");
        if ("1".equals(type)) {//装货地址
            tvTitleName.setText("选择装货地点");
        } else if ("2".equals(type)) {//卸货地址
            tvTitleName.setText("选择卸货地点");
        } else {//管理地址
            tvTitleName.setText("常用地址");
        }
        mSupplyPresenter = new SupplyPresent(this);
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        onRefresh();
    }

    private void initAdapter() {
        placeListAdapter = new PlaceListAdapter(listPosition);
        rvContent.setAdapter(placeListAdapter);
    }


    public void onRefresh() {
        // Shows the loading view while the list is empty and turns load-more back on, so a
        // previously finished list can page again.
        placeListAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        // Always asks for page 1 with a page size of "10" and the current keywords.
        mSupplyPresenter.findHistoryLocation(mNextRequestPage + "", "10", keywords);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // The counter moves forward before the request is sent; onFail leaves it unchanged.
        mNextRequestPage++;
        mSupplyPresenter.findHistoryLocation(mNextRequestPage + "", "10", keywords);
    }

    @Override
    public void onFail(String type, String tips) {
        hideLoadingView();
        // Both the refresh and load-more indicators are stopped, because either kind of request
        // may have been pending.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(tips);
    }

    @Override
    public void onSuccess(String type, Object result) {
        hideLoadingView();
        switch (type) {
            case "findHistoryLocation":
                HistoryLocationModel historyLocationModel = (HistoryLocationModel) result;
                // A null result or an empty list swaps the empty view to notDataView; setData then
                // shows it once the adapter is given the empty data.
                if (result == null || ObjectUtils.isNull(historyLocationModel.list)) {
                    placeListAdapter.setEmptyView(notDataView);
                }
                // Becomes null when the response itself is null, and setData treats that as a page
                // of size 0.
                listPosition = historyLocationModel == null ? null : historyLocationModel.list;
                setData(listPosition);
                break;
            case "deleteAddress":
                ToastUtil.show("删除成功！");
                // After a delete the list reloads from page 1 with the same keywords, so the
                // removed row disappears.
                onRefresh();
                break;
        }
    }


    private void setData(List<HistoryLocationModel.HistoryAddressModel> data) {
        //加载更多时，数据为空则不追加
        int size = data == null ? 0 : data.size();
        // A refresh replaces everything. A load-more appends only non-empty pages, so an empty
        // later page leaves the list unchanged.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            placeListAdapter.setNewData(data);
        } else {
            if (size > 0) {
                placeListAdapter.addData(data);
                refreshLayout.finishLoadMore();

            }
        }
        //判断是否已经加载完全部数据，如果是就不显示加载更多了
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.ADDRESS_ADD_REQUEST) {
            // The list reloads for any result code under this request, including a cancelled add
            // or edit.
            onRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
