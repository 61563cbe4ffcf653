/*
 * Shows the enterprise's cooperating carriers as a paged, searchable list where tapping a row
 * hands that CooperationCompanyModel back to the caller and closes. The search button,
 * pull-to-refresh, a confirmed delete and a non-null result from the add screen all go through
 * onRefresh, which restarts at page 1, while pulling up calls onLoadMoreRequested for the next
 * page. Both send the same TransactionPresent request, and onSuccess or onFail read isRefresh and
 * mNextRequestPage to replace or append rows or step the page back. setListener needs the adapter
 * built in initView, and processLogic creates both presenters before its first onRefresh.
 */
package com.zaldavik.activity.main.source;

import android.content.DialogInterface;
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
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.activity.manage.contact.AddCooperationTransportActivity;
import com.zaldavik.activity.manage.myCarrier_new.MyCarrierListAdapter;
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

public class MyCarrierActivity extends BaseActivity implements ITransactionContract.View, ISupplyContract.View, ICommissonAndDispatchOrderContract.View {
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private ImageView ivBack;
    private View loadingView;
    private EditText mEtSearch;
    private TransactionPresent mTransactionPresent;
    private TextView mTvAddAddress;
    private TextView mTvSearch;
    private MyCarrierListAdapter myCarrierListAdapter;
    private View notDataView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvContent;
    private TextView tvTitleName;
    /**
     * True while the latest request is a page-1 reload and false during load-more; setData uses it
     * to replace or append rows, and onFail uses it to decide whether to roll the page back.
     */
    private boolean isRefresh = true;
    /**
     * One-based number of the page most recently requested.
     */
    private int mNextRequestPage = 1;
    /**
     * Starts as the empty list the adapter is built on; onSuccess later points it at the newest
     * page only, not at all rows shown.
     */
    private List<CooperationCompanyModel> mCooperationCompanyModels = new ArrayList<>();
    /**
     * Search filter sent with every page request, so load-more pages keep the filter of the last
     * search; empty until the search button is pressed.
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
        this.refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        this.rvContent = (RecyclerView) findViewById(R.id.rv_content);
        this.rvContent.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent for layout params but not attached, so the adapter
        // can later show it as its empty view.
        this.notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) this.rvContent.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) this.rvContent.getParent(), false);
        this.loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) this.rvContent.getParent(), false);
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
        // Load-more stays off until onRefresh turns it on, so no page-2 request can start before
        // the first page is asked for.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setOnRefreshListener(layout -> onRefresh());
        this.myCarrierListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final CooperationCompanyModel companyModel = MyCarrierActivity.this.myCarrierListAdapter.getData().get(position);
                // Only the edit view gives a toast; a tap on any other child view of the row opens
                // the delete confirmation.
                if (view.getId() == R.id.tv_edit) {
                    ToastUtil.show("编辑");
                } else {
                    MyCarrierActivity.this.showWarnDialog(companyModel);
                }
            }
        });
        this.myCarrierListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The picked carrier goes back under the key "data" through setResultOk, and the
                // screen closes at once.
                CooperationCompanyModel item = (CooperationCompanyModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", item);
                MyCarrierActivity.this.setResultOk(bundle);
                MyCarrierActivity.this.finish();
            }
        });
        // Request code 200 marks the add screen; onActivityResult reloads the list when it returns
        // with data.
        this.mTvAddAddress.setOnClickListener(v -> openActivityForResult(AddCooperationTransportActivity.class, 200, null));
    }

    private void showWarnDialog(final CooperationCompanyModel companyModel) {
        DialogUtil.getConfirmDialog(this.mContext, "提示", "确定要刪除 " + companyModel.firmName + " 吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MyCarrierActivity.this.showLoadingView();
                // The reply comes back to onSuccess with the flag "deleteCarrier", or to onFail.
                MyCarrierActivity.this.commissionAndDispatchOrderPresenter.deleteCarrier(companyModel.id);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-null result is consumed here without reaching super: codes 200 and 201 reload
        // from page 1, other codes do nothing. Only a null result is passed on.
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
        // Both presenters must exist before onRefresh, since initData calls mTransactionPresent
        // right away.
        this.commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        onRefresh();
    }

    private void initAdapter() {
        this.myCarrierListAdapter = new MyCarrierListAdapter(this.mCooperationCompanyModels);
        this.rvContent.setAdapter(this.myCarrierListAdapter);
    }

    public void onRefresh() {
        // The loading view stays as the empty view until data arrives. A refresh that returns no
        // rows then shows the no-data view.
        this.myCarrierListAdapter.setEmptyView(this.loadingView);
        // Turned back on at every reload because setData turns it off after a short page.
        this.refreshLayout.setEnableLoadMore(true);
        this.isRefresh = true;
        this.mNextRequestPage = 1;
        initData();
    }

    private void initData() {
        // Sends enterprise id, page size, page number and the current keywords, so a load-more
        // request after a search stays filtered.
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
        // Only a failed load-more is rolled back. Example: page 2 is shown, load-more asks for 3
        // and fails, the page returns to 2, and the next pull asks for 3 again.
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
        switch (flag) {
            case "flag_find_contacts":
                // The reply's list may be null; setData handles that case.
                this.mCooperationCompanyModels = ((CooperationCompanyNewModel) data).list;
                setData(this.mCooperationCompanyModels);
                return;
            case "deleteCarrier":
                ToastUtil.show("删除成功！");
                // A delete is followed by a full reload from page 1 with the same keywords.
                onRefresh();
                return;
            default:
                return;
        }
    }

    private void setData(List<CooperationCompanyModel> list) {
        // Counted before the self-run row is added, so that row never counts toward the page-size
        // check below.
        int size = list == null ? 0 : list.size();
        if (this.isRefresh) {
            this.refreshLayout.finishRefresh();
            // A transport company can also pick itself as the carrier
            if (AccountUtil.isTransportRole()) {
                String entId = AccountUtil.getEntId();
                String entName = AccountUtil.getUsername();
                String tel = AccountUtil.getPhone();
                // The self-run row is built from the logged-in account, and add(0, ...) puts it at
                // the top, inside the same list object kept in mCooperationCompanyModels.
                CooperationCompanyModel companyModel = new CooperationCompanyModel("自运", entId, entName, tel);
                if (list == null) {
                    list = new ArrayList<>();
                }
                list.add(0, companyModel);
            }
            // From the first reply on, an empty result shows the no-data view instead of the
            // loading view.
            this.myCarrierListAdapter.setEmptyView(this.notDataView);
            this.myCarrierListAdapter.setNewData(list);
        } else if (size > 0) {
            this.myCarrierListAdapter.addData(list);
            this.refreshLayout.finishLoadMore();
        }
        // A short page means no more pages. With a page size of 10, a reply of 7 rows ends paging,
        // while exactly 10 leaves load-more on even if the next page is empty.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.setEnableLoadMore(false);
            return;
        }
        this.refreshLayout.finishLoadMore();
    }
}
