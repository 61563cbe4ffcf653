/*
 * Lets the user void a dispatch order: the back and tv_offer_update buttons just close the screen,
 * while tv_offer_cancel opens a confirmation dialog. Confirming builds a RevokeDispatchRequest
 * from the task id passed in the intent and the trimmed reason text, and hands it to
 * DispatchCarPresent.scrapDispatch. The presenter reports back through onSuccess or onFail. On
 * success the screen shows a toast, posts a MsgEvent on RxBus and closes; on failure it only shows
 * the error message.
 */
package com.zaldavik.activity.transaction_new

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.RxBus

/**
@describe:派车单作废
 **/
class DispatchCarReasonActivity : BaseActivity(), ITransactionContractNew.View, IDispatchCarContract.View {
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var dispatchCarPresent: IDispatchCarContract.Presenter? = null
    /**
     * The default "0" is replaced in processLogic by the "task_id" intent extra, and this value is
     * copied into each RevokeDispatchRequest.
     */
    private var taskId:String ="0"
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
        dispatchCarPresent = DispatchCarPresent(this)
        taskId = intent.getStringExtra("task_id")
        findViewById<TextView>(R.id.tv_title_name).text = "派车单作废"
    }

    override fun onSuccess(type: String, ob: Any) {
        showToast("该派车单作废成功")
        // Every success, whatever its type argument, posts the same event with code 1 and
        // Constants.FLAG_SOURCE_PUBLISH, so any RxBus subscriber watching that flag hears of it
        // before the screen closes.
        RxBus.getInstance().post(MsgEvent<Any>(1,Constants.FLAG_SOURCE_PUBLISH,"source_publish_success"))
        finish()
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
    }

    //作废确认对话框
    private fun showDeleteDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                val request = RevokeDispatchRequest()
                request.taskId = taskId
                request.remark = findViewById<EditText>(R.id.et_reason).text.toString().trim()
                dispatchCarPresent?.scrapDispatch(request)
            }

            override fun cancel() {
            }
        }, R.string.sure, R.string.cancel, "确定作废该派车单吗")

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_dispatch_car_reason
    }

}
