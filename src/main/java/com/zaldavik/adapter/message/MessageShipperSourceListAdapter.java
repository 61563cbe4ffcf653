/*
 * Binds shipper supply notices into a draggable list, showing route, loading time, price and three
 * tags for goods type, goods name and weight, then a title and text chosen by supply status. An
 * overdue status shows the expiry reminder, and any other status shows the publish-success texts.
 * The history label row comes from newMessageNum, which setNewMessageNum updates before rebinding.
 * The contact button is registered for child clicks.
 */
package com.zaldavik.adapter.message;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.constants.SupplyStatus;
import com.zaldavik.model.reponseModel.NoticeCommonListItemModel;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class MessageShipperSourceListAdapter extends BaseItemDraggableAdapter<NoticeCommonListItemModel, BaseViewHolder> {
    private int newMessageNum = 0;

    public MessageShipperSourceListAdapter(List<NoticeCommonListItemModel> data) {
        super(R.layout.item_message_shipper_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeCommonListItemModel item) {
        // The history label is decided before item fields are read: no new notices marks position
        // 0, and newMessageNum 6 marks position 5.
        if (newMessageNum == 0 && helper.getAdapterPosition() == 0) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else if (newMessageNum > 0 && helper.getAdapterPosition() == newMessageNum - 1) {
            helper.getView(R.id.tv_history_word).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_history_word).setVisibility(View.GONE);
        }

        String time = StringUtils.isNotBlank(item.getNoticeCreateTime()) ? item.getNoticeCreateTime() : "";
        String createTime = StringUtils.isNotBlank(item.getSupplyCreateDate()) ? item.getSupplyCreateDate() : "";
        String provinceStart = StringUtils.isNotBlank(item.getBeginProvince()) ? item.getBeginProvince() : "";
        String cityStart = StringUtils.isNotBlank(item.getBeginCity()) ? item.getBeginCity() : "";
        String provinceEnd = StringUtils.isNotBlank(item.getEndProvince()) ? item.getEndProvince() : "";
        String cityEnd = StringUtils.isNotBlank(item.getEndCity()) ? item.getEndCity() : "";
        String goodsTypeName = StringUtils.isNotBlank(item.getGoodsTypeName()) ? item.getGoodsTypeName() : "";
        String name = StringUtils.isNotBlank(item.getGoodsName()) ? item.getGoodsName() : "";
        String offer = StringUtils.isNotBlank(item.getSupplyPrice()) ? item.getSupplyPrice() : "0.0";
        String status = StringUtils.isNotBlank(item.getSupplyStatus()) ? item.getSupplyStatus() : "0";
        // A blank status parses as 0; text that is not an integer makes Integer.valueOf throw
        // NumberFormatException before any text view is set.
        int sts = Integer.valueOf(status);
        String loadingTime = StringUtils.isNotBlank(item.getLoadingTime()) ? item.getLoadingTime() : "";

        helper.setText(R.id.tv_notice_time, time);
        helper.setText(R.id.tv_start, provinceStart + cityStart);
        helper.setText(R.id.tv_end, provinceEnd + cityEnd);

        helper.setText(R.id.tv_date_load, loadingTime + "装车");

        // The weight is read straight from the item, with no blank fallback, and joined to the ton
        // unit.
        String[] tags = new String[]{goodsTypeName, name, item.getWeight() + "吨"};
        // The price, "0.0" when blank, is rendered into tv_price by FormatUtils.
        FormatUtils.setPrice((TextView) helper.getView(R.id.tv_price), offer);

        TagFlowLayout tagFlowLayout = helper.getView(R.id.tfl_label);
        // A fresh TagAdapter per bind replaces the tags a recycled view held for its previous
        // item.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String model) {
                // The tag view is inflated unattached so the flow layout can add it itself.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                tv.setText(model);
                return tv;
            }
        });

        // Only SupplyStatus.SUPPLY_OVERDUE gets the expiry title and failure text; every other
        // value falls to the default publish-success texts.
        switch (sts) {
            case SupplyStatus.SUPPLY_OVERDUE: {
                helper.setText(R.id.tv_title, "货源过期提醒");
                helper.setText(R.id.tv_content, mContext.getString(R.string.prompt_source_publish_fail));
                break;
            }
            default: {
                helper.setText(R.id.tv_title, "货源发布成功");
                helper.setText(R.id.tv_content, mContext.getString(R.string.prompt_source_publish_success));
                break;
            }
        }

        // Contact clicks go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_contact);
    }

    public void setNewMessageNum(int newMessageNum) {
        this.newMessageNum = newMessageNum;
        // Rebinds every row so the history label follows the new count.
        notifyDataSetChanged();
    }
}
