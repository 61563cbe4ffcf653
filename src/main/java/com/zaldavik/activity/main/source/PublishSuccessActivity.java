/*
 * Shown after a supply is published, it reads the PublishGoodsSuccessModel from the "data" extra
 * and picks one of two modes from the "from" extra. In the "publish_goods" mode it lists nearby
 * cars, letting the user call a driver or order from one at once; in the other mode it hides the
 * list and offers appointing a trade company instead. processLogic always requests the first page
 * of nearby cars, and onSuccess routes replies by tag to the list or to the order confirmation.
 * Back handling also differs by mode: outside publish_goods, leaving first asks whether to appoint
 * a carrier.
 */
package com.zaldavik.activity.main.source;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.main.transport.AddTradeOrderActivity;
import com.zaldavik.adapter.NearbyCarAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransportContract;
import com.zaldavik.model.reponseModel.NearbyCarModel;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.model.requestModel.car.NearbyCarRequest;
import com.zaldavik.presenter.TransportPrensent;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PublishSuccessActivity extends BaseActivity implements ITransportContract.View {
    private Button mBtnCreateOrder;
    private View mBtnTradeCompany;
    private View mBtnBackHome;
    private PublishGoodsSuccessModel mGoodsSuccessModel;
    private String mFrom;
    private View mClCar;
    private TextView mTvCarNum;
    private RecyclerView mRvSuggest;
    /**
     * Starts as the empty list handed to the adapter; onSuccess replaces it with the list from the
     * response.
     */
    private List<NearbyCarModel.CarModel> mCarModels = new ArrayList<>();
    private NearbyCarAdapter mNearbyCarAdapter;
    private TransportPrensent mTransportPrensent;
    /**
     * Stays null when the start GPS is empty or incomplete; passed to the adapter, which receives
     * it alongside the cars.
     */
    private LatLng startLatLng=null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        mGoodsSuccessModel = (PublishGoodsSuccessModel) extras.getSerializable("data");
        String startGps = mGoodsSuccessModel.startGps;
        if (StringUtils.isNotEmpty(startGps)){
            // startGps holds longitude first, then latitude: "120.15,30.28" gives LatLng(30.28,
            // 120.15).
            String[] nums = startGps.split(",");
            String lat =nums[1];
            String lng =nums[0];
            if (StringUtils.isNotEmpty(lat)&&StringUtils.isNotEmpty(lng)){
                double latD = Double.parseDouble(lat);
                double lngD = Double.parseDouble(lng);
                startLatLng = new LatLng(latD,lngD);
            }
        }
        // Every mode check goes through isFromPublishGoods, which compares this value.
        mFrom = extras.getString("from");

        findViewById(R.id.btn_back).setOnClickListener(view -> {
            this.onBackPressed();
        });

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("");

        mBtnCreateOrder = findViewById(R.id.btn_create_order);
        mBtnTradeCompany = findViewById(R.id.btn_trade_company);
        mBtnBackHome = findViewById(R.id.btn_back_home);
        mClCar = findViewById(R.id.cl_car);
        mRvSuggest = findViewById(R.id.rv_suggest);
    }

    @Override
    protected void setListener() {
        mBtnCreateOrder.setOnClickListener(view -> {
            // The same button leads to a new supply in publish_goods mode and to a new trade order
            // otherwise, though processLogic hides it outside that mode.
            if (isFromPublishGoods()) {
                startActivity(SourcePublishActivity.class, null);
            } else {
                startActivity(AddTradeOrderActivity.class, null);
            }
        });

        mBtnTradeCompany.setOnClickListener(view -> {
            appointCompany();
        });

        mBtnBackHome.setOnClickListener(view -> {
            onBackPressed();
        });
    }

    /**
     * 下单
     */
    private void placeAnOrder(NearbyCarModel.CarModel item) {
        // Zero stands for "no usable price": the published price is used when it parses to a
        // positive number, e.g. "350.5" orders at once, while "", "0" or "abc" open the price
        // prompt.
        double yunJia = 0;
        if (StringUtils.isNotEmpty(mGoodsSuccessModel.prince)) {
            try {
                yunJia = Double.parseDouble(mGoodsSuccessModel.prince);
            } catch (NumberFormatException e) {
                // a published price that is no number counts as none, so it is asked for below
                yunJia = 0;
            }
        }
        if (yunJia <= 0) {
            showInputPrince(item);
        } else {
            commitData(item, yunJia);
        }
    }

    /**
     * The loading view shown here is hidden again by onSuccess or onFail for the order request.
     */
    private void commitData(NearbyCarModel.CarModel item, double yunJia) {
        showLoadingView();
        mTransportPrensent.orderImmediately(mGoodsSuccessModel.supplyId, yunJia, item.entId);
    }

    private void showInputPrince(final NearbyCarModel.CarModel item) {
        EditText editText = new EditText(this);
        // Digits with a decimal point only, so a negative sign cannot be typed.
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入运价");
        builder.setView(editText);
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            String yunJiaStr = editText.getText().toString().trim();
            // Empty, unparsable or non-positive input only shows a toast; commitData runs only for
            // a price above zero.
            if (StringUtils.isEmpty(yunJiaStr)) {
                ToastUtil.show("请输入运价！");
                return;
            }

            double yunJiaValue;
            try {
                yunJiaValue = Double.parseDouble(yunJiaStr);
            } catch (NumberFormatException e) {
                ToastUtil.show("请输入运价！");
                return;
            }
            if (yunJiaValue <= 0) {
                ToastUtil.show("请输入大于0的运价！");
                return;
            }

            dialogInterface.dismiss();
            commitData(item, yunJiaValue);
        });

        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.create().show();
    }

    /**
     * 打电话
     */
    private void call(NearbyCarModel.CarModel item) {
        SystemUtil.callPhone(this, item.telephone);
    }

    /**
     * 指派承运商
     */
    private void appointCompany() {
        Bundle bundle = new Bundle();
        // The mode is passed on only in publish_goods mode; otherwise AppointTradeCompanyActivity
        // gets the model without a "from" extra.
        if (isFromPublishGoods()) {
            bundle.putString("from", "publish_goods");
        }
        bundle.putSerializable("data", mGoodsSuccessModel);
        startActivity(AppointTradeCompanyActivity.class, bundle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The car list, its adapter and the car count view are set up only in this mode, which is
        // why onSuccess checks the adapter for null.
        if (isFromPublishGoods()) {
            mBtnCreateOrder.setVisibility(View.VISIBLE);
            mBtnTradeCompany.setVisibility(View.GONE);
            mTvCarNum = findViewById(R.id.tv_car_num);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
            mRvSuggest.setLayoutManager(layoutManager);
            mNearbyCarAdapter = new NearbyCarAdapter(mCarModels,startLatLng);
            mRvSuggest.setAdapter(mNearbyCarAdapter);
            mNearbyCarAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the item from the adapter's current data, which after a reply is the
                    // fetched list rather than the first list.
                    NearbyCarModel.CarModel item = mNearbyCarAdapter.getData().get(position);
                    switch (view.getId()) {
                        case R.id.btn_call:
                            call(item);
                            break;
                        case R.id.btn_deal:
                            placeAnOrder(item);
                            break;
                        default:
                            break;
                    }
                }
            });
        } else {
            mBtnCreateOrder.setVisibility(View.GONE);
            mBtnTradeCompany.setVisibility(View.VISIBLE);
            mClCar.setVisibility(View.GONE);
            mRvSuggest.setVisibility(View.GONE);
        }
        // The nearby-car request runs in both modes, including the one that hides the list; its
        // reply is then dropped.
        mTransportPrensent = new TransportPrensent(this);
        // Cars are looked up by the published supply's id, first page at the default page size.
        NearbyCarRequest request = new NearbyCarRequest(mGoodsSuccessModel.supplyId);
        request.setPageSize(Constants.DEFAULT_PAGE_SIZE);
        request.setPageNum(1);
        mTransportPrensent.getNearbyCar(request);
    }

    private boolean isFromPublishGoods() {
        return "publish_goods".equals(mFrom);
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object model) {
        hideLoadingView();
        switch (tag) {
            case "flag_nearby_car":
                // the car list views only exist when coming from publishing goods
                if (mNearbyCarAdapter == null) {
                    break;
                }
                NearbyCarModel nearbyCarModel = (NearbyCarModel) model;
                mCarModels = nearbyCarModel.list;
                // The count shown is the size field of the response, not the length of the list.
                mTvCarNum.setText(nearbyCarModel.size + "条");
                mNearbyCarAdapter.setNewData(mCarModels);
                break;

            case "order_Immediately":
                // Finishing on confirm closes this screen after a successful order.
                Dialog dialog = DialogUtil.getConfirmDialog(mContext, "提示", "下单成功，请到委托单里查看承运商接单进度！", (dialog1, which) -> {
                    dialog1.dismiss();
                    finish();
                }).create();
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Outside publish_goods mode the system back action is replaced by a choice between
        // leaving and appointing a carrier.
        if (isFromPublishGoods()) {
            super.onBackPressed();
        } else {
            Dialog dialog = DialogUtil.getConfirmDialog(mContext, "亲，需要指派承运商吗？点击离开后可到 业务->运输订单 继续指派承运商", "离开", "指派承运商", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    // Same hand-off as appointCompany without the mode flag, and this screen stays
                    // open underneath.
                    bundle.putSerializable("data", mGoodsSuccessModel);
                    startActivity(AppointTradeCompanyActivity.class, bundle);
                }
            }).create();
            dialog.show();
        }
    }
}
