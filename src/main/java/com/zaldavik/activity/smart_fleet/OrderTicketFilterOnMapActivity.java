/*
 * Shows a paged, pull-to-refresh list of commission orders and returns the chosen order ids to the
 * calling screen as a result. processLogic sets the title from the launch extras, builds the
 * presenter and a request, then loads page one. The presenter answers through onSuccess or onFail,
 * and setData either replaces or appends rows and decides whether more pages may be loaded.
 * isRefresh and mNextRequestPage carry the paging state between onRefresh, onLoadMoreRequested and
 * setData.
 */
package com.zaldavik.activity.smart_fleet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.entity.CommissionOrderList;
import com.zaldavik.activity.business._model.entity.CommissionOrderModel;
import com.zaldavik.adapter.smartfleet.OrderTicketFilterOnMapAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.requestModel.OrderCarOnMapRequest;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderTicketFilterOnMapActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View,
        ITransportOrderContract.View {
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;
    private OrderCarOnMapRequest request;
    private LinearLayout ll_back;
    private TextView text_title;
    /**
     * Needs text_title and refreshLayout from initView, and the launching intent must carry extras
     * holding a title.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        text_title.setText(title);
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        request = new OrderCarOnMapRequest();
        showLoadingView();onRefresh();
    }


    /**
     * Binds the views and builds the adapter over commissionOrderModelList; setListener relies on
     * mAdapter and refreshLayout created here.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_back = findViewById(R.id.content_back);
        ImageView ivSearch = findViewById(R.id.iv_search);
        ivSearch.setVisibility(View.GONE);
        text_title = findViewById(R.id.text_title);
        tv_total_num  = findViewById(R.id.tv_total_num);
        mBtnMonitoring=findViewById(R.id.btn_monitoring);
        mTvNumOrder = findViewById(R.id.tv_num_order);

        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(OrderTicketFilterOnMapActivity.this).setAccentColorId(R.color.select_color));
        refreshLayout.setRefreshFooter(new ClassicsFooter(OrderTicketFilterOnMapActivity.this).setAccentColorId(R.color.select_color));
        recyclerView = findViewById(R.id.list);

        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OrderTicketFilterOnMapAdapter(commissionOrderModelList);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    protected void setListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Puts a comma after every selected id, so ids a and b give "a,b,", and returns the string
        // under the key data before closing. With nothing selected it only asks the user to pick
        // an order.
        mBtnMonitoring.setOnClickListener(view -> {
            List<String> ids = mAdapter.getIds();
            if (ids.isEmpty()) {
                showToast("请选择订单");
                return;
            }
            int size = ids.size();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < size; i++) {
                sb.append(ids.get(i));
                sb.append(",");
            }

            Bundle bundle = new Bundle();
            bundle.putString("data", sb.toString());
            setResultOk(bundle);
            finish();
        });
        // A tap selects that single row and updates the count text. It then returns just that id
        // under data and closes the screen.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String id = mAdapter.getData().get(position).getId();
                mAdapter.setSelId(id);
                mTvNumOrder.setText(mAdapter.getIds().size() + "");
                Bundle bundle = new Bundle();
                bundle.putString("data",id);
                setResultOk(bundle);
                finish();
            }
        });

        // Pulling down restarts from page one through onRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMoreRequested());
        // Load more starts off; onRefresh turns it back on before each first-page request.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * Requests page 1 with status "4" on the shared request object and scrolls the list to the
     * top, so the reply replaces the rows.
     */
    public void onRefresh() {
        //刷新  改变 loadMore加载策略
        refreshLayout.setEnableLoadMore(true);
        isRefresh = true;
        mNextRequestPage = 1;
        request.status = "4";
        commissionAndDispatchOrderPresenter.getOrderCarOnMapList(request,mNextRequestPage);
        recyclerView.scrollTo(0, 0);
    }

    /**
     * 加载更多
     */
    public void onLoadMoreRequested() {
        // Reuses the page counter that the last setData already advanced, so the reply is
        // appended. For example, once the first page has loaded, mNextRequestPage is 2 and page 2
        // is requested.
        isRefresh = false;
        commissionAndDispatchOrderPresenter.getOrderCarOnMapList(request,mNextRequestPage);
    }
    private List<CommissionOrderModel> commissionOrderModelList = new ArrayList<>();

    @Override
    public void onFail(String tag, String value) {
        hideLoadingView();
        // Both indicators are stopped so the list can be pulled or scrolled again after an error.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showToast(value);
    }

    @Override
    public void onSuccess(String tag, Object value) {
        hideLoadingView();
        switch (tag) {
            case "getCommissionOrderList":
                commissionOrderModelList = ((CommissionOrderList) value).getList();
                // Any exception while reading the total makes the label show zero.
                try{
                    tv_total_num.setText("合计："+ (((CommissionOrderList) value).getSize()));
                }catch (Exception e){
                    tv_total_num.setText("合计：0" );
                }

                setData(commissionOrderModelList);
                break;
        }
    }

    /**
     * Advances the page counter on every reply, even an empty one, and counts a null list as zero
     * rows. On refresh the adapter data is replaced; on load more only a non-empty page is
     * appended.
     */
    private void setData(List<CommissionOrderModel> commissionOrderList) {
        mNextRequestPage++;
        int size;
        if (commissionOrderList == null) {
            size = 0;
        } else {
            size = commissionOrderList.size();
        }

        if (isRefresh) {
            refreshLayout.finishRefresh();
            mAdapter.setNewData(commissionOrderList);
        } else {
            if (size > 0) {
                mAdapter.addData(commissionOrderList);
                refreshLayout.finishLoadMore();
            }
        }

        // A page shorter than Constants.DEFAULT_PAGE_SIZE counts as the last one and turns load
        // more off until the next refresh. An empty load-more page also reaches this check, which
        // stops its indicator.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * True while a first-page request is pending; setData uses it to choose replacing over
     * appending.
     */
    private boolean isRefresh = true;
    /**
     * Page number for the next request; starts at 1 and setData increments it after each reply.
     */
    private int mNextRequestPage = 1;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TextView tv_total_num;
    private OrderTicketFilterOnMapAdapter mAdapter;
    private View mBtnMonitoring;
    private TextView mTvNumOrder;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_ticket_filter_on_map;
    }

}
