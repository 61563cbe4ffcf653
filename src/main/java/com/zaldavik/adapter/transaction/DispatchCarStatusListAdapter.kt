/*
 * Renders one tracking event of a dispatch as its status name plus a detail block. The block is
 * built from whichever weight, driver and location fields are present. Each non-null field becomes
 * one labelled line, with weights in tons. The lines are joined, and the detail view is hidden
 * when there are none.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.model.reponseModel.TransactionTrackModel

class DispatchCarStatusListAdapter (data:List<TransactionTrackModel>): BaseItemDraggableAdapter<TransactionTrackModel,
        BaseViewHolder>(R.layout.item_transaction_dynamic_list,data)
{
    override fun convert(helper: BaseViewHolder, item: TransactionTrackModel) {

        helper.setText(R.id.tv_status,item.statusName)
        // The order of the additions below fixes the display order: assigned, loaded, unloaded,
        // deficit, actual deficit, both drivers, then location.
        val detail = ArrayList<String>()

        if (item.entrustWeight!=null){
            detail.add("委派量：${item.entrustWeight}吨")
        }
        if (item.loadWeight!=null){
            detail.add("装货量：${item.loadWeight}吨")
        }
        if (item.unloadWeight!=null){
            detail.add("卸货量：${item.unloadWeight}吨")
        }
        if (item.deficit!=null){
            detail.add("亏吨量：${item.deficit}吨")
        }
        if (item.actualDeficit!=null){
            detail.add("实亏量：${item.actualDeficit}吨")
        }
        if (item.mainDriverName!=null){
            detail.add("司机1：${item.mainDriverName}")
        }
        if (item.subDriverName!=null){
            detail.add("司机2：${item.subDriverName}")
        }
        if (item.location!=null){
            detail.add("位置：${item.location}")
        }

        // Every line is prefixed with a newline, so the text starts with a line break. With only
        // loadWeight 30, the result is "\n装货量：30吨".
        var result=""
        if (detail.size>0){
            helper.setGone(R.id.tv_other,true)
            detail.forEach {
                result = "$result" +"\n" +"$it"
            }
        }else{
            helper.setGone(R.id.tv_other,false)
        }

        // This runs in both branches, so the empty string clears any text left over from a
        // recycled row.
        helper.setText(R.id.tv_other,result)
    }
}
