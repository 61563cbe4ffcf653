/*
 * Binds invitation notices into a draggable list, showing notice time, route, supply creation
 * date, price, loading time, a status name and three tags for goods type, goods name and weight.
 * An offer icon is shown or hidden from the item's text flag. The history label sits on the row
 * chosen by newMessageNum, which setNewMessageNum updates before rebinding every row. Each bind
 * builds a fresh tag adapter over that row's own tags.
 */
package com.zaldavik.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.enums.SupplyStatusEnum;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MessageInvitationListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageInvitationListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_invitation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        String createTime = StringUtils.isNotBlank(item.getSupplyCreateDate()) ? item.getSupplyCreateDate() : "";
        String provinceStart = StringUtils.isNotBlank(item.getBeginProvince()) ? item.getBeginProvince() : "";
        String cityStart = StringUtils.isNotBlank(item.getBeginCity()) ? item.getBeginCity() : "";
        String provinceEnd = StringUtils.isNotBlank(item.getEndProvince()) ? item.getEndProvince() : "";
        String cityEnd = StringUtils.isNotBlank(item.getEndCity()) ? item.getEndCity() : "";
        String goodsTypeName = StringUtils.isNotBlank(item.getGoodsTypeName()) ? item.getGoodsTypeName() : "";
        String name = StringUtils.isNotBlank(item.getGoodsName()) ? item.getGoodsName() : "";
        String weight = StringUtils.isNotBlank(item.getWeight()) ? item.getWeight() : "";
        String offer = StringUtils.isNotBlank(item.getSupplyPrice()) ? item.getSupplyPrice() : "0.0";
        // Status defaults to "0" so the later integer parse has a number when the field is blank;
        // non-numeric text makes Integer.valueOf throw NumberFormatException.
        String status = StringUtils.isNotBlank(item.getSupplyStatus()) ? item.getSupplyStatus() : "0";
        String loadingTime = StringUtils.isNotBlank(item.getLoadingTime()) ? item.getLoadingTime() : "";

        helper.setText(R.id.tv_notice_time, time);
        helper.setText(R.id.tv_start, provinceStart + cityStart);
        helper.setText(R.id.tv_end, provinceEnd + cityEnd);

        helper.setText(R.id.tv_date, createTime);

        // No new notices puts the label on the first row; newMessageNum 2 puts it on position 1;
        // every other row hides it, which also resets a recycled view.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }

        // The ton unit is appended even to a blank weight, giving a tag of just the unit.
        String[] tags = new String[]{goodsTypeName, name, weight + "吨"};
        // The price text, "0.0" when blank, is handed to FormatUtils to render into tv_price.
        FormatUtils.setPrice((TextView) helper.getView(R.id.tv_price), offer);

        // Only the exact strings "true" and "false" change the icon; a blank or other value leaves
        // it as the reused view last had it.
        if (StringUtils.isNotBlank(item.getOfferIn()) && "true".equals(item.getOfferIn())) {
            helper.setVisible(R.id.iv_offer, true);
        } else if (StringUtils.isNotBlank(item.getOfferIn()) && "false".equals(item.getOfferIn())) {
            helper.setVisible(R.id.iv_offer, false);
        }

        // The parsed status is turned into display text by SupplyStatusEnum.getNameByValue.
        helper.setText(2131298366, SupplyStatusEnum.getNameByValue(Integer.valueOf(status)));

        helper.setText(R.id.tv_date_load, loadingTime + "装车");

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_label);
        // A new TagAdapter is attached on every bind so the flow layout shows this item's tags
        // rather than those of the view's previous item.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String model) {
                // Each tag inflates its own TextView without attaching it, leaving the flow layout
                // to add it.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                tv.setText(model);
                return tv;
            }
        });
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        // Rebinds all rows because the label row is held in the adapter, not in the items.
        notifyDataSetChanged();
    }
}
