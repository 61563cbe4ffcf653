package com.zaldavik.activity.transaction_new

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.dou361.dialogui.DialogUIUtils
import com.example.zhouwei.library.CustomPopWindow
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.smart_fleet.SmartFleetHomeActivityNew
import com.zaldavik.activity.transaction.TransactionAssignCarActivity
import com.zaldavik.adapter.transaction.TransactionCarListNewAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.constants.DispatchCarStatusConst
import com.zaldavik.constants.KOrderStatusConst
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.contract.ITransactionContract
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.CarIdModel
import com.zaldavik.model.reponseModel.DispatchAmountModel
import com.zaldavik.model.reponseModel.KDispatchOrderModel
import com.zaldavik.model.reponseModel.OrderDetailModel
import com.zaldavik.model.requestModel.TransactionDataRequest
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.presenter.TransactionPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.FormatUtils
import com.zaldavik.utils.ImageUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.ProjectFormatUtils
import com.zaldavik.utils.SoftKeyboardUtils
import com.zaldavik.utils.SystemUtil
import com.zaldavik.views.WeiboDialogUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_oder_detail.*
import java.util.ArrayList

class OrderDetailActivity : BaseActivity(), ITransactionContractNew.View, ITransactionContract.View, IDispatchCarContract.View {

    override fun getLayoutId() = R.layout.activity_oder_detail
    //弹出框
    private var mCustomPopWindow: CustomPopWindow? = null
    private var noNetView: View? = null
    private var notDataView: View? = null
    private var loadingView: View? = null
    private var transactionCarListAdapter: TransactionCarListNewAdapter? = null
    private var listPosition: MutableList<KDispatchOrderModel>? = ArrayList()
    private var orderDetailModel = OrderDetailModel()
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var dispatchCarPresenter: IDispatchCarContract.Presenter? = null
    private var transactionOldPresenter: ITransactionContract.Presenter? = null
    //订单id
    private var orderId = ""
    private var orderStatus: Int = 0
    //托运方式
    private var supplyType: Int = 0
    //实际运费
    private var dealPrice: String? = ""
    //派车类型
    private var dispatchType = "0"
    //派车标记
    private var mark = 0
    //总剩余量
    private var surplusAmount = "0.0"
    //指定派车数
    private var dispatchAmount: Double? = null
    //派车详情model
    private var dispatchAmountModel: DispatchAmountModel? = null
    //轨迹车辆集合
    private var arrayCarId: ArrayList<String> = ArrayList()
    private var popCarrierOffer: CustomPopWindow? = null

    private val qrCode = "http://tms.example:10010/platform/base/code/getCode?url="
    private val qrCodeAdd = "https://orders.example/o/"

    private var qrCodeUrl: String? = null

    /* 点击监听从View创建和获取入口 */
    override fun setListener() {
        srl_refresh.setEnableLoadMore(false)
        //返回
        iv_back.setOnClickListener { finish() }
        //下拉刷新
        srl_refresh.setOnRefreshListener { onRefresh() }
        //查看承运报价
        tv_look_offer.setOnClickListener {
            // The price popup is skipped only before dealPrice has been assigned from a detail
            // response.
            if (dealPrice == null) return@setOnClickListener
            val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_charge, null)
            handleLogicPw(contentView)
            popCarrierOffer = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)//显示大小
                    .create()
                    .showAtLocation(ll_bottom, Gravity.BOTTOM, 0, 0)
        }
        //查看更多
        tv_look_more.setOnClickListener {
            val intent = Intent(this, OrderDetailDefiniteActivity::class.java)
            intent.putExtra("order_id", orderId)
            startActivity(intent)
        }
        // setListener must run after initView has created the adapter, otherwise this safe call
        // registers nothing.
        transactionCarListAdapter?.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, DispatchCarDetailActivity::class.java)
            intent.putExtra("task_id", transactionCarListAdapter?.getItem(position)!!.id)
            startActivity(intent)
        }
        iv_right.setOnClickListener {
            //处理弹出显示内容、点击事件等方法
            val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_right_corner_order_detail, null)
            handleLogic(contentView)
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .create()
                    .showAsDropDown(iv_right, 0, 0)
        }
        // flag_source_amount is sent as a String here, which becomes "null" when there is no
        // model, while the continue button below sends the raw nullable value. The receiving
        // screen sees different extra types depending on which button was used.
        fl_bottom_offer.setOnClickListener {
            val intent = Intent(this, TransactionAssignCarActivity::class.java)
            intent.putExtra("flag_order_id", orderId)
            intent.putExtra("flag_source_amount", dispatchAmountModel?.amount.toString())
            intent.putExtra("flag_dispatch_amount", dispatchAmount)
            startActivity(intent)
        }
        tv_dispatch_car_continue.setOnClickListener {
            val intent = Intent(this, TransactionAssignCarActivity::class.java)
            intent.putExtra("flag_order_id", orderId)
            intent.putExtra("flag_source_amount", dispatchAmountModel?.amount)
            intent.putExtra("flag_dispatch_amount", dispatchAmount)
            startActivity(intent)
        }
        tv_surplus_ignore.setOnClickListener { showIgonrDialog() }
        //拒绝
        tv_order_refuse.setOnClickListener { showRefuseDialog() }
        //确定
        tv_order_sure.setOnClickListener { showSureDialog() }
        tv_look_trail.setOnClickListener {
            val intent = Intent(this, SmartFleetHomeActivityNew::class.java)
            // The trail screen receives every collected car id joined with commas, for example
            // "a,b".
            intent.putExtra("flag_car_num", arrayCarId.joinToString(","))
            startActivity(intent)
        }

    }

    /* 数据初始化入口*/
    override fun processLogic(savedInstanceState: Bundle?) {

        addActivity(this)
        transactionPresenter = TransactionNewPresent(this)
        dispatchCarPresenter = DispatchCarPresent(this)
        transactionOldPresenter = TransactionPresent(this)
        // getStringExtra returns null when no order_id was passed, and assigning that to this
        // non-null String fails at runtime.
        orderId = intent.getStringExtra("order_id")
        qrCodeUrl = qrCode + qrCodeAdd + orderId
        tv_title_name.text = "订单详情"
        onRefresh()

    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    /**
     * Responses from all three presenters arrive here and are told apart only by the type string;
     * any type not listed is silently ignored.
     */
    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "flag_dispatch_surplus" -> {
                onRefresh()
            }
            "flag_find_vehicle_by_resource_id_new" -> {
                val list = model as ArrayList<CarIdModel>
                arrayCarId.clear()
                // With no cars, the trail entry is greyed out and made non-clickable. isClickable
                // only stops clicks through the view, not a direct performClick.
                if (ObjectUtils.isNull(list)) {
                    tv_look_trail.setTextColor(resources.getColor(R.color.gray_little_word))
                    val rightDrawable = resources.getDrawable(R.mipmap.iv_order_right_trail)
                    // The height passed to setBounds is also minimumWidth, so the icon is always
                    // drawn square. setCompoundDrawables, unlike the WithIntrinsicBounds variant,
                    // needs these bounds set first.
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                    tv_look_trail.setCompoundDrawables(rightDrawable, null, null, null)
                    tv_look_trail.isClickable = false
                } else {
                    for (position in 0 until list.size) {
                        arrayCarId.add(list[position].mId!!)
                    }
                    tv_look_trail.setTextColor(resources.getColor(R.color.select_color))
                    val rightDrawable = resources.getDrawable(R.mipmap.iv_look_trail)
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                    tv_look_trail.setCompoundDrawables(rightDrawable, null, null, null)
                    tv_look_trail.isClickable = true
                }
            }
            "flag_supply_dispatch_order_new" -> {
                listPosition = model as MutableList<KDispatchOrderModel>?
                if (ObjectUtils.isNull(listPosition)) {
                    tv_title_prompt.visibility = View.GONE
                } else {
                    tv_title_prompt.visibility = View.VISIBLE
                    var dispatchCarNum = 0
                    for (dispatchOrder in listPosition!!) {
                        if (dispatchOrder.status < DispatchCarStatusConst.DISPATCH_REVOKE) {
                            dispatchCarNum += 1
                        }
                    }
                    tv_dispatched_vehicles.text = "$dispatchCarNum" + "辆"
                }
                // This list replaces listPosition, which showDispatchCarLogic reads. If the
                // dispatch amount arrives before this list, the bottom buttons are chosen again
                // here.
                transactionCarListAdapter?.setNewData(listPosition)
                if (dispatchAmountModel != null) showViewByStatus()
            }
            "flag_dispatch_amount" -> {
                dispatchAmountModel = model as DispatchAmountModel
                dispatchType = dispatchAmountModel!!.dispatchType
                mark = dispatchAmountModel!!.mark
                surplusAmount = dispatchAmountModel!!.surplusAmount
                dispatchAmount = dispatchAmountModel!!.dispatchAmount
                showViewByStatus()
            }
            "flag_transaction_comfirm" -> {
                // Assumes the settlement popup is still open. The confirm request is only sent
                // from the popup's submit button, which is what created popCarrierOffer.
                popCarrierOffer!!.dissmiss()
                onRefresh()
            }
            "FLAG_ORDER_ACCEPT_NEW" -> onRefresh()
            "flag_order_refuse_new" -> onRefresh()
            "flag_order_detail_new" -> {
                srl_refresh.finishRefresh()
                orderDetailModel = model as OrderDetailModel
                orderStatus = orderDetailModel.status
                supplyType = orderDetailModel.supplyInfo!!.supplyType
                // An order without an actual price yet keeps an empty one.
                dealPrice = orderDetailModel.actualPrice ?: ""
                setDetailDates()
                dispatchCarPresenter?.getDispatchAmount(orderId)
                //派车
                if (orderStatus >= KOrderStatusConst.ORDER_DISPATCH_CAR)
                    transactionPresenter?.findDispatchOrderList(orderId)
                //查看报价按钮状态
                balanceLimit()
            }
        }
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        // Events 3009 and 2000 both trigger a full reload of the order.
        if (model.type == Constants.DRIVER_DISPATCH_CAR_SUCCESS) {
            //刷新订单详情
            onRefresh()
        } else if (model.type == Constants.FLAG_SOURCE_PUBLISH) {
            onRefresh()
        }
    }

    /**
     * 初始化Adapter
     */
    private fun initAdapter() {
        // The adapter wraps the initial empty list. Later lists are handed to it through
        // setNewData rather than by building a new adapter.
        transactionCarListAdapter = TransactionCarListNewAdapter(listPosition!!)
        rv_list_content.adapter = transactionCarListAdapter
    }

    override fun initView(savedInstanceState: Bundle?) {
        iv_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.iv_right_big_more)
        val inflater = layoutInflater
        notDataView = inflater.inflate(R.layout.view_system_empty, rv_list_content.parent as ViewGroup, false)
        noNetView = inflater.inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)
        loadingView = inflater.inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)
        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))
        rv_list_content.layoutManager = LinearLayoutManager(this)
        initAdapter()
    }

    /**
     * Each refresh reloads the detail and the vehicle ids. The detail response then chains the
     * dispatch amount and list requests.
     */
    fun onRefresh() {
        showLoadingView()
        transactionPresenter?.findOrderDetail(orderId)
        transactionPresenter?.findVehicleByResourceId(orderId)
    }

    fun setDetailDates() {
        WeiboDialogUtils.closeDialog(mDialog)
        tv_publish_time.text = orderDetailModel.createTime + ProjectFormatUtils.findStatus(orderDetailModel.status)
        tv_transaction_demand_id.text = orderDetailModel.orderNum ?: ""
        tv_begin_area.text = orderDetailModel.supplyInfo!!.beginAreaName ?: ""
        tv_end_area.text = orderDetailModel.supplyInfo!!.endAreaName ?: ""
        tv_carrier_name.text = "承运商：" + (orderDetailModel.firmName ?: "")
        // Every blank or null amount is shown as "---" instead of a value with its unit.
        tv_order_price.text = if (orderDetailModel.dealPrice.isNullOrBlank()) "---" else orderDetailModel.dealPrice + "元/吨"
        tv_total_dispatch.text = if (orderDetailModel.entrustWeight.isNullOrBlank()) "---" else orderDetailModel.entrustWeight + "吨"
        tv_load_num.text = if (orderDetailModel.loadWeight.isNullOrBlank()) "---" else orderDetailModel.loadWeight + "吨"
        tv_unload_num.text = if (orderDetailModel.unloadWeight.isNullOrBlank()) "---" else orderDetailModel.unloadWeight + "吨"
        tv_total_gross_loss.text = if (orderDetailModel.deficit.isNullOrBlank()) "---" else orderDetailModel.deficit + "吨"
        tv_actual_deficit.text = if (orderDetailModel.actualDeficit.isNullOrBlank()) "---" else orderDetailModel.actualDeficit + "吨"
        tv_deduction_deficit.text = if (orderDetailModel.actualDeficitPrice.isNullOrBlank()) "---" else orderDetailModel.actualDeficitPrice + "元"
        tv_freight_payable.text = if (orderDetailModel.actualPrice.isNullOrBlank()) "---" else orderDetailModel.actualPrice + "元"

        // These tags show medium type, medium name and weight. toString turns a null name into the
        // text "null".
        val mVals = arrayOf(orderDetailModel.supplyInfo!!.mediumTypeName.toString(), orderDetailModel.supplyInfo!!.mediumName.toString(), "${orderDetailModel.weight}吨")
        flow_layout.adapter = object : TagAdapter<String>(mVals) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tvItem = LayoutInflater.from(applicationContext).inflate(R.layout.item_text_view, flow_layout, false) as TextView
                tvItem.text = s
                return tvItem
            }
        }
    }

    /**
     * Only USER_TYPE "2" gets the bottom bar. For other user types the bar keeps whatever
     * visibility the layout gives it.
     */
    private fun showViewByStatus() {
        if (Constants.USER_TYPE == "2") {
            if (orderStatus == KOrderStatusConst.ORDER_WAIT_CONFIRM) {
                ll_bottom.visibility = View.VISIBLE
                fl_bottom_order_detail_refuse_sure.visibility = View.VISIBLE
                fl_bottom_offer.visibility = View.GONE
                fl_bottom_transaction_dispatch.visibility = View.GONE
            } else {
                ll_bottom.visibility = View.GONE
                fl_bottom_order_detail_refuse_sure.visibility = View.GONE
                showDispatchCarLogic()
            }
        }
    }

    private fun showDispatchCarLogic() {
        // When mark is 0, dispatch buttons appear only in ORDER_DEAL or ORDER_DISPATCH_CAR. Any
        // other mark widens this to every status from ORDER_DEAL through ORDER_LOADING_COMPLETE.
        // An empty list shows the first-dispatch button, while a null or non-empty list shows the
        // continue/ignore bar.
        if (mark == 0) {
            if (orderStatus == KOrderStatusConst.ORDER_DEAL) {
                if (listPosition != null && listPosition!!.size == 0) {
                    showDispatchCarOne()
                } else {
                    showDispatchCarTwo()
                }
            } else if (orderStatus == KOrderStatusConst.ORDER_DISPATCH_CAR) {
                showDispatchCarTwo()
            } else {
                ll_bottom.visibility = View.GONE
            }
        } else {
            if (orderStatus >= KOrderStatusConst.ORDER_DEAL && orderStatus <= KOrderStatusConst.ORDER_LOADING_COMPLETE) {
                if (listPosition != null && listPosition!!.size == 0) {
                    showDispatchCarOne()
                } else {
                    showDispatchCarTwo()
                }
            } else {
                ll_bottom.visibility = View.GONE
            }
        }
    }

    private fun handleLogic(contentView: View?) {
        val tvStop = contentView!!.findViewById<TextView>(R.id.tv_stop)
        val tvBreak = contentView.findViewById<TextView>(R.id.tv_break)
        val tvContact = contentView.findViewById<TextView>(R.id.tv_contact)
        val tvQrCode = contentView.findViewById<TextView>(R.id.tv_qr_code)

        // supplyType 4 never gets the stop or exception actions. In addition, once the status
        // reaches ORDER_UNLOADING_COMPLETE, both actions keep whatever visibility the popup layout
        // gives them.
        if (supplyType != 4) {
            if (Constants.USER_TYPE == "1" || Constants.USER_TYPE == "3") {
                if (orderStatus < KOrderStatusConst.ORDER_DISPATCH_CAR) {
                    tvStop.visibility = View.VISIBLE
                    tvBreak.visibility = View.VISIBLE
                } else if (orderStatus < KOrderStatusConst.ORDER_UNLOADING_COMPLETE) {
                    tvStop.visibility = View.GONE
                    tvBreak.visibility = View.VISIBLE
                }
            }
        }

        // One shared listener closes the corner popup before acting. Both reasons go to
        // OrderReasonActivity, and flag_order_break is "1" for stop and "2" for exception.
        val listener = View.OnClickListener { v ->
            mCustomPopWindow?.dissmiss()
            when (v.id) {
                R.id.tv_contact//联系
                -> showPhoneDialog()
                R.id.tv_qr_code -> showQrCode()
                R.id.tv_stop//停运
                -> {
                    val intent = Intent(this, OrderReasonActivity::class.java)
                    intent.putExtra("order_id", orderId)
                    intent.putExtra("flag_order_break", "1")
                    startActivity(intent)
                }
                R.id.tv_break//异常
                -> {
                    val intent1 = Intent(this, OrderReasonActivity::class.java)
                    intent1.putExtra("order_id", orderId)
                    intent1.putExtra("flag_order_break", "2")
                    startActivity(intent1)
                }
            }
        }

        tvStop.setOnClickListener(listener)
        tvContact.setOnClickListener(listener)
        tvBreak.setOnClickListener(listener)
        tvQrCode.setOnClickListener(listener)
    }

    private fun showQrCode() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.view_qr_code, null)
        val ivQrCode = contentView.findViewById<ImageView>(R.id.iv_qr_code)
        val options = RequestOptions()
                .error(R.mipmap.iv_qr_cod)
                .placeholder(R.mipmap.iv_qr_cod)
        Glide.with(this).load(qrCodeUrl).apply(options).into(ivQrCode)
        // A long press loads the same URL again as a bitmap and saves it locally. Returning true
        // consumes the press so no click follows it.
        ivQrCode.setOnLongClickListener {
            Glide.with(this)
                    .asBitmap()
                    .load(qrCodeUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            ImageUtils.saveLocalImage(resource)
                        }
                    })
            true
        }

        val customAlert = DialogUIUtils.showCustomAlert(this, contentView, Gravity.CENTER)
        customAlert.show()
    }

    private fun showPhoneDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                SystemUtil.callPhone(this@OrderDetailActivity, getString(R.string.prompt_customer_phone))
            }

            override fun cancel() {

            }

        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone)
    }

    /**
     * 待分配中往上的按钮显示
     */
    private fun showDispatchCarOne() {
        ll_bottom.visibility = View.VISIBLE
        fl_bottom_offer.visibility = View.VISIBLE
        fl_bottom_transaction_dispatch.visibility = View.GONE
        tv_offer.text = "指派车辆"
    }

    /**
     * 已分配后往下的按钮显示
     */
    private fun showDispatchCarTwo() {
        ll_bottom.visibility = View.VISIBLE
        fl_bottom_offer.visibility = View.GONE
        fl_bottom_transaction_dispatch.visibility = View.VISIBLE
        if (dispatchAmountModel != null) {
            tv_surplus_weight.text = "剩余: " + surplusAmount + "吨"
        } else {
            tv_surplus_weight.text = "剩余: " + surplusAmount + "吨"
        }
    }

    /**
     * 忽略剩余量弹框
     */
    private fun showIgonrDialog() {
        val msg = "本单交易剩余" + surplusAmount + "吨未派，您确认忽略剩余量完成派车吗？"
        val popupView = LayoutInflater.from(this).inflate(R.layout.dialog_transaction_ignore, null)
        val tvPrice = popupView.findViewById<TextView>(R.id.tv_price_expect)
        tvPrice.text = msg
        DialogUtil.showCustomTextDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                dispatchCarPresenter?.ignoreSurplus(orderId)
            }

            override fun cancel() {

            }

        }, R.string.sure, R.string.cancel, popupView)
    }


    private fun showRefuseDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()
                transactionPresenter?.orderRefuse(orderId)
            }

            override fun cancel() {

            }

        }, R.string.sure, R.string.cancel, R.string.refuse_order)
    }

    private fun showSureDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()
                transactionPresenter?.orderAccept(orderId)
            }

            override fun cancel() {

            }

        }, R.string.sure, R.string.cancel, R.string.sure_order)
    }

    private fun handleLogicPw(contentView: View?) {
        val tvPwPrice = contentView!!.findViewById<TextView>(R.id.tv_pw_price)
        val etPrice = contentView.findViewById<EditText>(R.id.et_pw_carrier_price)
        val etPwRemark = contentView.findViewById<EditText>(R.id.et_pw_remark)
        // USER_TYPE "1" is labelled as paying freight; every other type is labelled as receiving
        // it.
        if (Constants.USER_TYPE == "1") {
            tvPwPrice.text = "应付运费" + FormatUtils.getDefaultPrice(dealPrice)
            etPrice.hint = "请输入实付金额"
        } else {
            tvPwPrice.text = "应收运费" + FormatUtils.getDefaultPrice(dealPrice)
            etPrice.hint = "请输入实收金额"
        }
        // This closes any earlier price popup and hides the keyboard before the click handler
        // builds a new one, so only one popup stays in popCarrierOffer.
        if (popCarrierOffer != null) {
            popCarrierOffer!!.dissmiss()
            SoftKeyboardUtils.hideSoftKeyboard(this)
        }
        contentView.findViewById<View>(R.id.iv_pw_delete).setOnClickListener { popCarrierOffer?.dissmiss() }
        contentView.findViewById<View>(R.id.tv_pop_submit).setOnClickListener {
            // Only an empty string is rejected; whitespace or a non-numeric amount is sent to
            // tradeConfirmReceipt unchanged.
            if (etPrice.text.toString() != "") {
                showLoadingView()
                val request = TransactionDataRequest(orderId, etPrice.text.toString(),
                        etPwRemark.text.toString())
                transactionOldPresenter?.tradeConfirmReceipt(request)
            } else {
                showToast("请输入实付运费！")
            }
        }
    }

    /**
     * 查看报价按钮状态
     */
    private fun balanceLimit() {
        // For user types "1" and "3", the offer entry becomes active only in
        // ORDER_PENDING_SETTLEMENT.
        if (Constants.USER_TYPE == "1" || Constants.USER_TYPE == "3") {
            if (orderStatus == KOrderStatusConst.ORDER_PENDING_SETTLEMENT) {
                tv_look_offer.setTextColor(resources.getColor(R.color.select_color))
                tv_look_offer.isClickable = true
                val rightDrawable = resources.getDrawable(R.mipmap.iv_look_offer)
                rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                tv_look_offer.setCompoundDrawables(rightDrawable, null, null, null)
            } else {
                tv_look_offer.setTextColor(resources.getColor(R.color.gray_little_word))
                val rightDrawable = resources.getDrawable(R.mipmap.iv_order_right_deal)
                rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                tv_look_offer.setCompoundDrawables(rightDrawable, null, null, null)
                tv_look_offer.isClickable = false
            }
        } else {
            // For all other user types, the entry is active when the order is in
            // ORDER_SUPPLY_ENTERPRISE_CONFIRM. It is also active in ORDER_PENDING_SETTLEMENT, but
            // only when supplyGenre is 2 and the supply was created by the current ENTERPRISE_ID.
            if (!(orderDetailModel.supplyInfo != null
                            && 2 == orderDetailModel.supplyInfo!!.supplyGenre
                            && Constants.ENTERPRISE_ID == orderDetailModel.supplyInfo!!.createBy.toString()
                            && KOrderStatusConst.ORDER_PENDING_SETTLEMENT == orderStatus)) {
                if (orderStatus == KOrderStatusConst.ORDER_SUPPLY_ENTERPRISE_CONFIRM) {
                    tv_look_offer.setTextColor(resources.getColor(R.color.select_color))
                    tv_look_offer.isClickable = true
                    val rightDrawable = resources.getDrawable(R.mipmap.iv_look_offer)
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                    tv_look_offer.setCompoundDrawables(rightDrawable, null, null, null)
                } else {
                    tv_look_offer.setTextColor(resources.getColor(R.color.gray_little_word))
                    val rightDrawable = resources.getDrawable(R.mipmap.iv_order_right_deal)
                    rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                    tv_look_offer.setCompoundDrawables(rightDrawable, null, null, null)
                    tv_look_offer.isClickable = false
                }
            } else {
                tv_look_offer.setTextColor(resources.getColor(R.color.select_color))
                tv_look_offer.isClickable = true
                val rightDrawable = resources.getDrawable(R.mipmap.iv_look_offer)
                rightDrawable.setBounds(0, 0, rightDrawable.minimumWidth, rightDrawable.minimumWidth)
                tv_look_offer.setCompoundDrawables(rightDrawable, null, null, null)
            }
        }
    }

}
