/*
 * Binds one offer (OfferListModel.OfferListBean) into an item_transaction_demand_detail_offer_list
 * row of a draggable list. It fills in time, firm, status label, weight, unit price and remark. It
 * then shows or hides the two action buttons by status and sends their taps to the adapter's
 * item-child click listener.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.KOrderStatusConst
import com.zaldavik.model.reponseModel.OfferListModel

/**
 * @description:报价
 */

class TransactionDemandDetailOfferListAdapter(data: List<OfferListModel.OfferListBean>) : BaseItemDraggableAdapter<OfferListModel.OfferListBean, BaseViewHolder>(R.layout.item_transaction_demand_detail_offer_list, data) {
    override fun convert(helper: BaseViewHolder, item: OfferListModel.OfferListBean) {
        helper.setText(R.id.tv_time, item.updateTime)
        helper.setText(R.id.tv_car_source_firm_name, item.statusName)
        helper.setText(R.id.tv_car_source_enterprise_name, item.firmName)
        // Weight and price get tonne and yuan-per-tonne suffixes, so weight 30 shows "30吨".
        helper.setText(R.id.et_offer_price_expect, item.weight.toString() + "吨")
        helper.setText(R.id.et_offer_price, item.price.toString() + "元/吨")
        helper.setText(R.id.tv_remark, item.remark)
        // This overwrites the statusName set above, so it must run after it. Status 3, or any
        // status from ORDER_WAIT_CONFIRM to ORDER_COMPLETED inclusive, displays "竞价成功" instead.
        if(item.status==3 || (item.status >= KOrderStatusConst.ORDER_WAIT_CONFIRM && item.status <= KOrderStatusConst.ORDER_COMPLETED)){
            helper.setText(R.id.tv_car_source_firm_name, "竞价成功")
        }
        // In BaseViewHolder.setGone, true leaves the view visible and false sets it GONE, so only
        // status 1 shows both buttons.
        if(item.status==1){
            helper.setGone(R.id.tv_look_transport,true)
            helper.setGone(R.id.tv_deal,true)
        }else{
            helper.setGone(R.id.tv_look_transport,false)
            helper.setGone(R.id.tv_deal,false)
        }
        // Listeners are registered on every bind, so taps reach the item-child click listener
        // whenever the buttons are visible.
        helper.addOnClickListener(R.id.tv_look_transport)
        helper.addOnClickListener(R.id.tv_deal)
    }
}
