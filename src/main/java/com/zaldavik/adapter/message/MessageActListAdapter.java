/*
 * Binds notice rows into a draggable list, showing each notice's creation time and marking one row
 * with the history label. The adapter-wide newMessageNum, changed through setNewMessageNum, picks
 * that row: position 0 when it is 0, otherwise position newMessageNum - 1.
 */
package com.zaldavik.adapter.message;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class MessageActListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageActListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_act, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        helper.setText(R.id.tv_notice_time, time);

        // With newMessageNum 3 the label shows on position 2; a negative count matches neither
        // branch, so every row hides it.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        // Rebinds every row because the label position depends on this field, not on any item, so
        // rows already on screen would otherwise keep the old label.
        notifyDataSetChanged();
    }

}
