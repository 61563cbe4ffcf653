/*
 * Shows the user's own published car-source listings in a paged list with pull-to-refresh.
 * processLogic creates the presenter and request, then calls onRefresh. Both refresh and load-more
 * ask the presenter for page mNextRequestPage, and the result comes back through onSuccess or
 * onFail. setData uses isRefresh to decide whether to replace or append, advances the page
 * counter, and turns load-more off once a page is shorter than Constants.DEFAULT_PAGE_SIZE. A
 * CAR_SOURCE_DETAIL_OPERATE bus event reloads the list from page one.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.home.CarSourceListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ICarSourceContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.CarSourceListModel
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.model.requestModel.MyCarSourceListRequest
import com.zaldavik.presenter.CarSourcePresent
import com.zaldavik.utils.JumpUtils
import com.zaldavik.utils.ObjectUtils

import kotlinx.android.synthetic.main.activity_my_publish_car_list.*

/**
 * 描述：　我发布的车源信息
 */
class MyPublishCarListActivity : BaseActivity(), ICarSourceContract.View {

    private var carSourceListAdapter: CarSourceListAdapter? = null

    private var carSourcePresenter: ICarSourceContract.Presenter? = null
    private var request: MyCarSourceListRequest? = null
    // Starts as an empty list so initAdapter can hand the adapter a non-null list. After that it
    // holds only the most recently returned page, not the whole list shown.
    private var listPosition: List<CarSourceModel>? = arrayListOf()
    private var notDataView: View? = null
    private var noNetView: View? = null
    private var loadingView: View? = null
    // Page number sent with the next request. onRefresh resets it to 1, and setData increments it
    // after every successful response, including empty ones.
    private var mNextRequestPage = 1
    // Tells setData whether a response replaces the list (true) or is appended to it (false).
    internal var isRefresh = true


    override fun getLayoutId(): Int = R.layout.activity_my_publish_car_list

    override fun setListener() {
        iv_back.setOnClickListener { finish() }
        srl_refresh.setOnLoadMoreListener { onLoadMoreRequested() }
        // Load-more starts disabled; onRefresh turns it on each time a reload from page one
        // begins.
        srl_refresh.setEnableLoadMore(false)
        srl_refresh.setOnRefreshListener { onRefresh() }
        carSourceListAdapter?.setOnItemClickListener { adapter, view, position ->
            val infoId = (carSourceListAdapter?.getItem(position) as CarSourceModel).id
            JumpUtils.goToCarSourceDetail(this, infoId!!, true)
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
//        空视图
        notDataView = layoutInflater.inflate(R.layout.view_system_empty, rv_list_content.parent as ViewGroup, false)
        //        是noNetworkView视图
        noNetView = layoutInflater.inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)
        loadingView = layoutInflater.inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)
        //        为SmartRefreshLayout 设置header 和 footer
        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))
        rv_list_content.layoutManager = LinearLayoutManager(this)
        // Binds the adapter to the initial empty listPosition.
        initAdapter()
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        carSourcePresenter = CarSourcePresent(this)
        request = MyCarSourceListRequest()
        tv_title_name.text = "我发布的车源"
        // request must be assigned before this call, because onRefresh dereferences it with !!.
        onRefresh()
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        when (model.type) {
            Constants.CAR_SOURCE_DETAIL_OPERATE -> {
                onRefresh()
            }
        }
    }


    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "flag_car_source_list" -> {
                val carSourceListModel = model as CarSourceListModel
                listPosition = carSourceListModel.list
                // When the returned list counts as null, the empty-data view replaces the loading
                // view that onRefresh set.
                if (ObjectUtils.isNull(listPosition)) {
                    carSourceListAdapter?.emptyView = notDataView
                }
                setData(listPosition)

            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        srl_refresh.finishRefresh()
        srl_refresh.finishLoadMore()
        // A failure ends both the refresh and load-more animations and shows the no-network view.
        // The page counter is not advanced, so the next load asks for the same page again.
        carSourceListAdapter?.emptyView = noNetView
    }

    /**
     * @content 车源列表数据初始化
     * */
    private fun initAdapter() {
        carSourceListAdapter = CarSourceListAdapter(listPosition!!)
        rv_list_content.adapter = carSourceListAdapter
    }

    /**
     * @content  设置全新的数据
     * */
    fun onRefresh() {
        // The loading view stands in as the empty view until onSuccess or onFail replaces it.
        carSourceListAdapter?.emptyView = loadingView
        srl_refresh.setEnableLoadMore(true)
        isRefresh = true
        mNextRequestPage = 1
        carSourcePresenter?.myCarSourceList(request!!, mNextRequestPage)
    }

    /**
     * @content  上拉加载
     * */
    fun onLoadMoreRequested() {
        isRefresh = false
        // Requests mNextRequestPage, which setData has already moved past the last page received.
        carSourcePresenter?.myCarSourceList(request!!, mNextRequestPage)
    }

    /**
     * @param data 接口返回数据
     * */
    private fun setData(data: List<CarSourceModel>?) {
        // Example: after page 1 succeeds the counter becomes 2, so the next load-more asks for
        // page 2.
        mNextRequestPage++
        val size = data?.size ?: 0
        if (isRefresh) {
            srl_refresh.finishRefresh()
            carSourceListAdapter?.setNewData(data)
        } else {
            // An empty load-more response appends nothing; the footer is still closed by the size
            // check below.
            if (size > 0) {
                carSourceListAdapter?.addData(data!!)
                srl_refresh.finishLoadMore()
            }
        }
        // A short page means there is no more data. For example, with a page size of 10, a page of
        // 7 items ends loading and disables load-more until the next onRefresh.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            //            第一页如果不够一页就不显示没有更多数据布局
            srl_refresh.finishLoadMore()
            srl_refresh.setEnableLoadMore(false)
        } else {
            srl_refresh.finishLoadMore()
        }
    }

}
