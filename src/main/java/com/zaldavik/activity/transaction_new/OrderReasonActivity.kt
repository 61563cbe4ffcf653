/*
 * Lets the user either suspend or void an order, chosen by the "flag_order_break" intent extra,
 * and submit a reason. processLogic sets the title, the warning lines, the reason label and the
 * action button text for the chosen mode, and stores the mode word in breakReason. Tapping the
 * action button opens a confirmation dialog; confirming sends orderId, the flag and the trimmed
 * reason text through TransactionNewPresent.orderInvalid. On success the screen shows a toast,
 * posts a MsgEvent on RxBus and closes; on failure it shows the error message.
 */
package com.zaldavik.activity.transaction_new

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.requestModel.OrderInvalidRequest
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.RxBus

/**
@describe: 作废/中止订单原因
 **/
class OrderReasonActivity : BaseActivity(), ITransactionContractNew.View {
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var orderId:String ="0"
    /**
     * Only "1" selects suspend mode; every other value, including this default, selects void mode.
     */
    private var orderBreak:String ="0"
    /**
     * Set to "中止" (suspend) or "作废" (void) in processLogic and reused for the button label, the
     * dialog question and the success toast, so all three name the same action.
     */
    private var breakReason:String ="0"
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_offer_cancel).setOnClickListener {
            showDeleteDialog()
        }

        findViewById<TextView>(R.id.tv_offer_update).setOnClickListener {
            finish()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        this.addActivity(this)
        transactionPresenter = TransactionNewPresent(this)
        orderId = intent.getStringExtra("order_id")
        orderBreak = intent.getStringExtra("flag_order_break")
        if(orderBreak=="1"){
            findViewById<TextView>(R.id.tv_title_name).text = "中止订单"
            findViewById<TextView>(R.id.tv_line_one).text = "订单一旦中止则无法重新选择该报价进行成交，确认要中止吗"
            findViewById<TextView>(R.id.tv_line_two).text = "(该订单成交量将退回至运需单中，您可再次选择其他承运商)"
            findViewById<TextView>(R.id.tv_line_three).text = "中止原因"
            breakReason="中止"
        }else{
            findViewById<TextView>(R.id.tv_title_name).text = "作废订单"
            findViewById<TextView>(R.id.tv_line_one).text = "订单一旦中止作废则无法重新选择该报价进行成交，确认要作废吗"
            findViewById<TextView>(R.id.tv_line_two).text = "(订单一经作废则余量不再退回至运需单中)"
            findViewById<TextView>(R.id.tv_line_three).text = "作废原因"
            breakReason="作废"
        }
        findViewById<TextView>(R.id.tv_offer_cancel).text = breakReason
    }

    override fun onSuccess(type: String, ob: Any) {
        showToast("该订单${breakReason}成功")
        RxBus.getInstance().post(MsgEvent<Any>(1,Constants.FLAG_SOURCE_PUBLISH,"source_publish_success"))
        finish()
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
    }

    //作废/中止确认对话框
    private fun showDeleteDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                // The flag string is sent unchanged alongside the order id, so the request carries
                // the same value that picked the screen's wording. A blank reason is sent as an
                // empty string, since nothing here checks it.
                transactionPresenter?.orderInvalid(OrderInvalidRequest(orderId,orderBreak,findViewById<EditText>(R.id.et_reason).text.toString().trim()))
            }

            override fun cancel() {
            }
        }, R.string.sure, R.string.cancel, "确定${breakReason}该订单吗")

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order_reason
    }

}
