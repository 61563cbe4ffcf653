/*
 * Binds a KOrderModel into an item_pay_new row: deal time, carrier enterprise, weight, price and a
 * status text from ProjectFormatUtils.findStatus. It then picks which of the cancel and break
 * buttons to show from supplyType and orderStatus. Both buttons forward taps to the adapter's
 * item-child click listener.
 */
package com.zaldavik.adapter.transaction

import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zaldavik.R
import com.zaldavik.constants.KOrderStatusConst
import com.zaldavik.model.reponseModel.KOrderModel
import com.zaldavik.utils.ProjectFormatUtils

class TransactionOrderListAdapter(data: MutableList<KOrderModel>) : BaseItemDraggableAdapter<KOrderModel, BaseViewHolder>(R.layout.item_pay_new, data) {
    override fun convert(helper: BaseViewHolder, item: KOrderModel) {
        helper.setText(R.id.tv_time, item.dealTime)
        helper.setText(R.id.tv_car_source_enterprise_name, item.carSourceEnterpriseName)
        helper.setText(R.id.tv_order_num, "${item.orderWeight}吨")
        helper.setText(R.id.tv_his_offer_price, "${item.orderPrice}元/吨")
        // orderStatus must be non-null and convertible with toInt(); otherwise !! throws a
        // NullPointerException, both here and in the branches below.
        helper.setText(R.id.tv_pay_status, ProjectFormatUtils.findStatus(item.orderStatus!!.toInt()))
        // The remark cell always shows the fixed label "备注", not item data.
        helper.setText(R.id.tv_remark, "备注")
        // For supplyType 4 both tv_cancel and tv_break are hidden.
        if(item.supplyType !=4){
            // The when takes the first true branch. Below ORDER_DISPATCH_CAR both buttons show;
            // otherwise, below ORDER_UNLOADING_COMPLETE only tv_break shows; any remaining status
            // hides both.
            when {
                item.orderStatus!! .toInt() < KOrderStatusConst.ORDER_DISPATCH_CAR -> {
                    // tv_cancel is resolved through com.jiaxufei.basiclib.R while tv_break uses
                    // the app's R, so the row layout must hold a view with each id.
                    helper.setGone(com.jiaxufei.basiclib.R.id.tv_cancel, true)
                    helper.setGone(R.id.tv_break, true)
                }
                item.orderStatus !!.toInt()< KOrderStatusConst.ORDER_UNLOADING_COMPLETE -> {
                    helper.setGone(com.jiaxufei.basiclib.R.id.tv_cancel, true)
                    helper.setGone(R.id.tv_break, false)
                }
                else -> {
                    helper.setGone(com.jiaxufei.basiclib.R.id.tv_cancel, false)
                    helper.setGone(R.id.tv_break, false)
                }
            }
        } else {
            helper.setGone(com.jiaxufei.basiclib.R.id.tv_cancel, false)
            helper.setGone(R.id.tv_break, false)
        }
        // Listeners are registered on every bind, even for buttons set GONE above, which cannot be
        // tapped while hidden.
        helper.addOnClickListener(com.jiaxufei.basiclib.R.id.tv_cancel)
        helper.addOnClickListener(R.id.tv_break)
    }

    private fun findStatus(status: Int): String {
        return when(status){
            KOrderStatusConst.ORDER_WAIT_CONFIRM -> {
                "待承运商确认"
            }
            KOrderStatusConst.ORDER_DEAL -> {
                "已确认成交"
            }
            KOrderStatusConst.ORDER_DISPATCH_CAR -> {
                "已派车"
            }
            KOrderStatusConst.ORDER_DISPATCH_CAR_COMPLETE -> {
                "派车完成"
            }
            KOrderStatusConst.ORDER_DRIVER_ACCEPTED -> {
                "司机已全部接单"
            }
            KOrderStatusConst.ORDER_DRIVER_DEPARTURE -> {
                "司机已全部出车"
            }
            KOrderStatusConst.ORDER_LOADING_COMPLETE -> {
                "已装货"
            }
            KOrderStatusConst.ORDER_UNLOADING_COMPLETE -> {
                "已卸货"
            }
            KOrderStatusConst.ORDER_PENDING_SETTLEMENT -> {
                "待结算"
            }
            KOrderStatusConst.ORDER_SUPPLY_ENTERPRISE_CONFIRM -> {
                "已完成"
            }
            KOrderStatusConst.ORDER_COMPLETED -> {
                "已完成"
            }
            KOrderStatusConst.ORDER_REFUSED -> {
                "已拒绝"
            }
            KOrderStatusConst.ORDER_INVALID -> {
                "作废"
            }
            KOrderStatusConst.ORDER_DISCONTINUE -> {
                "中止"
            }
            KOrderStatusConst.ORDER_CANCEL_AUDIT -> {
                "取消待审批"
            }
            else -> ""
        }
    }
}
