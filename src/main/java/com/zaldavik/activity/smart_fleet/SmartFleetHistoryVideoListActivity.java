/*
 * Reuses the whole history video screen and changes only the two server calls. The list and
 * playback requests are built by the parent's helpers, keyed by the device number in carNum, and
 * sent to getPlaybackList and playback instead.
 */
package com.zaldavik.activity.smart_fleet;

import com.zaldavik.model.reponseModel.PlaybackListModel;
import com.zaldavik.model.requestModel.GetPlaybackListRequest;
import com.zaldavik.model.requestModel.PlayBackRequest;

/**
 * 车辆历史视频列表（旧接口：按设备号 getPlaybackList / playback），extra "flag_car_id" 为设备号
 */
public class SmartFleetHistoryVideoListActivity extends SmartFleetHistoryVideoListNewActivity {

    @Override
    protected void loadList() {
        showLoadingView();
        GetPlaybackListRequest request = listRequest();
        request.setSignCode(carNum);
        smartFleetPresenter.getPlaybackList(request);
    }

    @Override
    protected void play(PlaybackListModel item) {
        showLoadingView();
        PlayBackRequest request = playRequest(item);
        request.setGpsno(carNum);
        smartFleetPresenter.playback(request);
    }
}
