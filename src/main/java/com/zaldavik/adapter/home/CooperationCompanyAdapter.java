/*
 * Binds entrust order entries to numbered rows showing the carrier name, tonnage and price per
 * ton, and forwards cancel and edit taps to the host.
 */
package com.zaldavik.adapter.home;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldavik.R;
import com.zaldavik.model.requestModel.EntrustOrdersRequest;

import java.util.List;

/**
 * @Description: 合作企业
 */
public class CooperationCompanyAdapter extends BaseQuickAdapter<EntrustOrdersRequest, BaseViewHolder> {

    public CooperationCompanyAdapter(List<EntrustOrdersRequest> list) {
        super(R.layout.item_cooperation_company, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntrustOrdersRequest item) {
        // One-based number from the layout position, so the first row shows "1"; numbers follow
        // the current layout rather than any field of the item.
        helper.setText(R.id.tv_position, (helper.getLayoutPosition() + 1) + "");

        helper.setText(R.id.tv_company, item.carrierName);

        helper.setText(R.id.tv_amount, item.amount + "吨");

        helper.setText(R.id.tv_prince, item.price + "元/吨");

        // The cancel id comes from the basiclib R class and the edit id from the app's own R.
        helper.addOnClickListener(com.jiaxufei.basiclib.R.id.tv_cancel, R.id.tv_edit);
    }
}
