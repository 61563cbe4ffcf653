/*
 * Draggable list adapter that fills item_video_list rows from VideoListModel, adding a from-to
 * range on a second line when a from value is present.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.VideoListModel;

import java.util.List;

/**
 * 视频列表
 */

public class VideoListAdapter extends BaseItemDraggableAdapter<VideoListModel, BaseViewHolder> {

    public VideoListAdapter(List<VideoListModel> vedioListModels) {
        super(R.layout.item_video_list, vedioListModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoListModel item) {
        // "".equalsIgnoreCase returns false for null, so the null check covers that case; with
        // name Cam, from 08:00 and to 09:00 the row reads Cam, a line break, then (08:00至09:00).
        helper.setText(R.id.tv_name, "".equalsIgnoreCase(item.getFrom()) || item.getFrom() == null ?
                item.getName() : item.getName() + "\n(" + item.getFrom() + "至" + item.getTo() + ")");
    }
}
