/*
 * Binds trade customers into cards showing the name, the creator and updater with their times, and
 * the contact with phone, each behind a fixed label.
 */
package com.zaldavik.adapter.transaction;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.TradeCustomerModel;

import java.util.List;

/**
 * description：客户适配器
 */
public class TradeCustomerAdapter extends BaseQuickAdapter<TradeCustomerModel.CustomerModel, BaseViewHolder> {

    public TradeCustomerAdapter(List<TradeCustomerModel.CustomerModel> data) {
        super(R.layout.item_trade_customer, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, TradeCustomerModel.CustomerModel item) {
        helper.setText(R.id.tv_name, item.name);
        helper.setText(R.id.tv_create, "创建人：" + item.createByName);
        helper.setText(R.id.tv_create_date, "创建时间：" + item.createTime);
        helper.setText(R.id.tv_update, "更新人：" + item.updateByName);
        helper.setText(R.id.tv_update_date, "更新时间：" + item.updateTime);
        helper.setText(R.id.tv_contact, "联系人：" + item.contacts + " " + item.telephone);
        // The cancel id comes from the base library's resources, not this app's R. The layout's
        // cancel view must carry that id for its clicks to reach the owner's child click listener.
        helper.addOnClickListener(com.jiaxufei.basiclib.R.id.tv_cancel);
    }
}
