/*
 * Shows the detail of one dispatch order, found by the task id the launching intent supplies.
 * onRefresh asks the transaction presenter for the order detail and for the vehicles linked to the
 * task, and each reply comes back through onSuccess or onFail keyed by a type string. onSuccess
 * fills the header fields and the status timeline, and enables the track link. It also stores the
 * code, order id, status and plate that the click handlers and the top-right popup read later. The
 * popup's stop action revokes the dispatch through the second presenter, and that success reloads
 * the page.
 */
package com.zaldavik.activity.transaction_new

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.zhouwei.library.CustomPopWindow
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.smart_fleet.SmartFleetHistoryTrailActivityNew
import com.zaldavik.activity.smart_fleet.SmartFleetHomeActivityNew
import com.zaldavik.activity.transaction.certificates.TransactionElectronicCertificateNewActivity
import com.zaldavik.adapter.transaction.DispatchCarStatusListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.constants.DispatchCarStatusConst
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.CarIdModel
import com.zaldavik.model.reponseModel.DispatchOrderDetailModel
import com.zaldavik.model.reponseModel.TransactionTrackModel
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.SystemUtil
import com.zaldavik.views.DividerFlagItemDecoration
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_dispatch_car_detail.*

/**
 * 派车单详情
 */
class DispatchCarDetailActivity : BaseActivity(), ITransactionContractNew.View, IDispatchCarContract.View {
    private var dispatchCarStatusListAdapter: DispatchCarStatusListAdapter? = null // 派车单状态适配器
    private var transactionPresenter: ITransactionContractNew.Presenter? = null // 订单详情相关接口
    private var dispatchCarPresent: IDispatchCarContract.Presenter? = null // 派单相关接口

    // Starts empty and is replaced by each detail response; setDetailDates reads only this field.
    private var detailModel = DispatchOrderDetailModel()

    // The same list instance is handed to the adapter and to the divider decoration, so it is
    // cleared and refilled in place; reassigning it would leave both holding the old list.
    private val listPosition = arrayListOf<TransactionTrackModel>()
    private var taskNum = ""
    private var taskId = ""
    private var orderId = ""
    private var plateNumber = ""
    // Holds taskStatus as text; the click handlers parse it with toInt to compare against
    // DispatchCarStatusConst thresholds.
    private var dispatchStatus: String? = ""

    // Set to 1 for loading completed and 2 for unloading completed; any other status keeps the
    // value from an earlier tap, or 0.
    private var certificateType = 0 // 查看凭证的状态

    private var mCustomPopWindow: CustomPopWindow? = null
    // Rebuilt from each non-empty vehicle response and sent comma-joined to the track screen.
    private var arrayCarId = arrayListOf<String>() // 车辆id(s)

    override fun getLayoutId(): Int {
        return R.layout.activity_dispatch_car_detail
    }

    override fun initView(savedInstanceState: Bundle?) {

        iv_right.setImageResource(R.mipmap.iv_right_big_more)
        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))

        rv_list_content.layoutManager = LinearLayoutManager(this)
        rv_list_content.setHasFixedSize(true)
        // The decoration receives listPosition itself, so it sees the same items the adapter
        // shows.
        rv_list_content.addItemDecoration(DividerFlagItemDecoration(this, listPosition))
        initAdapter()
    }


    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        transactionPresenter = TransactionNewPresent(this)
        dispatchCarPresent = DispatchCarPresent(this)
        tv_title_name.text = "派车单详情"

        // Every request and every outgoing intent on this screen uses this id.
        taskId = intent.getStringExtra("task_id")

        // Issues both requests at once; their replies can arrive in either order because each
        // fills different views.
        onRefresh()
    }

    override fun setListener() {
        // 返回
        iv_back.setOnClickListener { finish() }
        //刷新
        srl_refresh.setOnRefreshListener { rl ->
            srl_refresh.autoRefresh()
            // Pull-to-refresh reissues the same two requests as the first load.
            onRefresh()
        }
        // 右图
        iv_right.setOnClickListener {
            // The popup content is inflated anew on each tap, so handleLogic sets button
            // visibility from the current dispatchStatus every time.
            val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_right_corner_order_detail, null)
            //处理popWindow 显示内容
            handleLogic(contentView)

            // Kept in a field so the popup's click listener can dismiss it before acting.
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)//显示的布局
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .setBgDarkAlpha(0.7f) // 控制亮度
                    .create()
                    .showAsDropDown(iv_right, 0, 0)
        }

        // 查看凭证
        tv_look_offer.setOnClickListener {
            if (dispatchStatus != null) {
                if (dispatchStatus!!.toInt() == DispatchCarStatusConst.DISPATCH_LOADING_COMPLETED) {
                    certificateType = 1
                } else if (dispatchStatus!!.toInt() == DispatchCarStatusConst.DISPATCH_UNLOADING_COMPLETED) {
                    certificateType = 2
                }
                val intent = Intent(this, TransactionElectronicCertificateNewActivity::class.java)
                intent.putExtra("flag_car_num", plateNumber)
                intent.putExtra("flag_task_num", taskNum)
                intent.putExtra("flag_task_id", taskId)
                intent.putExtra("flag_order_id", orderId)
                intent.putExtra("flag_certificate_type", certificateType)
                startActivity(intent)
            }
        }
        // 查看轨迹
        tv_look_band.setOnClickListener {
            val intent = Intent(this, SmartFleetHomeActivityNew::class.java)
            // For example, ids "a" and "b" become "a,b". The string is empty until a non-empty
            // vehicle list has arrived.
            intent.putExtra("flag_car_num", arrayCarId.joinToString(","))
            startActivity(intent)
        }
        //相关车辆
        tv_look_more.setOnClickListener {
            val intent = Intent(this, SmartFleetHistoryTrailActivityNew::class.java)
            intent.putExtra("flag_task_id", taskId)
            // The plate number is sent under the "flag_car_id" key, beside the task id.
            intent.putExtra("flag_car_id", plateNumber)
            startActivity(intent)

        }
    }


    override fun onSuccess(type: String, model: Any) {
        // Called for every reply type, so the refresh header stops whichever request finishes.
        srl_refresh.finishRefresh()

        when (type) {
            "flag_dispatch_car_detail_new" -> {
                detailModel = model as DispatchOrderDetailModel
                taskNum = detailModel.code.toString()
                orderId = detailModel.orderId.toString()
                // The stored code, order id, status and plate feed the certificate, vehicles and
                // popup actions.
                dispatchStatus = detailModel.taskStatus.toString()
                plateNumber = detailModel.plateNumber.toString()
                // The more button appears only once a detail has arrived, so the popup never opens
                // before dispatchStatus is set from a response.
                iv_right.visibility = View.VISIBLE
                setDetailDates() // 设置数据

                // Cleared first so that a refresh replaces the timeline instead of appending a
                // second copy.
                listPosition.clear()

                // The list is reversed in place on the model, e.g. [A, B, C] becomes [C, B, A],
                // before it is copied.
                val localList = detailModel.trackList

                // 网络返回数据倒序处理
                localList?.reverse()

                // Each entry is copied into a fresh TransactionTrackModel, which carries the
                // fields the adapter displays.
                for (index in 0..localList!!.size - 1) {
                    val trackModel = TransactionTrackModel()
                    trackModel.statusName = localList[index].statusName
                    trackModel.content = localList[index].content

                    trackModel.loadWeight = localList[index].loadWeight
                    trackModel.unloadWeight = localList[index].unloadWeight
                    trackModel.deficit = localList[index].deficit
                    trackModel.actualDeficit = localList[index].actualDeficit
                    trackModel.actualDeficitPrice = localList[index].actualDeficitPrice
                    trackModel.actualPrice = localList[index].actualPrice

                    // Every timeline point gets the same gray dot icon.
                    trackModel.sourceId = R.mipmap.iv_time_point_gray

                    val date: String? = localList[index].createTime

                    if (date == null || date.isBlank()) {
                        trackModel.date = "11-11"
                        trackModel.time = "11:11"
                    } else {
                        // createTime is expected as a date and a time separated by whitespace,
                        // e.g. "2020-05-01 08:30" gives date "2020-05-01" and time "08:30"; a
                        // value without a space leaves one token and dateAndTime[1] throws.
                        var dateAndTime = date.split(Regex("\\s+")).dropLastWhile { it.isEmpty() }.toTypedArray()
                        trackModel.date = dateAndTime[0]
                        trackModel.time = dateAndTime[1]
                    }
                    listPosition.add(trackModel)
                }
                // Passes listPosition, the list the adapter already holds, after it has been
                // refilled.
                dispatchCarStatusListAdapter?.setNewData(listPosition)
            }
            "flag_dispatch_revoke" -> {
                // A successful revoke reloads the detail and vehicles, so the new status and
                // buttons show.
                onRefresh()
            }
            "flag_find_vehicle_by_resource_id_new" -> {
                val list = model as ArrayList<CarIdModel>
                // When ObjectUtils.isNull reports the list, the track link is grayed and made
                // unclickable; otherwise it is colored and enabled.
                if (ObjectUtils.isNull(list)) {
                    tv_look_band.setTextColor(resources.getColor(R.color.gray_little_word))
                    val drawableRight = resources.getDrawable(R.mipmap.iv_order_right_trail)
                    // setCompoundDrawables draws only with bounds set; minimumWidth is used for
                    // both sides, so the icon is square, placed at the left.
                    drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumWidth)
                    tv_look_band.setCompoundDrawables(drawableRight, null, null, null)
                    tv_look_band.isClickable = false
                } else {
                    // arrayCarId is refilled from scratch on each refresh, so the joined string sent
                    // for the track screen holds each vehicle id once.
                    arrayCarId.clear()
                    for (index in 0 until list.size) {
                        // Each id is taken from mId with a non-null assertion.
                        arrayCarId.add(list[index].mId!!)
                    }

                    tv_look_band.setTextColor(resources.getColor(R.color.select_color))
                    val drawableRight = resources.getDrawable(R.mipmap.iv_look_trail)
                    drawableRight.setBounds(0, 0, drawableRight.minimumWidth, drawableRight.minimumWidth)
                    tv_look_band.setCompoundDrawables(drawableRight, null, null, null)
                    tv_look_band.isClickable = true
                }


            }


        }


    }

    override fun onFail(code: String, errorMsg: String) {
        // Closes the loading dialog opened by onRefresh or the stop action and shows the server
        // message.
        WeiboDialogUtils.closeDialog(mDialog)
        showToast(errorMsg)
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        // Only FLAG_SOURCE_PUBLISH events reload this page; other types go to the base handling
        // alone.
        if (model.type == Constants.FLAG_SOURCE_PUBLISH) {
            onRefresh()
        }
    }

    // 刷新
    fun onRefresh() {
        // The loading dialog in mDialog is closed by setDetailDates when the detail arrives, or by
        // onFail.
        showLoadingView()
        transactionPresenter?.findTaskByDetail(taskId)
        transactionPresenter?.findVehicleByResourceId(taskId)
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        dispatchCarStatusListAdapter = DispatchCarStatusListAdapter(listPosition)
        rv_list_content.adapter = dispatchCarStatusListAdapter
    }

    // 设详情数据
    fun setDetailDates() {
        WeiboDialogUtils.closeDialog(mDialog)
        // Blank or null prices show "---", e.g. a null actualDeficitPrice becomes " ---元".
        var actualDeficitPrice = "---"
        if (!detailModel.actualDeficitPrice.isNullOrBlank()) {
            actualDeficitPrice = detailModel.actualDeficitPrice!!
        }
        var actaulPrice = "---"
        if (!detailModel.actaulPrice.isNullOrBlank()) {
            actaulPrice = detailModel.actaulPrice!!
        }

        tv_publish_time.text = detailModel.code
        tv_car_num.text = detailModel.plateNumber
        tv_company_name.text = detailModel.carSourceFirmName
        tv_driver_one.text = "司机1: " + detailModel.mainDriverName

        // A missing second driver or location shows an empty value after its label.
        tv_driver_two.text = "司机2: " + (detailModel.subDriverName ?: "")
        tv_car_gua_num.text = "挂号: " + detailModel.trailerPlateNumber

        tv_unload_time.text = "当前位置: " + (detailModel.locDesc ?: "")

        // These seven views show, in order, entrust, load and unload weight, deficit, actual
        // deficit, deficit price and actual price.
        tv_good_name.text = " " + detailModel.entrustWeight + "吨"
        tv_good_type.text = " " + detailModel.loadWeight + "吨"
        tv_expect_price.text = " " + detailModel.unloadWeight + "吨"
        tv_good_weight.text = " " + detailModel.deficit + "吨"
        tv_pay_weight.text = " " + detailModel.actualDeficit + "吨"
        tv_wait_pay_weight.text = " " + actualDeficitPrice + "元"
        tv_pay_company.text = " " + actaulPrice + "元"
    }

    /**
     * 详情页面右上角显示相应按钮
     * handleLogic:
     */
    @SuppressLint("SetTextI18n")
    private fun handleLogic(contentView: View) {
        var btnStop: TextView = contentView.findViewById(R.id.tv_stop)
        var btnBreak: TextView = contentView.findViewById(R.id.tv_break)
        var btnCall: TextView = contentView.findViewById(R.id.tv_contact)

        btnStop.text = "中 止"
        btnBreak.text = "作 废"
        // A status below DISPATCH_LOADING_COMPLETED shows both stop and void. Below
        // DISPATCH_UNLOADING_COMPLETED only void shows; any higher status leaves the layout's own
        // visibility.
        when {
            dispatchStatus!!.toInt() < DispatchCarStatusConst.DISPATCH_LOADING_COMPLETED -> {
                btnStop.visibility = View.VISIBLE
                btnBreak.visibility = View.VISIBLE
            }
            dispatchStatus!!.toInt() < DispatchCarStatusConst.DISPATCH_UNLOADING_COMPLETED -> {
                btnStop.visibility = View.GONE
                btnBreak.visibility = View.VISIBLE
            }

        }



        // One listener serves all three buttons; it closes the popup first and then switches on
        // the clicked view's id.
        val listener = View.OnClickListener {
            if (mCustomPopWindow != null) mCustomPopWindow?.dissmiss()

            when (it.id) {
                R.id.tv_break -> {
                    val intent = Intent(this, DispatchCarReasonActivity::class.java)
                    intent.putExtra("task_id", taskId)
                    // Opens the reason screen for this task with flag "2" under
                    // "flag_order_break".
                    intent.putExtra("flag_order_break", "2")
                    startActivity(intent)
                }
                R.id.tv_contact -> showPhoneDialog()
                R.id.tv_stop -> showStopDialog()

            }
        }
        btnStop.setOnClickListener(listener)
        btnCall.setOnClickListener(listener)
        btnBreak.setOnClickListener(listener)
    }

    // 拨打电话弹框提示
    private fun showPhoneDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun cancel() {
            }

            override fun sure() {
                // Dials the number held in prompt_customer_phone, the same string the dialog
                // shows.
                SystemUtil.callPhone(this@DispatchCarDetailActivity, getString(R.string.prompt_customer_phone))
            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone)
    }

    // 确认中止弹框
    private fun showStopDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun cancel() {
            }

            override fun sure() {
                // On confirm, the loading dialog is shown and a revoke request for this task is
                // sent. Its success returns as "flag_dispatch_revoke", which calls onRefresh.
                showLoadingView()
                var request = RevokeDispatchRequest()
                request.taskId = taskId
                dispatchCarPresent?.revokeDispatch(request)
            }
        }, R.string.sure, R.string.cancel, R.string.prompt_sure_stop_dispatch)
    }


}
