/*
 * Shows the offers received for one supply and lets the user close a deal with one of them. The
 * supply id arrives in the intent, and processLogic starts the first load through the supply
 * presenter; pull-to-refresh repeats that load. The result reaches onSuccess as "flag_offer_list"
 * and replaces listPosition, which holds the data the adapter shows and which the click handlers
 * index into. Tapping the deal button opens a confirmation dialog, and confirming calls
 * confirmBidding on the transaction presenter. A "flag_transaction_deal" result opens the success
 * screen for the offer at clickPosition. Both presenters must exist before onRefresh runs, because
 * the calls are null-safe and are skipped silently otherwise.
 */
package com.zaldavik.activity.transaction_new

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.main.source.OfferDealSuccessActivity
import com.zaldavik.activity.main.transport.TransportMarketDetailActivity
import com.zaldavik.adapter.transaction.TransactionOfferListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ISupplyContract
import com.zaldavik.contract.ITransactionContract
import com.zaldavik.model.reponseModel.OfferListModel
import com.zaldavik.model.requestModel.driver.DriverListRequest
import com.zaldavik.presenter.SupplyPresent
import com.zaldavik.presenter.TransactionPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.FormatUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.StringUtils
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_transaction_offer_list.*

class TransactionOfferListActivity : BaseActivity(), ITransactionContract.View ,ISupplyContract.View{

    // Position of the offer whose deal button was tapped last. It is saved before the dialog opens
    // so that onSuccess can find the same offer once the deal result comes back.
    private var  clickPosition = 0
    private var transactionOfferListAdapter : TransactionOfferListAdapter? = null
    private var  notDataView: View? = null
    private var loadingView: View? = null
    private var noNetView: View? = null
    private var request: DriverListRequest? = null
    // Starts as an empty list so that the non-null assertion in initAdapter holds. Each
    // "flag_offer_list" result then replaces it, and adapter positions from clicks are looked up
    // in it.
    private var listPosition: List<OfferListModel.OfferListBean>? = ArrayList()
    private var transactionPresenter: ITransactionContract.Presenter? = null
    private var supplyPresenter:ISupplyContract.Presenter?= null
    internal var isRefresh = true

    private var mNextRequestPage = 1
    // Default used until processLogic reads the caller's supply id, which is the id onRefresh
    // requests offers for.
    private var supplyId = "0"
    private var supplyExpectPrice:String ?= null

    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_offer_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        notDataView = layoutInflater.inflate(R.layout.view_system_empty, rv_list_content.parent as ViewGroup, false)
        noNetView = layoutInflater.inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)
        loadingView = layoutInflater.inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)
        val context = this
        srl_refresh.setRefreshHeader(ClassicsHeader(context).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(context).setAccentColorId(R.color.select_color))
        rv_list_content.layoutManager = LinearLayoutManager(context)
        initAdapter()

    }

    override fun setListener() {

        // Load-more is turned off, so pull-to-refresh is the only way to reload the list.
        srl_refresh.setEnableLoadMore(false)

        iv_back.setOnClickListener { finish() }
        srl_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(rl: RefreshLayout) {
                srl_refresh.autoRefresh()
                // Starts the reload. The header is closed later by finishRefresh in onSuccess or
                // onFail.
                onRefresh()
            }
        })
        // Because of the safe call, this listener is attached only if initAdapter has already
        // created the adapter.
        transactionOfferListAdapter?.setOnItemChildClickListener { adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int ->
            when (view!!.id) {
                R.id.tv_deal ->{
                    clickPosition = position
                    showDealDialog(position)
                }
                //查看运力信息
                R.id.tv_look_transport -> {
                    // The shared flag is set before the capacity check, so it is set even when the
                    // early return below is taken.
                    Constants.FLAG_OFFER_INVITATION = 1000
                    // Offers with an empty capacity id only show a toast, and no detail screen is
                    // opened.
                    if (StringUtils.isEmpty(listPosition?.get(position)!!.getCapacityId())) {
                        showToast("该承运商暂无运力信息")
                        return@setOnItemChildClickListener
                    }
                    val intent = Intent(this@TransactionOfferListActivity, TransportMarketDetailActivity::class.java)
                    intent.putExtra("flag_source_id", listPosition?.get(position)!!.getCapacityId())
                    startActivity(intent)
                }
            }

        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        tv_title_name.text = "查看报价"
        transactionPresenter = TransactionPresent(this)
        supplyPresenter = SupplyPresent(this)
        // Replaces the default "0" with the id the caller passed under "flag_source_id".
        supplyId = intent.getStringExtra("flag_source_id")
        supplyExpectPrice =  intent.getStringExtra("flag_source_price")
        // The first load happens here, after both presenters exist.
        onRefresh()
    }



    override fun onSuccess(type: String, model: Any) {
        // Runs for every result type and closes the loading dialog that was opened before the deal
        // request.
        WeiboDialogUtils.closeDialog(mDialog)
        when(type){
            "flag_offer_list" -> {
                srl_refresh.finishRefresh()
                // Unchecked cast. The presenter is expected to deliver a list of OfferListBean for
                // this type.
                listPosition = model as List<OfferListModel.OfferListBean>
                // Shows the empty view when the result is null or empty. setData still runs afterwards
                // with that result.
                if (ObjectUtils.isNull(listPosition)) {
                    transactionOfferListAdapter?.setEmptyView(notDataView)
                }
                setData(listPosition)
            }
            "flag_transaction_deal" ->{
                // Reads listPosition when the result arrives. If the list was refreshed after the
                // tap, clickPosition indexes the new list.
                startActivity(Intent(this,OfferDealSuccessActivity::class.java).apply {
                    putExtra("flag_offer",listPosition?.get(clickPosition))
                })
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        // Failures of both the list load and the deal request end up here, so the refresh header
        // and the dialog are both closed.
        srl_refresh.finishRefresh()
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    private fun initAdapter() {
        // The adapter is built on the initial empty list. Later data arrives only through
        // setNewData in setData.
        transactionOfferListAdapter = TransactionOfferListAdapter(listPosition!!)
        rv_list_content.adapter = transactionOfferListAdapter
    }

    fun onRefresh() {
        // Shows the loading view as the empty view while the request runs. onSuccess swaps it for
        // notDataView when the result is null or empty.
        transactionOfferListAdapter?.setEmptyView(loadingView)
        supplyPresenter?.offerList(supplyId)
    }

    private fun setData(data: List<OfferListModel.OfferListBean>?) {
        srl_refresh.finishLoadMore()
        // Hands the latest result, or null, to the adapter in place of its current data.
        transactionOfferListAdapter?.setNewData(data)
    }

    private fun showDealDialog(position :Int){
        // A fresh dialog view is inflated on every tap, so no values carry over from an earlier
        // offer.
        var dialogView = LayoutInflater.from(this).inflate(R.layout.view_offer_list_deal_dialog, null)
        val tvOfferName = dialogView.findViewById<TextView>(R.id.tv_price_expect)
        val tvOfferPrice = dialogView.findViewById<TextView>(R.id.tv_price_offer)
        // Prefilled with the offer's weight. Whatever text it holds at confirm time is trimmed and
        // sent as the deal quantity.
        val tvDealNum = dialogView.findViewById<TextView>(R.id.et_offer_weight)
        tvOfferName.text = "确认选择${listPosition!![position].getFirmName()}成交？"
        tvOfferPrice.text = FormatUtils.getPrice(listPosition!![position].getPrice())
        tvDealNum.text = listPosition!![position].getWeight()

        DialogUtil.showCustomTextDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                closeSoftKeyBoard()
                // Shows the loading state while confirmBidding runs. onSuccess and onFail both
                // close mDialog.
                showLoadingView()
                transactionPresenter?.apply {
                    // Sends the id of the offer at the tapped position together with the trimmed
                    // quantity text.
                    confirmBidding(listPosition!![position].getId(),tvDealNum.text.toString().trim())
                }

            }

            override fun cancel() {
                closeSoftKeyBoard()
            }
        }, R.string.sure, R.string.cancel_one, dialogView)
    }





}
