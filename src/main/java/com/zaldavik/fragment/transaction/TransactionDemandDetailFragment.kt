/*
 * Loads the supply detail for supplyId. processLogic creates a presenter bound to this view and
 * calls onRefresh, which asks for findSupplyDetailNew. A success tagged "findSupplyDetail"
 * replaces the held SupplyDetailModel, other tags change nothing, and failures become toasts.
 */
package com.zaldavik.fragment.transaction

import android.os.Bundle

import com.zaldavik.R
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.fragment.BaseFragment
import com.zaldavik.model.reponseModel.SupplyDetailModel
import com.zaldavik.presenter.TransactionNewPresent

class TransactionDemandDetailFragment : BaseFragment(), ITransactionContractNew.View {
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var isOwn: Boolean = false
    /**
     * Must be assigned before processLogic makes the first request with it; otherwise "0" is sent.
     */
    var supplyId = "0"
    private var supplyDetailModel = SupplyDetailModel()
    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "findSupplyDetail" -> {
                // A result of any other type under this tag makes this cast throw
                // ClassCastException.
                supplyDetailModel = model as SupplyDetailModel
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
    }

    fun onRefresh() {
        // This is a no-op until processLogic has set the presenter.
        transactionPresenter?.findSupplyDetailNew(supplyId)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_transaction_demand_definite
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        transactionPresenter = TransactionNewPresent(this)
        onRefresh()
    }
}
