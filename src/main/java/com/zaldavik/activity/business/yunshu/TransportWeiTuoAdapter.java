/*
 * Binds each CommissionPlanDetailModel to one row of _item_weituo_plan. convert fills a row
 * number, carrier name, quantity in tons, status name, price per ton and submit time, and hides
 * the select control on every row.
 */
package com.zaldavik.activity.business.yunshu;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.CommissionPlanDetailModel;

import java.util.List;

public class TransportWeiTuoAdapter extends BaseQuickAdapter<CommissionPlanDetailModel, BaseViewHolder> {
    public TransportWeiTuoAdapter(List<CommissionPlanDetailModel> data) {
        super(R.layout._item_weituo_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionPlanDetailModel item) {
        TextView tv_amount = helper.getView(R.id.tv_amount);
        TextView tv_tuoyun_customer = helper.getView(R.id.tv_tuoyun_customer);
        TextView tv_count = helper.getView(R.id.tv_count);// 数量
        TextView tv_sel = helper.getView(R.id.tv_sel);
        TextView tv_state = helper.getView(R.id.tv_state);// 状态
        TextView tv_price = helper.getView(R.id.tv_price);// 单价
        TextView tv_time = helper.getView(R.id.tv_time);// 提交时间
        // The select control is hidden on every row, so this list offers no selection.
        tv_sel.setVisibility(View.GONE);
        // The row number is the adapter position plus one, so position 0 shows "1". The
        // empty-string prefix turns the int into text, because a bare int passed to setText is
        // treated as a resource id.
        tv_amount.setText("" + (helper.getAdapterPosition() + 1));
        tv_tuoyun_customer.setText("" + item.getCarrierName());
        // The quantity and price get their units added here: "吨" (tons) after the amount and "元/吨"
        // (yuan per ton) after the price.
        tv_count.setText(item.getAmount() + "吨");
        tv_state.setText(item.getStatusName());
        tv_price.setText(item.getPrice() + "元/吨");
        tv_time.setText(item.getCreateTime());

    }
}
