/*
 * Renders one settlement-tracking event of an order: the status name plus a detail block with one
 * labelled line per non-null field. The fields cover weights, deficit charge, freight amounts and
 * remark. Weights are in tons and money in yuan. Lines are joined with leading newlines, and the
 * detail view is hidden when the block is empty.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.Constants
import com.zaldavik.model.reponseModel.TransactionTrackModel

class OrderStatusListAdapter (data:List<TransactionTrackModel>): BaseItemDraggableAdapter<TransactionTrackModel,
BaseViewHolder>(R.layout.item_transaction_dynamic_list,data)
{
    override fun convert(helper: BaseViewHolder, item: TransactionTrackModel) {

        helper.setText(R.id.tv_status,item.statusName)
        val detail = ArrayList<String>()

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
        if (item.actualDeficitPrice!=null){
            detail.add("亏吨扣款：${item.actualDeficitPrice}元")
        }

        // The freight label depends on the global Constants.USER_TYPE: "1" shows the amount as
        // payable, and any other value shows it as receivable.
        if (item.actualPrice!=null){
            if (Constants.USER_TYPE == "1"){
                detail.add("应付运费：${item.actualPrice}元")
            }else{
                detail.add("应收运费：${item.actualPrice}元")
            }
        }

        if (item.settlementPrice!=null){
            detail.add("结算运费：${item.settlementPrice}元")
        }
        if (item.settlementRemark!=null){
            detail.add("备注：${item.settlementRemark}")
        }

        // For example, settlementPrice 500 alone gives "\n结算运费：500元"; the leading newline comes
        // from prefixing every line.
        var result=""
        if (detail.size>0){
            helper.setGone(R.id.tv_other,true)
            detail.forEach {
                result = "$result" +"\n" +"$it"
            }
        }else{
            helper.setGone(R.id.tv_other,false)
        }

        // The text is set even when the view is hidden, which clears text left from a recycled
        // row.
        helper.setText(R.id.tv_other,result)
    }
}
