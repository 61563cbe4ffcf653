/*
 * Shows a paged list of trades of one type in a RecyclerView inside a pull-to-refresh layout.
 * onRefresh and onLoadMoreRequested ask the presenter for a page of transactionType. The presenter
 * answers through onSuccess or onFail, and setData then replaces or appends rows and decides
 * whether more pages may load. isRefresh and mNextRequestPage are the shared state telling those
 * callbacks which request they answer. Tapping a row opens a detail screen, and a
 * TRANSACTION_DETAIL_OPERATE bus event reloads from page 1.
 */
package com.zaldavik.activity.transaction_new

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.transaction.TransactionListNewAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.TradeModel
import com.zaldavik.model.reponseModel.TradeModelListModel
import com.zaldavik.model.requestModel.driver.DriverListRequest
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.JumpUtils
import com.zaldavik.utils.ObjectUtils
import kotlinx.android.synthetic.main.activity_transaction_list.*
import java.util.ArrayList

class TransactionListNewActivity : BaseActivity(), ITransactionContractNew.View {
    private var transactionListAdapter: TransactionListNewAdapter? = null

    /**
     * Starts empty so initAdapter can give the adapter a non-null list; after each successful
     * response it holds only the latest page, not every row shown.
     */
    private var listPosition: List<TradeModel>? = ArrayList()
    /**
     * True while the pending request is a refresh and false for a load-more; onFail and setData
     * use it to pick between finishing the header or the footer.
     */
    internal var isRefresh = true
    /**
     * Page sent with the next request; onRefresh resets it to 1 and setData adds one per
     * successful page.
     */
    private var mNextRequestPage = 1
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    /**
     * Replaced in processLogic by the "transaction_type" intent extra before the first request.
     */
    private var transactionType = "0"

    private var request: DriverListRequest? = null
    private var loadingView: View? = null
    private var notDataView: View? = null
    private var noNetView: View? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_list
    }

    /**
     * The three placeholder views are inflated against the list's parent without attaching them,
     * so each can later be set as the adapter's empty view for loading, no data or failure.
     */
    override fun initView(savedInstanceState: Bundle?) {
        notDataView = this.layoutInflater.inflate(
            R.layout.view_system_empty,
            rv_list_content.parent as ViewGroup, false
        )
        noNetView = this.layoutInflater.inflate(
            R.layout.view_system_no_net,
            rv_list_content.parent as ViewGroup, false
        )

        loadingView =  this.layoutInflater.inflate(
            R.layout.view_system_loading,
            rv_list_content.parent as ViewGroup, false
        )


        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))

        rv_list_content.layoutManager = LinearLayoutManager(this)

        initAdapter()
    }

    override fun setListener() {
        iv_back.setOnClickListener { finish() }
        srl_refresh.setOnLoadMoreListener { onLoadMoreRequested() }
        // Load-more stays off until onRefresh turns it on, so the footer cannot fire before the
        // first page is requested.
        srl_refresh.setEnableLoadMore(false)
        srl_refresh.setOnRefreshListener { onRefresh() }


        transactionListAdapter?.setOnItemClickListener { adapter, view, position ->
            val orderId = transactionListAdapter?.getItem(position)!!.orderId
            // When USER_TYPE is "1" every row opens the demand detail by item id, whatever its
            // order id.
            if(Constants.USER_TYPE =="1"){
                JumpUtils.goToDemandDetail(this,transactionListAdapter?.getItem(position)?.id!!)
            }else{
                if(orderId.isNullOrBlank()){//orderId为空时跳转到需求详情
                    val intent = Intent(this,TransportationDemandDetailActivity::class.java)
                    intent.putExtra("flag_source_id",transactionListAdapter?.getItem(position)?.id!!)
                    startActivity(intent)
                }else{
                    val intent = Intent(this,OrderDetailActivity::class.java)
                    intent.putExtra("order_id",orderId)
                    startActivity(intent)
                }
            }
        }
    }



    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        transactionPresenter = TransactionNewPresent(this)
        transactionType = intent.getStringExtra("transaction_type")
        tv_title_name?.text = intent.getStringExtra("transaction_type_name")


        // transactionPresenter must be assigned before this call, since onRefresh reaches it
        // through a safe call and would otherwise send nothing.
        onRefresh()
    }

    override fun onSuccess(type: String, model: Any) {

        when (type) {
            "findTradeByType" -> {
                listPosition = (model as TradeModelListModel).list

                if (ObjectUtils.isNull(listPosition)) {
                    transactionListAdapter?.emptyView = notDataView
                }
                setData(listPosition)
            }
            else -> {
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        // A failed refresh swaps in the no-network view; a failed load-more only stops the footer
        // and keeps the rows already shown.
        if (isRefresh) {
            srl_refresh.finishRefresh()
            transactionListAdapter?.emptyView = noNetView
        } else {
            srl_refresh.finishLoadMore()
        }
    }

   //订单列表item
    private fun initAdapter() {
        transactionListAdapter = TransactionListNewAdapter(listPosition!!)
        rv_list_content.adapter = transactionListAdapter
    }

    fun onRefresh() {
        // Shows the loading view while no rows are present, re-enables load-more that a short last
        // page may have turned off, and restarts paging.
        transactionListAdapter?.emptyView = loadingView
        srl_refresh.setEnableLoadMore(true)
        isRefresh = true
        mNextRequestPage = 1
        request = DriverListRequest()
        transactionPresenter?.findTradeByType(transactionType, mNextRequestPage)
    }

    fun onLoadMoreRequested() {
        isRefresh = false
        // Uses the page setData already advanced, e.g. after page 1 loads this asks for page 2.
        transactionPresenter?.findTradeByType(transactionType, mNextRequestPage)
    }

    private fun setData(data: List<TradeModel>?) {
        val size = data?.size ?: 0
        // Advanced before branching, so it moves on even when the page came back empty.
        mNextRequestPage++
        if (isRefresh) {
            srl_refresh.finishRefresh()
            transactionListAdapter?.setNewData(data)
        } else {
            // An empty load-more page adds nothing; the size check below then stops the footer and
            // turns load-more off.
            if (size > 0) {
                transactionListAdapter?.addData(data!!)
                srl_refresh.finishLoadMore()
            }
        }

        // A page shorter than DEFAULT_PAGE_SIZE is taken as the last one, so load-more stays off
        // until the next refresh; a full page leaves it on.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            srl_refresh.finishLoadMore()
            srl_refresh.setEnableLoadMore(false)
        } else {
            srl_refresh.finishLoadMore()
        }
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        when(model.type){
            // Reloads from page 1 when a detail screen reports an operation, so the list shows the
            // change.
            Constants.TRANSACTION_DETAIL_OPERATE ->{
                onRefresh()
            }
        }
    }
}
