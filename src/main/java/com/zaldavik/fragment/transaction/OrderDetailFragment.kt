/*
 * Loads the detail of one order. processLogic builds a presenter bound to this view and asks it
 * for the order named by orderId. The presenter answers through onSuccess or onFail. A success
 * tagged "flag_order_detail_new" replaces the held OrderDetailModel, and a failure is shown as a
 * toast.
 */
package com.zaldavik.fragment.transaction

import android.os.Bundle

import com.zaldavik.R
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.fragment.BaseFragment
import com.zaldavik.model.reponseModel.OrderDetailModel
import com.zaldavik.presenter.TransactionNewPresent

class OrderDetailFragment : BaseFragment(), ITransactionContractNew.View {

    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var orderDetailModel = OrderDetailModel()
    /**
     * Assign before processLogic runs, because the first request reads it there; if left unset,
     * "0" is sent.
     */
    var orderId = "0"

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_detail
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        transactionPresenter = TransactionNewPresent(this)
        onRefresh()
    }

    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "flag_order_detail_new" -> {
                // This cast assumes the presenter pairs this tag with an OrderDetailModel; any
                // other object under the tag throws ClassCastException.
                orderDetailModel = model as OrderDetailModel
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
    }

    fun onRefresh() {
        transactionPresenter?.findOrderDetail(orderId)
    }
}
