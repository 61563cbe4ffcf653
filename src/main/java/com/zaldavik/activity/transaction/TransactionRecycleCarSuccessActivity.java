/*
 * Shows a confirmation screen for one dispatch task whose id arrives in the "taskId" intent extra,
 * and lets the user void it. On load it builds a DispatchCarPresent with this activity as its view
 * and, when the id is present, sends a revoke request for the task. The recycle button sends a
 * scrap request, and the presenter reports back through onSuccess or onFail. A scrap success or
 * the detail button posts the same MsgEvent on RxBus and then closes the screen.
 */
package com.zaldavik.activity.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest;
import com.zaldavik.presenter.DispatchCarPresent;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;

public class TransactionRecycleCarSuccessActivity extends BaseActivity implements IDispatchCarContract.View{

    private Button btn_recycle;
    private TextView btn_look_detail;
    private TextView tv_enterprise_carrier,tv_price_deal;
    /**
     * Task id taken from the launching intent in processLogic; both requests carry it, and neither
     * is sent when isNotBlank rejects it.
     */
    private String taskId = "";

    private DispatchCarPresent dispatchCarPresent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_recycle_car_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        btn_look_detail = (TextView) findViewById(R.id.btn_look_detail);
        tv_enterprise_carrier = (TextView) findViewById(R.id.tv_enterprise_carrier);
        tv_price_deal = (TextView) findViewById(R.id.tv_price_deal);
        btn_recycle = (Button) findViewById(R.id.btn_recycle);
    }

    @Override
    protected void setListener() {
        btn_look_detail.setOnClickListener(this);
        btn_recycle.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        dispatchCarPresent = new DispatchCarPresent(this);
        tv_enterprise_carrier.setText("");
        tv_price_deal.setText("");
        // getStringExtra replaces the empty default, so this value may be absent; the isNotBlank
        // check below is what keeps a request without an id from being sent.
        taskId = getIntent().getStringExtra("taskId");
        if (StringUtils.isNotBlank(taskId)){
            RevokeDispatchRequest revokeDispatchRequest = new RevokeDispatchRequest();
            LatLonPoint start= new LatLonPoint(30.663546, 104.071796);
            LatLonPoint end = new LatLonPoint(31.496275, 104.694213);
            revokeDispatchRequest.setTaskId(taskId);
            dispatchCarPresent.revokeDispatch(revokeDispatchRequest);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_recycle:
                if(StringUtils.isNotBlank(taskId)){
                    RevokeDispatchRequest revokeDispatchRequest = new RevokeDispatchRequest();
                    revokeDispatchRequest.setTaskId(taskId);
                    dispatchCarPresent.scrapDispatch(revokeDispatchRequest);
                }
                break;
            case R.id.btn_look_detail:
                // Posts the same event as a successful scrap, so subscribers are notified on both
                // paths before this screen finishes.
                RxBus.getInstance().post(new MsgEvent(1,3009,"success"));
                finish();
                break;
            case R.id.iv_title_back:
                // Closes every activity that ActivityManager is tracking, not just this one.
                ActivityManager.getInstance().finishActivitys();
                break;
        }
    }

    @Override
    public void onFail(String type, String error) {
        ToastUtil.show("操作失败:"+error);
    }

    @Override
    public void onSuccess(String type, Object result) {
        // Only a scrap result is handled; a success of any other type, including one for the
        // revoke sent on load, does nothing here.
        switch (type){
            case "flag_dispatch_scrap":
                showToast("作废成功！");
                RxBus.getInstance().post(new MsgEvent(1,3009,"success"));
                finish();
                break;
            default:break;
        }
    }

}
