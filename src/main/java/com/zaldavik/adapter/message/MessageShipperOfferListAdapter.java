/*
 * Binds offer notices received by the shipper into a draggable list, reusing the offer row layout.
 * Every row gets the same fixed title and content strings; only the notice time and the history
 * label vary, by item and by newMessageNum.
 */
package com.zaldavik.adapter.message;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class MessageShipperOfferListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageShipperOfferListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_offer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        String resourstType = StringUtils.isNotBlank(item.getResourcesId()) ? item.getResourcesId() : "";

        helper.setText(R.id.tv_notice_time, time);

        // With newMessageNum 0 the label is on position 0; with 3 it is on position 2; all other
        // rows hide it.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }

        //发货人收到的报价信息
        helper.setText(R.id.tv_title, mContext.getString(R.string.prompt_notice_shipper_offer));
        helper.setText(R.id.tv_content, mContext.getString(R.string.prompt_notice_shipper_offer_content));
        // Detail clicks reach the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_look_detail);
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        // Rebinds every row, since the label position is held in the adapter rather than in the
        // items.
        notifyDataSetChanged();
    }
}
