/*
 * Lists the enterprise's cooperating carriers page by page, with a keyword search, and hands the
 * tapped carrier back to the caller as a serializable "data" extra before finishing. initData asks
 * TransactionPresent for a page. Its onSuccess and onFail callbacks feed setData, which replaces
 * the list on a refresh or appends to it on load-more, depending on isRefresh and
 * mNextRequestPage. A long press offers deletion through the commission presenter. A successful
 * delete, like a return from the add-carrier screen, reloads from page 1. Both presenters are
 * created in processLogic, so onRefresh and the delete path depend on it having run.
 */
package com.zaldavik.activity.main.source;

import android.content.DialogInterface;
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
import com.zaldavik.activity.business._model.entity.CooperationCompanyNewModel;
import com.zaldavik.activity.manage.contact.AddCooperationTransportActivity;
import com.zaldavik.adapter.SelectCarrierAdapter;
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

/**
 * 描述：选择承运商
 */
public class SelectCarrierActivity extends BaseActivity implements ITransactionContract.View, ISupplyContract.View,
        ICommissonAndDispatchOrderContract.View {
    private TransactionPresent mTransactionPresent;
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private ImageView ivBack;
    private TextView tvTitleName;
    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;
    private TextView mTvAddAddress;
    /**
     * True while a page-1 load is in flight. setData replaces the list when it is set and appends
     * when it is cleared, and onFail uses it to tell a failed load-more from a failed refresh.
     */
    private boolean isRefresh = true;
    /**
     * One-based page index sent with every request; it is raised before a load-more and lowered
     * again by onFail if that load fails.
     */
    private int mNextRequestPage = 1;
    private SelectCarrierAdapter mSelectCarrierAdapter;
    private View notDataView;
    private View loadingView;
    /**
     * Handed to the adapter when it is built; onSuccess later points this field at each response
     * list, and setData may prepend a row to that list.
     */
    private List<CooperationCompanyModel> mCooperationCompanyModels = new ArrayList<>();
    /**
     * Trimmed search text taken on each search tap and reused by every later refresh and
     * load-more, so paging stays inside the same filter.
     */
    private String keywords = "";

    @Override
    protected int getLayoutId() {
        return R.layout._activity_mycarrier_list_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        mTvAddAddress = findViewById(R.id.tv_add_address);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rv_content);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(layoutManager);
        // Empty-state view shown once a load has finished with no rows; loadingView covers the
        // time before the first response.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        mTvSearch.setOnClickListener(v -> {
            // The search text is captured before the reload so that this request and all later
            // pages use it.
            keywords = mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh();
        });
        ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMoreRequested();
        });
        // Load-more stays off until onRefresh turns it on, and setData turns it off again when a
        // short page shows there is nothing further.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh();
        });
        mSelectCarrierAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CooperationCompanyModel data = mSelectCarrierAdapter.getData().get(position);
                // A long press only asks for confirmation; the delete request is sent from the
                // dialog's positive button.
                showWarnDialog(data);
                return true;
            }
        });
        mSelectCarrierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped carrier goes back to the caller under the "data" key, including the
                // prepended 自运 entry if it is shown.
                CooperationCompanyModel companyModel = (CooperationCompanyModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", companyModel);
                setResultOk(bundle);
                finish();
            }
        });
        mTvAddAddress.setOnClickListener(v -> {
            // Request code 200 is matched in onActivityResult, so a return from the add-carrier
            // screen reloads the list.
            openActivityForResult(AddCooperationTransportActivity.class, 200, null);
        });
    }

    private void showWarnDialog(CooperationCompanyModel companyModel) {
        DialogUtil.getConfirmDialog(mContext, "提示", "确定要刪除 "+ companyModel.firmName+" 吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showLoadingView();
                // Success comes back to onSuccess with the "deleteCarrier" flag, which shows a
                // toast and reloads from page 1; failure goes to onFail.
                commissionAndDispatchOrderPresenter.deleteCarrier(companyModel.id);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only returns that carry an Intent are handled here, and then only codes 200 and 201
        // trigger a reload; a null Intent goes to the base class.
        if (data != null) {
            if (200 == requestCode || 201 == requestCode) {
                onRefresh();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("选择承运商");
        mTransactionPresent = new TransactionPresent(this);
        // Both presenters must exist before onRefresh, because initData and the delete
        // confirmation call them directly.
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        onRefresh();
    }

    private void initAdapter() {
        mSelectCarrierAdapter = new SelectCarrierAdapter(mCooperationCompanyModels);
        mSelectCarrierAdapter.setEmptyView(loadingView);
        rvContent.setAdapter(mSelectCarrierAdapter);
    }

    public void onRefresh() {
        // Swapping the loading view for the no-data view means an empty response now shows the
        // empty state instead of a spinner.
        mSelectCarrierAdapter.setEmptyView(notDataView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        initData();
    }

    private void initData() {
        // Requests one page for the logged-in enterprise with the current keywords; the reply
        // comes back through onSuccess with the "flag_find_contacts" flag.
        mTransactionPresent.findContactsListByPage(AccountUtil.getEntId(), Constants.DEFAULT_PAGE_SIZE, mNextRequestPage,keywords);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page number is raised before the request. If the request fails, onFail lowers it, so
        // the next load-more asks for the same page; for example, a failed page 3 leaves the index
        // at 2.
        mNextRequestPage++;
        initData();
    }

    @Override
    public void onFail(String code, String message) {
        hideLoadingView();
        // Only a failed load-more rolls back the page index; a failed refresh is already at page
        // 1.
        if (!isRefresh && refreshLayout.isLoading()) {
            mNextRequestPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        hideLoadingView();
        switch (flag) {
            case "flag_find_contacts":
                CooperationCompanyNewModel cooperationCompanyNewModel = (CooperationCompanyNewModel) obj;
                mCooperationCompanyModels = cooperationCompanyNewModel.list;
                setData(mCooperationCompanyModels);
                break;
            case "deleteCarrier":
                ToastUtil.show("删除成功！");
                onRefresh();
                break;
        }
    }

    private void setData(List<CooperationCompanyModel> cooperationCompanyModels) {
        // size is taken before any row is prepended, so the page-size check below counts only rows
        // from the server.
        int size = cooperationCompanyModels == null ? 0 : cooperationCompanyModels.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            // On a refresh, a transport-role account gets a 自运 entry at position 0, built from its
            // own enterprise id, username and phone. Appended pages never get one, and a null
            // response becomes a new list so that the entry still shows.
            if (AccountUtil.isTransportRole()) {
                String entId = AccountUtil.getEntId();
                String username = AccountUtil.getUsername();
                String phone = AccountUtil.getPhone();
                CooperationCompanyModel companyModel = new CooperationCompanyModel("自运", entId, username, phone);
                if (cooperationCompanyModels == null) {
                    cooperationCompanyModels = new ArrayList<>();
                }
                cooperationCompanyModels.add(0, companyModel);
            }
            mSelectCarrierAdapter.setNewData(cooperationCompanyModels);
        } else {
            // An empty appended page adds nothing; the check below still closes the footer.
            if (size > 0) {
                mSelectCarrierAdapter.addData(cooperationCompanyModels);
                refreshLayout.finishLoadMore();
            }
        }
        // A page shorter than the page size ends paging. With a size of 10, a page of 7 rows
        // disables load-more, while exactly 10 rows leaves it on for another request, even if that
        // request then comes back empty.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
