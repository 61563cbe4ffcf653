/*
 * Binds one offer into an item_transaction_offer_list row, using the same fields and status rules
 * as TransactionDemandDetailOfferListAdapter with only the row layout differing.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.KOrderStatusConst
import com.zaldavik.model.reponseModel.OfferListModel

class TransactionOfferListAdapter(data: List<OfferListModel.OfferListBean>) : BaseItemDraggableAdapter<OfferListModel.OfferListBean, BaseViewHolder>(R.layout.item_transaction_offer_list, data) {
    override fun convert(helper: BaseViewHolder, item: OfferListModel.OfferListBean) {
        helper.setText(R.id.tv_time, item.updateTime)
        helper.setText(R.id.tv_car_source_firm_name, item.statusName)
        helper.setText(R.id.tv_car_source_enterprise_name, item.firmName)
        helper.setText(R.id.et_offer_price_expect, item.weight.toString() + "吨")
        helper.setText(R.id.et_offer_price, item.price.toString() + "元/吨")
        helper.setText(R.id.tv_remark, item.remark)
        // This replaces statusName with "竞价成功" for status 3 or any status from ORDER_WAIT_CONFIRM
        // to ORDER_COMPLETED inclusive, so it must come after the statusName line.
        if(item.status==3 || (item.status >= KOrderStatusConst.ORDER_WAIT_CONFIRM && item.status <= KOrderStatusConst.ORDER_COMPLETED)){
            helper.setText(R.id.tv_car_source_firm_name, "竞价成功")
        }
        // setGone(id, true) keeps the view visible, so both buttons appear only for status 1.
        // Their taps reach the adapter's item-child click listener registered below.
        if(item.status==1){
            helper.setGone(R.id.tv_look_transport,true)
            helper.setGone(R.id.tv_deal,true)
        }else{
            helper.setGone(R.id.tv_look_transport,false)
            helper.setGone(R.id.tv_deal,false)
        }
        helper.addOnClickListener(R.id.tv_look_transport)
        helper.addOnClickListener(R.id.tv_deal)
    }
}
