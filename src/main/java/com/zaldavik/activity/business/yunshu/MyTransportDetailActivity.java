/*
 * Shows one transport order with its goods, amount, price, addresses and times, the commission
 * orders and dispatch orders made from it, and a small route map, and offers to assign a carrier
 * or invalidate the order. processLogic sends presenter requests for the order info, the
 * commission plan and the dispatch plan, plus a read-message request when opened from a message.
 * Every reply returns through onSuccess or onFail, which switch on the callFlag string. The order
 * info reply stores orderDetailModel, fills the views and sets startGps and endGps, which both the
 * route drawing and the map-click jump to BigMapActivity read. processLogic and setListener use
 * views that initView looks up, so initView has to run first.
 */
package com.zaldavik.activity.business.yunshu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._Prensent.TransportOrderPrensent;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._contract.ITransportOrderContract;
import com.zaldavik.activity.business._model.entity.CommissionPlanDetailModel;
import com.zaldavik.activity.business._model.entity.CommissionPlanList;
import com.zaldavik.activity.business._model.entity.DisPatchOrderModel;
import com.zaldavik.activity.business._model.entity.OrderDetailModel;
import com.zaldavik.activity.business._model.request.TransportOrderRequest;
import com.zaldavik.activity.business.paiche.DispatchOrderDetailActivity;
import com.zaldavik.activity.business.weituodan.CarOnMapActivity;
import com.zaldavik.activity.business.weituodan.CommissionOrderDetailActivity;
import com.zaldavik.activity.main.source.AppointTradeCompanyActivity;
import com.zaldavik.model.reponseModel.PublishGoodsSuccessModel;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.map.GaodeLbsLayerImpl;
import com.zaldavik.utils.map.MapDrivingRouteOverlayUtil;
import com.zaldavik.utils.status.StatusBarUtil;

import java.util.List;

/**
 * Acts as the view for both presenters, so results from either arrive through the same onSuccess
 * and onFail pair.
 */
public class MyTransportDetailActivity extends BaseActivity implements ITransportOrderContract.View, ICommissonAndDispatchOrderContract.View {


    private View ivBack;
    private TextView tv_cancle; //作废
    private ConstraintLayout mClMap;
    /**
     * 货物名称
     */
    private TextView tv_goods_name;
    /**
     * 数量
     */
    private TextView tv_amount;
    /**
     * 价格
     */
    private TextView tv_price;
    /**
     * 起始地区
     */
    private TextView tv_start_area;
    /**
     * 终点地区
     */
    private TextView tv_end_area;
    /**
     * 起始地详细地址
     */
    private TextView tv_start_area_detail;
    /**
     * 终点地详细地址
     */
    private TextView tv_end_area_detail;
    /**
     * 装货时间
     */
    private TextView tv_load_time;
    /**
     * 卸货时间
     */
    private TextView tv_unload_time;
    /**
     * 订单号
     */
    private TextView tv_order;
    /**
     * 客户订单号
     */
    private TextView tv_customer_order;
    /**
     * 创建人
     */
    private TextView tv_creator;
    /**
     * 创建日期
     */
    private TextView tv_createdate;
    /**
     * 备注
     */
    private TextView tv_remarks;

    /**
     * 委托单列表
     */
    private RecyclerView weiPaiRecyclerView;
    /**
     * 派车列表
     */
    private RecyclerView paiCheRecyclerView;

    /**
     * Kept as a field because the cancel confirmation dialog uses it later to invalidate the
     * order; the other presenter only lives inside processLogic.
     */
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    private TextView tv_monitor_online;
    //指派承运商、委托详、派车详
    private TextView tv_dispatch_car_online, tv_commission_info, tv_dispatch_info;

    private AMap mAMap;
    private GaodeLbsLayerImpl gaodeLbs;

    /**
     * Starts as an empty model so click handlers have an object before the order info arrives; the
     * getTransportOrderInfo reply replaces it.
     */
    private OrderDetailModel orderDetailModel = new OrderDetailModel();
    private View ll_map;
    /**
     * Set by setOrderInfo from the address list; until that runs they stay empty, so a map tap
     * before then passes empty strings to BigMapActivity.
     */
    private String startGps = "", endGps = "";

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // orderId goes into both the order-info request and the dispatch-plan request; tranNum
        // goes only into the order-info request.
        String orderId = getIntent().getStringExtra("orderId");
        String tranNum = getIntent().getStringExtra("tranNum");

        ITransportOrderContract.Presenter presenter = new TransportOrderPrensent(this);
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        // A msgType extra means the screen was opened from a message; readMessage is sent with the
        // ids extra, and its success is only logged.
        if (getIntent().getStringExtra("msgType") != null) {
            commissionAndDispatchOrderPresenter.readMessage(getIntent().getStringExtra("msgType"), getIntent().getStringExtra("ids"));
        }
        TransportOrderRequest transportOrderRequest = new TransportOrderRequest();
        TransportOrderRequest commissionPlanRequest = new TransportOrderRequest();

        transportOrderRequest.setTranNum(tranNum);
        transportOrderRequest.setOrderId(orderId);

        // The loading view is hidden by whichever onSuccess or onFail arrives first, not after all
        // requests finish.
        showLoadingView();
        presenter.getTransportOrderInfo(transportOrderRequest);
        commissionPlanRequest.setTranNum(tranNum);
        presenter.getOrderCommissionPlan(transportOrderRequest);
        presenter.getOrderDispatchPlan(orderId);

        // setOrderInfo draws the route on mAMap, so the map has to be created here before that
        // reply is handled.
        gaodeLbs = new GaodeLbsLayerImpl(this);
        View mapView = gaodeLbs.getMapView();
        mAMap = gaodeLbs.getAMap();
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // Any tap on the small map opens BigMapActivity, passing the current coordinate strings
        // under the extra names it reads.
        mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                Bundle bundle = new Bundle();
                bundle.putString("startGps", startGps);
                bundle.putString("endGps", endGps);
                startActivity(BigMapActivity.class, bundle);
            }
        });
        mClMap.addView(mapView);
        // Saved state is forwarded after the map view is attached to cl_map, the same order
        // BigMapActivity uses.
        gaodeLbs.onCreate(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.ivBack);
        ll_map = findViewById(R.id.ll_map);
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
        tv_order = findViewById(R.id.tv_order);
        tv_customer_order = findViewById(R.id.tv_customer_order);
        tv_creator = findViewById(R.id.tv_creator);
        tv_createdate = findViewById(R.id.tv_createdate);
        tv_remarks = findViewById(R.id.tv_remarks);
        //委托详
        tv_commission_info = findViewById(R.id.tv_commission_info);
        //派车详
        tv_dispatch_info = findViewById(R.id.tv_dispatch_info);
        weiPaiRecyclerView = findViewById(R.id.rv_list_weipai);
        weiPaiRecyclerView.setNestedScrollingEnabled(false);
        paiCheRecyclerView = findViewById(R.id.rv_list_paiche);
        paiCheRecyclerView.setNestedScrollingEnabled(false);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        //设置RecyclerView 布局
        weiPaiRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        paiCheRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        tv_monitor_online = findViewById(R.id.tv_monitor_online);
        tv_dispatch_car_online = findViewById(R.id.tv_dispatch_car_online);
        // The label is fixed here; setOrderInfo later decides whether the button stays visible.
        tv_dispatch_car_online.setText("指派承运商");
        TextView tvQueryOrder=findViewById(R.id.tv_query_commssion_order);
        tv_monitor_online.setVisibility(View.GONE);
        tv_dispatch_car_online.setVisibility(View.VISIBLE);
        tvQueryOrder.setVisibility(View.GONE);

    }

    @Override
    protected void setListener() {
        // Each listener is the activity itself, so the taps are routed by view id in onClick.
        ivBack.setOnClickListener(this);
        tv_goods_name.setOnClickListener(this);
        tv_monitor_online.setOnClickListener(this);
        tv_dispatch_car_online.setOnClickListener(this);
        ll_map.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tv_goods_name:
                // showDialog must come before setProductModel because showDialog looks up the
                // TextViews that setProductModel writes; the caller name selects the
                // OrderDetailModel.WphtGoodsEntity cast.
                ProductDetailDialog productDetailDialog = new ProductDetailDialog(this);
                productDetailDialog.showDialog();
                productDetailDialog.setProductModel(orderDetailModel.getWphtGoods(), "MyTransportDetailActivity");
                break;
            case R.id.tv_monitor_online:
                //车辆监控
                startActivity(new Intent(this, CarOnMapActivity.class));

                break;
            case R.id.tv_dispatch_car_online:
                //指派承运商
                Bundle bundle = new Bundle();
                // Hands the order id and number to AppointTradeCompanyActivity inside a
                // serializable PublishGoodsSuccessModel, with "from" marking this screen as the
                // source.
                PublishGoodsSuccessModel model = new PublishGoodsSuccessModel();
                model.tranId = orderDetailModel.getId();
                model.tranNum = orderDetailModel.getTranNum();
                bundle.putSerializable("data", model);
                bundle.putString("from", "transaction_detail");
                startActivity(AppointTradeCompanyActivity.class, bundle);
                break;
            case R.id.tv_cancle:
                if (orderDetailModel != null) {
                    // The order is invalidated only after the user confirms; success comes back as
                    // invalidateTransportOrder, which shows a toast and closes this screen.
                    DialogUtil.getConfirmDialog(mContext, "提示", "是否要将该运输订单进行作废？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showLoadingView();
                            commissionAndDispatchOrderPresenter.invalidateTransportOrder(orderDetailModel.getId());
                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String callFlag, String errMsg) {
        hideLoadingView();
        showToast(errMsg);
    }

    @Override
    public void onSuccess(String callFlag, Object o) {
        hideLoadingView();
        // The callFlag strings must match the names the presenters report; an unknown flag does
        // nothing beyond hiding the loading view.
        switch (callFlag) {
            case "getTransportOrderInfo":
                orderDetailModel = (OrderDetailModel) o;
                setOrderInfo(orderDetailModel);
                break;
            case "getOrderCommissionPlan":
                CommissionPlanList commissionPlanList = (CommissionPlanList) o;
                List<CommissionPlanDetailModel> weituoList = commissionPlanList.getList();
                initCommissionPlanAdapter(weituoList);
                break;
            case "getOrderDispatchPlan":
                // Unchecked cast that relies on the presenter delivering a List of
                // DisPatchOrderModel for this flag.
                List<DisPatchOrderModel> disPatchOrderModels = (List<DisPatchOrderModel>) o;
                initDispatchPlanAdapter(disPatchOrderModels);
                break;
            case "readMessage":
                LogUtils.i("readMessage success");
                break;
            case "invalidateTransportOrder":
                ToastUtil.show("作废成功！");
                finish();
                break;
        }
    }


    /**
     * 填充信息
     */

    private void setOrderInfo(OrderDetailModel orderDetailModel) {
        // A null reply shows a toast and leaves every view, both coordinate fields and the map
        // unchanged.
        if (orderDetailModel == null) {
            showToast("数据不能为空");
            return;
        }
        /// 货物名称
        tv_goods_name.setText(orderDetailModel.getWphtGoods().getMediName());
        /// 数量
        String amountMsg = orderDetailModel.getAmount() + orderDetailModel.getUnit();
        tv_amount.setText(amountMsg);
        //价格
        tv_price.setText("" + orderDetailModel.getPrice() + "元/吨");
        // Invalidation is offered only on the user's own order with a status below 5; INVISIBLE
        // keeps the button's layout space.
        if (orderDetailModel.getMyOrder() && orderDetailModel.getStatus() < 5) {
            tv_cancle.setVisibility(View.VISIBLE);
        } else {
            tv_cancle.setVisibility(View.INVISIBLE);
        }
        // Address type 1 fills the loading side and type 2 the unloading side; any other type is
        // skipped, and when a type repeats, the last entry wins.
        for (OrderDetailModel.AddressListEntity addressListEntity : orderDetailModel.getAddressList()) {
            if (addressListEntity.getAddressType() == 1) {
                //起始地区
                tv_start_area.setText(addressListEntity.getName());
                //起始地详细地址
                tv_start_area_detail.setText(addressListEntity.getDetailAddress());
                //装货时间
                tv_load_time.setText("装货时间：" + addressListEntity.getTime());
                startGps=addressListEntity.getDetailGps();
            } else if (addressListEntity.getAddressType() == 2) {
                //终点地区
                tv_end_area.setText(addressListEntity.getName());
                //终点地详细地址
                tv_end_area_detail.setText(addressListEntity.getDetailAddress());
                //卸货时间
                String unloadTime = addressListEntity.getTime();
                // A missing unloading time is shown as "--".
                if (StringUtils.isEmpty(unloadTime)) {
                    unloadTime = "--";
                }
                tv_unload_time.setText("收货时间：" + unloadTime);
                endGps=addressListEntity.getDetailGps();
            }
        }
        //订单号
        tv_order.setText(orderDetailModel.getTranNum());
        tv_customer_order.setText(orderDetailModel.getCustName());
        tv_creator.setText(orderDetailModel.getCreateByName());
        tv_createdate.setText(orderDetailModel.getCreateTime());
        tv_remarks.setText(orderDetailModel.getRemark());

        String weituoInfo = orderDetailModel.getEntrustCount() + "委托单" + "/" + orderDetailModel.getEntrustAmount() + "吨";
        tv_commission_info.setText(weituoInfo);
        String paiCheInfo = orderDetailModel.getTaskCount() + "派车单" + "/" + orderDetailModel.getTaskAmounts() + "吨";
        tv_dispatch_info.setText(paiCheInfo);

        // Assign carrier is hidden for person-role accounts and for statuses 4, 5, 6 and 8;
        // otherwise it shows only while the remaining amount is above zero. Example: status 3 with
        // remaining 0.0 hides it, while status 3 with remaining 12.5 shows it.
        int status = orderDetailModel.getStatus();
        boolean isPerson=AccountUtil.isPersonRole();
        if (isPerson){
            tv_dispatch_car_online.setVisibility(View.GONE);
        }else{
            if (status == 4 || status == 5 || status == 6 || status == 8) {
                tv_dispatch_car_online.setVisibility(View.GONE);
            } else {
                if (orderDetailModel.getRemainAmount() <= 0.0) {
                    tv_dispatch_car_online.setVisibility(View.GONE);
                } else {
                    tv_dispatch_car_online.setVisibility(View.VISIBLE);
                }
            }
        }
        // Draws with whatever coordinates the loop found; a type missing from the address list
        // leaves that field at its previous value, which is empty on the first load.
        MapDrivingRouteOverlayUtil.drawMap(mContext, startGps,endGps, mAMap);
    }


    /**
     * 初始化委托单适配器
     */
    private void initCommissionPlanAdapter(List<CommissionPlanDetailModel> data) {
        // Each reply installs a new adapter on the list; tapping a row opens
        // CommissionOrderDetailActivity with that row's id as entrId.
        TransportWeiTuoAdapter transportWeiTuoAdapter = new TransportWeiTuoAdapter(data);
        weiPaiRecyclerView.setAdapter(transportWeiTuoAdapter);
        transportWeiTuoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommissionPlanDetailModel model = (CommissionPlanDetailModel) adapter.getItem(position);
                String id = model.getId();
                Intent intent = new Intent(mContext, CommissionOrderDetailActivity.class);
                intent.putExtra("entrId", id);
                startActivity(intent);
            }
        });

    }

    /**
     * 初始化派车适配器
     */
    private void initDispatchPlanAdapter(List<DisPatchOrderModel> data) {
        // Each reply installs a new adapter on the list; tapping a row opens
        // DispatchOrderDetailActivity with that row's taskId.
        YTransportPaiCheAdapter yTransportPaiCheAdapter = new YTransportPaiCheAdapter(data);
        paiCheRecyclerView.setAdapter(yTransportPaiCheAdapter);
        yTransportPaiCheAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DisPatchOrderModel model = (DisPatchOrderModel) adapter.getItem(position);
                String id = model.getTaskId();
                Intent intent = new Intent(mContext, DispatchOrderDetailActivity.class);
                // A null taskId is sent as an empty string.
                if (id == null) {
                    id = "";
                }
                intent.putExtra("taskId", id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        gaodeLbs.onResume(false);
    }

    @Override
    protected void onPause() {
        gaodeLbs.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        gaodeLbs.onDestroy();
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout._activity_business_transport_detail;
    }
}
