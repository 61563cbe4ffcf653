/*
 * Shows a two-column grid of video channels, in either live mode (keyed by the plate-number extra)
 * or playback mode (keyed by the task-id extra), and opens a player for the tapped item.
 * processLogic picks the mode and onRefresh sends the matching presenter request. onSuccess routes
 * results by flag: list flags go to dealVideoData, and "flag_playback_video" is treated as one
 * model whose play URL opens VodDisplayActivity. Tapping an item with no "from" value opens
 * LiveDisplayActivity directly. Otherwise a playback request is built from the item and the screen
 * waits for the presenter to answer.
 */
package com.zaldavik.activity.transaction.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.transaction.VideoListAdapter;
import com.zaldavik.contract.IDispatchCarContract;
import com.zaldavik.model.reponseModel.VideoListModel;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackObjectRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoPlayBackRequest;
import com.zaldavik.model.requestModel.dispatchCar.VideoRealTimeRequest;
import com.zaldavik.presenter.DispatchCarPresent;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.views.WeiboDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends BaseActivity implements IDispatchCarContract.View {

    private VideoListAdapter videoListAdapter;
    private RecyclerView rvContent;
    private List<VideoListModel> listPosition = new ArrayList<>();
    private ImageView ivBack;
    private TextView tvTitleName;
    private SmartRefreshLayout refreshLayout;
    private IDispatchCarContract.Presenter dispatchCarPresenter;
    //获取页面传参过来的实时视频中车牌号，视频重放列表中的task号
    private String plateNumber;
    private String taskId;
    /**
     * This is the default mode. If neither extra is non-empty, onRefresh sends a realtime request
     * with whatever plateNumber holds.
     */
    private String videoType = "flag_realtime_video";
    private String playUrl;
    /**
     * Overwritten by the single playback result in onSuccess before it is played.
     */
    private VideoListModel videoPlayModel = new VideoListModel();
    private View notDataView;

    @Override
    protected int getLayoutId() {
        return  R.layout.activity_vedio_real_time_list;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this).setAccentColorId(R.color.select_color));
        rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new GridLayoutManager(this,2));
        // Inflated against the grid's parent for layout params but not attached. dealVideoData
        // uses it as the adapter's empty view when a list comes back empty.
        notDataView = getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup)rvContent.getParent(), false);
        initAdapter();
    }



    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // Re-sends the request for the current mode. The header is closed in onSuccess by
        // finishRefresh.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshLayout.autoRefresh();
            onRefresh();
        });
        videoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoListModel videoListModel = videoListAdapter.getData().get(position);
            // Comparing against the literal first means a null getFrom() yields false instead of
            // throwing. Null or empty "from" counts as a live item.
            if("".equalsIgnoreCase(videoListModel.getFrom())|| videoListModel.getFrom()==null){
                turnToPlayLive(videoListModel);
            }else{
                turnToNextProcess("flag_playback_list",videoListModel);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        dispatchCarPresenter = new DispatchCarPresent(this);
        plateNumber = getIntent().getStringExtra("realtime_video");
        taskId = getIntent().getStringExtra("playback_video");
        // The plate number is checked first, so it wins when both extras are set; the
        // literal-first compare tolerates a null extra.
        if(!"".equalsIgnoreCase(plateNumber) && plateNumber !=null){
            tvTitleName.setText("实时视频");
            videoType = "flag_realtime_video";
        }else if(!"".equalsIgnoreCase(taskId) && taskId !=null){
            tvTitleName.setText("视频回放");
            videoType = "flag_playback_video";
        }
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    private void initAdapter() {
        videoListAdapter = new VideoListAdapter(listPosition);
        rvContent.setAdapter(videoListAdapter);
    }



    public void onRefresh() {
        // Both presenter callbacks close mDialog when the request ends.
        showLoadingView();
        // A videoType other than these two cases sends no request.
        switch (videoType){
            case "flag_realtime_video":
                LogUtils.e("选中车牌号为："+plateNumber);
                VideoRealTimeRequest videoRealTimeRequest = new VideoRealTimeRequest();
                videoRealTimeRequest.setPlateNumber(plateNumber);
                dispatchCarPresenter.videoRealtime(videoRealTimeRequest);

                break;
            case "flag_playback_video":
                LogUtils.e("选中任务单为："+taskId);
                VideoPlayBackRequest videoPlayBackRequest = new VideoPlayBackRequest();
                videoPlayBackRequest.setTaskId(taskId);
                dispatchCarPresenter.playbackList(videoPlayBackRequest);
                break;
        }
    }




    @Override
    public void onFail(String flag, String msg) {
        WeiboDialogUtils.closeDialog(mDialog);
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        WeiboDialogUtils.closeDialog(mDialog);
        refreshLayout.finishRefresh();
        switch (flag){
            case "flag_realtime_video":
                dealVideoData(result);
                break;
            case "flag_playback_list":
                dealVideoData(result);
                break;
            case "flag_playback_video":
                // The result must be a VideoListModel; its play URL goes straight to the player.
                videoPlayModel = (VideoListModel) result;
                turnToPlay(videoPlayModel);
                break;
        }
    }

    /**
     * Copies the tapped item's playback fields into an object request. The presenter's reply
     * arrives in onSuccess, which starts playback. channelNo is sent as its String.valueOf text.
     */
    private void turnToNextProcess(String flag, Object params) {
        switch (flag){
            case "flag_playback_list":
                VideoListModel videoListModel = (VideoListModel) params;
                VideoPlayBackObjectRequest videoPlayBackRequest = new VideoPlayBackObjectRequest();
                videoPlayBackRequest.setAvitemType(videoListModel.getAvitemType());
                videoPlayBackRequest.setChannelNo(String.valueOf(videoListModel.getChannelNo()));
                videoPlayBackRequest.setName(videoListModel.getName());
                videoPlayBackRequest.setFrom(videoListModel.getFrom());
                videoPlayBackRequest.setTo(videoListModel.getTo());
                videoPlayBackRequest.setGpsno(videoListModel.getGpsno());
                videoPlayBackRequest.setMemType(videoListModel.getMemType());
                videoPlayBackRequest.setStreamType(videoListModel.getStreamType());
                dispatchCarPresenter.videoPlayback(videoPlayBackRequest);
                break;
        }
    }

    private void turnToPlay(VideoListModel videoPlayModel) {
        // The URL travels to the player under the "video_play" extra, the same key the live path
        // uses.
        playUrl = videoPlayModel.getPlayUrl();
        Intent intent = new Intent(this,VodDisplayActivity.class);
        intent.putExtra("video_play",playUrl);
        startActivity(intent);
    }

    private void dealVideoData(Object result) {
        // Unchecked cast of the presenter result. Only a non-empty list replaces the adapter data;
        // otherwise just the empty view is set.
        listPosition = (List<VideoListModel>)result;
        if(listPosition!= null && listPosition.size()>0){
            videoListAdapter.setNewData(listPosition);
        }else{
            videoListAdapter.setEmptyView(notDataView);
        }
    }

    /**
     * Live items carry their stream URL already, so no extra request is made before opening the
     * live player.
     */
    private void turnToPlayLive(VideoListModel videoPlayModel) {
        playUrl = videoPlayModel.getPlayUrl();
        Intent intentActivity = new Intent(this,LiveDisplayActivity.class);
        intentActivity.putExtra("video_play",playUrl);
        startActivity(intentActivity);
    }
}
