/*
 * Binds a TransactionTrackModel into a dynamic-list row, showing statusName and, when content is
 * present, its entries joined into tv_other.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.TransactionTrackModel

class TransactionDemandStatusListAdapter(data: List<TransactionTrackModel>) : BaseItemDraggableAdapter<TransactionTrackModel, BaseViewHolder>(R.layout.item_transaction_dynamic_list, data) {
    override fun convert(helper: BaseViewHolder, item: TransactionTrackModel) {
        helper.setText(R.id.tv_status, item.statusName)
        if(item.content!=null){
            var str = ""
            // Each entry is prefixed with a newline, so ["a","b"] becomes "\na\nb" with a leading
            // line break; when content is null, tv_other is not touched.
            for (i in item.content){
                str += "\n"+i
            }
            helper.setText(R.id.tv_other, str)
        }
    }
}
