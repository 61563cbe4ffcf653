/*
 * Binds each released goods entry into a list row: route, times, status colour, bidding type
 * badge, amounts and price. It also decides whether the row's bargain button shows, and registers
 * that button so the activity's child click listener receives its taps.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseGoodsModel;

import java.util.List;

/**
 * 功能：-货源列表-Adapter
 */

public class MyReleaseSourceAdapter extends BaseQuickAdapter<MyReleaseGoodsModel.ListEntity, BaseViewHolder> {

    public MyReleaseSourceAdapter(List<MyReleaseGoodsModel.ListEntity> list) {
        super(R.layout._item_release_source, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseGoodsModel.ListEntity item) {
        TextView tv_company_type = helper.getView(R.id.tv_company_type);
        TextView tv_create_time = helper.getView(R.id.tv_create_time);
        TextView tv_load_city = helper.getView(R.id.tv_load_city);
        TextView tv_unload_city = helper.getView(R.id.tv_unload_city);
        TextView tv_goods_state = helper.getView(R.id.tv_goods_state);
        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_type2 = helper.getView(R.id.tv_type2);
        TextView tv_total = helper.getView(R.id.tv_total);
        TextView tv_release = helper.getView(R.id.tv_release);
        TextView tv_load_date = helper.getView(R.id.tv_load_date);
        TextView tv_prince = helper.getView(R.id.tv_prince);
        View tv_make_bargain = helper.getView(R.id.tv_make_bargain);
        // Without this registration the activity's child click listener would never see taps on
        // the bargain button.
        helper.addOnClickListener(R.id.tv_make_bargain);

        tv_company_type.setText(item.getTranNum());
        tv_create_time.setText(item.getCreateTime() + "发布");
        tv_load_city.setText(item.getLoadCityName());
        tv_unload_city.setText(item.getUnloadCityName());
        tv_goods_state.setText(item.getStatusName());
        int status = item.getStatus();
        // Status colours are 0 green, 1 light grey, 2 blue and any other value amber; the label
        // text comes from the status name, not from this number.
        switch (status) {
            case 0:
                tv_goods_state.setTextColor(Color.parseColor("#ff4fb986"));
                break;
            case 1:
                tv_goods_state.setTextColor(Color.parseColor("#C6C6C6"));
                break;
            case 2:
                tv_goods_state.setTextColor(Color.parseColor("#0476FF"));
                break;
            default:
                tv_goods_state.setTextColor(Color.parseColor("#F5C44F"));

        }

        String biddingType = item.getBiddingType();//1.竞价 其他.抢单
        double remaining = item.getRemaining();//剩余量
        // Every branch sets the bargain button's visibility, which matters because rows are
        // recycled. It shows only for bidding type "1" with remaining above 0 and status 0, so
        // remaining 0 hides it even when status is 0.
        if ("1".equals(biddingType)) {
            tv_type.setText("竞价");
            tv_type.setBackgroundResource(R.drawable.image_red);
            if (remaining > 0 && status == 0) {
                tv_make_bargain.setVisibility(View.VISIBLE);
            } else {
                tv_make_bargain.setVisibility(View.GONE);
            }
        } else {
            tv_make_bargain.setVisibility(View.GONE);
            tv_type.setText("抢单");
            tv_type.setBackgroundResource(R.drawable.image_blue);
        }
        tv_type2.setText(item.getMediName());
        tv_total.setText(item.getAmount() + "吨");
        // Remaining is a double, so 12.5 prints as "/12.5吨" and a whole 20 prints as "/20.0吨".
        tv_release.setText("/" + remaining + "吨");
        tv_load_date.setText(item.getLoadTime() + "装货");

        double price = item.getPrice();
        // A price of exactly 0 shows the 议价 label instead of a number; otherwise 350 shows as
        // "350.0元/吨".
        if (price == 0) {
            tv_prince.setText("议价");
        } else {
            tv_prince.setText(price + "元/吨");
        }
    }
}
