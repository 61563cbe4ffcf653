/*
 * Shows one carrier's cooperation orders, passed in under the "data" extra, as a paged
 * pull-to-refresh list whose rows open a transport detail screen. processLogic builds a
 * CooperationOrderRequest from the carrier's enterpriseId and entId, then loads page 1. Every
 * later load goes through initData, which writes the current page and page size onto that same
 * request. mCurrentPage decides whether a reply replaces or extends the list and which refresh
 * animation to finish.
 */
package com.zaldavik.activity.manage.myCarrier_new;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business.yunshu.MyTransportDetailActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.reponseModel.CooperationOrderModel;
import com.zaldavik.model.requestModel.CooperationOrderRequest;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/*
    我的承运平台/合作订单(详情页面)
 */
public class MyCooperationOrderActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_cooperation_order;
    }

    /**
     * A value of 1 means the pending request is a refresh; higher values mean load-more.
     */
    private int mCurrentPage = 1;
    private SmartRefreshLayout mSrl;
    private MyCooperationOrderAdapter mOrderAdapter;
    private List<CooperationOrderModel.ListModel> listModels = new ArrayList<>();
    private CommissionAndDispatchOrderPresenter mDispatchOrderPresenter;

    /**
     * Built once in processLogic and reused for every page, with only the page fields rewritten.
     */
    private CooperationOrderRequest mCooperationOrderRequest;
    private CooperationCompanyModel mCompanyModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read here because processLogic copies the carrier's ids from it into the request.
        mCompanyModel = (CooperationCompanyModel) getIntent().getExtras().getSerializable("data");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title_name);
        tvTitle.setText("合作订单");

        mSrl = findViewById(R.id.srl);
        mSrl.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        // The footer gives pull-up a loading indicator; this class never turns load-more off.
        mSrl.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
        RecyclerView rvOrderList = findViewById(R.id.rv_order_list);
        rvOrderList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mOrderAdapter = new MyCooperationOrderAdapter(listModels);
        rvOrderList.setAdapter(mOrderAdapter);
    }

    @Override
    protected void setListener() {
        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more increments the page before the request. It is rolled back if the
                // request fails, but not if it comes back empty.
                mCurrentPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the reply replace the list rather than extend it.
                mCurrentPage = 1;
                initData();
            }
        });
        mOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CooperationOrderModel.ListModel listModel = mOrderAdapter.getData().get(position);

                String orderId = listModel.id;
                String tranNum = listModel.tranNum;
                Intent intent = new Intent(mContext, MyTransportDetailActivity.class);
                // The order id and tranNum go to MyTransportDetailActivity as separate extras.
                intent.putExtra("orderId", orderId);
                intent.putExtra("tranNum", tranNum);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        mCooperationOrderRequest = new CooperationOrderRequest();
        mCooperationOrderRequest.enterpriseId = mCompanyModel.enterpriseId;

        mCooperationOrderRequest.entId = mCompanyModel.entId;
        // The loading view covers the first load; onSuccess and onFail both hide it.
        showLoadingView();
        initData();
    }

    private void initData() {
        mCooperationOrderRequest.setPageNum(mCurrentPage);
        mCooperationOrderRequest.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        mDispatchOrderPresenter.getCooperationOrder(mCooperationOrderRequest);
    }

    @Override
    public void onFail(String flag, String msg) {
        hideLoadingView();
        // A page-1 failure only ends the refresh. A later failure steps the counter back, so if
        // page 3 fails, the next pull-up asks for page 3 again.
        if (mCurrentPage == 1) {
            mSrl.finishRefresh();
        } else {
            mCurrentPage--;
            mSrl.finishLoadMore();
        }
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        hideLoadingView();
        switch (flag) {
            case "getCooperationOrder":
                CooperationOrderModel model = (CooperationOrderModel) object;
                // An empty or missing list keeps the current rows and shows a toast. The counter
                // is not stepped back, so after an empty page 3, the next pull-up asks for page 4.
                if (model.list == null || model.list.isEmpty()) {
                    if (mCurrentPage == 1) {
                        mSrl.finishRefresh();
                    } else {
                        mSrl.finishLoadMore();
                    }
                    ToastUtil.show("没有合作订单");
                    return;
                }

                // Page 1 replaces the adapter's rows; any later page is appended.
                if (mCurrentPage == 1) {
                    mSrl.finishRefresh();
                    mOrderAdapter.setNewData(model.list);
                } else {
                    mSrl.finishLoadMore();
                    mOrderAdapter.addData(model.list);
                }
                break;
            default:

                break;
        }
    }
}
