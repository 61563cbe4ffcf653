/*
 * Binds offer result notices into a draggable list, choosing a success or failure title and text
 * from the numeric supply status. The history label is placed on the row that newMessageNum
 * selects, and each row's detail button is registered for the adapter's child click callback.
 */
package com.zaldavik.adapter.message;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class MessageOfferListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageOfferListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_offer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        String supplyStatus = StringUtils.isNotBlank(item.getSupplyStatus()) ? item.getSupplyStatus() : "0";
        // A blank status becomes "0", so it parses to 0 and takes the failure texts; non-numeric
        // text throws NumberFormatException here.
        int offerStatus = Integer.valueOf(supplyStatus);

        helper.setText(R.id.tv_notice_time, time);

        // With newMessageNum 0 the first row carries the label; with 5 it is position 4.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }

        // Status 3 or higher counts as success; for example "4" shows the success texts and "2"
        // the failure texts.
        if (offerStatus >= 3) {
            helper.setText(R.id.tv_title, mContext.getString(R.string.prompt_offer_success));
            helper.setText(R.id.tv_content, mContext.getString(R.string.prompt_offer_success_content));
        } else {
            helper.setText(R.id.tv_title, mContext.getString(R.string.prompt_offer_fail));
            helper.setText(R.id.tv_content, mContext.getString(R.string.prompt_offer_fail_content));
        }
        // Clicks on tv_look_detail go to the item child click listener set on the adapter, not to
        // the row itself.
        helper.addOnClickListener(R.id.tv_look_detail);
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        notifyDataSetChanged();
    }
}
