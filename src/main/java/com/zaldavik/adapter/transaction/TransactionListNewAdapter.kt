/*
 * Binds a TradeModel into an item_transaction_list_new row: a header, the supply number, the
 * route, a tag cloud of goods type, name and weight, a badge image and a statistics block. The
 * badge is chosen from specialCode first and then supplyType. The statistics texts depend on
 * Constants.USER_TYPE: "1" shows bidding and order counts, and any other value shows the user's
 * own offer plus an expected-or-dealt freight label.
 */
package com.zaldavik.adapter.transaction

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.Constants
import com.zaldavik.constants.KOrderStatusConst
import com.zaldavik.constants.SupplyTagConst
import com.zaldavik.model.reponseModel.TradeModel
import com.zaldavik.utils.FormatUtils
import com.zaldavik.utils.StringUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class TransactionListNewAdapter : BaseItemDraggableAdapter<TradeModel, BaseViewHolder> {
    constructor(data: List<TradeModel>) : super(R.layout.item_transaction_list_new, data)
    override fun convert(helper: BaseViewHolder, item: TradeModel) {
        // A null time or status becomes an empty string, so a null lastUpdateTime with statusName
        // "X" shows " X" rather than "null X".
        helper.setText(R.id.tv_time, "${item.lastUpdateTime ?: ""} ${item.statusName?:""}")
        helper.setText(R.id.tv_num, item.supplyNum)
        helper.setText(R.id.tv_start_loc, item.beginAreaName)
        helper.setText(R.id.tv_end_loc, item.endAreaName)

        val supplyType : Int? = item.supplyType

        var mVals = arrayOf(
            item.goodsTypeName.toString(),
            item.goodsName.toString(),
            "${item.weight}吨"
        )
        val tagFlowLayout = helper.getView<TagFlowLayout>(R.id.tag_cloud_view)
        // A new TagAdapter is set on every bind, replacing the previous row's tags; each tag
        // inflates item_text_view against the flow layout without attaching it.
        tagFlowLayout.adapter = object : TagAdapter<String>(mVals) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(mContext).inflate(R.layout.item_text_view, tagFlowLayout, false) as TextView
                tv.text = s
                return tv
            }
        }

        helper.setText(R.id.tv_end_loc, item.endAreaName)

        // A null or blank specialCode is normalised to "" so the comparisons below always run on a
        // non-null string.
        var specialCode = ""
        if(StringUtils.isNotBlank(item.specialCode)){
            specialCode = item.specialCode
        }
        // The badge is made visible first, so only the else branch hides it. Codes are checked
        // before supplyType, so an item with the HAIDA code and the WPH supply type shows
        // special_code.
        helper.setVisible(R.id.iv_special_code,true)
        when {
            specialCode == Constants.FLAG_SPECICAL_CODE_HAIDA -> {
                helper.setImageResource(R.id.iv_special_code,R.mipmap.special_code)
            }
            specialCode==Constants.FLAG_SPECICAL_CODE_KAILUAI -> helper.setImageResource(R.id.iv_special_code,R.mipmap.iv_kailuan)
            supplyType == SupplyTagConst.WPH_PLATFORM -> helper.setImageResource(R.id.iv_special_code,R.mipmap.iv_source_wph)
            else -> helper.setVisible(R.id.iv_special_code,false)
        }
        helper.setText(R.id.tv_price_my, FormatUtils.getPrice(item.price))
        // Only in this branch is tv_remainder_weight shown with text; the other branch sets its
        // text on tv_deal_weight and hides tv_remainder_weight and its divider.
        if (Constants.USER_TYPE == "1") {
            helper.setText(R.id.tv_offer_num, "报价数： ${item.biddingCount}")
            helper.setText(R.id.tv_deal_num, "成交数： ${item.orderCount}")
            helper.setText(R.id.tv_deal_weight, "成交数： ${item.orderWeight}吨")
            helper.setText(R.id.tv_remainder_weight, "剩余数： ${item.remainder}吨")
            helper.setGone(R.id.view_line_five,true)
            helper.setGone(R.id.tv_remainder_weight,true)
        } else {
            when {
                // A blank orderId is checked before status, so an item with no order always gets
                // the expected-freight label. With an order, statuses below ORDER_DEAL also get
                // that label, and ORDER_DEAL or higher gets the dealt-freight label.
                StringUtils.isBlank(item.orderId) -> helper.setText(R.id.tv_bidding_txt, "期望运费：")
                item.status < KOrderStatusConst.ORDER_DEAL-> helper.setText(R.id.tv_bidding_txt, "期望运费：")
                else -> helper.setText(R.id.tv_bidding_txt, "成交运费：")
            }
            helper.setText(R.id.tv_offer_num, "我的报价： ${FormatUtils.getPrice(item.offerPrice)}")
            helper.setText(R.id.tv_deal_num, "可接单量： ${item.weight}吨")
            helper.setText(R.id.tv_deal_weight, "剩余吨数： ${item.remainder}吨")
            helper.setGone(R.id.view_line_five,false)
            helper.setGone(R.id.tv_remainder_weight,false)
        }
    }
}
