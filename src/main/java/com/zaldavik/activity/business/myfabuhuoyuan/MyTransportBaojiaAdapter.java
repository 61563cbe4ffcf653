/*
 * Binds each bidding entry of a released goods detail into a numbered row with company, amount,
 * price, update time and a state area. Status 1 shows a select button, whose taps reach the host's
 * child click listener; statuses 2 and 3 show a text label instead.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;

import java.util.List;

/**
 * 功能：-报价列表-Adapter
 */

public class MyTransportBaojiaAdapter extends BaseQuickAdapter<MyReleaseOrOfferGoodsDetailModel.BiddingListEntity, BaseViewHolder> {

    public MyTransportBaojiaAdapter(List<MyReleaseOrOfferGoodsDetailModel.BiddingListEntity> list) {
        super(R.layout._item_weituo_plan, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseOrOfferGoodsDetailModel.BiddingListEntity item) {
        TextView tv_number = helper.getView(R.id.tv_number);
        TextView tv_tuoyun_customer = helper.getView(R.id.tv_tuoyun_customer);
        TextView tv_count = helper.getView(R.id.tv_count);
        TextView tv_sel = helper.getView(R.id.tv_sel);
        TextView tv_deal_state = helper.getView(R.id.tv_deal_state);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);
        helper.addOnClickListener(R.id.tv_sel);

        // Row numbers are one-based: adapter position 0 shows "1".
        tv_number.setText(helper.getAdapterPosition() + 1 + "");
        tv_tuoyun_customer.setText(item.getEntName());
        tv_count.setText(item.getAmount() + "吨");
        int status = item.getStatus();
        // Values other than 1, 2 and 3 match no case, so the button and the label keep whatever
        // visibility and text the recycled row last had.
        switch (status) {
            case 1:
                tv_sel.setVisibility(View.VISIBLE);
                tv_deal_state.setVisibility(View.GONE);
                tv_deal_state.setTextColor(Color.parseColor("#1881FF"));
                break;
            case 2:
                tv_sel.setVisibility(View.GONE);
                tv_deal_state.setVisibility(View.VISIBLE);
                tv_deal_state.setText("未成交");
                tv_deal_state.setTextColor(Color.parseColor("#C6C6C6"));
                break;
            case 3:
                tv_sel.setVisibility(View.GONE);
                tv_deal_state.setVisibility(View.VISIBLE);
                tv_deal_state.setText("已成交");
                tv_deal_state.setTextColor(Color.parseColor("#4FB986"));
                break;
        }
        tv_price.setText(item.getPrice() + "元/吨");
        // Appending an empty string turns the value into text, and a null value shows as "null".
        tv_time.setText(item.getUpdateTime() + "");
    }
}
