/*
 * Shows a paged list of recommended carriers for one goods-release record received under the
 * intent key "data", and lets the user call a carrier or place an order with it. initView reads
 * the record and binds the list, processLogic creates the presenter and loads page 1, and
 * pull-to-refresh or load-more set mCurrentPage before initData sends the next request. Replies
 * arrive through onSuccess and onFail, told apart by tag, with mListLoading marking a pending list
 * request so that only list failures touch the refresh indicators. A successful order shows a
 * confirm dialog that closes the screen.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.RecommendTransModel;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐承运商
 */
public class RecommendTransActivity extends BaseActivity implements ITransportContract.View{
    private View mLlContent;
    private View mTvNoData;
    private TextView mTvTotalNum;
    private SmartRefreshLayout mSrl;
    private RecommendTransAdapter mRecommendTransAdapter;
    /**
     * Empty list given to the adapter at first; onSuccess reassigns it to each received page,
     * which reaches the rows only through setNewData or addData.
     */
    private List<RecommendTransModel.ListModel> mListModels = new ArrayList<>();
    /**
     * 1-based page: refresh sets 1, load-more adds 1 before asking, and a failed load-more
     * subtracts it again.
     */
    private int mCurrentPage = 1;
    /**
     * True while a list page is on its way; onFail then knows the failure was the list's.
     */
    private boolean mListLoading;
    private TransportPrensent mTransportPrensent;
    private MyReleaseOrOfferGoodsDetailModel mDetailModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_trans;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_library_return).setOnClickListener(v -> {
            onBackPressed();
        });
        TextView tv_title_content = findViewById(R.id.tv_title_content);
        tv_title_content.setText("推荐承运商");
        // The caller, such as the nearby-vehicle screen, must pass a
        // MyReleaseOrOfferGoodsDetailModel under "data"; its id, price and load address are used
        // below.
        mDetailModel = (MyReleaseOrOfferGoodsDetailModel) getIntent().getExtras().getSerializable("data");

        mTvTotalNum = findViewById(R.id.tv_total_num);
        RecyclerView rv_cars  =findViewById(R.id.rv_cars);
        rv_cars.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        mRecommendTransAdapter = new RecommendTransAdapter(mListModels);
        rv_cars.setAdapter(mRecommendTransAdapter);

        TextView tvDesc = findViewById(R.id.tv_desc);
        tvDesc.setText("装货地址: "+mDetailModel.getLoadCityName() +" "+mDetailModel.getMediName());

        mLlContent = findViewById(R.id.ll_content);
        mTvNoData = findViewById(R.id.tv_no_data);
        mSrl = findViewById(R.id.srl);
        mSrl.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        mSrl.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.select_color));
    }

    @Override
    protected void setListener() {
        mRecommendTransAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read from the adapter's data, which holds every loaded page,
                // rather than from mListModels.
                RecommendTransModel.ListModel listModel = mRecommendTransAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_call:
                        call(listModel);
                        break;
                    case R.id.btn_deal:
                        placeAnOrder(listModel);
                        break;
                }
            }
        });

        mSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mCurrentPage++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mCurrentPage = 1;
                initData();
            }
        });
    }

    //去打电话
    private void call(RecommendTransModel.ListModel carrier) {
        SystemUtil.callPhone(this,carrier.telephone);
    }

    private void placeAnOrder(RecommendTransModel.ListModel carrier) {
        double price = mDetailModel.getPrice();
        // Orders at the release's own price when it is above 0; a price of 0 or less asks for one
        // first.
        if (price <= 0) {
            showInputPrince(carrier);
        } else {
            commitData(carrier,price);
        }
    }

    private void commitData(RecommendTransModel.ListModel carrier,double price) {
        showLoadingView();
        // The order request does not set mListLoading, so its failure finishes no refresh
        // indicator unless a list page is still pending.
        mTransportPrensent.orderImmediately(mDetailModel.getId(),price,carrier.entId);
    }

    //弹框录入运价
    private void showInputPrince(RecommendTransModel.ListModel carrier) {
        EditText etPrice = new EditText(this);
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入运价");
        builder.setView(etPrice);
        // Blank or unparsable input and values not above 0 only show a toast; input such as "8" is
        // sent as 8.0 with this carrier's entId.
        builder.setPositiveButton("确定", (dialog , which) -> {
            String priceText = etPrice.getText().toString().trim();
            if (StringUtils.isEmpty(priceText)) {
                ToastUtil.show("请输入运价！");
                return;
            }
            double price;
            try {
                price = Double.parseDouble(priceText);
            } catch (NumberFormatException e) {
                ToastUtil.show("请输入运价！");
                return;
            }
            if (price <= 0) {
                ToastUtil.show("请输入大于0的运价！");
            } else{
                dialog.dismiss();
                commitData(carrier,price);
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter must exist before initData or commitData runs; the first page loads behind
        // the loading view.
        mTransportPrensent = new TransportPrensent(this);
        showLoadingView();
        initData();
    }

    private void initData() {
        mListLoading = true;
        // The recommended-carrier query reuses NearbyCarRequest, keyed by release id, page number
        // and default page size.
        NearbyCarRequest request = new NearbyCarRequest(mDetailModel.getId());
        request.setPageNum(mCurrentPage);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        mTransportPrensent.getRecommendTrans(request);
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        if (mListLoading) {
            mListLoading = false;
            // Only list failures reach here: page 1 ends the refresh, while a later page ends
            // load-more and steps back, e.g. from 4 to 3, so the same page is asked for next time.
            if (mCurrentPage == 1) {
                mSrl.finishRefresh();
            } else {
                mSrl.finishLoadMore();
                mCurrentPage--;
            }
        }
        // Every failure, list or order, shows the presenter's message.
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        hideLoadingView();
        switch (tag) {
            // Reply to the list request sent by initData.
            case "get_recommend_trans":
                mListLoading = false;
                RecommendTransModel recommendTransModel = (RecommendTransModel) data;
                mListModels = recommendTransModel.list;
                // The total comes from the response's size field, set even when the page is empty.
                mTvTotalNum.setText("合计："+ recommendTransModel.size +"条");
                if (mListModels == null || mListModels.isEmpty()) {
                    // An empty first page shows the no-data view in place of the content; an empty
                    // later page just ends load-more and leaves mCurrentPage raised, so another
                    // load-more asks for the next page.
                    if (mCurrentPage == 1) {
                        mSrl.finishRefresh();
                        mLlContent.setVisibility(View.GONE);
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mSrl.finishLoadMore();
                    }
                    ToastUtil.show("没有可查看承运商");
                    return;
                }
                mLlContent.setVisibility(View.VISIBLE);
                mTvNoData.setVisibility(View.GONE);
                // Page 1 replaces the rows; later pages are appended after them.
                if (mCurrentPage == 1) {
                    mSrl.finishRefresh();
                    mRecommendTransAdapter.setNewData(mListModels);
                } else {
                    mSrl.finishLoadMore();
                    mRecommendTransAdapter.addData(mListModels);
                }
                break;
            case "order_Immediately":
                // After a successful order, confirming the dialog finishes this screen.
                DialogUtil.getConfirmDialog(mContext,"提示","下单成功，请到委托单里查看承运商接单进度！",(dialog,which)->{
                    dialog.dismiss();
                    finish();
                }).show();
                break;
        }

    }
}
