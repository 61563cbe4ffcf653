/*
 * Shows the status track of one order. processLogic creates a presenter bound to this view and
 * requests the status axis for orderId. A pull on the refresh layout repeats that request through
 * onRefresh. initView wraps listPosition in an OrderStatusListAdapter, so the adapter and the
 * fragment refer to the same list. Failures reach the user as toasts through onFail.
 */
package com.zaldavik.fragment.transaction

import android.os.Bundle
import android.view.View

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.zaldavik.R
import com.zaldavik.adapter.transaction.OrderStatusListAdapter
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.fragment.BaseFragment
import com.zaldavik.model.reponseModel.TransactionTrackModel
import com.zaldavik.presenter.TransactionNewPresent

class OrderStatusListFragment : BaseFragment(), ITransactionContractNew.View {
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    /**
     * Set this before processLogic, which sends the first request with it; otherwise the request
     * carries "0".
     */
    var orderId = "0"
    private var srl_refresh: SmartRefreshLayout? = null
    private var orderStatusListAdapter: OrderStatusListAdapter? = null
    /**
     * The same instance is handed to the adapter in initAdapter, and being a val it stays that
     * instance for the fragment's life.
     */
    private val listPosition = ArrayList<TransactionTrackModel>()
    private var notDataView: View? = null
    private var noNetView: View? = null
    private var loadingView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_order_status_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        initAdapter()
    }

    override fun setListener() {
        srl_refresh?.setOnRefreshListener {
            srl_refresh?.autoRefresh()
            onRefresh()
        }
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
        // Because of the safe call, a refresh that fires before processLogic has created the
        // presenter sends no request.
        transactionPresenter?.findOrderStatusAxis(orderId)
    }

    private fun initAdapter() {
        orderStatusListAdapter = OrderStatusListAdapter(listPosition)
    }
}
