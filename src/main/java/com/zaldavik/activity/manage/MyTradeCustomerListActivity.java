/*
 * Shows a searchable, paged list of customer records in a pull-to-refresh RecyclerView, fetching
 * each page through a TransactionPresent that answers through onSuccess and onFail. Refresh,
 * search, return from the add screen and a successful delete all restart at page 1 and replace the
 * list, while load-more moves to the next page and appends to it. The isRefresh flag and
 * mNextRequestPage counter are set before each request and read again when its response arrives,
 * so they must be updated before loadData runs. Tapping a row opens its detail screen, and tapping
 * its cancel child view asks for confirmation before sending a delete.
 */
package com.zaldavik.activity.manage;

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
import com.zaldavik.activity.main.transport.AddTradeCustomerActivity;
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

public class MyTradeCustomerListActivity extends BaseActivity implements OnRefreshLoadMoreListener, ITransactionContract.View {

    /**
     * True means the next list response replaces the adapter data, and false means it is appended;
     * setData and onFail both read it.
     */
    private boolean isRefresh = true;
    private TransactionPresent mTransactionPresent;
    /**
     * One-based page number of the last list request sent; load-more raises it before sending and
     * onFail lowers it again.
     */
    private int mNextRequestPage = 1;
    private SmartRefreshLayout refreshLayout;
    private TradeCustomerAdapter mCustomerAdapter;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private View notDataView;
    private View loadingView;
    /**
     * Null until the search button is first pressed; the value then stays in use for later
     * refreshes and load-mores until the next search.
     */
    private String keywords;
    private TextView mTvAddCustomer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_trade_customer_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_nav_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title_txt)).setText("托运客户列表");
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        refreshLayout = findViewById(R.id.swipe_refresh);
        mTvAddCustomer = findViewById(R.id.tv_add_customer);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        RecyclerView recyclerview = findViewById(R.id.rv_list);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // Shown when a list response has no items, whereas loadingView is set as the empty view at
        // each onRefresh while page 1 loads.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) recyclerview.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) recyclerview.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) recyclerview.getParent(), false);
        ArrayList<TradeCustomerModel.CustomerModel> mDataList = new ArrayList<>();
        mCustomerAdapter = new TradeCustomerAdapter(mDataList);
        recyclerview.setAdapter(mCustomerAdapter);

    }

    @Override
    protected void setListener() {
        // The keyword is read only when the search button is pressed, so typing alone does not
        // change the query. The page counter and refresh flag are reset here, so results replace
        // the list starting from page 1.
        mTvSearch.setOnClickListener(view -> {
            keywords = mEtSearch.getText().toString().trim();
            refreshLayout.setEnableLoadMore(true);
            isRefresh = true;
            mNextRequestPage = 1;
            showLoadingView();
            loadData();
        });
        refreshLayout.setOnRefreshLoadMoreListener(this);
        mTvAddCustomer.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", "flag_from_customer_list");
            // The add screen is started for a result, and onActivityResult reloads page 1 when
            // this request code returns.
            openActivityForResult(AddTradeCustomerActivity.class, Constants.ADD_CUSTORMER_REQUEST_CODE, bundle);
        });
        mCustomerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so position refers to the list
                // as it stands when tapped.
                final TradeCustomerModel.CustomerModel customerModel = (TradeCustomerModel.CustomerModel) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", customerModel);
                startActivity(MyTradeCustomerDetailActivity.class, bundle);
            }
        });
        mCustomerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the child view with the tv_cancel id leads to a delete; clicks on other child
            // views are ignored.
            if (com.jiaxufei.basiclib.R.id.tv_cancel == view.getId()) {
                TradeCustomerModel.CustomerModel customerModel = mCustomerAdapter.getData().get(position);
                showWarnDialog(customerModel);
            }
        });
    }

    private void showWarnDialog(TradeCustomerModel.CustomerModel customerModel) {
        DialogUtil.getConfirmDialog(mContext, "提示", "确定要删除该托运客户吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the delete is sent, and nothing is sent unless the user
                // confirms.
                dialog.dismiss();
                cancel(customerModel);
            }
        }).show();
    }

    private void cancel(TradeCustomerModel.CustomerModel customerModel) {
        // After this, onSuccess with flag_del_trade_customer reloads page 1, while onFail hides
        // the loading view and shows a toast.
        showLoadingView();
        mTransactionPresent.delTradeCustomer(customerModel.id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, including a cancelled add, triggers a reload of page 1.
        if (requestCode == Constants.ADD_CUSTORMER_REQUEST_CODE) {
            onRefresh(refreshLayout);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Created before the first onRefresh because loadData calls the presenter directly.
        mTransactionPresent = new TransactionPresent(this);
        onRefresh(refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: after page 1, this sets the counter to 2 and isRefresh to false, so setData
        // appends page 2.
        isRefresh = false;
        mNextRequestPage++;
        loadData();
    }

    private CustomerListRequest getCustomerListRequest() {
        // A new request is built for each call, so it carries the keyword and page number as they
        // are at send time.
        CustomerListRequest request = new CustomerListRequest();
        request.keywords = keywords;
        request.setPageNum(mNextRequestPage);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        return request;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mCustomerAdapter.setEmptyView(loadingView);
        // Load-more is switched back on because setData turns it off after a short page.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        loadData();
    }

    private void loadData() {
        mTransactionPresent.findCustomerList(getCustomerListRequest());
    }

    @Override
    public void onFail(String code, String msg) {
        hideLoadingView();
        // Rolls back a failed load-more: if page 3 fails, the counter returns to 2, so the next
        // load-more asks for page 3 again.
        if (!isRefresh && refreshLayout.isLoading()) {
            mNextRequestPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        switch (flag) {
            case "flag_trade_customer_list":
                List<TradeCustomerModel.CustomerModel> list = data == null ? null : ((TradeCustomerModel) data).list;
                // A null response or an empty list switches to notDataView; setData still runs, so
                // on a refresh the old rows are replaced.
                if (data == null || ObjectUtils.isNull(list)) {//没有搜索数据的时候
                    mCustomerAdapter.setEmptyView(notDataView);
                }
                setData(list);
                break;
            case "flag_del_trade_customer":
                // Reloads from page 1 so the deleted customer disappears from the list.
                onRefresh(refreshLayout);
                break;
        }
    }

    private void setData(List<TradeCustomerModel.CustomerModel> list) {
        // A null list counts as zero items.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mCustomerAdapter.setNewData(list);
        } else {
            // On load-more an empty page adds nothing to the list.
            if (size > 0) {
                mCustomerAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE counts as the last: with a page size of 10, seven
        // items end loading and disable load-more until the next refresh or search, while a full
        // ten leaves it enabled.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
