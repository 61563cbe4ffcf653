/*
 * Binds each SafeInfoModel safety event into a row showing its event type, the speed at that
 * moment and the start time.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.SafeInfoModel

class KTransactionSafeListAdapter(data: List<SafeInfoModel>?) :
    BaseItemDraggableAdapter<SafeInfoModel, BaseViewHolder>(R.layout.item_transaction_safe, data) {

    override fun convert(helper: BaseViewHolder, item: SafeInfoModel) {

        helper.setText(R.id.tv_left_name,item.eventTypeName)
        helper.setText(R.id.tv_left_name_little,"当时车速 ${item.speed}+ km/h" )
        helper.setText(R.id.tv_time,item.startTime)

    }
}
