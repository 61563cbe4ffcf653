/*
 * Shows a filterable list of fleet vehicles. When a row that has GPS data is tapped, it posts that
 * car's position and number over RxBus and closes. processLogic reads the vehicle ids from the
 * intent and calls onRefresh, which fills the reused ListCarGpsPageRequest from the search box,
 * the selected status button and the user type, then asks the presenter for page 1. Results come
 * back through onSuccess in two steps: the GPS page replaces listPositionNew and its mids go to
 * listTrucksMonitor, and that second answer is merged into the same list by car number before the
 * adapter receives it. The four status buttons share flags that keep at most one selected.
 */
package com.zaldavik.activity.smart_fleet

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.smartfleet.KSmartFleetHomeCarListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ISmartFleetContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.SmartCarEvents
import com.zaldavik.model.reponseModel.CarGpsModel
import com.zaldavik.model.reponseModel.CarOnMapModel
import com.zaldavik.model.reponseModel.KSmartFleetVehicleModel
import com.zaldavik.model.requestModel.FindVehicleByListRequest
import com.zaldavik.model.requestModel.ListCarGpsPageRequest
import com.zaldavik.presenter.SmartFleetPresenter
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.RxBus
import com.zaldavik.utils.StringUtils
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_smart_fleet_car_list.*

/**
 * 智慧车队 运输车辆列表
 */
class SmartFleetCarListActivity : BaseActivity(), ISmartFleetContract.View{

    private val listPosition: MutableList<KSmartFleetVehicleModel> = java.util.ArrayList()
    // Rows shown by the adapter. onSuccess replaces this reference, so each new list is handed to
    // the adapter with setNewData, which keeps click positions in line with it.
    private var listPositionNew = ArrayList<CarGpsModel>()
    private var request = FindVehicleByListRequest()
    // Taken from the intent in processLogic; onRefresh uses it as the first choice for the mid
    // filter.
    var vehicleId: String? = null
    // Reused for every refresh, so its no, onlineType, mid and entId fields keep their last values
    // until onRefresh or a status button overwrites them.
    private var requestListCarGpsPage = ListCarGpsPageRequest()
    // Second choice for the mid filter, used only when vehicleId is empty and the user type is not
    // "2".
    var mIdNew: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_smart_fleet_car_list
    }
    private var smartFleetPresenter: ISmartFleetContract.Presenter? = null
    private var smartFleetHomeCarListAdapter: KSmartFleetHomeCarListAdapter? = null
    // Empty-state view, inflated against the RecyclerView's parent for its layout params but not
    // attached; the adapter shows it when the GPS page comes back empty.
    private var notDataView: View? = null

    override fun initView(savedInstanceState: Bundle?) {
        this.rv_content.layoutManager = LinearLayoutManager(this)
        notDataView = this.layoutInflater.inflate(
                R.layout.view_system_empty, this.rv_content.parent as ViewGroup, false)
        // setListener attaches the item click listener through a safe call, so that listener is
        // only registered if this adapter already exists at that point.
        initAdapter()
    }

    override fun setListener() {
        iv_back.setOnClickListener {
            this.finish()
        }
        // The position indexes listPositionNew, which matches the adapter rows because onSuccess
        // sets both together.
        smartFleetHomeCarListAdapter?.setOnItemClickListener { adapter, view, position ->
            if (listPositionNew.get(position)?.lat.isNullOrBlank()) {
                showToast("该车暂无GPS数据")
            }else{
                RxBus.getInstance().post(MsgEvent(SmartCarEvents(com.amap.api.maps.model.LatLng(listPositionNew.get(position)?.lat!!.toDouble(),
                        listPositionNew.get(position)?.lng!!.toDouble()),
                        listPositionNew.get(position)?.no)))
                finish()
            }
        }
        this.filter_edit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action refreshes the list; returning false for other
                // actions leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh()
                    closeSoftKeyBoard()
                    return true
                }
                return false
            }
        })

        this.tv_status_go.setOnClickListener {
            // Each status button toggles its own flag. Turning it on clears the other three flags
            // and sets its filter value, and turning it off clears the filter, so at most one
            // status is active. For example, tapping static while moving is selected sets
            // onlineType to onLineStop and unselects moving.
            oneChecked = !oneChecked
            if (oneChecked) {
                this.requestListCarGpsPage.onlineType = "onLineMove"
                this.request.type = "1"
                twoChecked = false
                threeChecked = false
                fourChecked = false
            } else {
                this.requestListCarGpsPage.onlineType = null
                this.request.type = null
            }
            chooseButtom(oneChecked, tv_status_go, tv_status_static, tv_status_unline, tv_status_other)
        }
        this.tv_status_static.setOnClickListener {
            twoChecked = !twoChecked
            if (twoChecked) {
                this.requestListCarGpsPage.onlineType = "onLineStop"
                this.request.type = "2"
                oneChecked = false
                threeChecked = false
                fourChecked = false
            }else{
                this.requestListCarGpsPage.onlineType = null
                this.request.type = null
            }
            chooseButtom(twoChecked, tv_status_static, tv_status_go, tv_status_unline, tv_status_other)
        }
        this.tv_status_unline.setOnClickListener {
            threeChecked = !threeChecked
            if (threeChecked) {
                this.requestListCarGpsPage.onlineType = "offLine"
                this.request.type = "3"
                oneChecked = false
                twoChecked = false
                fourChecked = false
            }else{
                this.requestListCarGpsPage.onlineType = null
                this.request.type = null
            }
            chooseButtom(threeChecked, tv_status_unline, tv_status_go, tv_status_static, tv_status_other)
        }
        this.tv_status_other.setOnClickListener {
            fourChecked = !fourChecked
            if (fourChecked) {
                this.requestListCarGpsPage.onlineType = "noData"
                this.request.type = "4"
                oneChecked = false
                twoChecked = false
                threeChecked = false
            }else{
                this.requestListCarGpsPage.onlineType = null
                this.request.type = null
            }
            chooseButtom(fourChecked, tv_status_other, tv_status_go, tv_status_static, tv_status_unline)
        }
    }

    private var oneChecked = false
    private var twoChecked = false
    private var threeChecked = false
    private var fourChecked = false

    // Styles the tapped button as checked and the other three as unchecked. When the tapped button
    // was turned off, only that button is reset, since the others are already unselected. It
    // always refreshes afterwards with the new filter.
    private fun chooseButtom(checked: Boolean, oneView: TextView, twoView: TextView, threeView: TextView,fourView: TextView) {
        if (!checked) {
            oneView.setBackgroundResource(R.drawable.bg_gray_round_line_two)
            oneView.setTextColor(ContextCompat.getColor(this@SmartFleetCarListActivity, R.color.gray_word))
        } else {
            oneView.setBackgroundResource(R.drawable.bg_gray_round_line_two_checked)
            oneView.setTextColor(ContextCompat.getColor(this@SmartFleetCarListActivity, R.color.white))
            twoView.setBackgroundResource(R.drawable.bg_gray_round_line_two)
            twoView.setTextColor(ContextCompat.getColor(this@SmartFleetCarListActivity, R.color.gray_word))
            threeView.setBackgroundResource(R.drawable.bg_gray_round_line_two)
            threeView.setTextColor(ContextCompat.getColor(this@SmartFleetCarListActivity, R.color.gray_word))
            fourView.setBackgroundResource(R.drawable.bg_gray_round_line_two)
            fourView.setTextColor(ContextCompat.getColor(this@SmartFleetCarListActivity, R.color.gray_word))
        }
        onRefresh()
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Both extras may be absent; in that case onRefresh filters by Constants.ENTERPRISE_ID
        // instead of a mid.
        vehicleId = intent.getStringExtra("flag_car_num")
        mIdNew = intent.getStringExtra("flag_car_mid_new")
        // The presenter must exist before onRefresh runs, because onRefresh calls it through a
        // safe call and would otherwise send nothing.
        smartFleetPresenter = SmartFleetPresenter(this@SmartFleetCarListActivity)
        tv_title_name.text = "智慧车队"
        this.onRefresh()
    }

    override fun onSuccess(event: String?, t: Any?) {
        when (event) {
            "flag_list_car_gps_page" -> {
                // First step: the page's data, or an empty list when the data is null, becomes the
                // new row list.
                listPositionNew = ArrayList((t as CarOnMapModel).data.orEmpty())
                // With no rows, the loading dialog is closed here because no second request
                // follows.
                if (ObjectUtils.isNull(listPositionNew)) {
                    WeiboDialogUtils.closeDialog(mDialog)
                    smartFleetHomeCarListAdapter?.setEmptyView(notDataView)
                    smartFleetHomeCarListAdapter?.setNewData(listPositionNew)
                } else {
                    // Only non-empty mids are collected; for mids a, b and c the presenter
                    // receives "a,b,c".
                    val mids = ArrayList<String>()
                    for (i in 0 until listPositionNew.size) {
                        if (StringUtils.isNotEmpty(listPositionNew[i].mid)) {
                            mids.add(listPositionNew[i].mid!!)
                        }
                    }
                    smartFleetPresenter?.listTrucksMonitor(mids.joinToString(","))
                }
            }
            "flag_list_car_gps_page_work" -> {
                // Second step: the monitoring results are merged into the existing rows.
                val candidates = t as ArrayList<CarGpsModel>
                if (ObjectUtils.isNull(candidates)) return
                // candidates 是 ArrayList<CarGpsModel> 类型
                for (i in 0 until listPositionNew.size) {
                    for (j in 0 until candidates.size) {
                        // Rows and results are matched by car number. If several results share one
                        // number, the last one's fields win, and unmatched rows keep their
                        // previous values.
                        if (listPositionNew[i].no == candidates[j].carNo) {
                            listPositionNew[i].mainDriverName = candidates[j].mainDriverName
                            listPositionNew[i].subDriverName = candidates[j].subDriverName
                            listPositionNew[i].firmName = candidates[j].firmName
                            listPositionNew[i].medium = candidates[j].medium
                            listPositionNew[i].prevMedium = candidates[j].prevMedium
                        }
                    }
                }
                // The dialog is closed and the adapter updated only after the merge, so rows
                // appear with the driver and firm data already filled in.
                WeiboDialogUtils.closeDialog(mDialog)
                smartFleetHomeCarListAdapter?.setNewData(listPositionNew)
            }

        }

    }

    // Serves both steps: it closes the dialog and shows the message, leaving the current rows in
    // place.
    override fun onFail(event: String?, message: String) {
        WeiboDialogUtils.closeDialog(mDialog)
        showToast(message)
    }

    private fun initAdapter() {
        smartFleetHomeCarListAdapter = KSmartFleetHomeCarListAdapter(listPositionNew)
        this.rv_content.adapter = smartFleetHomeCarListAdapter
    }


    // The trimmed search text filters by car number, and an empty box clears that filter.
    private fun onRefresh() {
        showLoadingView()
        if (filter_edit?.text.isNullOrEmpty()) {
            this.requestListCarGpsPage.no = null
            this.request.signCode = null
        }else{
            this.request.signCode = filter_edit.text.toString().trim()
            this.requestListCarGpsPage.no = filter_edit.text.toString().trim()
        }
        // For user type "2" the enterprise id is always sent, with vehicleId as mid when present.
        // For other users the first non-empty of vehicleId and mIdNew becomes the mid, and the
        // enterprise id is used only when both are empty.
        if (Constants.USER_TYPE == "2") {
            if (StringUtils.isNotEmpty(vehicleId)) {
                this.requestListCarGpsPage.mid = vehicleId
            }
            this.requestListCarGpsPage.entId = Constants.ENTERPRISE_ID
        } else {
            if (StringUtils.isNotEmpty(vehicleId)) {
                this.requestListCarGpsPage.mid = vehicleId
            } else if (StringUtils.isNotEmpty(mIdNew)){
                this.requestListCarGpsPage.mid = mIdNew
            }else{
                this.requestListCarGpsPage.entId = Constants.ENTERPRISE_ID
            }
        }
        // Always asks for page 1 with the request as filled above.
        smartFleetPresenter?.listCarGpsPage(requestListCarGpsPage, 1)
    }
}
