/*
 * Binds message categories into rows with an icon and a name. A count above zero shows an unread
 * badge, the update time and a sentence with the count. A count of zero or less shows a
 * placeholder text, an empty time and no badge.
 */
package com.zaldavik.adapter.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.MessageTypeModel;

import java.util.List;

//提醒、消息
public class MessageTypeListAdapter extends BaseQuickAdapter<MessageTypeModel, BaseViewHolder> {

    public MessageTypeListAdapter(List<MessageTypeModel> data) {
        super(R.layout.item_message_type, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MessageTypeModel item) {
        // The getImgUrl value is passed as a drawable resource id, not loaded as a URL.
        helper.setImageResource(R.id.iv_left, item.getImgUrl());
        helper.setText(com.jiaxufei.basiclib.R.id.tv_title, item.getType());
        if (item.getNum() > 0) {
            // This text is overwritten a few lines down, so only the count sentence stays visible.
            helper.setText(R.id.tv_title_little, item.getType());
            helper.setText(R.id.tv_update_time, item.getTime());
            helper.setVisible(R.id.msg_point_tv, true);
            helper.setText(R.id.msg_point_tv, item.getNum() + "");
            helper.setText(R.id.tv_title_little, "您收到了" + item.getNum() + "条" + item.getType() + "，请及时查看!");
        } else {
            // Time, badge and summary are reset in this branch, because a recycled row may still
            // show the values of an item that had unread messages.
            helper.setText(R.id.tv_update_time, "");
            helper.setVisible(R.id.msg_point_tv, false);
            helper.setText(R.id.tv_title_little, "暂无最新消息");
        }

    }
}
