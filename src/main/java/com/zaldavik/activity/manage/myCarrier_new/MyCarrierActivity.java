/*
 * Lists the enterprise's cooperating carriers in a paged, searchable pull-to-refresh list with
 * add, delete, detail and cooperation-order actions. processLogic creates two presenters and loads
 * page 1. TransactionPresent fetches pages by enterprise id, page size, page number and keywords,
 * and CommissionAndDispatchOrderPresenter deletes a carrier after a long-press confirmation. Both
 * report through onSuccess and onFail, which tell the replies apart by flag. Coming back from the
 * add screen (request 200) or the detail screen (201) with a result intent reloads the list from
 * page 1.
 */
package com.zaldavik.activity.manage.myCarrier_new;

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

/**
 * 描述: 我的承运商
 */
public class MyCarrierActivity extends BaseActivity implements ITransactionContract.View, ISupplyContract.View, ICommissonAndDispatchOrderContract.View {

    private RecyclerView rvContent;
    private ImageView ivBack;
    private TextView tvTitleName, mTvAddAddress;
    private View notDataView;
    private View mLoadingView;
    private SmartRefreshLayout refreshLayout;
    private MyCarrierListAdapter myCarrierListAdapter;
    private TransactionPresent mTransactionPresent;
    private EditText mEtSearch;
    private TextView mTvSearch;
    /**
     * True while the pending list request is a first-page load; setData and onFail read it to tell
     * refresh from load-more.
     */
    private boolean isRefresh = true;
    /**
     * Page currently requested. onRefresh resets it to 1, onLoadMoreRequested advances it before
     * sending, and onFail undoes that advance.
     */
    private int mNextRequestPage = 1;
    private List<CooperationCompanyModel> mCooperationCompanyModels = new ArrayList<>();
    /**
     * Search text sent with every page request. It starts empty and changes only when the search
     * button is tapped, so typing without tapping leaves the query as it was.
     */
    private String keywords = "";
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_mycarrier_list_new;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_search_driver_name);
        mTvSearch = findViewById(R.id.et_txt_search);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        mTvAddAddress = findViewById(R.id.tv_add_address);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));

        rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        mLoadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {

        // The input is read and trimmed before refreshing so the new keywords go into the page-1
        // request.
        mTvSearch.setOnClickListener(v -> {
            keywords = mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh();
        });

        ivBack.setOnClickListener(v -> onBackPressed());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> this.onLoadMoreRequested());
        // Load-more starts off; onRefresh turns it on, and setData turns it off again after a
        // short page.
        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(refreshLayout -> this.onRefresh());
        myCarrierListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data, which is the list shown on
                // screen.
                CooperationCompanyModel companyModel = myCarrierListAdapter.getData().get(position);
                switch (view.getId()) {

                    case R.id.tv_cooperation_order:
                        //合作订单
                        Bundle bundle = new Bundle();
                        // Passes the whole carrier under "data"; MyCooperationOrderActivity reads
                        // its enterpriseId and entId from that key.
                        bundle.putSerializable("data", companyModel);
                        startActivity(MyCooperationOrderActivity.class, bundle);
                        break;
                    default:
                        break;
                }
            }
        });
        myCarrierListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CooperationCompanyModel model = (CooperationCompanyModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                // Request code 201 lets onActivityResult reload the list when this screen returns
                // a result intent.
                openActivityForResult(MyCarrierDetailActivity.class, 201, bundle);



            }
        });
        myCarrierListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                CooperationCompanyModel companyModel = myCarrierListAdapter.getData().get(position);
                showWarnDialog(companyModel);

                // Returning true consumes the long press after the delete dialog is shown.
                return true;
            }
        });
        // Request code 200; a result intent from the add screen makes onActivityResult reload the
        // list.
        mTvAddAddress.setOnClickListener(view -> openActivityForResult(AddCooperationTransportActivity.class, 200, null));
    }

    private void showWarnDialog(CooperationCompanyModel model) {
        // Confirming shows the loading view and asks the presenter to delete by id. Success
        // arrives under the deleteCarrier flag and reloads page 1.
        DialogUtil.getConfirmDialog(mContext, "提示", "确定要刪除 " + model.firmName + " 吗？", (dialog, which) -> {
            showLoadingView();
            commissionAndDispatchOrderPresenter.deleteCarrier(model.id);
        })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent triggers a reload, whatever the result code; with no intent the call
        // goes to the base class instead.
        if (data != null) {
            switch (requestCode) {
                case 200:
                case 201:
                    onRefresh();
                    break;
                default:
                    break;
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("我的承运商");
        mTransactionPresent = new TransactionPresent(this);
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        // The first load runs here, after both presenters exist, because initData needs
        // mTransactionPresent.
        onRefresh();
    }

    private void initAdapter() {
        myCarrierListAdapter = new MyCarrierListAdapter(mCooperationCompanyModels);
        // The loading view stands as the empty view until onRefresh replaces it with notDataView.
        myCarrierListAdapter.setEmptyView(mLoadingView);
        rvContent.setAdapter(myCarrierListAdapter);
    }


    /**
     * 刷新
     */
    public void onRefresh() {
        // notDataView is set before the request so that an empty first page shows the empty state
        // once setNewData runs.
        myCarrierListAdapter.setEmptyView(notDataView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        initData();
    }

    private void initData() {
        // Refresh and load-more both send their request from here, with the enterprise id, page
        // size, current page and keywords.
        mTransactionPresent.findContactsListByPage(AccountUtil.getEntId(), Constants.DEFAULT_PAGE_SIZE, mNextRequestPage, keywords);
    }

    /**
     * 加载
     */
    public void onLoadMoreRequested() {
        isRefresh = false;
        // The page counter advances before the request is sent; onFail rolls it back.
        mNextRequestPage = mNextRequestPage + 1;
        initData();
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        // Only a failed load-more is rolled back, so a retry asks for the same page again. If page
        // 2 fails, the counter returns to 1 and the next pull-up asks for page 2 again.
        if (!isRefresh && refreshLayout.isLoading()) {
            mNextRequestPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        hideLoadingView();
        switch (flag) {
            case "flag_find_contacts":
                CooperationCompanyNewModel companyModel = (CooperationCompanyNewModel) object;
                // Only the list field of the reply is used; it replaces mCooperationCompanyModels.
                mCooperationCompanyModels = companyModel.list;
                setData(mCooperationCompanyModels);
                break;
            case "deleteCarrier":
                ToastUtil.show("删除成功！");
                // Reloads from page 1 so the deleted carrier drops out of the list and paging
                // restarts.
                onRefresh();
                break;

            default:
                break;
        }
    }


    /**
     * 列表数据处理
     */
    private void setData(List<CooperationCompanyModel> lists) {
        // A null list counts as zero rows.
        final int size = null == lists ? 0 : lists.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            myCarrierListAdapter.setNewData(lists);
        } else {
            // An empty load-more page adds nothing; the size check below still closes the footer.
            if (size > 0) {
                myCarrierListAdapter.addData(lists);
                refreshLayout.finishLoadMore();
            }
        }
        // A short page marks the end of the data. With DEFAULT_PAGE_SIZE at 10, a reply of 4 rows
        // disables load-more until the next refresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);//结束上拉加载
        } else {
            refreshLayout.finishLoadMore();
        }
    }

}
