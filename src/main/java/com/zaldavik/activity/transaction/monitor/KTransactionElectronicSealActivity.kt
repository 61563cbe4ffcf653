/*
 * Lists the electronic seal records for one task in a RecyclerView with pull-to-refresh. initView
 * builds the adapter around an empty list and inflates an empty-state view. processLogic then
 * reads the task id and runs the first query through the presenter. onSuccess hands the model's
 * antankerElsSwitchcover list to the adapter. Both result callbacks close the loading dialog and
 * end the refresh animation, so the pull header does not stay open after a request.
 */
package com.zaldavik.activity.transaction.monitor

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.transaction.KTransactionSealListAdapter
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.model.reponseModel.ElectronicSealListModel
import com.zaldavik.model.reponseModel.ElectronicSealModel
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.views.WeiboDialogUtils

class KTransactionElectronicSealActivity : BaseActivity(), IDispatchCarContract.View {
    private var dispatchCarPresent: IDispatchCarContract.Presenter? = null
    private var taskId: String? = null
    private var transactionSealListAdapter: KTransactionSealListAdapter? = null
    private var notDataView: View? = null

    /**
     * Holds the records shown by the adapter; it is replaced by each result rather than added to.
     */
    private var listPosition: MutableList<ElectronicSealListModel>? = arrayListOf()
    private var sealMode = ElectronicSealModel()

    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_electronic_seal
    }

    override fun initView(savedInstanceState: Bundle?) {

        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setRefreshHeader(
            ClassicsHeader(this)
                .setAccentColorId(R.color.select_color)
        )
        findViewById<RecyclerView>(R.id.rv_content).layoutManager =
            LinearLayoutManager(this)

        // The parent is passed only so the view gets suitable layout params; attachToRoot is
        // false, so the view is not added here and is only shown through the adapter's empty view.
        notDataView = getLayoutInflater().inflate(
            R.layout.view_system_empty,
            findViewById<RecyclerView>(R.id.rv_content).getParent() as ViewGroup,
            false
        );

        // Runs before processLogic, so the adapter exists when the first result reaches onSuccess.
        initAdapter()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setOnRefreshListener {
            // Runs from inside the refresh callback, so it acts on a layout that is already
            // refreshing; onRefresh then sends the actual request.
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).autoRefresh()
            onRefresh()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        dispatchCarPresent = DispatchCarPresent(this)
        taskId = intent.getStringExtra("flag_task_id")
        findViewById<TextView>(R.id.tv_title_name).text = "电子铅封"
        onRefresh()
    }

    override fun onFail(code: String?, errorMsg: String?) {
        WeiboDialogUtils.closeDialog(mDialog)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        // The error text is shown as given, which may be null.
        showToast(errorMsg)
    }

    override fun onSuccess(type: String?, model: Any?) {
        WeiboDialogUtils.closeDialog(mDialog)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        when (type) {
            "flag_monitor_info" -> {
                // Unchecked cast; a model of another type throws here.
                sealMode = model as ElectronicSealModel
                listPosition =  sealMode.antankerElsSwitchcover
                if (ObjectUtils.isNull(listPosition)) {
                    // The empty view is set before the new data, so the adapter can show it when
                    // the list has no rows.
                    transactionSealListAdapter?.setEmptyView(notDataView)
                }
                // Replaces whatever the adapter showed before.
                transactionSealListAdapter?.setNewData(listPosition)
            }
        }

    }

    /**
     * 请求适配器initAdapter
     */
    private fun initAdapter() {
        transactionSealListAdapter = KTransactionSealListAdapter(listPosition)
        findViewById<RecyclerView>(R.id.rv_content).adapter = transactionSealListAdapter
    }

    private fun onRefresh() {
        // The dialog opened here is closed by onSuccess or onFail.
        showLoadingView()
        dispatchCarPresent?.findMonitorInfo(taskId)
    }

}
