/*
 * Binds each KDispatchOrderModel to an order row showing the plate, update time, both drivers,
 * location description, and assigned, loaded and unloaded weights in tons.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.KDispatchOrderModel

class TransactionCarListNewAdapter(data: MutableList<KDispatchOrderModel>) :
    BaseItemDraggableAdapter<KDispatchOrderModel, BaseViewHolder>(R.layout.item_order_new, data) {

    override fun convert(helper: BaseViewHolder, item: KDispatchOrderModel) {


        helper.setText(R.id.tv_car_num, item.plateNumber)
        helper.setText(R.id.tv_pay_status, item.updateTime)
        helper.setText(R.id.tv_name_one,item.mainDriverName)
        helper.setText(R.id.tv_name_two,item.subDriverName)
        helper.setText(R.id.tv_his_offer_price,item.locDesc)
        // Each weight line is label, value, then a spaced unit. For example, entrustWeight 32
        // gives "派车量：32 吨".
        helper.setText(R.id.tv_line_price,"派车量："+item.entrustWeight+" 吨")
        helper.setText(R.id.tv_where,"装货量："+item.loadWeight+" 吨")
        helper.setText(R.id.tv_benefits,"卸货量："+item.unloadWeight+" 吨")


    }
}
