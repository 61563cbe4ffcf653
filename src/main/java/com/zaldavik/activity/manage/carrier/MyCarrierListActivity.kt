/*
 * Lists the user's enterprises page by page in a pull-to-refresh RecyclerView, where a row can be
 * opened or picked. onRefresh resets to page 1 and onLoadMoreRequested asks for the current page.
 * The presenter answers through onSuccess, which passes the page to setData to replace or append
 * the adapter's rows, advance the page counter and decide whether more pages may follow. Tapping
 * an item either opens the detail screen or marks that row checked, posts a CarrierEvent and
 * closes. An ENTERPRISE_DETAIL_OPERATE event from RxBus reloads the list from page 1.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.transaction.MyCarrierListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IManagerEnterpriseContract
import com.zaldavik.model.event.CarrierEvent
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.EnterpriseListModel
import com.zaldavik.model.reponseModel.EnterpriseNewModel
import com.zaldavik.model.requestModel.KeywordListRequest
import com.zaldavik.presenter.ManagerEnterprisePresent
import com.zaldavik.utils.JumpUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.RxBus
import android.view.View
import kotlinx.android.synthetic.main.activity_my_carrier_list.*

/**
 * 我的承运商列表
 */
class MyCarrierListActivity : BaseActivity(), IManagerEnterpriseContract.View {
    private var carrierListAdapter: MyCarrierListAdapter? = null
    private var managerEnterprisePresenter: IManagerEnterpriseContract.Presenter? = null
    private var request: KeywordListRequest? = null
    // Starts as an empty list so initAdapter can give the adapter a non-null list; after that it
    // holds only the page received last.
    private var listPosition: List<EnterpriseNewModel>? = ArrayList()
    private var notDataView: View? = null
    private var noNetView: View? = null   //断网
    private var loadingView: View? = null
    // Tells setData whether the received page replaces the adapter's rows or is appended to them.
    internal var isRefresh = true  //下拉刷新
    // Example: onRefresh requests page 1, and success moves the counter to 2. A load-more then
    // requests page 2 and moves it to 3.
    private var mNextRequestPage = 1  //当前页码
    private var title = ""
    override fun initView(savedInstanceState: Bundle?) {
        val inflater = layoutInflater
        notDataView = inflater.inflate(R.layout.view_system_empty, rv_list_content.parent as ViewGroup, false)
        noNetView = inflater.inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)
        loadingView = inflater.inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)
        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))
        rv_list_content.layoutManager = LinearLayoutManager(this)
        initAdapter()

    }

    override fun setListener() {
        tv_enterprise_add.setOnClickListener {
            JumpUtils.goToCarrierAdd(this)

        }
        iv_back.setOnClickListener { finish() }
        srl_refresh.setOnLoadMoreListener { onLoadMoreRequested() }
        // Load-more stays off here until onRefresh turns it on.
        srl_refresh.isEnableLoadMore = false
        srl_refresh.setOnRefreshListener { this.onRefresh() }
        carrierListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (Constants.FLAG_CARRIER_CHECK_GONE == "flag_carrier_check_gone") {//不需要返回拿到的值，只是条转到详情
                val model = carrierListAdapter?.getItem(position) as EnterpriseNewModel
                JumpUtils.goToCarrierDetail(this, model)

            } else {

                // Every row is unchecked first and only the tapped row is then checked, so exactly
                // one row stays checked.
                for (i in carrierListAdapter?.data?.indices!!) {
                    carrierListAdapter?.data?.get(i)?.isCheck = false
                }
                carrierListAdapter?.data?.get(position)?.isCheck = true
                carrierListAdapter?.notifyDataSetChanged()
                val carrierModel = CarrierEvent(
                    carrierListAdapter?.data?.get(position)?.id,
                    carrierListAdapter?.data?.get(position)?.firmName,
                    carrierListAdapter?.data?.get(position)?.enterpriseId,
                    carrierListAdapter?.data?.get(position)?.nickName,
                    carrierListAdapter?.data?.get(position)?.priTel
                )
                RxBus.getInstance().post(MsgEvent(carrierModel))
                finish()
            }
        }

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        managerEnterprisePresenter = ManagerEnterprisePresent(this)
        title = if (Constants.USER_TYPE == "2") {
            "货主"
        } else {
            "承运商"
        }
        tv_title_name.text = "$title" + "管理"
        onRefresh()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_carrier_list
    }

    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "flag_find_enterprise_list" -> {
                val model = model as EnterpriseListModel
                // The list is replaced with only the latest page; the full list is kept by the
                // adapter.
                listPosition = model.list
                if (ObjectUtils.isNull(listPosition)) {
                    carrierListAdapter?.setEmptyView(notDataView)
                } else {
                    listPosition!![0].isCheck = true
                }
                // The total comes from the response's size field, not from the number of rows
                // shown.
                tv_cancel.text = "共 ${model.size} 家 $title "
                setData(listPosition)
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        srl_refresh.finishRefresh()
        srl_refresh.finishLoadMore()
        // A failure on refresh or on load-more leaves the page counter unchanged, so the next
        // load-more asks for the same page again.
        carrierListAdapter?.setEmptyView(noNetView)

    }

    private fun initAdapter() {
        carrierListAdapter = MyCarrierListAdapter(listPosition!!)
        rv_list_content.adapter = carrierListAdapter
    }

    fun onRefresh() {
        // The loading view remains the empty view until the response data is set on the adapter.
        carrierListAdapter?.setEmptyView(loadingView)
        srl_refresh.isEnableLoadMore = true
        isRefresh = true
        mNextRequestPage = 1
        // A new request object is made on each refresh and load-more reuses it, so onRefresh must
        // run before onLoadMoreRequested.
        request = KeywordListRequest()
        managerEnterprisePresenter?.findEnterpriseList(request!!, mNextRequestPage)
    }

    //上拉加载更多
    fun onLoadMoreRequested() {
        isRefresh = false
        managerEnterprisePresenter?.findEnterpriseList(request!!, mNextRequestPage)
    }

    private fun setData(data: List<EnterpriseNewModel>?) {
        // The counter advances before the branch, so an empty load-more page still moves it
        // forward.
        mNextRequestPage++
        var size = data?.size ?: 0
        if (isRefresh) {
            srl_refresh.finishRefresh()
            carrierListAdapter?.setNewData(data)
        } else {
            // An empty load-more page adds no rows. Its size of 0 is below the page size, so the
            // check below turns load-more off.
            if (size > 0) {
                carrierListAdapter?.addData(data!!)
                srl_refresh.finishLoadMore()
            }
        }
        // A page shorter than DEFAULT_PAGE_SIZE is treated as the last one, and load-more stays
        // off until onRefresh enables it again.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            srl_refresh.finishLoadMore()
            srl_refresh.isEnableLoadMore = false
        } else {
            srl_refresh.finishLoadMore()
        }
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        // The detail screen posts this type after a successful delete, and reloading from page 1
        // removes the deleted row.
        if (model.type == Constants.ENTERPRISE_DETAIL_OPERATE) {
            onRefresh()
        }
    }


}
