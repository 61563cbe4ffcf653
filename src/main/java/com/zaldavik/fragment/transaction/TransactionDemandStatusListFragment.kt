/*
 * Loads the status track for supplyId. processLogic creates a presenter bound to this view and
 * calls onRefresh, which requests transactionStatusListTrack. Earlier, initView runs initAdapter,
 * giving a TransactionDemandStatusListAdapter the listPosition instance as its data. Failures are
 * shown as toasts through onFail.
 */
package com.zaldavik.fragment.transaction

import android.os.Bundle
import android.view.View

import com.zaldavik.R
import com.zaldavik.adapter.transaction.TransactionDemandStatusListAdapter
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.fragment.BaseFragment
import com.zaldavik.model.reponseModel.TransactionTrackModel
import com.zaldavik.presenter.TransactionNewPresent

class TransactionDemandStatusListFragment : BaseFragment(), ITransactionContractNew.View {
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    /**
     * Assign before processLogic, which sends the first request with it; otherwise "0" is sent.
     */
    var supplyId = "0"
    private var demandStatusListAdapter: TransactionDemandStatusListAdapter? = null
    /**
     * This one instance is passed to the adapter in initAdapter, so both hold the same list.
     */
    private val listPosition = ArrayList<TransactionTrackModel>()
    private var notDataView: View? = null
    private var noNetView: View? = null
    private var loadingView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_transaction_demand_status_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun setListener() {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        transactionPresenter = TransactionNewPresent(this)
        onRefresh()
    }

    override fun onSuccess(type: String, model: Any) {

    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
    }

    fun onRefresh() {
        // The safe call means nothing is requested until processLogic has created the presenter.
        transactionPresenter?.transactionStatusListTrack(supplyId)
    }

    private fun initAdapter() {
        demandStatusListAdapter = TransactionDemandStatusListAdapter(listPosition)
    }
}
