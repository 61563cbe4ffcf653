package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business.paiche.DispatchOrderDetailActivity;
import com.zaldavik.activity.business.yunshu.BigMapActivity;
import com.zaldavik.activity.business.yunshu.ProductDetailDialog;
import com.zaldavik.activity.business.yunshu.YTransportPaiCheAdapter;
import com.zaldavik.activity.evaluate.EvaluateActivity;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.ShareUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.MapDrivingRouteOverlayUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 委托单---->大订单详情
 */
public class CommissionOrderDetailActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {
    private RecyclerView paiCheRecyclerView;
    private TextView tv_goods_name, tv_amount, tv_price, tv_start_area, tv_end_area, tv_start_area_detail,
            tv_end_area_detail, tv_load_time, tv_unload_time, tv_commission_order_text, tv_commission_type_text,
            tv_customer_text, tv_commissiontime, tv_remarks, tv_dispatch_info, tv_Carrier_text, tv_info, tv_dispatch_car_online,
            tv_monitor_online, tv_cancle;
    private LinearLayout ivBack;
    private View rl_parent;
    private CustomPopWindow mPublishChoice;
    private View mLlShare;
    private ConstraintLayout mClMap;
    private AMap mAMap;
    private GaodeLbsLayerImpl gaodeLbsLayer;
    private CommissionOrderInfoModel orderDetailModel = new CommissionOrderInfoModel();
    private List<DisPatchOrderModel> dispatchPlanDetailModelList = new ArrayList<>();
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatcOrderPresenter;
    private String entrId;//委托单id
    private String startGps = "";
    private String endGps = "";

    @Override
    protected int getLayoutId() {
        return R.layout._activity_commission_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (gaodeLbsLayer != null) {
            gaodeLbsLayer.onResume(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (gaodeLbsLayer != null) {
            gaodeLbsLayer.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        if (gaodeLbsLayer != null) {
            gaodeLbsLayer.onDestroy();
        }
        super.onDestroy();
    }


    /**
     * Detail and dispatch plan are requested in parallel, and the first reply to arrive hides the
     * loading view. The read receipt is sent only when the intent carries msgType.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        entrId = intent.getStringExtra("entrId");
        commissionAndDispatcOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        if (intent.getStringExtra("msgType") != null) {
            commissionAndDispatcOrderPresenter.readMessage(intent.getStringExtra("msgType"),
                    intent.getStringExtra("ids"));
        }
        showLoadingView();
        commissionAndDispatcOrderPresenter.getCommissionOrderInfo(entrId);
        commissionAndDispatcOrderPresenter.getCommissionOrderDispatchPlan(entrId);

        // The map view is created here because mClMap was already looked up in initView. onCreate
        // is called after the view is attached so the map can restore its saved state.
        gaodeLbsLayer = new GaodeLbsLayerImpl(this);
        View mapView = gaodeLbsLayer.getMapView();
        mAMap = gaodeLbsLayer.getAMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);   //设置缩放按钮
        // Tapping the small map opens the full map with the current GPS strings. Before the detail
        // loads, both strings are empty.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //地图点击事件
                Bundle bundle = new Bundle();
                bundle.putString("startGps", startGps);
                bundle.putString("endGps", endGps);
                startActivity(BigMapActivity.class, bundle);
            }
        });
        mClMap.addView(mapView);
        gaodeLbsLayer.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rl_parent = findViewById(R.id.rl_parent);
        mLlShare = findViewById(R.id.ll_share);
        mLlShare.setVisibility(View.VISIBLE);
        ivBack = findViewById(R.id.iv_back_container);
        tv_cancle = findViewById(R.id.tv_cancle);
        mClMap = findViewById(R.id.cl_map);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_amount = findViewById(R.id.tv_amount);
        tv_price = findViewById(R.id.tv_price);
        tv_start_area = findViewById(R.id.tv_start_area);
        tv_end_area = findViewById(R.id.tv_end_area);
        tv_start_area_detail = findViewById(R.id.tv_start_area_detail);
        tv_end_area_detail = findViewById(R.id.tv_end_area_detail);
        tv_load_time = findViewById(R.id.tv_load_time);
        tv_unload_time = findViewById(R.id.tv_unload_time);
        tv_commission_order_text = findViewById(R.id.tv_commission_order_text);
        tv_commission_type_text = findViewById(R.id.tv_commission_type_text);
        tv_customer_text = findViewById(R.id.tv_customer_text);
        tv_Carrier_text = findViewById(R.id.tv_Carrier_text);
        tv_info = findViewById(R.id.tv_info);
        tv_commissiontime = findViewById(R.id.tv_commissiontime);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_dispatch_info = findViewById(R.id.tv_dispatch_info);
        paiCheRecyclerView = findViewById(R.id.rv_list_paiche);
        paiCheRecyclerView.setNestedScrollingEnabled(false);

        // The nested RecyclerView has its own scrolling turned off so that the list scrolls
        // together with the outer page.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        paiCheRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_monitor_online = findViewById(R.id.tv_monitor_online);
        tv_dispatch_car_online = findViewById(R.id.tv_dispatch_car_online);

        TextView tvQueryOrder = findViewById(R.id.tv_query_commssion_order);
        tv_monitor_online.setVisibility(View.VISIBLE);
        tvQueryOrder.setVisibility(View.GONE);
        // Type "1" hides dispatching and types "2" through "4" show it. Any other type, or an
        // empty one, keeps the layout default.
        String userType = AccountUtil.getUserType();
        if (StringUtils.isNotEmpty(userType)) {
            switch (userType) {
                case "1":
                    tv_dispatch_car_online.setVisibility(View.GONE);
                    break;
                case "2":
                case "3":
                case "4":
                    tv_dispatch_car_online.setVisibility(View.VISIBLE);
                    break;
            }
        }

        mTvEvaluate = findViewById(R.id.tv_evaluate);
    }

    private TextView mTvEvaluate;

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_monitor_online.setOnClickListener(this);
        tv_dispatch_car_online.setOnClickListener(this);
        mLlShare.setOnClickListener(this);   //分享
        tv_cancle.setOnClickListener(this);
        mTvEvaluate.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.iv_back_container:
                finish();
                break;
            // This screen closes after opening the evaluation screen. When the user comes back,
            // the order is not reloaded with its evaluated state.
            case R.id.tv_evaluate:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", orderDetailModel);
                startActivity(EvaluateActivity.class, bundle);
                finish();
                break;
            case R.id.tv_cancle:
                if (orderDetailModel != null) {
                    showInvalidChoicePop();
                }
                break;
            case R.id.tv_goods_name://点击货物详情弹出货源详情弹框
                ProductDetailDialog productDetailDialog = new ProductDetailDialog(this);
                productDetailDialog.showDialog();
                // The dialog is shown before its goods model is set. Until the order detail loads,
                // the model is the empty default.
                productDetailDialog.setProductModel(orderDetailModel.getWphtGoods(), "CommissionOrderDetailActivity");
                break;
            case R.id.tv_monitor_online:
                //监控上线
                Intent intent = new Intent(this, CarOnMapActivity.class);
                intent.putExtra("order_id", orderDetailModel.getId());
                intent.putExtra("startGps", startGps);
                intent.putExtra("endGps", endGps);
                intent.putExtra("data", orderDetailModel.getEntrNum());
                startActivity(intent);
                break;
            case R.id.tv_dispatch_car_online:
                //派车上线
                Intent intent2 = new Intent(mContext, DispatchCarOnlineActivity.class);
                // A null id is replaced with an empty string so the extra is never null. Result
                // code 10001 is checked in onActivityResult.
                intent2.putExtra("entrId", entrId == null ? "" : entrId);
                startActivityForResult(intent2, 10001);
                break;
            case R.id.ll_share: {
                // The share link is built from the order id, and the title and summary are taken
                // from the displayed texts. Sharing before the detail loads shares empty or
                // default values.
                String wxUrl = "http://tms.share.example:4001/e/" + orderDetailModel.getId();
                String startArea = tv_start_area.getText().toString().trim();
                String endArea = tv_end_area.getText().toString().trim();
                String carrierName = tv_Carrier_text.getText().toString().trim();
                String title = "点击查看>>" + startArea + "→" + endArea + "(" + tv_goods_name.getText().toString().trim() + ")";
                String info = "订单号:" + orderDetailModel.getEntrNum() + "订单量：" + orderDetailModel.getAmount() + "吨 承运商：" + carrierName;
                ShareUtils.showShare(mContext, wxUrl, title, info);
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the detail and the plan are reloaded whatever the result code is, because
        // dispatching changes the amounts and the visibility of the entries.
        if (requestCode == 10001) {
            commissionAndDispatcOrderPresenter.getCommissionOrderInfo(entrId);
            commissionAndDispatcOrderPresenter.getCommissionOrderDispatchPlan(entrId);
        }
    }

    @Override
    public void onFail(String type, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String taskType, Object obj) {
        // Every successful task hides the loading view, including readMessage, which can arrive
        // before the detail does.
        hideLoadingView();
        switch (taskType) {
            case "getCommissionOrderInfo":
                orderDetailModel = (CommissionOrderInfoModel) obj;
                setOrderInfo(orderDetailModel);
                break;
            case "readMessage":
                //readMessage  success
                LogUtils.i("readMessage  success");
                break;
            case "getCommissionOrderDispatchPlan":
                dispatchPlanDetailModelList = (List<DisPatchOrderModel>) obj;
                initDispatchPlanAdapter(dispatchPlanDetailModelList);
                break;
            // A successful invalidate or withdraw only closes the popup. The order is not
            // reloaded, so the status and buttons shown stay as they were.
            case "invalidateEntrustOrder":
                ToastUtil.show("作废操作成功！");
                if (mPublishChoice != null)
                    mPublishChoice.dissmiss();
                break;
            case "withdrawEntrustOrder":
                ToastUtil.show("撤销操作成功！");
                if (mPublishChoice != null)
                    mPublishChoice.dissmiss();
                break;
        }
    }

    private void setOrderInfo(CommissionOrderInfoModel data) {
        tv_goods_name.setText(data.getWphtGoods().getMediName());
        tv_amount.setText(data.getAmount() + "吨");
        tv_price.setText(data.getPrice() + "元/吨");

        int status = data.getStatus();
        boolean isCreatedByOwn = data.getMyOrder();
        // Only the creator of the order gets the cancel entry, and only while the status is below
        // 5; at 5 or above the entry is hidden even for the creator.
        if (isCreatedByOwn && status < 5) {
            tv_cancle.setVisibility(View.VISIBLE);
        } else {
            tv_cancle.setVisibility(View.GONE);
        }

        // The evaluate entry is the reverse case: it shows only for an order created by someone
        // else that has reached status 5. Once it has been evaluated, the button is greyed out and
        // disabled so it cannot be evaluated twice.
        if (!isCreatedByOwn && status == 5) {
            mTvEvaluate.setVisibility(View.VISIBLE);
            if (data.evaluated) {
                mTvEvaluate.setText("已评价");
                mTvEvaluate.setBackgroundResource(R.drawable.tv_circular_gray);
                mTvEvaluate.setEnabled(false);
            } else {
                mTvEvaluate.setBackgroundResource(R.drawable.bg_primary_blue_rect_round);
                mTvEvaluate.setText("评价");
            }
        } else {
            mTvEvaluate.setVisibility(View.GONE);
        }

        List<CommissionOrderInfoModel.AddressListEntity> addressList = data.getAddressList();
        int size = addressList.size();
        // Type 1 entries fill the loading side and type 2 entries fill the unloading side, and
        // other types are ignored. When several entries share a type, the last one wins. If a side
        // has no entry, its GPS string stays at its earlier value.
        for (int i = 0; i < size; i++) {
            CommissionOrderInfoModel.AddressListEntity entity = addressList.get(i);
            int addressType = entity.getAddressType();
            switch (addressType) {
                case 1://装货地址
                    tv_start_area.setText(entity.getName());
                    tv_start_area_detail.setText(entity.getDetailAddress());
                    tv_load_time.setText("装货时间：" + entity.getTime());
                    startGps = entity.getDetailGps();
                    break;
                case 2:
                    tv_end_area.setText(entity.getName());
                    tv_end_area_detail.setText(entity.getDetailAddress());
                    tv_unload_time.setText("收货时间：" + entity.getTime());
                    endGps = entity.getDetailGps();
                    break;
            }
        }
        tv_commission_order_text.setText(data.getEntrNum());
        tv_commission_type_text.setText(data.getEntrustTypeName());
        tv_customer_text.setText(data.getCustName());
        tv_Carrier_text.setText(data.getCarrierName());

        tv_commissiontime.setText(data.getCreateTime());
        String createName = data.getOrderByName();
        String orderTime = data.getOrderTime();
        // When the order time is empty, "--" is shown in place of the creator name.
        tv_info.setText(StringUtils.isEmpty(orderTime) ? "--" : createName + " " + orderTime);
        tv_remarks.setText(data.getRemark());
        tv_dispatch_info.setText(data.getEntrustNum() + "派车单/" + data.getEntrustAmount() + "吨");

        // Statuses 1, 5, 6, 7 and 8 hide both online entries, and this overrides the visibility
        // that initView set from the user type. Any other status shows monitoring again.
        if (status == 1 || status == 5 || status == 6 || status == 7 || status == 8) {
            tv_dispatch_car_online.setVisibility(View.GONE);
            tv_monitor_online.setVisibility(View.GONE);
        } else {
            tv_monitor_online.setVisibility(View.VISIBLE);
            String userType = AccountUtil.getUserType();
            // The dispatch entry is recomputed only for user types "2" and "4". For type "3" it
            // keeps the visibility set in initView. This line throws if the user type is null,
            // unlike the empty check in initView.
            if (userType.equals("2") || userType.equals("4")) {
                double totalAmount = data.getAmount();//委托总量
                double sendCarsAmount = data.getEntrustAmount();//已派车量
                //未完成部分
                double unFinishAmount = totalAmount - sendCarsAmount;
                if (unFinishAmount <= 0) {
                    //已全部完成
                    tv_dispatch_car_online.setVisibility(View.GONE);
                } else {
                    tv_dispatch_car_online.setVisibility(View.VISIBLE);
                }
            }
        }

        // The route is drawn only after the loop, so both startGps and endGps come from the same
        // address list.
        MapDrivingRouteOverlayUtil.drawMap(mContext, startGps, endGps, mAMap);
    }

    /**
     * 初始化派车计划列表信息
     *
     * @param data_list
     */
    private void initDispatchPlanAdapter(List<DisPatchOrderModel> data_list) {
        YTransportPaiCheAdapter paiCheAdapter;
        paiCheAdapter = new YTransportPaiCheAdapter(data_list);
        paiCheRecyclerView.setAdapter(paiCheAdapter);
        // A null task id is passed on as an empty string so that the detail screen always receives
        // the extra.
        paiCheAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DisPatchOrderModel clickData = (DisPatchOrderModel) adapter.getItem(position);
                String taskId = clickData.getTaskId();
                Intent intent = new Intent(mContext, DispatchOrderDetailActivity.class);
                intent.putExtra("taskId", taskId == null ? "" : taskId);
                startActivity(intent);
            }
        });
    }

    /**
     * These fields keep the last choice between popup openings. reason is never reset, so a new
     * popup can start with a reason left over from the previous one while the buttons show none
     * selected.
     */
    private String remark = "";
    private int reason = 0, handWay = 0;

    private void showInvalidChoicePop() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_invalid_choice, null);
        final TextView tv_invalid = contentView.findViewById(R.id.tv_invalid);
        final TextView tv_undo = contentView.findViewById(R.id.tv_undo);
        final TextView tv_busi_cancle = contentView.findViewById(R.id.tv_busi_cancle);
        final TextView tv_no_receive_order = contentView.findViewById(R.id.tv_no_receive_order);
        final TextView tv_other = contentView.findViewById(R.id.tv_other);
        final EditText edt_reason = contentView.findViewById(R.id.edt_reason);

        final TextView tvCancel = contentView.findViewById(com.jiaxufei.basiclib.R.id.tv_cancel);
        final TextView tvSure = contentView.findViewById(R.id.tv_sure);

        // mPublishChoice is assigned only at the end of this method. These listeners read it
        // later, when the user clicks, so by then it is already set.
        tvCancel.setOnClickListener(v -> mPublishChoice.dissmiss());
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the free-text reason has to be non-empty. The two preset reasons send their
                // fixed labels and ignore whatever is typed.
                if (reason == 2 && edt_reason.getText().toString().equals("")) {
                    ToastUtil.show("请填写作废或撤销原因！");
                    return;
                }
                remark = edt_reason.getText().toString();
                String reasonText = "";
                switch (reason) {
                    case 0:
                        reasonText = "业务取消";
                        break;
                    case 1:
                        reasonText = "久未接单";
                        break;
                    case 2:
                        reasonText = remark;
                        break;
                }
                showLoadingView();
                // handWay 0 means invalidate and any other value means withdraw. Both send the
                // same order id and reason text.
                if (handWay == 0) {
                    commissionAndDispatcOrderPresenter.invalidateEntrustOrder(entrId, reasonText);
                } else {
                    commissionAndDispatcOrderPresenter.withdrawEntrustOrder(entrId, reasonText);
                }
            }
        });

        // Invalidate is offered only for status 2 or 3 and is preselected there. Every other
        // status allows only withdraw, so handWay starts at 1.
        if (orderDetailModel.getStatus() > 1 && orderDetailModel.getStatus() < 4) {
            tv_invalid.setVisibility(View.VISIBLE);
            tv_undo.setVisibility(View.VISIBLE);
            handWay = 0;
            tv_invalid.setBackgroundResource(R.drawable.reason_bg1);
            tv_invalid.setTextColor(Color.parseColor("#1b73fa"));
            tv_undo.setBackgroundResource(R.drawable.reason_bg);
            tv_undo.setTextColor(Color.parseColor("#999999"));
        } else {
            tv_invalid.setVisibility(View.GONE);
            tv_undo.setVisibility(View.VISIBLE);
            handWay = 1;
            tv_undo.setBackgroundResource(R.drawable.reason_bg1);
            tv_undo.setTextColor(Color.parseColor("#1b73fa"));
            tv_invalid.setBackgroundResource(R.drawable.reason_bg);
            tv_invalid.setTextColor(Color.parseColor("#999999"));
        }
        tv_invalid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWay = 0;
                tv_invalid.setBackgroundResource(R.drawable.reason_bg1);
                tv_undo.setBackgroundResource(R.drawable.reason_bg);
                tv_invalid.setTextColor(Color.parseColor("#1b73fa"));
                tv_undo.setTextColor(Color.parseColor("#999999"));
            }
        });
        tv_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handWay = 1;
                tv_invalid.setBackgroundResource(R.drawable.reason_bg);
                tv_undo.setBackgroundResource(R.drawable.reason_bg1);
                tv_invalid.setTextColor(Color.parseColor("#999999"));
                tv_undo.setTextColor(Color.parseColor("#1b73fa"));
            }
        });

        tv_busi_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = 0;
                edt_reason.setVisibility(View.GONE);
                tv_busi_cancle.setBackgroundResource(R.drawable.reason_bg1);
                tv_no_receive_order.setBackgroundResource(R.drawable.reason_bg);
                tv_other.setBackgroundResource(R.drawable.reason_bg);
                tv_busi_cancle.setTextColor(Color.parseColor("#1b73fa"));
                tv_no_receive_order.setTextColor(Color.parseColor("#999999"));
                tv_other.setTextColor(Color.parseColor("#999999"));
            }
        });
        tv_no_receive_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = 1;
                edt_reason.setVisibility(View.GONE);
                tv_busi_cancle.setBackgroundResource(R.drawable.reason_bg);
                tv_no_receive_order.setBackgroundResource(R.drawable.reason_bg1);
                tv_other.setBackgroundResource(R.drawable.reason_bg);
                tv_busi_cancle.setTextColor(Color.parseColor("#999999"));
                tv_no_receive_order.setTextColor(Color.parseColor("#1b73fa"));
                tv_other.setTextColor(Color.parseColor("#999999"));
            }
        });
        tv_other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reason = 2;
                edt_reason.setVisibility(View.VISIBLE);
                tv_busi_cancle.setBackgroundResource(R.drawable.reason_bg);
                tv_no_receive_order.setBackgroundResource(R.drawable.reason_bg);
                tv_other.setBackgroundResource(R.drawable.reason_bg1);
                tv_busi_cancle.setTextColor(Color.parseColor("#999999"));
                tv_no_receive_order.setTextColor(Color.parseColor("#999999"));
                tv_other.setTextColor(Color.parseColor("#1b73fa"));
            }
        });
        mPublishChoice = new CustomPopWindow.PopupWindowBuilder(mContext).setView(contentView).enableBackgroundDark(true).size(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).create().showAtLocation(rl_parent, Gravity.CENTER, 0, 0);
    }

}
