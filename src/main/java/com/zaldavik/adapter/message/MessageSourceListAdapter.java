/*
 * Binds supply notices into a draggable list, showing route, notice time, price, loading time, a
 * status name, an optional offer icon and three tags for goods type, goods name and weight. Blank
 * text fields become empty strings, while price and status fall back to "0.0" and "0" so they can
 * still be formatted and parsed. The history label row is chosen by newMessageNum, which
 * setNewMessageNum updates before rebinding all rows.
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

public class MessageSourceListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageSourceListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        String createTime = StringUtils.isNotBlank(item.getSupplyCreateDate()) ? item.getSupplyCreateDate() : "";
        String provinceStart = StringUtils.isNotBlank(item.getBeginProvince()) ? item.getBeginProvince() : "";
        String cityStart = StringUtils.isNotBlank(item.getBeginCity()) ? item.getBeginCity() : "";
        String provinceEnd = StringUtils.isNotBlank(item.getEndProvince()) ? item.getEndProvince() : "";
        String cityEnd = StringUtils.isNotBlank(item.getEndCity()) ? item.getEndCity() : "";
        String sourceType = StringUtils.isNotBlank(item.getGoodsTypeName()) ? item.getGoodsTypeName() : "";
        //货物名称
        String goodsName = StringUtils.isNotBlank(item.getGoodsName()) ? item.getGoodsName() : "";
        String offer = StringUtils.isNotBlank(item.getSupplyPrice()) ? item.getSupplyPrice() : "0.0";
        // Status becomes "0" when blank so it parses as an integer; non-numeric text throws
        // NumberFormatException when it is parsed.
        String status = StringUtils.isNotBlank(item.getSupplyStatus()) ? item.getSupplyStatus() : "0";
        Integer.valueOf(status);
        String loadingTime = StringUtils.isNotBlank(item.getLoadingTime()) ? item.getLoadingTime() : "";

        helper.setText(R.id.tv_notice_time, time);
        helper.setText(R.id.tv_start, provinceStart + cityStart);
        helper.setText(R.id.tv_end, provinceEnd + cityEnd);

        // tv_date is given the notice creation time, the same value as tv_notice_time.
        helper.setText(R.id.tv_date, time);

        // History label: position 0 when newMessageNum is 0, position 2 when it is 3, hidden on
        // every other row and for negative counts.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }

        // The weight comes straight from the item and is joined to the ton unit.
        String[] tags = new String[]{sourceType, goodsName, item.getWeight() + "吨"};

        // The price text, "0.0" when blank, is rendered into tv_price by FormatUtils.
        FormatUtils.setPrice((TextView) helper.getView(R.id.tv_price), offer);

        // Only "true" or "false" changes the offer icon; other values keep whatever visibility the
        // reused view already had.
        if (StringUtils.isNotBlank(item.getOfferIn()) && "true".equals(item.getOfferIn())) {
            helper.setVisible(R.id.iv_offer, true);
        } else if (StringUtils.isNotBlank(item.getOfferIn()) && "false".equals(item.getOfferIn())) {
            helper.setVisible(R.id.iv_offer, false);
        }

        // The status string is parsed again and mapped to its display name through
        // SupplyStatusEnum.
        helper.setText(2131298366, SupplyStatusEnum.getNameByValue(Integer.valueOf(status)));

        helper.setText(R.id.tv_date_load, loadingTime + "装车");

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_label);
        // A new TagAdapter is set on each bind so the tags match this item and not the view's
        // earlier one.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String model) {
                // Each tag view is inflated unattached, and the flow layout adds it.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                tv.setText(model);
                return tv;
            }
        });
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        // Rebinds all rows because the label row depends on adapter state, not on the items.
        notifyDataSetChanged();
    }
}
