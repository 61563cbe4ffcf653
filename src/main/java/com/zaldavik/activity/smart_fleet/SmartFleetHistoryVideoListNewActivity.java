/*
 * Lists the recorded video segments of one vehicle for a time window and plays a tapped segment in
 * LivePlayerActivity. The window starts as today. A day picked in the date picker replaces it, and
 * when a task id is passed, the task's own start and end times are fetched first and used instead.
 * Building a request is kept apart from sending it: listRequest and playRequest fill the channel
 * and time fields, while loadList and play add the vehicle key and choose the presenter call, so a
 * subclass can swap just the call. All answers arrive in onSuccess keyed by flag, and the two list
 * flags, like the two play flags, share one branch.
 */
package com.zaldavik.activity.smart_fleet;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.smartfleet.SmartCarHistoryVideoListAdapter;
import com.zaldavik.contract.ISmartFleetContract;
import com.zaldavik.model.reponseModel.DateTimeIntervalInTaskModel;
import com.zaldavik.model.reponseModel.PlayVideoModel;
import com.zaldavik.model.reponseModel.PlaybackListModel;
import com.zaldavik.model.requestModel.GetPlaybackListRequest;
import com.zaldavik.model.requestModel.PlayBackRequest;
import com.zaldavik.presenter.SmartFleetPresenter;
import com.zaldavik.utils.DateUtils;
import com.zaldavik.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 车辆历史视频列表（extra "flag_car_id"、"flag_channel_num"、"flag_task_id"），点一段录像后播放
 */
public class SmartFleetHistoryVideoListNewActivity extends BaseActivity implements ISmartFleetContract.View {

    protected ISmartFleetContract.Presenter smartFleetPresenter;
    /**
     * Comes from the flag_car_id extra; it is used as the title and as the vehicle key of every
     * request.
     */
    protected String carNum;
    // 通道号，未传时不限通道
    protected String channelNo;
    /**
     * The default window is the current day; the date picker or the task interval replaces it.
     */
    protected String startTime = DateUtils.getCurrentDataStart();
    protected String endTime = DateUtils.getCurrentDataEnd();
    private TextView tvDate;
    private TextView tvVideoNum;
    private SmartCarHistoryVideoListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_smart_fleet_history_video_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvDate = findViewById(R.id.tv_date);
        tvVideoNum = findViewById(R.id.tv_video_num);
        RecyclerView rvContent = findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SmartCarHistoryVideoListAdapter(new ArrayList<>());
        adapter.setEmptyView(getLayoutInflater().inflate(R.layout.view_system_empty, (ViewGroup) rvContent.getParent(), false));
        rvContent.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        tvDate.setOnClickListener(v -> {
            // A picked day becomes a full-day window, and the list reloads at once. For example,
            // day D gives D 00:00:00 to D 23:59:59.
            TimePickerView picker = new TimePickerBuilder(this, (date, view) -> {
                String day = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO);
                tvDate.setText(day);
                startTime = day + " 00:00:00";
                endTime = day + " 23:59:59";
                loadList();
            }).setType(new boolean[]{true, true, true, false, false, false}).build();
            // The picker always opens on today, not on the day already chosen.
            picker.setDate(Calendar.getInstance());
            picker.show();
        });
        // Each row's model goes to play, so a subclass's override of play decides which server
        // call is used.
        adapter.setOnItemClickListener((adapter, view, position) -> play((PlaybackListModel) adapter.getItem(position)));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        smartFleetPresenter = new SmartFleetPresenter(this);
        carNum = getIntent().getStringExtra("flag_car_id");
        int channelNum = getIntent().getIntExtra("flag_channel_num", 0);
        // A missing or non-positive channel extra leaves channelNo null. For example, 0 gives null
        // and 3 gives "3".
        channelNo = channelNum > 0 ? String.valueOf(channelNum) : null;
        ((TextView) findViewById(R.id.tv_title_name)).setText(carNum);
        tvDate.setText(DateUtils.getCurrentDataDefault());
        String taskId = getIntent().getStringExtra("flag_task_id");
        // 有任务时按任务的起止时间查
        if (StringUtils.isNotEmpty(taskId)) {
            // With a task, the list waits for the interval; loadList runs from the interval
            // success branch.
            showLoadingView();
            smartFleetPresenter.getDateTimeIntervalInTask(taskId);
        } else {
            loadList();
        }
    }

    /**
     * Reads startTime and endTime at call time, so each load uses the latest window.
     */
    protected GetPlaybackListRequest listRequest() {
        GetPlaybackListRequest request = new GetPlaybackListRequest();
        request.setChannelNo(channelNo);
        request.setFrom(startTime);
        request.setTo(endTime);
        return request;
    }

    protected PlayBackRequest playRequest(PlaybackListModel item) {
        PlayBackRequest request = new PlayBackRequest();
        request.setChannelNo(channelNo);
        // Playback asks for the tapped segment's own from and to, not the whole window.
        request.setFrom(item.getFrom());
        request.setTo(item.getTo());
        return request;
    }

    protected void loadList() {
        showLoadingView();
        GetPlaybackListRequest request = listRequest();
        request.setCarNo(carNum);
        smartFleetPresenter.carVideoPlaybackList(request);
    }

    protected void play(PlaybackListModel item) {
        showLoadingView();
        PlayBackRequest request = playRequest(item);
        request.setCarNum(carNum);
        smartFleetPresenter.carVideoPlayback(request);
    }

    private void toPlay(String playUrl) {
        // A null or empty URL shows a toast instead of opening the player.
        if (StringUtils.isEmpty(playUrl)) {
            showToast("无数据");
            return;
        }
        Intent intent = new Intent(this, LivePlayerActivity.class);
        intent.putExtra("video_play", playUrl);
        intent.putExtra("vedio_title", "历史视频");
        startActivity(intent);
    }

    @Override
    public void onFail(String code, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object result) {
        hideLoadingView();
        switch (flag) {
            case "flag_get_date_time_interval_in_task":
                DateTimeIntervalInTaskModel interval = (DateTimeIntervalInTaskModel) result;
                // The task window replaces the day window, and the date label switches to a range.
                // A later picked day restores a single-day label.
                startTime = interval.getStartTime();
                endTime = interval.getEndTime();
                tvDate.setText(startTime + " 至 " + endTime);
                loadList();
                break;
            case "flag_car_video_play_back_list":
            case "flag_getPlaybackList":
                // A null list is counted as 0 segments and passed to the adapter as is.
                List<PlaybackListModel> list = (List<PlaybackListModel>) result;
                tvVideoNum.setText((list == null ? 0 : list.size()) + "段历史视频");
                adapter.setNewData(list);
                break;
            case "flag_car_video_play_back":
                List<PlayVideoModel> videos = (List<PlayVideoModel>) result;
                // Only the first returned video is played; an empty or null list ends in the
                // no-data toast.
                toPlay(videos == null || videos.isEmpty() ? null : videos.get(0).getPlayUrl());
                break;
            case "flag_PLAY_BACK":
                // The old playback call returns a single video instead of a list.
                toPlay(result == null ? null : ((PlayVideoModel) result).getPlayUrl());
                break;
        }
    }
}
