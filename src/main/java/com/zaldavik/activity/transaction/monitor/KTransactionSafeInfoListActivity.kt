/*
 * Shows the safety events recorded for one task. processLogic creates the presenter, reads the
 * task id from the intent and calls onRefresh. onRefresh shows the loading dialog and asks the
 * presenter for the events. The presenter answers through onSuccess or onFail; both close the
 * dialog and end the pull-to-refresh animation. For the "flag_task_info" answer, onSuccess swaps
 * the adapter data and writes the event count into the header.
 */
package com.zaldavik.activity.transaction.monitor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.transaction.KTransactionSafeListAdapter
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.model.reponseModel.SafeInfoModel
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.utils.StringUtils
import com.zaldavik.views.WeiboDialogUtils

import kotlinx.android.synthetic.main.activity_transaction_safe_info_list.*

/**
 * 描述: 安全事件
 */
class KTransactionSafeInfoListActivity : BaseActivity(), IDispatchCarContract.View {
    private var dispatchCarPresent: IDispatchCarContract.Presenter? = null
    private var transactionSafeListAdapter: KTransactionSafeListAdapter? = null

    // initAdapter builds the adapter from this empty list. onSuccess later reassigns the field, so
    // new rows reach the adapter only through setNewData.
    private var listPosition: List<SafeInfoModel> = mutableListOf()
    private var taskId: String? = null
    private var safeNum: Int? = null
    private var notDataView: View? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_safe_info_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        val layoutManager = LinearLayoutManager(this)
        rv_content.layoutManager = layoutManager
        // The view is inflated against the RecyclerView's parent without being attached, so it can
        // later be handed to the adapter as its empty view.
        notDataView = layoutInflater.inflate(R.layout.view_system_empty, rv_content.parent as ViewGroup, false)

        initAdapter()
    }

    override fun setListener() {
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        srl_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                srl_refresh.autoRefresh()
                onRefresh()
            }
        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // The presenter must exist before onRefresh runs; with a null presenter the safe call in
        // onRefresh would skip the request silently.
        dispatchCarPresent = DispatchCarPresent(this)
        taskId = intent.getStringExtra("flag_task_id")
        tv_title_name.text = "安全事件"
        onRefresh()

    }

    override fun onFail(code: String?, errorMsg: String?) {
        WeiboDialogUtils.closeDialog(mDialog)
        srl_refresh.finishRefresh()
        showToast(errorMsg)
    }

    override fun onSuccess(type: String?, model: Any?) {
        WeiboDialogUtils.closeDialog(mDialog)
        srl_refresh.finishRefresh()
        when (type) {
            "flag_task_info" -> {
                // The cast checks only that model is a List; the element type is not checked at
                // this point.
                listPosition = model as List<SafeInfoModel>
                if (StringUtils.isEmpty(listPosition)) {
                    transactionSafeListAdapter?.setEmptyView(notDataView)
                }
                // For example, three events give safeNum 3, and the header reads "本辆车共计: 3 个安全事件".
                safeNum = listPosition.size
                transactionSafeListAdapter?.setNewData(listPosition)
                tv_num.text = "本辆车共计: ${safeNum} 个安全事件"
            }
        }
    }

    /**
     * 安全事件列表adapter
     */
    private fun initAdapter() {
        transactionSafeListAdapter = KTransactionSafeListAdapter(listPosition)
        rv_content.adapter = transactionSafeListAdapter
    }

    // Called once at start and again on every pull-to-refresh. Each call re-queries the whole
    // event list for taskId.
    private fun onRefresh() {
        showLoadingView()
        dispatchCarPresent?.findSafeEventList(taskId)
    }
}
