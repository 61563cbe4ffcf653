/*
 * Shows up to four live video channels for one vehicle and opens the chosen one in
 * LivePlayerActivity. processLogic reads the vehicle code from the "flag_car_id" extra, uses it as
 * the title, and calls the presenter through onRefresh. The presenter answers through onSuccess
 * with the flag "flag_car_video_live_video", and that result replaces listPosition. Each of the
 * four content views is bound to one list index, 0 to 3. A tap before the answer arrives, or after
 * a failure, sees whatever list is currently held.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.reponseModel.LiveVideoModel;
import com.zaldavik.model.reponseModel.VideoListModel;
import com.zaldavik.model.requestModel.GetLiveVideoRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class SmartFleetTimeVideoListActivity extends BaseActivity implements ISmartFleetContract.View {
    private ImageView ivBack;
    private View notDataView;
    private IDispatchCarContract.Presenter dispatchCarPresenter;
    private ISmartFleetContract.Presenter smartFleetPresenter;
    private TextView tvTitleName;
    private String taskId;
    private String signCode;
    private String videoType = "flag_realtime_video";
    /**
     * Entry i backs content view i+1. The list starts empty, so any tap made before the first
     * successful answer ends in the "no data" toast.
     */
    private List<LiveVideoModel> listPosition = new ArrayList<>();
    private String playUrl;
    private String plateNumber;
    private VideoListModel videoPlayModel = new VideoListModel();
    /**
     * Only the sign code is ever set on this request, and the presenter call in onRefresh is
     * passed the raw signCode string rather than this object.
     */
    private GetLiveVideoRequest request = new GetLiveVideoRequest();

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.id_iv_back);
        tvTitleName = findViewById(R.id.id_tv_title_name);

    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        findViewById(R.id.ll_content1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click handler needs more than n entries before it reads index n. This check
                // guards get(0) in the first view.
                if(listPosition.size()==0){
                    showToast("无数据");
                }else {
                    Intent intent = new Intent(SmartFleetTimeVideoListActivity.this, LivePlayerActivity.class);
                    intent.putExtra("video_play", listPosition.get(0).getPlayUrl());
                    intent.putExtra("vedio_title", "实时视频");
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.ll_content2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listPosition.size()<2){
                    showToast("无数据");
                }else {
                    Intent intent = new Intent(SmartFleetTimeVideoListActivity.this, LivePlayerActivity.class);
                    intent.putExtra("video_play", listPosition.get(1).getPlayUrl());
                    intent.putExtra("vedio_title", "实时视频");
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.ll_content3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listPosition.size()<3){
                    showToast("无数据");
                }else {
                    Intent intent = new Intent(SmartFleetTimeVideoListActivity.this, LivePlayerActivity.class);
                    intent.putExtra("video_play", listPosition.get(2).getPlayUrl());
                    intent.putExtra("vedio_title", "实时视频");
                    startActivity(intent);
                }
            }
        });

        findViewById(R.id.ll_content4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three entries, views one to three open players for indexes 0, 1 and 2,
                // while this fourth view shows the toast because 3 < 4.
                if(listPosition.size()<4){
                    showToast("无数据");
                }else {
                    Intent intent = new Intent(SmartFleetTimeVideoListActivity.this, LivePlayerActivity.class);
                    intent.putExtra("video_play", listPosition.get(3).getPlayUrl());
                    intent.putExtra("vedio_title", "实时视频");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter has to exist before onRefresh calls it, and signCode has to be read before
        // it is shown or sent.
        smartFleetPresenter = new SmartFleetPresenter(this);
        signCode = getIntent().getStringExtra("flag_car_id");
        tvTitleName.setText(signCode);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_iv_back:
                finish();
                break;
        }
    }


    private void initAdapter() {
    }

    private void setData(List<LiveVideoModel> list) {

    }

    private void onRefresh() {
        // Both callbacks close mDialog, so the loading state ends whether the request succeeds or
        // fails.
        showLoadingView();
        request.setSignCode(signCode);
        smartFleetPresenter.carVideoLiveVideo(signCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_time_video;
    }

    @Override
    public void onFail(String errorCode, String msg) {
        // A failure leaves listPosition as it was, so taps keep using the previous list or the
        // empty initial one.
        WeiboDialogUtils.closeDialog(mDialog);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        WeiboDialogUtils.closeDialog(mDialog);
        // Only this flag changes state. Any other flag just closes the dialog. No view is redrawn
        // here; the click handlers read the new list when they are next tapped.
        switch (flag) {
            case "flag_car_video_live_video":
                showToast("结果");
                listPosition = (List<LiveVideoModel>) object;
                break;

        }
    }


}
