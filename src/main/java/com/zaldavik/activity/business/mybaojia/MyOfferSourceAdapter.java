/*
 * Binds one offer entity to a row of the _item_offer_source layout for the activity's list. Each
 * row shows status names, creation and load times, load and unload cities, bidding type, billing
 * cycle, tonnage and unit price.
 */
package com.zaldavik.activity.business.mybaojia;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyOfferGoodsModel;

import java.util.List;

/**
 "biddingType": 竞价类型：1竞价 其他抢单
 */

public class MyOfferSourceAdapter extends BaseQuickAdapter<MyOfferGoodsModel.ListEntity, BaseViewHolder> {

    public MyOfferSourceAdapter(List<MyOfferGoodsModel.ListEntity> data) {
        super(R.layout._item_offer_source, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyOfferGoodsModel.ListEntity item) {
        TextView tv_company_type = helper.getView(R.id.tv_company_type);//竞价状态
        TextView tv_create_time = helper.getView(R.id.tv_create_time);//创建时间
        TextView tv_load_city = helper.getView(R.id.tv_load_city);//装货城市
        TextView tv_unload_city = helper.getView(R.id.tv_unload_city);//卸货城市
        TextView tv_goods_state = helper.getView(R.id.tv_goods_state);

        TextView tv_type = helper.getView(R.id.tv_type);
        TextView tv_type2 = helper.getView(R.id.tv_type2);
        TextView tv_total = helper.getView(R.id.tv_total);
        TextView tv_release = helper.getView(R.id.tv_release);
        TextView tv_load_date = helper.getView(R.id.tv_load_date);
        TextView tv_prince = helper.getView(R.id.tv_prince);



        tv_company_type.setText(item.getBiddingStatusName());
        tv_create_time.setText(item.getCreateTime()+"创建");
        tv_load_city.setText(item.getLoadCityName());
        tv_unload_city.setText(item.getUnloadCityName());
        tv_goods_state.setText(item.getStatusName());
        // biddingType 1 shows "竞价" on a red background; every other value shows "抢单" on a blue
        // one.
        if(item.getBiddingType()==1){
            tv_type.setText("竞价");
            tv_type.setBackgroundResource(R.drawable.image_red);
        }else {
            tv_type.setText("抢单");
            tv_type.setBackgroundResource(R.drawable.image_blue);
        }

        // Concatenating with "" hands setText a String, so a numeric value is shown as text rather
        // than looked up as a resource id.
        tv_type2.setText(item.getBillingCycle()+"");
        tv_total.setText(item.getAmount()+"吨");
        tv_release.setText("/"+item.getRemaining()+"吨");
        tv_load_date.setText(item.getLoadTime()+"装货");
        double price=item.getPrice();
        // A price of exactly 0 shows "议价". Any other price is appended as a double, so 150 appears
        // as "150.0元/吨".
        if(price==0){
            tv_prince.setText("议价");

        }else {
            tv_prince.setText(price+"元/吨");

        }


    }
}
