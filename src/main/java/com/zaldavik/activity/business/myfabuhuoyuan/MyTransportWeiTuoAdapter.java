/*
 * Binds each order entry of a goods-release detail into one row of the _item_weituo_plan layout.
 * Each row shows a 1-based row number, the firm name, the amount in tons, the status name, the
 * price per ton and the creation time.
 */
package com.zaldavik.activity.business.myfabuhuoyuan;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.activity.business._model.entity.MyReleaseOrOfferGoodsDetailModel;

import java.util.List;

public class MyTransportWeiTuoAdapter extends BaseQuickAdapter<MyReleaseOrOfferGoodsDetailModel.OrderListEntity, BaseViewHolder> {

    public MyTransportWeiTuoAdapter(List<MyReleaseOrOfferGoodsDetailModel.OrderListEntity> data) {
        super(R.layout._item_weituo_plan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReleaseOrOfferGoodsDetailModel.OrderListEntity item) {
        TextView tv_index = helper.getView(R.id.tv_index);
        TextView tvCustomer = helper.getView(R.id.tv_tuoyun_customer);//委托货主
        TextView tvCount = helper.getView(R.id.tv_count);//货运量
        TextView tvSelect = helper.getView(R.id.tv_sel);
        TextView tvStatus = helper.getView(R.id.tv_status);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_time = helper.getView(R.id.tv_time);

        // Adapter position plus one gives a 1-based number, so the first row shows 1. The
        // empty-string prefix turns the value into text, so the CharSequence overload of setText
        // runs rather than the resource-id one.
        tv_index.setText("" + (helper.getAdapterPosition() + 1));
        tvCustomer.setText(item.getFirmName());
        tvCount.setText("" + item.getAmount() + "吨");
        // Every bound row hides the select control and shows the status, so rows here offer no
        // selection.
        tvSelect.setVisibility(View.GONE);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setText("" + item.getStatusName());
        tv_price.setText(item.getPrice() + "元/吨");
        tv_time.setText("" + item.getCreateTime());
    }
}
