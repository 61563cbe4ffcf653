/*
 * Binds each message entry to the _item_news row layout, showing its title, content and creation
 * time.
 */
package com.zaldavik.activity.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MessageModel;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageModel.ListEntity, BaseViewHolder> {
    public MessageListAdapter( List<MessageModel.ListEntity> data) {
        super(R.layout._item_news, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel.ListEntity item) {
        // Each null field is shown as an empty string; the title view's id comes from
        // com.jiaxufei.basiclib's R class.
        helper.setText(com.jiaxufei.basiclib.R.id.tv_title, item.msgTitle==null?"":item.msgTitle);
        helper.setText(R.id.tv_content, item.msgContent==null?"":item.msgContent);
        helper.setText(R.id.tv_date, item.createTime==null?"":item.createTime);
    }
}
