/*
 * Binds system notices into rows of a draggable list. The notice type picks the title, the prompt
 * text and whether the contact link shows. A count of new messages decides which single row shows
 * the history label. setNewMessageNum stores that count and rebinds every row so the label moves.
 * Taps on the contact view are registered as child clicks, so they reach the adapter's
 * item-child-click listener and not the row click.
 */
package com.zaldavik.adapter.message;

import android.view.View;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

public class MessageSystemListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {

    /**
     * Count of new messages at the head of the list. With 0 the history label goes on the first
     * row. It is changed only through setNewMessageNum, which also rebinds.
     */
    private int newMessageNum = 0;

    public MessageSystemListAdapter( List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_system, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NoticeCommonListItemModel item) {
        // A missing creation time shows as empty text and not as null.
        String time = "";
        if (StringUtils.isNotBlank(item.getNoticeCreateTime())) {
            time = item.getNoticeCreateTime();
        }
        // The "0" fallback keeps the switch from receiving null, because switching on a null
        // String throws NullPointerException.
        String noticeType = "0";
        if (StringUtils.isNotBlank(item.getNoticeType())) {
            noticeType = item.getNoticeType();
        }
        helper.setText(R.id.tv_notice_time, time);
        // Types that match no case leave both values null, so the title and content views end up
        // empty.
        String title = null;
        String content = null;
        switch (noticeType) {
            case Constants.FLAG_SYSTEM_REGIST:
                helper.setVisible(R.id.tv_contact, false);
                // The GONE set here replaces the INVISIBLE state set just above, so the link takes
                // no space in the row.
                helper.getView(R.id.tv_contact).setVisibility(View.GONE);
                content = mContext.getString(R.string.prompt_system_register_success);
                title = "注册成功提醒";
                break;
            //货主认证审核
            case Constants.FLAG_SYSTEM_ATTESTATION_SUCCESS:
                helper.getView(R.id.tv_contact).setVisibility(View.GONE);
                content = mContext.getString(R.string.prompt_system_attestation_success);
                title = "认证成功提醒";
                break;
            //货主认证审核
            case Constants.FLAG_SYSTEM_ATTESTATION_FAIL:
                // This is the only case that shows the contact link, and its taps are delivered
                // through the child-click registration below.
                helper.getView(R.id.tv_contact).setVisibility(View.VISIBLE);
                content = mContext.getString(R.string.prompt_system_attestation_fail);
                title = "认证失败提醒";
                break;
            // 发布运力
            case "23":
                helper.getView(R.id.tv_contact).setVisibility(View.GONE);
                content = mContext.getString(R.string.prompt_system_publish_success);
                title = "发布运力成功提醒";
                break;
            // 订阅货源
            case "33":
                helper.getView(R.id.tv_contact).setVisibility(View.GONE);
                content = mContext.getString(R.string.prompt_system_subscript_success);
                title = "订阅货源线路成功提醒";
                break;
            // Unmatched types leave the contact link's visibility as it was from this recycled
            // holder's previous item.
            default:
                break;
        }
        helper.setText(R.id.system_name_tv,title);
        helper.setText(R.id.tv_content,content);
        // Example: with newMessageNum 3 the label lands on position 2, the last new message. With
        // 0 it lands on position 0. A negative count hides the label on every row.
        if(newMessageNum == 0 && helper.getAdapterPosition() == 0){
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        }else if (newMessageNum >0 && helper.getAdapterPosition() == (newMessageNum -1)){
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else{
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }
        helper.addOnClickListener(R.id.tv_contact);
    }

    /**
     * notifyDataSetChanged is needed because the label's row depends on this count, not on the
     * data, so rows already bound would keep the old label otherwise.
     */
    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        notifyDataSetChanged();
    }
}
