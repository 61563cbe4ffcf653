/*
 * Lists pending upstream commissions with pull-to-refresh and paging, and lets the user accept or
 * refuse each one. processLogic marks the source message read when a msgType extra is present,
 * then loads page 1. onSuccess routes replies by tag, and setData replaces or appends rows.
 * isRefresh, mLoadingMore and mNextRequestPage are shared between the listeners and callbacks.
 * After an accept or a refuse the screen sets RESULT_OK and reloads from page 1.
 */
package com.zaldavik.activity.business.shangyoulaidan;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._Prensent.OrderFromUpStreamPrensent;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._contract.IOrderFromUpStreamContract;
import com.zaldavik.activity.business._model.entity.OrderFromUpStreamList;
import com.zaldavik.activity.business._model.entity.OrderFromUpStreamModel;
import com.zaldavik.activity.business._model.request.OrderFromUpStreamRequest;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 上游来单：待处理的委托，可接单或拒绝（从消息进入时带 "msgType"/"ids"）
 */
public class OrderFromUpstreamActivity extends BaseActivity implements IOrderFromUpStreamContract.View, ICommissonAndDispatchOrderContract.View {

    private SmartRefreshLayout refreshLayout;
    private TextView tvTotalNum;
    private OrderAdapter mAdapter;
    private IOrderFromUpStreamContract.Presenter presenter;
    private OrderFromUpStreamRequest request = new OrderFromUpStreamRequest();
    /**
     * Tells setData whether a reply replaces the rows (first page) or is appended (a later page).
     */
    private boolean isRefresh = true;
    private int mNextRequestPage = 1;
    /**
     * True only while a load-more is in flight, so onFail knows to undo the page increment.
     */
    private boolean mLoadingMore;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_from_upstream;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title_name)).setText("上游来单");
        tvTotalNum = findViewById(R.id.tv_total_num);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderAdapter(new ArrayList<>());
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            isRefresh = false;
            mLoadingMore = true;
            // The page is bumped before the call, for example from 1 to 2; if the call fails,
            // onFail brings it back to 1, so the next pull asks for page 2 again.
            mNextRequestPage++;
            presenter.getOrderFromUpStreamList(request, mNextRequestPage);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The id is read at click time, so the dialog acts on that row even if the list
            // reloads before the user confirms.
            String id = mAdapter.getItem(position).getId();
            // Any child click other than tv_agree counts as a refuse; convert registers only
            // tv_agree and tv_refuse.
            boolean agree = view.getId() == R.id.tv_agree;
            DialogUtil.getConfirmDialog(mContext, agree ? "确定接受该订单吗？" : "确定拒绝该订单吗？", "取消", "确定",
                    (dialog, which) -> {
                    }, (dialog, which) -> {
                        // Only the confirm handler sends a request; the cancel handler is empty.
                        showLoadingView();
                        if (agree) {
                            presenter.agreeOrderFromUpStreamByEntryID(id);
                        } else {
                            presenter.refuseOrderFromUpStreamByEntrId(id);
                        }
                    }).show();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        presenter = new OrderFromUpStreamPrensent(this);
        // When opened from a message, a separate presenter marks it read before the list loads,
        // reporting back through the same onSuccess and onFail.
        if (getIntent().getStringExtra("msgType") != null) {
            new CommissionAndDispatchOrderPresenter(this).readMessage(getIntent().getStringExtra("msgType"), getIntent().getStringExtra("ids"));
        }
        showLoadingView();
        onRefresh();
    }

    private void onRefresh() {
        // Turns load-more back on after setData disabled it for a short page, and resets paging to
        // page 1.
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mLoadingMore = false;
        mNextRequestPage = 1;
        presenter.getOrderFromUpStreamList(request, mNextRequestPage);
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        // Only a failed load-more rolls the page back; a failed refresh leaves it at 1.
        if (mLoadingMore) {
            mLoadingMore = false;
            mNextRequestPage--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        hideLoadingView();
        switch (tag) {
            case "getOrderFromUpStreamList":
                mLoadingMore = false;
                OrderFromUpStreamList model = (OrderFromUpStreamList) object;
                // The total shows model.getSize(), not the number of rows loaded so far.
                tvTotalNum.setText("合计：" + model.getSize());
                setData(model.getList());
                break;
            case "agreeOrderFromUpStreamByEntrId":
                showToast("已接单");
                // RESULT_OK tells the caller the pending list changed; the screen stays open and
                // reloads page 1.
                setResult(RESULT_OK);
                onRefresh();
                break;
            case "refuseOrderFromUpStreamByEntrId":
                showToast("已拒绝");
                setResult(RESULT_OK);
                onRefresh();
                break;
        }
    }

    private void setData(List<OrderFromUpStreamModel> list) {
        // A null list counts as 0 rows: a refresh passes it to setNewData, and a load-more appends
        // nothing.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            refreshLayout.finishRefresh();
            mAdapter.setNewData(list);
        } else if (size > 0) {
            mAdapter.addData(list);
        }
        refreshLayout.finishLoadMore();
        // 不足一页说明没有更多数据
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            // For example, if DEFAULT_PAGE_SIZE were 10, a reply of 7 rows turns load-more off,
            // while exactly 10 keeps it on and the next load may return 0.
            refreshLayout.setEnableLoadMore(false);
        }
    }

    static class OrderAdapter extends BaseQuickAdapter<OrderFromUpStreamModel, BaseViewHolder> {

        OrderAdapter(List<OrderFromUpStreamModel> data) {
            super(R.layout.item_order_from_upstream, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderFromUpStreamModel item) {
            // Null strings show as empty text; amount is a double, so 30 is shown as 30.0吨.
            helper.setText(R.id.tv_name, item.getEntrNum() == null ? "" : item.getEntrNum());
            helper.setText(R.id.tv_date, item.getCreateTime() == null ? "" : item.getCreateTime());
            helper.setText(R.id.tv_start_address, item.getLoadName() == null ? "" : item.getLoadName());
            helper.setText(R.id.tv_end_address, item.getUnloadName() == null ? "" : item.getUnloadName());
            helper.setText(R.id.tv_product, item.getMediName() == null ? "" : item.getMediName());
            helper.setText(R.id.tv_amount, item.getAmount() + "吨");
            helper.setText(R.id.tv_refuse, "拒绝");
            helper.setText(R.id.tv_agree, "接单");
            helper.addOnClickListener(R.id.tv_agree);
            helper.addOnClickListener(R.id.tv_refuse);
        }
    }
}
