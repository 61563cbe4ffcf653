/*
 * Shows the user's cooperating cargo owners in a paged, pull-to-refresh list with keyword search,
 * and opens an owner's cooperation orders on tap. processLogic builds the shared request and the
 * presenter, then starts the first refresh. Search, pull-to-refresh and load-more all funnel into
 * initData, which sends the current page to TransactionPresent. Results return through onSuccess
 * or onFail, where isRefresh decides whether the page replaces or extends the list. Load-more is
 * switched off once a page comes back shorter than the page size.
 */
package com.zaldavik.activity.manage.myCarrier_new;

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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.requestModel.CooperationCompanyRequest;
import com.zaldavik.presenter.TransactionPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的货主
 */
public class MyHuoZhuActivity extends BaseActivity implements ITransactionContract.View , ICommissonAndDispatchOrderContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * True while the pending request is for the first page. onFail and setData read it to choose
     * between finishing a refresh and finishing a load-more.
     */
    private boolean isRefresh = true;
    /**
     * Page number to send next. It is reset to 1 on refresh, raised before a load-more, and
     * lowered again if that load fails.
     */
    private int mNextRequestPage = 1;
    /**
     * One request object is reused for every page. The search handler writes keywords into it, so
     * they stay on later refreshes and load-mores until the next search.
     */
    private CooperationCompanyRequest mRequest;
    private TransactionPresent mTransactionPresent;

    private View notDataView;
    private View mLoadingView;
    private MyCarrierListAdapter myCarrierListAdapter;
    /**
     * Initial backing list handed to the adapter in initAdapter. onSuccess later reassigns this
     * field to the latest page only, while the adapter itself is updated through setData.
     */
    private List<CooperationCompanyModel> mCooperationCompanyModels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_huo_zhu;
    }

    private String keywords = "";

    @Override
    protected void initView(Bundle savedInstanceState) {

        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setAccentColorId(R.color.select_color);
        refreshLayout.setRefreshHeader(header);

        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);

        //暂无
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        //无网络
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        //加载中
        mLoadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);

        // Runs after the loading view is inflated, because initAdapter installs that view as the
        // adapter's first empty view.
        initAdapter();
    }

    @Override
    protected void setListener() {
        mTvSearch.setOnClickListener(v -> {
            // The trimmed text replaces any earlier keywords. An empty box therefore sends empty
            // keywords.
            keywords = mEtSearch.getText().toString().trim();
            mRequest.keywords = keywords;
            showLoadingView();
            onRefresh();
        });

        ivBack.setOnClickListener(v -> onBackPressed());
        refreshLayout.setOnLoadMoreListener(refreshLayout1 -> {
            onLoadMoreRequested();
        });

        // Load-more stays off until onRefresh turns it on, so no later page is requested before
        // the first one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            onRefresh();
        });
        myCarrierListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CooperationCompanyModel> data = myCarrierListAdapter.getData();
                // position indexes the adapter's current data, which setData keeps in step with
                // the rows on screen.
                CooperationCompanyModel model = data.get(position);
                if (view.getId() == R.id.tv_cooperation_order) {//我的合作订单
                    Bundle bundle = new Bundle();
                    // The whole owner model is passed, serialized, under the key "data".
                    bundle.putSerializable("data", model);
                    startActivity(MyCooperationOrderActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        tvTitleName.setText("我的货主");
        mTransactionPresent = new TransactionPresent(this);

        mRequest = new CooperationCompanyRequest();
        // setData compares each page's size with this same DEFAULT_PAGE_SIZE to detect the last
        // page.
        mRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        onRefresh();
    }

    private void initAdapter() {
        myCarrierListAdapter = new MyCarrierListAdapter(mCooperationCompanyModels);
        myCarrierListAdapter.setEmptyView(mLoadingView);
        rvContent.setAdapter(myCarrierListAdapter);
    }

    public void onRefresh() {
        // Replaces the loading view set in initAdapter, so an empty first page shows the no-data
        // view instead.
        myCarrierListAdapter.setEmptyView(notDataView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        initData();

    }

    private void initData() {
        mRequest.setPageNum(mNextRequestPage);
        mTransactionPresent.getCooperativeOwnerList(mRequest);
    }

    public void onLoadMoreRequested() {
        // On failure onFail steps the page number back, so the next load-more asks again.
        isRefresh = false;
        // Example: after pages 1 and 2 have loaded, the counter goes from 2 to 3. If page 3 fails,
        // onFail returns it to 2, and the next load-more sends 3 again.
        mNextRequestPage++;
        initData();
    }

    @Override
    public void onFail(String flag, String message) {
        hideLoadingView();
        if (isRefresh) {
            refreshLayout.finishRefresh();
        } else {
            mNextRequestPage--;
            refreshLayout.finishLoadMore();
        }
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        switch (flag) {
            case "flag_find_hu_zhu":
                CooperationCompanyNewModel companyModel = (CooperationCompanyNewModel) data;
                // On a load-more, this field ends up holding only the newest page, not the whole
                // list.
                mCooperationCompanyModels = companyModel.list;
                setData(companyModel.list);
                break;

            default:
                break;
        }
    }

    private void setData(List<CooperationCompanyModel> list) {
        // A null list counts as size 0, so it is handled like an empty page.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // On refresh the page replaces the adapter data even when empty, which lets the
            // no-data view appear.
            myCarrierListAdapter.setNewData(list);
        } else {
            // An empty load-more page adds nothing. The size check below still finishes the
            // load-more and disables further loading.
            if (size > 0) {
                myCarrierListAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one, so load-more is disabled
        // until the next refresh turns it back on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
