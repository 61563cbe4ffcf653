/*
 * Lists live video channels, numbering each row from one by its adapter position.
 */
package com.zaldavik.adapter.smartfleet;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.LiveVideoModel;

import java.util.List;

public class SmartCarVideoListAdapter extends BaseItemDraggableAdapter<LiveVideoModel, BaseViewHolder> {

    public SmartCarVideoListAdapter(List<LiveVideoModel> data) {
        super(R.layout.item_video_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveVideoModel item) {
        // Example: the item at position 0 named front reads 第1路：front. The number follows the
        // position, so it changes when rows move.
        helper.setText(R.id.tv_name, "第" + (helper.getAdapterPosition() + 1) + "路：" + item.getName());
    }
}
