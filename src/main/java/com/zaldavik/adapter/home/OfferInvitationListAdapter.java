/*
 * Binds consignment orders to draggable rows for inviting quotes. Each row shows publish time,
 * status, origin and destination, price, loading time, a three-tag strip and an invite button. The
 * button's text, background and clickability depend on the invitation status. Only rows with
 * status "1" register the button as a child click.
 */
package com.zaldavik.adapter.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TransportInvitationModel;
import com.zaldavik.utils.FormatUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * @Description: 邀请报价列表Adapter
 */
public class OfferInvitationListAdapter extends BaseItemDraggableAdapter<TransportInvitationModel, BaseViewHolder> {

    public OfferInvitationListAdapter(List<TransportInvitationModel> list) {
        super(R.layout.item_offer_invitation, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransportInvitationModel item) {
        //托运单发布时间
        helper.setText(R.id.tv_pub_time, item.getCreateDate() + "发布");

        //托运单状态
        helper.setText(R.id.tv_state, item.getStatusName());

        //托运单发货地
        helper.setText(R.id.tv_start_name, item.getBeginAreaName());

        //托运单收货地
        helper.setText(R.id.tv_end_name, item.getEndAreaName());

        //托运单价格
        FormatUtils.setPrice((TextView) helper.getView(R.id.tv_price), item.getPrice());

        //装车时间
        helper.setText(R.id.tv_truck_time, item.getLoadingTime() + mContext.getString(R.string.prompt_load_name));

        //托运单标签: 介质、货物名、吨数
        String[] tags = new String[]{item.getMediumTypeName(), item.getMediumName(), item.getWeight() + "吨"};
        TagFlowLayout tagFlowLayout = helper.getView(R.id.tag_flow_layout);
        // There are always exactly three tags: medium type, medium name and weight in tons. A new
        // TagAdapter replaces the one left by a recycled row.
        tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String t) {
                // attachToRoot false gives the tag layout params from the flow layout while
                // TagFlowLayout adds the view itself.
                TextView textView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false);
                textView.setText(t);
                return textView;
            }
        });

        //邀请报价按钮状态，1：邀请报价，其他：已邀请
        if (item.getInvitationOfferStatus().equals("1")) {
            helper.setText(R.id.tv_offer_invitation, "邀请报价");
            // Clickability is set back to true because a recycled holder may have been cleared by
            // the other branch.
            helper.getView(R.id.tv_offer_invitation).setClickable(true);
            helper.addOnClickListener(R.id.tv_offer_invitation);
            helper.setBackgroundRes(R.id.tv_offer_invitation, R.drawable.bg_primary_blue_rect_round);
        } else {
            // A holder recycled from an inviting row keeps its listener, but with clickable false
            // the button does not react.
            helper.getView(R.id.tv_offer_invitation).setClickable(false);
            helper.setText(R.id.tv_offer_invitation, "已邀请报价");
            helper.setBackgroundRes(R.id.tv_offer_invitation, R.drawable.bg_primary_gray_rect_round);
        }
    }
}
