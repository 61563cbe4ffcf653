/*
 * Draggable list adapter that inflates item_video_list for each VedioListModel and writes only the
 * model's name into tv_name.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.VedioListModel;

import java.util.List;

/**
 * 视频列表
 */

public class VedioListAdapter extends BaseItemDraggableAdapter<VedioListModel, BaseViewHolder> {

    public VedioListAdapter(List<VedioListModel> vedioListModels) {
        // The item_video_list layout is shared with VideoListAdapter, so both adapters need its
        // tv_name view.
        super(R.layout.item_video_list, vedioListModels);
    }

    @Override
    protected void convert(BaseViewHolder helper, VedioListModel item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
