/*
 * Draws the execution steps of an order as a vertical timeline and shows at most one action button
 * per step. Each row's colours depend on whether the step has a create time: a step with a time is
 * drawn in blue as reached, and a step without one in grey. Which button appears depends on the
 * step label, on whether the list belongs to the viewer's own order, and on the step's isShowBtn
 * flag. Clicks on all six buttons are registered with the adapter, so one item-child click
 * listener in the owner can handle them.
 */
package com.zaldavik.adapter.transaction;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CarOrderModel;
import com.zaldavik.utils.StringUtils;

import java.util.List;

/**
 * description：订单执行状态适配器
 */
public class OrderStatusAdapter extends BaseQuickAdapter<CarOrderModel.TrackListModel, BaseViewHolder> {
    /**
     * True when the order belongs to the viewer. When it is false, every path below hides all six
     * buttons.
     */
    private boolean mMyOrder;

    public OrderStatusAdapter(List<CarOrderModel.TrackListModel> data, boolean myOrder) {
        super(R.layout.item_status_order, data);
        mMyOrder = myOrder;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarOrderModel.TrackListModel item) {
        helper.setText(R.id.tv_status, item.label);
        String createTime = item.createTime;
        helper.setText(R.id.tv_time_open, createTime);
        // Only the first step hides the line joining it to the step before, so the timeline has no
        // stub above its top node.
        helper.setVisible(R.id.view_line2, helper.getAdapterPosition() != 0);
        TextView textView_orderStatus = helper.getView(R.id.tv_status);
        TextView tv_createTime = helper.getView(R.id.tv_time_open);
        ImageView imageView = helper.getView(R.id.iv_left_point);
        View view0 = helper.getView(R.id.view_line1);
        View view1 = helper.getView(R.id.view_line2);
        // All six button ids are registered on every bind, whatever is visible, so the owner's
        // child click listener receives them through the adapter.
        helper.addOnClickListener(R.id.tv_accept_order);
        helper.addOnClickListener(R.id.tv_outward_car);
        helper.addOnClickListener(R.id.tv_load_certificate);
        helper.addOnClickListener(R.id.tv_unload_certificate);
        helper.addOnClickListener(R.id.tv_change_load_certificate);
        helper.addOnClickListener(R.id.tv_change_unload_certificate);
        // StringUtils.isEmpty on the time decides the reached state. An empty time paints the
        // label, the time, both lines and a plain node image in grey.
        if (StringUtils.isEmpty(createTime)) {
            int color = Color.parseColor("#C6C6C6");
            textView_orderStatus.setTextColor(color);
            tv_createTime.setTextColor(color);
            imageView.setImageResource(R.drawable.bg_node_status_nor);
            view0.setBackgroundColor(color);
            view1.setBackgroundColor(color);
        } else {
            int color = Color.parseColor("#0476FF");
            textView_orderStatus.setTextColor(color);
            tv_createTime.setTextColor(color);
            imageView.setImageResource(R.drawable.bg_node_status);
            view0.setBackgroundColor(color);
            view1.setBackgroundColor(color);
        }
        // Action buttons show only for the viewer's own order, on a step whose label contains
        // neither 结束 (end) nor 作废 (void) and whose isShowBtn is set. Labels are tested in the
        // order 接单, 出车, 装货, 卸货, so a label holding two of these words takes the first match.
        if (mMyOrder && !item.label.contains("结束") && !item.label.contains("作废") && item.isShowBtn) {
            if (item.label.contains("接单")) {
                // setVisible makes the accept button INVISIBLE, so it keeps its space, while
                // setGone removes the other buttons from layout. The accept slot therefore keeps
                // its width in every branch except the last.
                helper.setVisible(R.id.tv_accept_order, true);
                helper.setGone(R.id.tv_outward_car, false);
                helper.setGone(R.id.tv_load_certificate, false);
                helper.setGone(R.id.tv_unload_certificate, false);
                helper.setGone(R.id.tv_change_load_certificate, false);
                helper.setGone(R.id.tv_change_unload_certificate, false);
            } else if (item.label.contains("出车")) {
                helper.setGone(R.id.tv_outward_car, true);
                helper.setVisible(R.id.tv_accept_order, false);
                helper.setGone(R.id.tv_load_certificate, false);
                helper.setGone(R.id.tv_unload_certificate, false);
                helper.setGone(R.id.tv_change_load_certificate, false);
                helper.setGone(R.id.tv_change_unload_certificate, false);
            } else if (item.label.contains("装货")) {
                helper.setGone(R.id.tv_outward_car, false);
                helper.setVisible(R.id.tv_accept_order, false);
                helper.setGone(R.id.tv_load_certificate, true);
                helper.setGone(R.id.tv_unload_certificate, false);
                helper.setGone(R.id.tv_change_load_certificate, false);
                helper.setGone(R.id.tv_change_unload_certificate, false);
            } else if (item.label.contains("卸货")) {
                helper.setGone(R.id.tv_outward_car, false);
                helper.setVisible(R.id.tv_accept_order, false);
                helper.setGone(R.id.tv_load_certificate, false);
                helper.setGone(R.id.tv_unload_certificate, true);
                helper.setGone(R.id.tv_change_load_certificate, false);
                helper.setGone(R.id.tv_change_unload_certificate, false);
            }
        } else {
            // This path covers steps with no live action. A loading step that already has a time,
            // on the viewer's order, offers only the change-load-certificate button, and an
            // unloading step offers only the change-unload one in the same way. Example: label 装货
            // with a time and isShowBtn false shows only tv_change_load_certificate.
            if (item.label.contains("装货") && mMyOrder && StringUtils.isNotBlank(createTime)) {
                helper.setGone(R.id.tv_outward_car, false);
                helper.setVisible(R.id.tv_accept_order, false);
                helper.setGone(R.id.tv_load_certificate, false);
                helper.setGone(R.id.tv_unload_certificate, false);
                helper.setGone(R.id.tv_change_load_certificate, true);
                helper.setGone(R.id.tv_change_unload_certificate, false);
            } else if (item.label.contains("卸货") && mMyOrder && StringUtils.isNotBlank(createTime)) {
                helper.setGone(R.id.tv_outward_car, false);
                helper.setVisible(R.id.tv_accept_order, false);
                helper.setGone(R.id.tv_load_certificate, false);
                helper.setGone(R.id.tv_unload_certificate, false);
                helper.setGone(R.id.tv_change_load_certificate, false);
                helper.setGone(R.id.tv_change_unload_certificate, true);
            } else {
                // Every step that matches neither case above hides all six buttons, the accept
                // button included, so they take no space.
                helper.setGone(R.id.tv_accept_order, false);
                helper.setGone(R.id.tv_outward_car, false);
                helper.setGone(R.id.tv_load_certificate, false);
                helper.setGone(R.id.tv_unload_certificate, false);
                helper.setGone(R.id.tv_change_load_certificate, false);
                helper.setGone(R.id.tv_change_unload_certificate, false);
            }
        }
    }
}
