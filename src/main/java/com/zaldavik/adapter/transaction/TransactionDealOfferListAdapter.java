/*
 * Lists the price offers made on a deal. Each row gives the offer time, price, remark and carrier,
 * with a transport link whose clicks go to the owner's child click listener.
 */
package com.zaldavik.adapter.transaction;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.reponseModel.OfferRecordModel;
import com.zaldavik.utils.FormatUtils;

import java.util.List;

/**
 * description：报价记录列表
 */
public class TransactionDealOfferListAdapter extends BaseItemDraggableAdapter<OfferRecordModel, BaseViewHolder> {

    public TransactionDealOfferListAdapter(List<OfferRecordModel> data) {
        super(R.layout.item_offer_list_transaction_deal, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, OfferRecordModel item) {
        //报价时间
        helper.setText(R.id.tv_offer_time, item.getCreateTime() + " 报价");
        // 报价
        TextView tv_price = helper.getView(R.id.et_offer_price);
        // The price is converted with String.valueOf and passed, with the view, to
        // FormatUtils.setPrice for display.
        FormatUtils.setPrice(tv_price, String.valueOf(item.getPrice()));
        //备注
        helper.setText(R.id.tv_offer_remark, item.getRemark());
        //承运方
        helper.setText(R.id.tv_publish_name, item.getEnterpriseCarrierName());

        // Registering the transport link id on each bind lets the owner handle it through the
        // adapter's item-child click listener.
        helper.addOnClickListener(R.id.tv_look_transport);

    }

}
