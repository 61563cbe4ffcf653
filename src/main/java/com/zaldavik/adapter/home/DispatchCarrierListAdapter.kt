/*
 * Renders each carrier assignment row, substituting empty text for a null name, weight or price,
 * so a missing number shows only its unit suffix.
 */
package com.zaldavik.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.requestModel.ConfirmAssignOrderModel

class DispatchCarrierListAdapter(data:MutableList<ConfirmAssignOrderModel>) : BaseQuickAdapter<ConfirmAssignOrderModel,
BaseViewHolder>(R.layout.item_dispatch_carrier,data){
    override fun convert(helper: BaseViewHolder, item: ConfirmAssignOrderModel) {
        helper.setText(R.id.tv_carrier_name,item.enterpriseCarrierName?: "")
        helper.setText(R.id.tv_tran_num,"${item.weight?: ""}吨")
        helper.setText(R.id.tv_deal,"${item.price?: ""}元/吨")
        // Delete-icon taps go to the adapter's item-child click listener rather than the whole-row
        // click.
        helper.addOnClickListener(R.id.iv_delete_carrier)
    }

}
