/*
 * Lists the stop events of one vehicle within a time window. processLogic reads "start_time",
 * "end_time" and "flag_car_num" from the extras, shows the loading view and asks the presenter for
 * safe events. A "flag_querySafeEvent" answer fills the list with a CarStopAdapter, or shows a
 * toast when the list is empty. onFail hides loading and shows the message.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.smartfleet.CarStopAdapter;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.reponseModel.SafeEventModel;
import com.zaldavik.model.requestModel.GetQuerySafeEventRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.ToastUtil;

import java.util.List;

public class CarStopLocationActivity extends BaseActivity implements ISmartFleetContract.View {

    private RecyclerView mRvStop;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_stop_location;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> onBackPressed());
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("停靠点");
        // The layout manager is set here, and the adapter is attached only when results arrive.
        mRvStop = (RecyclerView) findViewById(R.id.rv_stop);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mRvStop.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // getExtras must not be null, so the caller has to pass a bundle with all three keys.
        Bundle extras = intent.getExtras();
        String startTime = extras.getString("start_time");
        String endTime = extras.getString("end_time");
        String carNum = extras.getString("flag_car_num");
        ISmartFleetContract.Presenter presenter = new SmartFleetPresenter(this);
        GetQuerySafeEventRequest querySafeEventRequest = new GetQuerySafeEventRequest();
        querySafeEventRequest.vehicleNo = carNum;
        querySafeEventRequest.startTm = startTime;
        querySafeEventRequest.endTm = endTime;
        // Both onSuccess and onFail hide this loading view again.
        showLoadingView();
        presenter.querySafeEvent(querySafeEventRequest);
    }

    @Override
    public void onSuccess(String requestCode, Object data) {
        hideLoadingView();
        switch (requestCode) {
            case "flag_querySafeEvent":
            {
                List<SafeEventModel> eventModels = (List<SafeEventModel>) data;
                // The data is assumed non-null for this request code, and an empty list leaves the
                // RecyclerView without an adapter.
                if (eventModels.isEmpty()) {
                    ToastUtil.show("暂无停靠点");
                    return;
                }
                CarStopAdapter carStopAdapter = new CarStopAdapter(eventModels);
                mRvStop.setAdapter(carStopAdapter);
            }
            break;
        }
    }

    @Override
    public void onFail(String requestCode, String msg) {
        hideLoadingView();
        ToastUtil.show(msg);
    }
}
