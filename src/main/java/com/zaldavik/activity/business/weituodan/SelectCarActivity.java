/*
 * Lets the user pick a vehicle from a searchable, paged list and hands the pick back to the
 * caller. Searching stores a trimmed keyword and calls onRefresh, which resets paging and asks the
 * presenter for page 1; load-more asks for the following page with the same keyword. Results
 * arrive in onSuccess and pass through setData, which replaces or appends rows depending on
 * isRefresh and switches the adapter's empty view between loading and no-data. Tapping a row
 * returns it as the "carEntity" extra with RESULT_OK, and adding a new vehicle reloads the list on
 * return.
 */
package com.zaldavik.activity.business.weituodan;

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
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.activity.business._model.request.CommissionAndDispatchOrderRquest;
import com.zaldavik.constants.Constants;

import java.util.ArrayList;
import java.util.List;

public class SelectCarActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {

    private RecyclerView rvContent;
    private SmartRefreshLayout refreshLayout;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private ImageView ivBack;
    private TextView tvTitleName;
    /**
     * Placeholders the adapter shows when it has no rows: loadingView during a refresh,
     * notDataView after a failure or an empty first page.
     */
    private View loadingView;
    private View notDataView;
    private TextView mAddCar;

    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private CommissionAndDispatchOrderRquest request;

    private SelectCarAdapter mSelectCarAdapter;

    private List<DispatchCarInfoModel.ListEntity> carList = new ArrayList<>();
    private boolean isRefresh = true;
    /**
     * Last page requested; onLoadMoreRequested increments it before sending, so after a refresh to
     * page 1 the next load asks for page 2.
     */
    private int mNextRequestPage = 1;

    /**
     * Last submitted search text; kept across pull-to-refresh and load-more until the search
     * button is pressed again.
     */
    private String keywords = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtSearch = findViewById(R.id.et_search);
        mTvSearch = findViewById(R.id.tv_search);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        refreshLayout = findViewById(R.id.refreshLayout);
        mAddCar = findViewById(R.id.tv_add_address);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = findViewById(R.id.rcmy_charter_list);
        rvContent.setLayoutManager(new LinearLayoutManager(this));

        // Inflated against the list's parent for layout params but not attached, so the adapter
        // can show them as empty views.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false);
        getLayoutInflater().inflate(R.layout.view_system_no_net, (ViewGroup) rvContent.getParent(), false);
        loadingView = getLayoutInflater().inflate(R.layout.view_system_loading, (ViewGroup) rvContent.getParent(), false);
        initAdapter();
    }

    @Override
    protected void setListener() {
        mTvSearch.setOnClickListener(v -> {
            // The keyword is read only here, so text typed without pressing search does not affect
            // reloads.
            keywords = mEtSearch.getText().toString().trim();
            showLoadingView();
            onRefresh();
        });
        ivBack.setOnClickListener(view -> onBackPressed());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        mSelectCarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DispatchCarInfoModel.ListEntity listEntity = (DispatchCarInfoModel.ListEntity) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("carEntity",listEntity);
                // Returns the tapped row and closes; the caller receives it in its own
                // onActivityResult.
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        mAddCar.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,AddVehicleActivity.class);
            intent.putExtra("way","add");
            startActivityForResult(intent,10002);
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when the add-vehicle screen returned data; every other result goes to the
        // base class.
        if (data != null && requestCode == 10002) {
            onRefresh();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_mycarrier_list_new;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("派车列表");
        mAddCar.setText("新增车辆");
        mEtSearch.setHint("请输入车牌号码");
        request = new CommissionAndDispatchOrderRquest();
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        // Relies on the views and adapter that initView assigned.
        onRefresh();
    }
    private void initAdapter() {
        mSelectCarAdapter = new SelectCarAdapter(carList);
        rvContent.setAdapter(mSelectCarAdapter);
    }

    public void onRefresh() {
        // Showing the loading view first means a refresh that returns rows hides it, while an
        // empty one swaps it for notDataView in setData.
        mSelectCarAdapter.setEmptyView(loadingView);
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.setPageNum(1);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        request.setKeywords(keywords);
        commissionAndDispatchOrderPresenter.getVehicleReportList(request);
    }

    public void onLoadMoreRequested() {
        isRefresh = false;
        request.setPageNum(++mNextRequestPage);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        request.setKeywords(keywords);
        commissionAndDispatchOrderPresenter.getVehicleReportList(request);
    }

    @Override
    public void onFail(String method, String error) {
        hideLoadingView();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Set even when rows are already listed; the adapter shows it only once it has no rows.
        mSelectCarAdapter.setEmptyView(notDataView);
        showToast(error);
    }

    @Override
    public void onSuccess(String method, Object object) {
        hideLoadingView();
        switch (method) {
            case "getVehicleReportList":
                DispatchCarInfoModel dispatchCarInfoModel = (DispatchCarInfoModel) object;
                carList = dispatchCarInfoModel.getList();
                setData(carList);
                break;
        }
    }

    private void setData(List<DispatchCarInfoModel.ListEntity> data) {
        int size = data == null ? 0 : data.size();

        if (isRefresh) {
            refreshLayout.finishRefresh();
            mSelectCarAdapter.setNewData(data);
            // An empty first page replaces the loading view with the no-data view.
            if (size == 0) {
                mSelectCarAdapter.setEmptyView(notDataView);
            }
        } else {
            if (size > 0) {
                mSelectCarAdapter.addData(data);
                refreshLayout.finishLoadMore();
            }
        }

        // A page shorter than DEFAULT_PAGE_SIZE ends paging; a full page leaves load-more on, so
        // one more request may come back empty.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
