/*
 * Lets the user build a list of vehicle tasks against one commission order and submit them
 * together as a batch dispatch. The order id comes from the launching intent. The presenter
 * fetches the order details and returns them in onSuccess, where they replace orderDetailModel and
 * fill the tonnage summary. A car picked in SelectCarActivity comes back as an entity, and
 * SendCarDialog turns it into a task; the task is added only if the planned tonnage stays within
 * the order's amount. Submitting packs the selected tasks, one order summary and the order's
 * address route into a single request.
 */
package com.zaldavik.activity.business.weituodan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.CommissionOrderInfoModel;
import com.zaldavik.activity.business._model.entity.DispatchCarInfoModel;
import com.zaldavik.model.requestModel.SendCarsRequestModel;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.status.StatusBarUtil;
import com.zaldavik.views.dialog.SendCarDialog;

import java.util.ArrayList;
import java.util.List;

public class DispatchCarOnlineActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {
    private LinearLayout content_back;
    private View mBtnPaiche;
    private View btn_select;
    private RecyclerView rv_list_paiche;
    private DispatchCarAdapter dispatchCarAdapter;
    private TextView tv_carnum;
    private TextView tv_dispatch_info;
    /**
     * Reports back through onSuccess and onFail, which tell requests apart by action name.
     */
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatcOrderPresenter;
    /**
     * Holds a default-constructed model until the order info arrives. The dialog's limit check and
     * commitCars both read their figures from it.
     */
    private CommissionOrderInfoModel orderDetailModel = new CommissionOrderInfoModel();
    /**
     * The adapter, the tonnage check and the request all use this one list. It is handed to the
     * request as is, not copied, and every change is followed by notifyDataSetChanged.
     */
    private List<SendCarsRequestModel.TasksEntity> selectCarList = new ArrayList<>();
    private String entrId;
    /**
     * The car most recently returned from SelectCarActivity, replaced on each successful pick.
     */
    private DispatchCarInfoModel.ListEntity entity = new DispatchCarInfoModel.ListEntity();

    @Override
    protected int getLayoutId() {
        return R.layout._activity_dispatch_car_online;
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The same order id is used for the first load and for any reload after result code 10004.
        entrId = getIntent().getStringExtra("entrId");
        commissionAndDispatcOrderPresenter = new CommissionAndDispatchOrderPresenter(this);
        getData();
    }

    private void getData() {
        showLoadingView();
        commissionAndDispatcOrderPresenter.getCommissionOrderInfo(entrId);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        content_back = findViewById(R.id.content_back);
        TextView titletext = findViewById(R.id.text_title);
        TextView tv_right = findViewById(R.id.text_right2);
        tv_right.setText("确定派车");
        // The title-bar confirm button stays hidden; submission goes through mBtnPaiche instead.
        tv_right.setVisibility(View.GONE);
        tv_carnum = findViewById(R.id.tv_carnum);
        tv_dispatch_info = findViewById(R.id.tv_dispatch_info);
        btn_select = findViewById(R.id.btn_select);
        mBtnPaiche = findViewById(R.id.btn_paiche);
        rv_list_paiche = findViewById(R.id.rv_list_paiche);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        rv_list_paiche.setNestedScrollingEnabled(false);
        rv_list_paiche.setLayoutManager(new LinearLayoutManager(this));
        dispatchCarAdapter = new DispatchCarAdapter(selectCarList);
        dispatchCarAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // 子项点击操作
            switch (view.getId()) {
                case R.id.tv_edit:
                    ToastUtil.show("前往车辆编辑界面！");
                    break;
                case R.id.tv_delete:
                    // Removing by adapter position works because the adapter's data is this same
                    // list. The full rebind keeps the shifted later rows in step.
                    selectCarList.remove(position);
                    dispatchCarAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });
        rv_list_paiche.setAdapter(dispatchCarAdapter);
        titletext.setText("在线派车");
    }

    @Override
    protected void setListener() {
        content_back.setOnClickListener(view -> onBackPressed());
        btn_select.setOnClickListener(view -> {
            Intent intent = new Intent(mContext,SelectCarActivity.class);
            // onActivityResult recognises a returned car by request code 10003.
            startActivityForResult(intent, 10003);
        });
        mBtnPaiche.setOnClickListener(view -> {
            // 提交选择的车辆数据
            commitCars();
        });
    }

    /**
     * 用于提交已选车辆
     */
    private void commitCars(){
        // With nothing selected, this returns after the hint, so no request is sent and no loading
        // view is shown.
        if(selectCarList.isEmpty()){
            ToastUtil.show("请选择要派车的车辆！点击选择车辆按钮进行添加车辆。");
            return;
        }
        SendCarsRequestModel cars = new SendCarsRequestModel();
        // 任务列表
        cars.setTasks(selectCarList);
        // 委托单列表
        List<SendCarsRequestModel.EntrustOrderListEntity> entrustOrderListEntities = new ArrayList<>();
        SendCarsRequestModel.EntrustOrderListEntity entrustOrderList = new SendCarsRequestModel.EntrustOrderListEntity();
        entrustOrderList.setId(orderDetailModel.getId());
        entrustOrderList.setEntrNum(orderDetailModel.getEntrNum());
        entrustOrderList.setMediName(orderDetailModel.getWphtGoods().getMediName()+"");
        // Sums every selected task, e.g. tasks of 12.5 and 7.5 tons give 20.0, which is sent as
        // the order's entrusted amount for this batch.
        double totalWeight = 0;
        for(SendCarsRequestModel.TasksEntity task:selectCarList){
            totalWeight = totalWeight+task.getEntrustAmount();
        }
        entrustOrderList.setEntrustAmount(totalWeight);
        entrustOrderListEntities.add(entrustOrderList);
        cars.setEntrustOrderList(entrustOrderListEntities);
        // 线路列表
        List<SendCarsRequestModel.LinesEntity> linesEntities = new ArrayList<>();
        // Builds only one line. It carries every address of the order in the order's own sequence,
        // each stamped with the order id.
        SendCarsRequestModel.LinesEntity lines = new SendCarsRequestModel.LinesEntity();
        List<SendCarsRequestModel.LinesEntity.AddressListEntity> addressListEntities = new ArrayList<>();
        for(CommissionOrderInfoModel.AddressListEntity addressListEntity:orderDetailModel.getAddressList()){
            SendCarsRequestModel.LinesEntity.AddressListEntity addressList = new SendCarsRequestModel.LinesEntity.AddressListEntity();
            addressList.setName(addressListEntity.getName());
            addressList.setEntrId(orderDetailModel.getId());
            addressList.setAddressType(addressListEntity.getAddressType());
            addressList.setCityCode(addressListEntity.getCityCode());
            addressList.setCityName(addressListEntity.getCityName());
            addressList.setDetailGps(addressListEntity.getDetailGps());
            addressList.setDetailAddress(addressListEntity.getDetailAddress());
            addressList.setContacts(addressListEntity.getContacts());
            addressList.setTelephone(addressListEntity.getTelephone());
            // String concatenation turns the duration into text to match the string setter.
            addressList.setDuration(addressListEntity.getDuration()+"");
            addressList.setFence(addressListEntity.getFence());
            addressList.setTime(addressListEntity.getTime());
            addressListEntities.add(addressList);
        }
        lines.setAddressList(addressListEntities);
        linesEntities.add(lines);
        cars.setLines(linesEntities);
        // The loading view stays up until onSuccess or onFail hides it.
        showLoadingView();
        commissionAndDispatcOrderPresenter.batchDispatchApi(cars);
    }

    /**
     * Only the car-pick branch checks the request code. The other branches test the result code
     * alone, so 10002 or 10004 from any child screen, including the success screen started with
     * 10001, closes this screen or reloads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful car pick with a result intent opens the confirm dialog.
        if(10003==requestCode&&resultCode==RESULT_OK&&data!=null){
            // 选择车辆后返回
            entity = (DispatchCarInfoModel.ListEntity) data.getSerializableExtra("carEntity");
            showConfirmDialog(entity);
        }else if(resultCode==10002){
            finish();
        }else if(resultCode==10004){
            // 重新加载委托单数据
            getData();
            // 刷新List
            selectCarList.clear();
            // Clearing the selection after a reload means new tasks are checked against the
            // freshly loaded entrusted amount.
            dispatchCarAdapter.notifyDataSetChanged();
        }else{
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The dialog gets the picked car and the current order model and calls back with a task; the
     * callback checks tonnage before adding it.
     */
    private void showConfirmDialog(DispatchCarInfoModel.ListEntity entity){
        SendCarDialog sendCarDialog = new SendCarDialog(mContext,entity,orderDetailModel);
        sendCarDialog.setSelListener(new SendCarDialog.SelListener() {
            @Override
            public void selData(SendCarsRequestModel.TasksEntity task) {
                // 根据返回的任务计算此次选择的总数量
                double totalWeight = task.getEntrustAmount();
                for(SendCarsRequestModel.TasksEntity model:selectCarList){
                    totalWeight = totalWeight+model.getEntrustAmount();
                }
                // Adds the order's already-entrusted amount to the new total. Example: amount 100,
                // entrusted 60, selected 20. A new 25-ton task gives 105, so it is refused and the
                // dialog stays open. A 20-ton task gives exactly 100 and is accepted, since only
                // going over is blocked.
                if(totalWeight+orderDetailModel.getEntrustAmount()>orderDetailModel.getAmount()){
                    // 超出派车量
                    ToastUtil.show("派车量已超出剩余可派数量咯！");
                }else{
                    // 执行添加
                    selectCarList.add(task);
                    dispatchCarAdapter.notifyDataSetChanged();
                    sendCarDialog.dismiss();
                }
            }
        });
        sendCarDialog.show();
    }

    @Override
    public void onFail(String action, String errorMsg) {
        hideLoadingView();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String action, Object model) {
        hideLoadingView();
        switch (action){
            case "getCommissionOrderInfo":
                orderDetailModel = (CommissionOrderInfoModel) model;
                tv_carnum.setText(orderDetailModel.getEntrustNum()+"");
                // Shows entrusted tons over total tons, the same two figures the dialog's limit
                // check compares.
                tv_dispatch_info.setText(orderDetailModel.getEntrustAmount()+"吨/"+orderDetailModel.getAmount()+"吨");
                break;
            case "batchDispatch":
                Intent sucIntent = new Intent(mContext, DispatchCarSuccessActivity.class);
                // Request code 10001 is not matched in onActivityResult. The result code the
                // success screen returns decides whether this screen finishes or reloads.
                startActivityForResult(sucIntent, 10001);
                break;
        }
    }
}
