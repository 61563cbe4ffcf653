/*
 * Shows a paged list of nearby vehicles for one goods-release record received under the intent key
 * "data", and lets the user call a vehicle or place an order with it. initView reads the record,
 * parses its load GPS into a start point and binds the list. processLogic creates the presenter
 * and loads page 1, and pull-to-refresh or load-more set mCurrentPage before initData sends the
 * next request. Replies arrive through onSuccess and onFail, told apart by tag, with mListLoading
 * marking a pending list request. A successful order shows a confirm dialog that closes the
 * screen.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;
import com.zaldavik.adapter.NearbyCarAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.NearbyCarModel;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近车源
 */
public class NearbyCarActivity extends BaseActivity implements ITransportContract.View{
    private View mLlContent;
    private View mTvNoData;
    private TextView mTvTotalNum;
    private SmartRefreshLayout mSrl;
    private NearbyCarAdapter mNearbyCarAdapter;
    /**
     * Starts as an empty list handed to the adapter; onSuccess later reassigns it to each received
     * page, which reaches the rows only through setNewData or addData.
     */
    private List<NearbyCarModel.CarModel> mCarModels = new ArrayList<>();
    /**
     * 1-based page of the list request: refresh resets it to 1, load-more raises it before
     * requesting, and a failed load-more lowers it back.
     */
    private int mCurrentPage = 1;
    /**
     * True while a list page is on its way; onFail then knows the failure was the list's.
     */
    private boolean mListLoading;
    private TransportPrensent mTransportPrensent;
    private MyReleaseOrOfferGoodsDetailModel mDetailModel;
    /**
     * Stays null when the load GPS string is empty or lacks a usable second part; the adapter
     * receives it either way.
     */
    private LatLng startLatLng;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearby_car;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_library_return).setOnClickListener(v -> {
            onBackPressed();
        });
        TextView tv_title_content = findViewById(R.id.tv_title_content);
        tv_title_content.setText("附件车源");

        TextView tvRecommend = findViewById(R.id.tv_main_function);
        tvRecommend.setVisibility(View.VISIBLE);
        tvRecommend.setText("推荐承运商");
        tvRecommend.setTextColor(Color.parseColor("#0476FF"));
        tvRecommend.setOnClickListener(v -> {
            recommendCompany();
        });

        // The starting screen must put a MyReleaseOrOfferGoodsDetailModel under the key "data"; it
        // supplies the release id, price, load address and GPS used throughout this screen.
        mDetailModel = (MyReleaseOrOfferGoodsDetailModel) getIntent().getExtras().getSerializable("data");
        String loadDetailGps = mDetailModel.getLoadDetailGps();
        if (StringUtils.isNotEmpty(loadDetailGps)) {
            // The GPS string is read as "longitude,latitude": for "116.4,39.9" the second part
            // 39.9 becomes latitude and 116.4 longitude, while a string with no comma leaves the
            // latitude empty and no point is built.
            String[] split = loadDetailGps.split(",");
            String lat = split.length > 1 ? split[1] : "";
            String lng= split[0];
            if (StringUtils.isNotEmpty(lat) && StringUtils.isNotEmpty(lng)) {
                double latValue = Double.parseDouble(lat);
                double lngValue = Double.parseDouble(lng);
                startLatLng = new LatLng(latValue, lngValue);
            }
        }

        mSrl = findViewById(R.id.srl);
        mSrl.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.them));
        mSrl.setRefreshFooter(new ClassicsFooter(this).setAccentColorId(R.color.them));

        mTvTotalNum = findViewById(R.id.tv_total_num);
        RecyclerView rv_cars  =findViewById(R.id.rv_cars);
        rv_cars.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));
        // Built after the GPS parsing so the adapter gets the parsed start point, or null.
        mNearbyCarAdapter = new NearbyCarAdapter(mCarModels,startLatLng);
        rv_cars.setAdapter(mNearbyCarAdapter);

        TextView tvDesc = findViewById(R.id.tv_desc);
        tvDesc.setText("装货地址: "+mDetailModel.getLoadCityName() +" "+mDetailModel.getMediName());

        mLlContent = findViewById(R.id.ll_content);
        mTvNoData = findViewById(R.id.tv_no_data);
    }

    private void recommendCompany() {
        Bundle bundle = new Bundle();
        // Passes the same detail model on under "data", the key RecommendTransActivity reads.
        bundle.putSerializable("data",mDetailModel);
        startActivity(RecommendTransActivity.class,bundle);
    }

    @Override
    protected void setListener() {
        mNearbyCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's model is taken from the adapter's data, which holds every loaded page,
                // not from mCarModels, which holds only the latest one.
                NearbyCarModel.CarModel carModel = mNearbyCarAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.btn_call:
                        call(carModel);
                        break;
                    case R.id.btn_deal:
                        placeAnOrder(carModel);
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
                // Going back to page 1 makes onSuccess replace the rows instead of appending to
                // them.
                mCurrentPage = 1;
                initData();
            }
        });
    }

    //去打电话
    private void call(NearbyCarModel.CarModel carModel) {
        SystemUtil.callPhone(this,carModel.telephone);
    }

    private void placeAnOrder(NearbyCarModel.CarModel carModel) {
        double price = mDetailModel.getPrice();
        // A release without a positive price, e.g. 0, asks the user for one in a dialog; otherwise
        // its own price is sent.
        if (price <= 0) {
            showInputPrince(carModel);
        } else {
            commitData(carModel,price);
        }
    }

    private void commitData(NearbyCarModel.CarModel carModel,double price) {
        showLoadingView();
        // The order request does not set mListLoading, so its failure finishes no refresh
        // indicator unless a list page is still pending.
        mTransportPrensent.orderImmediately(mDetailModel.getId(),price,carModel.entId);
    }

    //弹框录入运价
    private void showInputPrince(NearbyCarModel.CarModel carModel) {
        EditText etPrice = new EditText(this);
        etPrice.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入运价");
        builder.setView(etPrice);
        // Empty or non-numeric text and values of 0 or below only show a toast and send nothing;
        // "12.5" passes and is sent with this row's entId.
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
                commitData(carModel,price);
            }
        });
        builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter is created here and used by initData and commitData, so neither may run
        // before this method; the first page then loads behind the loading view.
        mTransportPrensent = new TransportPrensent(this);
        showLoadingView();
        initData();
    }

    private void initData() {
        mListLoading = true;
        // Each list request carries the release id, the current page number and the default page
        // size.
        NearbyCarRequest request = new NearbyCarRequest(mDetailModel.getId());
        request.setPageNum(mCurrentPage);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        mTransportPrensent.getNearbyCar(request);
    }

    @Override
    public void onFail(String tag, String msg) {
        // A failed list request finishes the refresh or load-more indicator and restores the page.
        hideLoadingView();
        if (mListLoading) {
            mListLoading = false;
            if (mCurrentPage == 1) {
                mSrl.finishRefresh();
            } else {
                // Rolls the page back so the next load-more asks for the same page again; after a
                // failure on page 3 the counter returns to 2.
                mCurrentPage--;
                mSrl.finishLoadMore();
            }
        }
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // The loading view is hidden for every tag, list or order.
        hideLoadingView();
        switch (tag) {
            case "flag_nearby_car":
                mListLoading = false;
                NearbyCarModel nearbyCarModel = (NearbyCarModel) data;
                mCarModels = nearbyCarModel.list;
                // The total comes from the response's size field and is set even when this page is
                // empty.
                mTvTotalNum.setText("合计："+ nearbyCarModel.size +"条");
                if (mCarModels == null || mCarModels.isEmpty()) {
                    // An empty first page swaps the content for the no-data view; an empty later
                    // page only stops load-more and keeps mCurrentPage, so the next load-more asks
                    // for the page after it.
                    if (mCurrentPage == 1) {
                        mSrl.finishRefresh();
                        mLlContent.setVisibility(View.GONE);
                        mTvNoData.setVisibility(View.VISIBLE);
                    } else {
                        mSrl.finishLoadMore();
                    }
                    ToastUtil.show("没有可查看附近车源");
                    return;
                }
                mLlContent.setVisibility(View.VISIBLE);
                mTvNoData.setVisibility(View.GONE);
                // Page 1 replaces the adapter's rows; later pages are appended.
                if (mCurrentPage == 1) {
                    mSrl.finishRefresh();
                    mNearbyCarAdapter.setNewData(mCarModels);
                } else {
                    mSrl.finishLoadMore();
                    mNearbyCarAdapter.addData(mCarModels);
                }
                break;
            case "order_Immediately":
                // Confirming the dialog closes this screen.
                DialogUtil.getConfirmDialog(mContext,"提示","下单成功，请到委托单里查看承运商接单进度！",(dialog,which)->{
                    dialog.dismiss();
                    finish();
                }).show();
                break;
        }

    }
}
