/*
 * Shows a paged list of shipping customers with pull-to-refresh, load-more, keyword search,
 * deletion and a link to add a customer; tapping a row returns it to the caller. isRefresh and
 * mNextRequestPage are shared state. Refresh and search reset them to page 1, load-more advances
 * the page, and onFail and setData read both to decide whether to replace or append and when to
 * stop loading more. Requests go through TransactionPresent, and returning from the add screen or
 * deleting a customer triggers a full refresh.
 */
package com.zaldavik.activity.main.transport;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.transaction.TradeCustomerAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.TradeCustomerModel;
import com.zaldavik.model.requestModel.CustomerListRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeCustomerListActivity extends BaseActivity implements OnRefreshLoadMoreListener, ITransactionContract.View {
    private TradeCustomerAdapter mCustomerAdapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * True when the next list response replaces the rows, false when it is appended to them.
     */
    private boolean isRefresh = true;
    /**
     * The 1-based page sent with the next or pending request.
     */
    private int mNextRequestPage = 1;

    private EditText mEtSearch;
    private TextView mTvSearch;
    private TextView mTvAddCustomer;
    private View notDataView;
    private View loadingView;
    private TransactionPresent mTransactionPresent;
    /**
     * Set only by the search tap, so refresh and load-more keep using the last searched keywords.
     * It is null until the first search.
     */
    private String keywords;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_customer_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View ivBack = (View) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("托运客户列表");
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mTvAddCustomer = (TextView) findViewById(R.id.tv_add_customer);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_customer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Placeholders for the adapter's empty state: loadingView while a refresh runs,
        // notDataView when a response has no rows.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) recyclerView.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) recyclerView.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) recyclerView.getParent(), false);
        List<TradeCustomerModel.CustomerModel> customerList = new ArrayList<>();
        mCustomerAdapter = new TradeCustomerAdapter(customerList);
        recyclerView.setAdapter(mCustomerAdapter);
    }

    @Override
    protected void setListener() {
        mTvSearch.setOnClickListener(view -> {
            keywords = mEtSearch.getText().toString().trim();
            showLoadingView();
            // a new search always starts over from the first page
            isRefresh = true;
            mNextRequestPage = 1;
            loadData();
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mTvAddCustomer.setOnClickListener(view -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("from", "flag_from_customer_list");
            openActivityForResult(AddTradeCustomerActivity.class, Constants.ADD_CUSTORMER_REQUEST_CODE, mBundle);
        });

        // A row tap returns that customer under "data" and leaves the screen through setResultOk.
        mCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TradeCustomerModel.CustomerModel item = (TradeCustomerModel.CustomerModel) adapter.getData().get(position);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("data", item);
                setResultOk(mBundle);
            }
        });

        mCustomerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            final int viewId = view.getId();
            // Only a child view with this basiclib id opens the delete confirmation; other child
            // clicks are ignored.
            if (com.jiaxufei.basiclib.R.id.tv_cancel == viewId) {
                showWarnDialog(mCustomerAdapter.getData().get(position));
            }
        });
    }

    private void showWarnDialog(TradeCustomerModel.CustomerModel customerModel) {
        DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deleteCustomer(customerModel);
            }
        };
        DialogUtil.getConfirmDialog(mContext, "提示", "确定要删除该托运客户吗？", clickListener).show();
    }

    private void deleteCustomer(TradeCustomerModel.CustomerModel customerModel) {
        showLoadingView();
        mTransactionPresent.delTradeCustomer(customerModel.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from the add screen reloads the list, whatever the result code, so a cancel
        // also refreshes.
        if (Constants.ADD_CUSTORMER_REQUEST_CODE == requestCode) {
            onRefresh(refreshLayout);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mTransactionPresent = new TransactionPresent(this);
        // Loads the first page as soon as the presenter exists.
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isRefresh = false;
        // The page is advanced before the request and is rolled back on failure, so a failed
        // load-more retries that page next time.
        mNextRequestPage++;
        loadData();
    }

    /**
     * Each request carries the current keywords, the current page and DEFAULT_PAGE_SIZE.
     */
    private CustomerListRequest getCustomerListRequest() {
        CustomerListRequest customerListRequest = new CustomerListRequest();
        customerListRequest.keywords = keywords;
        customerListRequest.setPageNum(mNextRequestPage);
        customerListRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return customerListRequest;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // With the loading view as the empty view, an empty list shows "loading" until the
        // response arrives. Load-more is re-enabled because a short earlier page may have turned
        // it off.
        mCustomerAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        loadData();
    }

    private void loadData() {
        mTransactionPresent.findCustomerList(getCustomerListRequest());
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        // flag is the error code here, so a failed load-more is told by the footer that is loading
        if (!isRefresh && refreshLayout.isLoading()) {
            mNextRequestPage--;
        }
        // Both finish calls run so that whichever indicator is active stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object response) {
        hideLoadingView();
        switch (flag) {
            case "flag_trade_customer_list":
                TradeCustomerModel customerModel = (TradeCustomerModel) response;
                // A null response is treated like an empty list.
                List<TradeCustomerModel.CustomerModel> list = customerModel == null ? null : customerModel.list;
                // The empty view is set first; on a refresh, setData then clears the rows so it
                // shows.
                if (response == null || ObjectUtils.isNull(list)) {
                    mCustomerAdapter.setEmptyView(notDataView);
                }
                setData(list);
                break;
            case "flag_del_trade_customer":
                // After a delete the list reloads from page 1, keeping the current keywords.
                onRefresh(refreshLayout);
                break;
        }
    }

    /**
     * A null list counts as size 0. A refresh replaces the rows, even with null, while load-more
     * appends only a non-empty page.
     */
    private void setData(List<TradeCustomerModel.CustomerModel> data) {
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mCustomerAdapter.setNewData(data);
        } else {
            // An empty load-more page adds nothing; the size check below still stops the footer.
            if (size > 0) {
                mCustomerAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one. With a page size of 10,
        // a page of 10 rows keeps load-more on, while 4 rows turn it off until the next refresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
