/*
 * Lets the user look up enterprises by keyword, mark one or more results, and save the marked
 * ones, then closes. processLogic creates the reused KeywordRequest and the presenter and sets
 * carrier or shipper wording. The search button runs getData, whose result arrives in onSuccess
 * under "flag_find_enterprise" and replaces listPositionSearch. Item taps toggle flags on that
 * list, and the 添加 button sends the checked ids, whose "flag_save_enterprise" reply posts an RxBus
 * event and finishes. The click listener binds only if initAdapter, called from initView, has
 * already created the adapter, because setListener reaches it through a safe call.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.transaction.MyCarrierListSearchAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IManagerEnterpriseContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.EnterpriseNewModel
import com.zaldavik.model.requestModel.KeywordRequest
import com.zaldavik.presenter.ManagerEnterprisePresent
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.RxBus
import com.zaldavik.views.WeiboDialogUtils
import com.zaldavik.views.text.ClearEditText

class MyCarrierSearchActivity : BaseActivity(), IManagerEnterpriseContract.View {
    /**
     * Starts as an empty list so the !! in initAdapter holds. Each search replaces it, and the 添加
     * handler filters whichever list is current.
     */
    private var listPositionSearch: MutableList<EnterpriseNewModel>? = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_my_carrier_search
    }

    private var carrierListAdapter: MyCarrierListSearchAdapter? = null
    private var notDataView: View? = null //无数据显示的view
    private var noNetView: View? = null //无网络显示的view
    private var loadingView: View? = null
    internal var isRefresh = true
    private var request: KeywordRequest? = null
    private var managerEnterprisePresenter: IManagerEnterpriseContract.Presenter? = null
    private var mNextRequestPage = 1
    /**
     * Filled in processLogic and used only to build the page title, e.g. "新增承运商".
     */
    private var title: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.iv_right_word).text = "添加"
        findViewById<TextView>(R.id.iv_right_word).visibility = View.VISIBLE
        val inflater = layoutInflater
        // Inflated against the RecyclerView's parent without attaching, so it gets matching layout
        // params but stays detached until setEmptyView uses it.
        notDataView = inflater.inflate(
            R.layout.view_system_empty,
            findViewById<View>(R.id.rv_list_content).parent as ViewGroup, false
        )
        noNetView = inflater.inflate(
            R.layout.view_system_no_net,
            findViewById<View>(R.id.rv_list_content).parent as ViewGroup, false
        )
        loadingView = inflater.inflate(
            R.layout.view_system_loading,
            findViewById<View>(R.id.rv_list_content).parent as ViewGroup, false
        )
        //智能异步加载框架刷新
        val header = ClassicsHeader(this)
        header.setAccentColorId(R.color.select_color)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setRefreshHeader(header)
        findViewById<RecyclerView>(R.id.rv_list_content).layoutManager = LinearLayoutManager(this)
        initAdapter()
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.tv_search).setOnClickListener {
            getData()
            closeSoftKeyBoard()
        }

        findViewById<TextView>(R.id.iv_right_word).setOnClickListener {
            // Gated on at least one row being checked.
            val checked = listPositionSearch?.filter { it.isCheck }.orEmpty()
            if (checked.isEmpty()) {
                showToast("请先选择承运商！")
                return@setOnClickListener
            }
            showLoadingView()
            // Every checked result is saved, ids joined by commas; the !! call throws if an entry
            // has no id.
            managerEnterprisePresenter?.saveEnterprise(checked.joinToString(",") { it.id!! })
        }

        carrierListAdapter?.onItemClickListener =
            object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The item's check flag flips in place and the rows are rebound, so the icon
                    // shows what 添加 will save.
                    carrierListAdapter?.getItem(position)!!.isCheck =
                        carrierListAdapter?.getItem(position)!!.isCheck.not()
                    carrierListAdapter?.notifyDataSetChanged()
                }
            }

        // Pull-to-refresh and load-more are both switched off, so results come only from the
        // search button.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(false)
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        request = KeywordRequest()
        managerEnterprisePresenter = ManagerEnterprisePresent(this)
        // USER_TYPE "2" gives shipper wording ("新增货主"), and any other value, including an unset
        // one, gives carrier wording.
        if (Constants.USER_TYPE == "2") {
            title = "货主"
            findViewById<ClearEditText>(R.id.et_search).hint = "输入货主企业名称全称"
        } else {
            title = "承运商"
            findViewById<ClearEditText>(R.id.et_search).hint = "输入承运商企业名称全称"
        }
        findViewById<TextView>(R.id.tv_title_name).text = "新增$title"
    }

    override fun onSuccess(type: String, model: Any) {
        // Closed before branching, so both the search and the save reply dismiss the loading
        // dialog.
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "flag_find_enterprise" -> {
                // Unchecked cast: whatever the presenter delivers for this flag is taken as the
                // new list.
                listPositionSearch = model as MutableList<EnterpriseNewModel>?
                if (ObjectUtils.isNull(listPositionSearch)) {
                    carrierListAdapter?.setEmptyView(notDataView)
                } else {
                    listPositionSearch?.get(0)!!.isCheck = true
                }
                // Also runs in the null branch, so the adapter's data is replaced either way.
                carrierListAdapter?.setNewData(listPositionSearch)
            }
            "flag_save_enterprise" -> {
                showToast("添加成功！")
                // Tells RxBus subscribers to ENTERPRISE_DETAIL_OPERATE that an enterprise was
                // added before this screen closes.
                RxBus.getInstance().post(MsgEvent(1, Constants.ENTERPRISE_DETAIL_OPERATE, "success"))
                finish()
            }
            else -> {
            }
        }
    }

    /**
     * Covers both the search and the save call: the message is shown and the dialog closed, and
     * the current list stays as it was.
     */
    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    private fun initAdapter() {
        // The adapter starts on the same list instance, and later results reach it through
        // setNewData.
        carrierListAdapter = MyCarrierListSearchAdapter(listPositionSearch!!)
        findViewById<RecyclerView>(R.id.rv_list_content).adapter = carrierListAdapter
    }

    /**
     * keywords is overwritten only when the field has text. With an empty field the reused request
     * still carries the previous keyword, so the last search repeats. On a first search it carries
     * whatever a new KeywordRequest holds.
     */
    fun getData() {
        showLoadingView()
        if (!TextUtils.isEmpty(findViewById<ClearEditText>(R.id.et_search).text)) {
            request?.keywords = findViewById<ClearEditText>(R.id.et_search).text.toString()
        }
        // The !! relies on processLogic having created the request.
        managerEnterprisePresenter?.findEnterprise(request!!)
    }
}
