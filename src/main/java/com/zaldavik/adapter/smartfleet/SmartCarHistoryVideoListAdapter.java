/*
 * Lists playback recordings, one row per item, showing each recording's start and end joined by
 * four dashes. A channel number can be stored through setChannelNo.
 */
package com.zaldavik.adapter.smartfleet;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.PlaybackListModel;

import java.util.List;

public class SmartCarHistoryVideoListAdapter extends BaseQuickAdapter<PlaybackListModel, BaseViewHolder> {

    private int channelNo;

    public SmartCarHistoryVideoListAdapter(List<PlaybackListModel> data) {
        super(R.layout.item_smart_car_history_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlaybackListModel item) {
        // Example: a from value A and a to value B show as A----B.
        helper.setText(R.id.tv_time, item.getFrom() + "----" + item.getTo());
    }

    /**
     * Stores the channel number and rebinds every row through notifyDataSetChanged.
     */
    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
        notifyDataSetChanged();
    }
}
