/*
 * Lists the enterprise's cooperating carriers as a paged, searchable list. Tapping a row opens the
 * carrier's detail screen, and the cooperation-order view in a row opens that carrier's orders.
 * The search button, pull-to-refresh and a non-null result from the add or detail screen all go
 * through onRefresh, which restarts at page 1; pulling up calls onLoadMoreRequested. Both send the
 * same TransactionPresent request, and onSuccess or onFail read isRefresh and mNextRequestPage to
 * replace or append rows or to step the page back. setListener needs the adapter built in
 * initView, and processLogic creates the presenters before the first request.
 */
package com.zaldavik.activity.manage.myCarrier_new;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.activity.manage.contact.AddCooperationTransportActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ISupplyContract;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCarrierListNewActivity extends BaseActivity implements ITransactionContract.View, ISupplyContract.View, ICommissonAndDispatchOrderContract.View {
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private ImageView ivBack;
    private EditText mEtSearch;
    private View mLoadingView;
    private TransactionPresent mTransactionPresent;
    private TextView mTvAddAddress;
    private TextView mTvSearch;
    private MyCarrierListAdapter myCarrierListAdapter;
    private View notDataView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private TextView tvTitleName;
    /**
     * True for a page-1 reload and false during load-more; it picks replace or append in setData
     * and the page rollback in onFail.
     */
    private boolean isRefresh = true;
    private int mNextRequestPage = 1;
    /**
     * Starts as the empty list the adapter is built on; onSuccess later points it at the newest
     * page only.
     */
    private List<CooperationCompanyModel> mCooperationCompanyModels = new ArrayList<>();
    /**
     * Search filter sent with every page request; it stays set across load-more, so later pages
     * match the last search.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout._activity_mycarrier_list_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        this.mEtSearch = (EditText) findViewById(R.id.et_search);
        this.mTvSearch = (TextView) findViewById(R.id.tv_search);
        this.ivBack = (ImageView) findViewById(R.id.iv_back);
        this.tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        this.refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        this.mTvAddAddress = (TextView) findViewById(R.id.tv_add_address);
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        this.rvContent = (RecyclerView) findViewById(R.id.rv_content);
        this.rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent for layout params but left unattached, so the adapter
        // can show it as its empty view.
        this.notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) this.rvContent.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) this.rvContent.getParent(), false);
        this.mLoadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) this.rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        this.mTvSearch.setOnClickListener(v -> {
            this.keywords = this.mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh();
        });
        this.ivBack.setOnClickListener(v -> onBackPressed());
        this.refreshLayout.setOnLoadMoreListener(layout -> onLoadMoreRequested());
        // Load-more starts off and is turned on by onRefresh.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(layout -> onRefresh());
        this.myCarrierListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CooperationCompanyModel companyModel = MyCarrierListNewActivity.this.myCarrierListAdapter.getData().get(position);
                // Only the cooperation-order view reacts; taps on other child views of the row do
                // nothing.
                if (view.getId() == R.id.tv_cooperation_order) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", companyModel);
                    MyCarrierListNewActivity.this.startActivity(MyCooperationOrderActivity.class, bundle);
                }
            }
        });
        this.myCarrierListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CooperationCompanyModel item = (CooperationCompanyModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", item);
                // Request code 201 marks the detail screen; a result with data from it reloads the
                // list.
                MyCarrierListNewActivity.this.openActivityForResult(MyCarrierDetailActivity.class, 201, bundle);
            }
        });
        this.mTvAddAddress.setOnClickListener(v -> openActivityForResult(AddCooperationTransportActivity.class, 200, null));
    }

    private void showWarnDialog(final CooperationCompanyModel model) {
        DialogUtil.getConfirmDialog(this.mContext, "提示", "确定要刪除 " + model.firmName + " 吗？", (dialog, which) -> {
            showLoadingView();
            this.commissionAndDispatchOrderPresenter.deleteCarrier(model.id);
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-null result is consumed here without reaching super: codes 200 and 201 reload from
        // page 1, other codes do nothing. A null result goes to super.
        if (data != null) {
            if (requestCode == 200 || requestCode == 201) {
                onRefresh();
                return;
            }
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        this.tvTitleName.setText("我的承运商");
        this.mTransactionPresent = new TransactionPresent(this);
        // Both presenters must exist before onRefresh, because initData uses mTransactionPresent
        // at once.
        this.commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        onRefresh();
    }

    private void initAdapter() {
        this.myCarrierListAdapter = new MyCarrierListAdapter(this.mCooperationCompanyModels);
        // The loading view acts as the empty view only until the first onRefresh swaps in the
        // no-data view.
        this.myCarrierListAdapter.setEmptyView(this.mLoadingView);
        this.rvContent.setAdapter(this.myCarrierListAdapter);
    }

    public void onRefresh() {
        // The no-data view is set before the request, so an empty list during a reload shows no
        // data rather than a loading state.
        this.myCarrierListAdapter.setEmptyView(this.notDataView);
        this.refreshLayout.setEnableLoadMore(true);
        this.isRefresh = true;
        this.mNextRequestPage = 1;
        initData();
    }

    private void initData() {
        this.mTransactionPresent.findContactsListByPage(AccountUtil.getEntId(), Constants.DEFAULT_PAGE_SIZE, this.mNextRequestPage, this.keywords);
    }

    public void onLoadMoreRequested() {
        this.isRefresh = false;
        // The page is advanced before the request; onFail steps it back.
        this.mNextRequestPage++;
        initData();
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        // Only a failed load-more is rolled back. Example: page 3 fails, the page returns to 2,
        // and the next pull asks for 3 again.
        if (!this.isRefresh && this.refreshLayout.isLoading()) {
            this.mNextRequestPage--;
        }
        this.refreshLayout.finishRefresh();
        this.refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        // Stays 65535 for any flag that matches neither case, which falls to default.
        char c = 65535;
        int hashCode = flag.hashCode();
        // Each constant is checked against flag.hashCode(), and equals confirms the match, since
        // different strings can share a hash.
        if (hashCode != 349588173) {
            if (hashCode == 1161650310 && flag.equals("flag_find_contacts")) {
                c = 0;
            }
        } else if (flag.equals("deleteCarrier")) {
            c = 1;
        }
        switch (c) {
            case 0:
                // The reply's list may be null; setData copes with that.
                this.mCooperationCompanyModels = ((CooperationCompanyNewModel) data).list;
                setData(this.mCooperationCompanyModels);
                return;
            case 1:
                ToastUtil.show("删除成功！");
                // After a delete, the list reloads from page 1 with the same keywords.
                onRefresh();
                return;
            default:
                return;
        }
    }

    private void setData(List<CooperationCompanyModel> list) {
        // A null list counts as zero rows.
        int size = list == null ? 0 : list.size();
        if (this.isRefresh) {
            this.refreshLayout.finishRefresh();
            // On a reload the adapter's rows are replaced outright, so rows from earlier pages are
            // dropped.
            this.myCarrierListAdapter.setNewData(list);
        } else if (size > 0) {
            this.myCarrierListAdapter.addData(list);
            this.refreshLayout.finishLoadMore();
        }
        // A short page ends paging. With a page size of 10, a reply of 4 rows turns load-more off,
        // while exactly 10 leaves it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.setEnableLoadMore(false);
            return;
        }
        this.refreshLayout.finishLoadMore();
    }
}
