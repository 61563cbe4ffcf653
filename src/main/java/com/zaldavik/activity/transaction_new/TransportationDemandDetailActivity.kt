/*
 * Shows the details of one transport demand, identified by the "flag_source_id" extra, with a list
 * below it and a bottom action bar. The list holds either orders or offers, depending on
 * Constants.USER_TYPE. processLogic creates the transaction, supply and notice presenters and
 * calls onRefresh, which requests the demand detail and its vehicles. Every presenter result comes
 * back through onSuccess, keyed by a type string. The detail result copies model values into this
 * activity's fields, and setDetailDates and the follow-up list loads read those fields. Write
 * actions (cancel offer, end deal, delete, submit) run behind confirm dialogs and the loading
 * view, and their success keys call onRefresh, so the screen is always rebuilt from the server
 * rather than edited locally.
 */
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
import cn.sharesdk.onekeyshare.OnekeyShare
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dou361.dialogui.DialogUIUtils
import com.example.zhouwei.library.CustomPopWindow
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.umeng.socialize.UMShareAPI
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.manage.carrier.DispatchCarrierActivity
import com.zaldavik.activity.manage.setup.CarAboutActivity
import com.zaldavik.activity.smart_fleet.SmartFleetHomeActivityNew
import com.zaldavik.adapter.transaction.TransactionDemandDetailOfferListAdapter
import com.zaldavik.adapter.transaction.TransactionOrderListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.constants.DemandStatusConst
import com.zaldavik.contract.INoticeContract
import com.zaldavik.contract.ISupplyContract
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.CarIdModel
import com.zaldavik.model.reponseModel.KOrderModel
import com.zaldavik.model.reponseModel.OfferListModel
import com.zaldavik.model.reponseModel.SupplyDetailModel
import com.zaldavik.model.requestModel.DemandObsoleteRequest
import com.zaldavik.presenter.NoticePresenter
import com.zaldavik.presenter.SupplyPresent
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.FormatUtils
import com.zaldavik.utils.ImageUtils
import com.zaldavik.utils.JumpUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.ProjectFormatUtils
import com.zaldavik.utils.SoftKeyboardUtils
import com.zaldavik.utils.StringUtils
import com.zaldavik.utils.SystemUtil
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_tansportation_detail.*
import java.util.ArrayList

/**
 * 运需详情
 * */
class TransportationDemandDetailActivity : BaseActivity(), ITransactionContractNew.View, ISupplyContract.View, INoticeContract.View {

    /**
     * Empty, no-network and loading placeholder views, inflated in initView against the list's
     * parent with attachToRoot false, so inflating them does not add them to the layout.
     */
    private var notDataView: View? = null
    private var noNetView: View? = null
    private var loadingView: View? = null
    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var supplyPresenter: ISupplyContract.Presenter? = null
    private var transactionOrderListAdapter: TransactionOrderListAdapter? = null
    private var transactionOfferListAdapter: TransactionDemandDetailOfferListAdapter? = null
    /**
     * Backing lists for the two adapters: these empty lists are handed to initAdapter, and the
     * order-result and offer-result branches of onSuccess replace them. The non-null starting
     * value is what lets initAdapter use !! safely.
     */
    private var listPositionOrder: MutableList<KOrderModel>? = arrayListOf()
    private var listPositionOffer: MutableList<OfferListModel.OfferListBean>? = arrayListOf()
    private var supplyDetailModel = SupplyDetailModel()
    /**
     * Demand id; the "0" default is replaced in processLogic before the first request, the QR code
     * address and every intent built here.
     */
    private var supplyId = "0"
    /**
     * Remaining tonnage as text from the detail model. It is compared as a string with "0.00" and
     * with weight, so a match depends on both values having the same text form.
     */
    private var remainder: String = "0"
    private var weight: String = "0"
    /**
     * Copy of supplyGenre that decides which publish screen the "重新编辑" button opens (2 versus any
     * other value).
     */
    private var isSource: Int? = null
    private var typeCode = ""
    /**
     * Blank special codes are stored as "", so isOffer compares against a non-blank value or the
     * empty string.
     */
    private var specialCode: String? = null
    private var invitingAuthority: String? = null
    /**
     * Suffix appended to the "查看报价" label, set only when the offer count is positive; a count of 3
     * gives "(3)" and the label "查看报价(3)".
     */
    private var biddingCount = ""
    private var supplyType: Int = 0
    private var supplyStatus: Int = 0
    private var supplyGenre: Int? = null
    private var supplyExpectPrice: String? = null
    private var isOwn: Boolean = false
    /**
     * Set in the offer-list branch: true when the bottom bar offers a quote button, false when the
     * first offer's status hides the bar.
     */
    private var isAddorEditOffer = true
    /**
     * Popup references kept so that a later tap, or the next popup build, can dismiss the one
     * already showing.
     */
    private var mCustomPopWindow: CustomPopWindow? = null
    private var popCarrierOffer: CustomPopWindow? = null
    /**
     * Short link returned by the notice presenter; showShare uses it as both title link and share
     * link.
     */
    private var shareUrl = ""
    private var noticePresenter: INoticeContract.Presenter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_tansportation_detail
    }

    /**
     * Prepares the views: placeholders, refresh header and footer colors, a vertical list and
     * exactly one adapter. The adapter listeners in setListener are set through ?. and so only
     * attach to the adapter that initAdapter created here.
     */
    override fun initView(savedInstanceState: Bundle?) {


        layoutInflater.apply {
            notDataView = inflate(R.layout.view_system_empty, rv_list_content.parent as ViewGroup, false)
            noNetView = inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)
            loadingView = inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)
        }

        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))

        rv_list_content
                .apply {
                    layoutManager = LinearLayoutManager(this@TransportationDemandDetailActivity)
                    // Which adapter is created depends on Constants.USER_TYPE; see initAdapter.
                    initAdapter()

                }
    }

    override fun setListener() {
        tv_look_trail.apply {
            this.isClickable = false
        }
        iv_right.apply {
            this.visibility = View.VISIBLE
        }
        iv_right.setImageResource(R.mipmap.iv_right_big_more)
        // This screen only pulls to refresh; there is no paging.
        srl_refresh.setEnableLoadMore(false)
        iv_back.setOnClickListener {
            finish()
        }
        // Pull-to-refresh reloads the detail and the vehicle list through onRefresh.
        srl_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(rl: RefreshLayout) {
                srl_refresh.autoRefresh()
                onRefresh()
            }
        })
        // Opens the offer list for this demand, passing the expected price for that screen to
        // display.
        tv_look_offer.setOnClickListener {
            val intent = Intent(this, TransactionOfferListActivity::class.java)
            intent.putExtra("flag_source_id", supplyId)
            intent.putExtra("flag_source_price", supplyExpectPrice)
            startActivity(intent)
        }
        // Opens fleet monitoring for the vehicles loaded by onRefresh. Each vehicle's mId is
        // joined with commas, so the ids "a" and "b" are sent as "a,b" in "flag_car_num". When the
        // list is reported null, a toast is shown instead.
        tv_look_trail.setOnClickListener {
            if (ObjectUtils.isNull(listCarId)) {
                showToast("暂无在途车辆监控")
            } else {
                val listCarNum=  arrayListOf<String>().apply {
                   listCarId.forEach {
                       this.add(it.mId!!)
                   }
                }
                val intent = Intent(this, SmartFleetHomeActivityNew::class.java)
                intent.putExtra("flag_car_num",listCarNum.joinToString(separator = ","))
                startActivity(intent)
            }

        }
        // Both the "more" text and the carrier block open the same detail screen for this demand.
        tv_look_more.setOnClickListener {
            val intent = Intent(this, TransportationDemandDetailDefiniteActivity::class.java)
            intent.putExtra("flag_source_id", supplyId)
            startActivity(intent)
        }
        cl_look_more_carrier.setOnClickListener {
            val intent = Intent(this, TransportationDemandDetailDefiniteActivity::class.java)
            intent.putExtra("flag_source_id", supplyId)
            startActivity(intent)
        }
        // For USER_TYPE other than "2", the button's current label decides the action. "重新编辑"
        // reopens the publish screen, chosen by isSource. Any other label opens carrier dispatch
        // with the id, remainder and price. For USER_TYPE "2" it opens the bottom offer popup
        // instead.
        tv_offer_cancel.setOnClickListener {
            if (Constants.USER_TYPE != "2") {
                if (tv_offer_cancel!!.text == "重新编辑") {
                    if (isSource == null || isSource!! != 2) {
                        JumpUtils.goToPublishPersonSource(this, supplyId, isSource!!)
                    } else {
                        JumpUtils.goToPublishSource(this, supplyId, isSource!!)
                    }
                } else {
                    // Sets the value on the global Constants object before the dispatch screen
                    // starts; it is not passed in the intent.
                    Constants.FLAG_OFFER_INVITATION = 1000
                    val intent = Intent(this, DispatchCarrierActivity::class.java)
                    intent.putExtra("flag_source_id", supplyId)
                    intent.putExtra("flag_remainder", remainder)
                    intent.putExtra("flag_source_price", supplyExpectPrice)
                    startActivity(intent)
                }
            } else {
                val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_offer, null)
                // handleLogicPw runs before popCarrierOffer is reassigned, so it can still dismiss
                // the previous popup and hide the keyboard.
                handleLogicPw(contentView)
                popCarrierOffer = CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .enableBackgroundDark(true)
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                        .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                        .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                        .create()
                        .showAtLocation(ll_bottom, Gravity.BOTTOM, 0, 0)
            }

        }
        // Asks for confirmation before ending the deal, passing the current remainder into the
        // dialog message.
        tv_offer_update.setOnClickListener {
            shoDealCompleteDialog(remainder)
        }
        // A tap on an order row opens its detail by order id; getItem is non-null for a position
        // the adapter reports.
        transactionOrderListAdapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val intent = Intent(this, OrderDetailActivity::class.java).apply {
                putExtra("order_id", transactionOrderListAdapter?.getItem(position)!!.id)
            }
            startActivity(intent)
        }
        // Both the break and cancel buttons open OrderReasonActivity for the same order and differ
        // only in "flag_order_break": "1" for tv_break and "2" for tv_cancel, whose id comes from
        // the basiclib R class.
        transactionOrderListAdapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
            val orderId = transactionOrderListAdapter?.getItem(position)!!.id
            when (view.id) {
                R.id.tv_break -> {
                    Intent(this, OrderReasonActivity::class.java)
                            .apply {
                                putExtra("order_id", orderId)
                                putExtra("flag_order_break", "1")
                                startActivity(this)
                            }
                }
                com.jiaxufei.basiclib.R.id.tv_cancel -> {
                    Intent(this, OrderReasonActivity::class.java)
                            .apply {
                                putExtra("order_id", orderId)
                                putExtra("flag_order_break", "2")
                                startActivity(this)
                            }
                }

            }
        }
        // Offer rows: tv_look_transport asks to cancel that offer by id, and tv_deal opens the
        // same bottom offer popup as the bar button.
        transactionOfferListAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val offerId = transactionOfferListAdapter?.getItem(position)!!.id
            when (view.id) {
                R.id.tv_look_transport -> {
                    showAcceptDialog(R.string.cancel_offer, offerId)
                }
                R.id.tv_deal -> {
                    val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_offer, null)
                    handleLogicPw(contentView)
                    popCarrierOffer = CustomPopWindow.PopupWindowBuilder(this)
                            .setView(contentView)
                            .enableBackgroundDark(true)
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                            .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                            .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                            .create()
                            .showAtLocation(ll_bottom, Gravity.BOTTOM, 0, 0)
                }
            }
        }
        // The top-right icon opens the demand menu as a drop-down with a darker background;
        // handleLogic configures its items first.
        iv_right.setOnClickListener {
            val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_right_corner_source_detail, null)
            handleLogic(contentView)
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .create()
                    .showAsDropDown(iv_right, 0, 0)
        }
    }

    /**
     * Setup order matters: the presenters must exist and supplyId must be read from the intent
     * before the QR address is built and onRefresh sends requests. Otherwise both would use the
     * default "0".
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        supplyPresenter = SupplyPresent(this)
        transactionPresenter = TransactionNewPresent(this)
        noticePresenter = NoticePresenter(this)
        supplyId = intent.getStringExtra("flag_source_id")
        // Plain concatenation of the code-service prefix, the share-page prefix and the id; the
        // address is not encoded.
        qrCodeUrl = "${qrCode}${qrCodeAdd}${supplyId}"
        tv_title_name.text = "运需详情"
        onRefresh()
    }

    /**
     * Vehicles tied to this demand, replaced by the vehicle result; the trail button reads it at
     * click time.
     */
    var listCarId :ArrayList<CarIdModel> = arrayListOf()
    /**
     * Single callback for all three presenters. The type string picks the branch, and model is
     * cast to the type that branch expects, so a key paired with a different model type would
     * throw ClassCastException.
     */
    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "flag_generate_short_link" -> {
                // The short link arrives asynchronously after the share menu item, and sharing
                // starts only once it is here.
                shareUrl = model as String
                showShare()
            }
            "findSupplyDetail" -> {
                srl_refresh.finishRefresh()
                supplyDetailModel = model as SupplyDetailModel
                // These fields are read later by click handlers and popups, so they must be
                // refreshed on every detail result.
                isSource = supplyDetailModel.supplyGenre
                supplyStatus = supplyDetailModel.status
                supplyType = supplyDetailModel.supplyType
                if (StringUtils.isNotBlank(supplyDetailModel.specialCode)) {
                    specialCode = supplyDetailModel.specialCode
                } else {
                    specialCode = ""
                }
                invitingAuthority = supplyDetailModel.invitingAuthority

                setDetailDates()

                // USER_TYPE "2" sees its own offers and gets the bar state from the offer-list
                // branch; other types get orders (only for the statuses checked below) plus the
                // owner bar from setSupplyOwnBottomView.
                if (Constants.USER_TYPE == "2") {
                    tv_title_prompt.text = "我的报价"
                    supplyPresenter?.offerList(supplyId)
                } else {
                    tv_title_prompt.visibility = View.GONE
                    //已生成订单的运需才有我的订单
                    if (supplyStatus >= DemandStatusConst.SUPPLY_GENERATE_ORDER) {
                        tv_title_prompt.visibility = View.VISIBLE
                        tv_title_prompt.text = "我的订单"
                        transactionPresenter?.findOrderList(supplyId)
                    }
                    setSupplyOwnBottomView()
                }

            }
            "flag_supply_cancel_offer" -> {
                // Cancel-offer success: close the dialog and reload everything rather than
                // removing the row locally.
                WeiboDialogUtils.closeDialog(mDialog)
                showToast("取消竞价成功")
                onRefresh()
            }
            "flag_supply_order_new" -> {
                // Each order is stamped with this demand's supplyType before it reaches the
                // adapter; for an empty list the 0..size-1 range is empty and nothing runs.
                listPositionOrder = model as MutableList<KOrderModel>
                if (ObjectUtils.isNull(listPositionOrder)) {
                    tv_title_prompt.visibility = View.GONE
                } else {
                    tv_title_prompt.visibility = View.VISIBLE
                    //给订单赋值当前货源的类型
                    for (index in 0..(listPositionOrder?.size)!! - 1) {
                        listPositionOrder?.get(index)!!.supplyType = supplyType
                    }
                }

                transactionOrderListAdapter?.setNewData(listPositionOrder)
                WeiboDialogUtils.closeDialog(mDialog)
            }

            "flag_supply_submit_offer" -> {
                // Offer-submit success reloads the page and then closes the offer popup.
                WeiboDialogUtils.closeDialog(mDialog)
                onRefresh()
                popCarrierOffer?.dissmiss()
            }

            "flag_confirmation_new" -> {
                WeiboDialogUtils.closeDialog(mDialog)
                onRefresh()
            }

            "flag_demand_invalid_new" -> {
                WeiboDialogUtils.closeDialog(mDialog)
                onRefresh()
            }

            "flag_find_vehicle_by_resource_id_new"->{
                // The trail button is styled from the vehicle result: gray text and the plain
                // trail icon when the list is reported null, the accent color and look-trail icon
                // otherwise.
                listCarId = model as ArrayList<CarIdModel>
                if(ObjectUtils.isNull(listCarId)){
                    tv_look_trail.setTextColor(resources.getColor(R.color.gray_little_word))
                    var drawable = resources.getDrawable(R.mipmap.iv_order_right_trail)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth) //必须设置图片大小，否则不显示
                    tv_look_trail.setCompoundDrawables(drawable, null, null, null)


                }else{
                    tv_look_trail.setTextColor(resources.getColor(R.color.select_color))
                    var  drawable = resources.getDrawable(R.mipmap.iv_look_trail)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth) //必须设置图片大小，否则不显示
                    tv_look_trail.setCompoundDrawables(drawable, null, null, null)

                }


            }


            "flag_offer_list" -> {
                // Bar state for USER_TYPE "2", traced through the branches: remainder "0.00" hides
                // the bar. Otherwise an empty offer list shows "我要报价". If the first offer has
                // status 1 the bar is hidden. Any other first status shows "继续报价". Only element 0
                // is checked.
                listPositionOffer = model as MutableList<OfferListModel.OfferListBean>
                transactionOfferListAdapter?.setNewData(listPositionOffer)
                cl_look_more_carrier.visibility = View.VISIBLE
                if (remainder == "0.00") {
                    ll_bottom.visibility = View.GONE
                } else {
                    if (ObjectUtils.isNull(listPositionOffer)) {
                        ll_bottom.visibility = View.VISIBLE
                        tv_offer_update.visibility = View.GONE
                        tv_offer_cancel.text = "我要报价"
                        isAddorEditOffer = true
                    } else {
                        if (listPositionOffer!![0].status == 1) {
                            ll_bottom.visibility = View.GONE
                            isAddorEditOffer = false
                        } else {
                            ll_bottom.visibility = View.VISIBLE
                            tv_offer_update.visibility = View.GONE
                            tv_offer_cancel.text = "继续报价"
                            isAddorEditOffer = true
                        }
                    }
                }
                WeiboDialogUtils.closeDialog(mDialog)
            }
        }
    }

    /**
     * Any presenter failure shows the server message and closes the loading dialog.
     */
    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    /**
     * A FLAG_SOURCE_PUBLISH event on the bus reloads the page, so edits made on a publish screen
     * show up here; other event types are ignored.
     */
    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        when (model.type) {
            Constants.FLAG_SOURCE_PUBLISH -> {
                onRefresh()
            }
            else -> {
            }
        }
    }

    /**
     * Forwards activity results to the share SDK so it can finish its share flows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * USER_TYPE "1" and "3" get the order adapter and every other value gets the offer adapter.
     * Only one is ever created, so the other adapter stays null.
     */
    private fun initAdapter() {
        when (Constants.USER_TYPE) {
            "1", "3" -> {
                transactionOrderListAdapter = TransactionOrderListAdapter(listPositionOrder!!)
                        .apply {
                            rv_list_content.adapter = this
                        }

            }
            else -> {
                transactionOfferListAdapter = TransactionDemandDetailOfferListAdapter(listPositionOffer!!)
                        .apply {
                            rv_list_content.adapter = this
                        }
            }
        }
    }


    /**
     * Sends two independent requests whose results may arrive in either order. Only the detail
     * result leads to the follow-up order or offer request.
     */
    fun onRefresh() {
        showLoadingView()
        transactionPresenter?.findSupplyDetailNew(supplyId)
        transactionPresenter?.findVehicleByResourceId(supplyId)
    }


    /**
     * Copies the detail model into the fields used by the bar logic and fills the header texts. It
     * runs before setSupplyOwnBottomView, which depends on remainder, weight, supplyGenre and
     * isOwn.
     */
    private fun setDetailDates() {
        remainder = supplyDetailModel.remainder.toString()
        weight = supplyDetailModel.weight.toString()
        supplyGenre = supplyDetailModel.supplyGenre
        isOwn = supplyDetailModel.own
        this.supplyExpectPrice = supplyDetailModel.price
        // With at least one offer, the look-offer entry gets the accent color and icon; with none
        // it turns gray and is marked not clickable.
        if (supplyDetailModel.biddingCount > 0) {
            biddingCount = "(" + supplyDetailModel.biddingCount.toString() + ")"
            tv_look_offer.isClickable = true
            tv_look_offer.setTextColor(resources.getColor(R.color.select_color))
            var drawable = resources.getDrawable(R.mipmap.iv_look_offer)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth) //必须设置图片大小，否则不显示
            tv_look_offer.setCompoundDrawables(drawable, null, null, null)
        } else {
            tv_look_offer.isClickable = false
            tv_look_offer.setTextColor(resources.getColor(R.color.gray_little_word))
            var drawable = resources.getDrawable(R.mipmap.iv_order_right_deal)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumWidth) //必须设置图片大小，否则不显示
            tv_look_offer.setCompoundDrawables(drawable, null, null, null)
        }
        // Blank unloading and loading end times show as "---". The loading start falls back to "",
        // so a null start with a blank end reads "装货时间 至---".
        val unloadEarlyTime = if (supplyDetailModel.unloadingTime.isNullOrBlank()) {
            "---"
        } else {
            supplyDetailModel.unloadingTime
        }
        val unloadEndTime = if (supplyDetailModel.unloadingEndTime.isNullOrBlank()) {
            "---"
        } else {
            supplyDetailModel.unloadingEndTime
        }
        val loadingEndTime = if (supplyDetailModel.loadingEndTime.isNullOrBlank()) {
            "---"
        } else {
            supplyDetailModel.loadingEndTime
        }

        // Creation time followed by the status text that ProjectFormatUtils maps from the status
        // code.
        tv_publish_time.text = "${supplyDetailModel.createTime}${ProjectFormatUtils.findDemandStatus(supplyDetailModel.status)}"
        tv_transaction_demand_id.text = supplyDetailModel.supplyNum
        tv_begin_area.text = supplyDetailModel.beginAreaName
        tv_end_area.text = supplyDetailModel.endAreaName
        tv_load_time.text = "装货时间 " + (supplyDetailModel.loadingTime ?: "") + "至" + loadingEndTime
        tv_unload_time.text = "卸货时间 ${unloadEarlyTime}至${unloadEndTime}"
        tv_good_name.text = supplyDetailModel.mediumName
        tv_good_type.text = supplyDetailModel.mediumTypeName
        tv_expect_price.text = FormatUtils.getPrice(supplyExpectPrice ?: "")
        tv_good_weight.text = "$weight" + "吨"
        tv_pay_weight.text = (supplyDetailModel.dealWeight ?: "") + "吨"
        tv_wait_pay_weight.text = "$remainder" + "吨"
        tv_pay_company.text = supplyDetailModel.dealCount + "家"
        tv_look_offer.text = "查看报价" + "$biddingCount"

    }

    /**
     * Bottom bar for USER_TYPE other than "2". Non-owners only see the carrier block. For owners:
     * remainder "0.00" hides the bar. When the remainder equals the weight, one button shows:
     * cancel unless supplyGenre is 1, update when it is. Partially dealt demands hide the carrier
     * block and show both buttons, minus cancel when supplyGenre is 1. supplyType 4 hides the bar
     * in every owner branch.
     */
    private fun setSupplyOwnBottomView() {
        if (isOwn) {
            if (remainder == "0.00") { //剩余数为0  底部按钮隐藏
                ll_bottom.visibility = View.GONE
            } else {
                tv_offer_cancel.text = "指派承运商"
                tv_offer_update.text = "成交结束"
                if (remainder == weight) {
                    if (supplyType == 4) {
                        ll_bottom.visibility = View.GONE
                    } else {
                        ll_bottom.visibility = View.VISIBLE
                        if (supplyGenre == null || supplyGenre != 1) {
                            tv_offer_cancel.visibility = View.VISIBLE
                            tv_offer_update.visibility = View.GONE
                        } else {
                            tv_offer_cancel.visibility = View.GONE
                            tv_offer_update.visibility = View.VISIBLE
                        }
                    }

                } else {
                    cl_look_more_carrier.visibility = View.GONE
                    if (supplyType == 4) {
                        ll_bottom.visibility = View.GONE
                    } else {
                        ll_bottom.visibility = View.VISIBLE
                    }
                    tv_offer_update.visibility = View.VISIBLE
                    tv_offer_cancel.visibility = View.VISIBLE
                    if (supplyGenre != null && supplyGenre == 1) {
                        tv_offer_cancel.visibility = View.GONE
                    }
                }
            }
            // The overdue and break check runs last and overrides the branches above: a
            // zero-remainder demand with status SUPPLY_OVERDUE shows the bar again with only
            // "重新编辑", unless supplyType is 4.
            if (supplyStatus == DemandStatusConst.SUPPLY_OVERDUE || supplyStatus == DemandStatusConst.SUPPLY_BREAK) {
                if (supplyType == 4) {
                    ll_bottom.visibility = View.GONE
                } else {
                    ll_bottom.visibility = View.VISIBLE
                }
                tv_offer_update.visibility = View.GONE
                tv_offer_cancel.visibility = View.VISIBLE
                tv_offer_cancel.text = "重新编辑"
            }
        } else {
            cl_look_more_carrier.visibility = View.VISIBLE
            tv_title_prompt.visibility = View.GONE
            ll_bottom.visibility = View.GONE
        }
        // This is the last step of the non-"2" detail path, so the loading dialog closes here.
        WeiboDialogUtils.closeDialog(mDialog)
    }

    /**
     * Sets up the menu items before the popup is built. Share is always shown. Delete shows only
     * for the owner when supplyType is 1 and the status is below SUPPLY_GENERATE_ORDER.
     * Non-owners, or a supplyType other than 1, lose both entrust and delete.
     */
    private fun handleLogic(contentView: View) {
        val tvEntrust: TextView = contentView.findViewById(R.id.tv_entrust)
        val tvRepeatEdit: TextView = contentView.findViewById(R.id.tv_repeat_edit)
        val tvDelete: TextView = contentView.findViewById(R.id.tv_delete_source)
        val tvCancelOffer: TextView = contentView.findViewById(R.id.tv_cancel_offer)
        val tvDeleteOffer: TextView = contentView.findViewById(R.id.tv_delete_offer)
        val tvShare: TextView = contentView.findViewById(R.id.tv_share)
        val tvContact: TextView = contentView.findViewById(R.id.tv_contact)
        val tvQrCode: TextView = contentView.findViewById(R.id.tv_qr_code)
        tvShare.visibility = View.VISIBLE
        if (isOwn && supplyType == 1) {
            if (supplyStatus < DemandStatusConst.SUPPLY_GENERATE_ORDER) {
                tvDelete.visibility = View.VISIBLE
            } else {
                tvDelete.visibility = View.GONE
            }
        } else {
            tvEntrust.visibility = View.GONE
            tvDelete.visibility = View.GONE
        }

        // Dismisses any earlier menu still referenced, before iv_right's handler replaces
        // mCustomPopWindow.
        mCustomPopWindow?.dissmiss()
        tvShare.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
            // Asks for a short link with the "s" kind; the "flag_generate_short_link" result then
            // opens the share panel.
            noticePresenter?.generateShortLinkNew(supplyId, "s")
        }
        tvEntrust.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
            val intent = Intent(this, CarAboutActivity::class.java)
            startActivity(intent)
        }
        tvContact.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
            showPhoneDialog()

        }

        tvDelete.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
            showDeleteDialog()
        }
        // The QR code dialog opens on top of the menu; unlike the other items, this one does not
        // dismiss the menu.
        tvQrCode.setOnClickListener {
            showQrCode()
        }


    }


    /**
     * Confirms before cancelling an offer; success comes back as "flag_supply_cancel_offer" and
     * reloads the page.
     */
    private fun showAcceptDialog(prompt: Int, offerId: String) {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()
                supplyPresenter?.cancelOffer(offerId)
            }

            override fun cancel() {}
        }, R.string.sure, R.string.cancel, prompt)
    }

    /**
     * Fills the offer popup with the owner's expected price and wires its close and submit
     * buttons. Any popup already open is dismissed and the keyboard hidden first.
     */
    private fun handleLogicPw(contentView: View) {

        val tvPwPrice = contentView.findViewById<View>(R.id.tv_pw_price) as TextView
        val etPrice = contentView.findViewById<View>(R.id.et_pw_carrier_price) as EditText
        val etWeight = contentView.findViewById<View>(R.id.et_weight) as EditText
        val etPwRemark = contentView.findViewById<View>(R.id.et_pw_remark) as EditText
        tvPwPrice.text = "货主期望价格${FormatUtils.getPrice(supplyExpectPrice)}"

        if (popCarrierOffer != null) {
            popCarrierOffer?.dissmiss()
            SoftKeyboardUtils.hideSoftKeyboard(this)
        }
        contentView.findViewById<View>(R.id.iv_pw_delete)
                .setOnClickListener { v: View? ->
                    popCarrierOffer?.dissmiss()
                }
        contentView.findViewById<View>(R.id.tv_pop_submit)
                .setOnClickListener { view: View? ->
                    when (true) {
                        // when(true) takes the first branch whose condition holds: the warning
                        // shows only when both the price and the weight fields are empty.
                        etPrice.text.toString() == "" && etWeight.text.toString() == "" -> {
                            showToast("请输入您的报价或者可接单量！")
                        }
                        else -> showLoadingView()
                    }
                }


    }


    /**
     * Confirms, then dials the customer-service number from the string resources; the same
     * resource is also the dialog text.
     */
    private fun showPhoneDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                SystemUtil.callPhone(this@TransportationDemandDetailActivity, getString(R.string.prompt_customer_phone))
            }

            override fun cancel() {}
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone)
    }

    /**
     * Confirms, then sends the obsolete request for this demand; success arrives as
     * "flag_demand_invalid_new" and reloads the page.
     */
    private fun showDeleteDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()
                transactionPresenter?.obsolete(DemandObsoleteRequest(supplyId))
            }

            override fun cancel() {}
        }, R.string.sure, R.string.cancel, R.string.delete_source)
    }

    /**
     * Confirms ending the deal with the open tonnage shown: a remainder of "12.50" reads "当前还有
     * 12.50 吨未成交，确认直接成交结束吗". Success arrives as "flag_confirmation_new".
     */
    private fun shoDealCompleteDialog(reminder: String?) {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()
                transactionPresenter?.confirmation(supplyId)
            }

            override fun cancel() {}
        }, R.string.sure, R.string.cancel, "当前还有 $reminder 吨未成交，确认直接成交结束吗")
    }

    /**
     * Returns true and shows a toast when this demand is blocked by its special rules. SPECIAL_NUM
     * 100001 blocks only specialCode "100002" with authority "special", and 100002 blocks only
     * "100001". Any other SPECIAL_NUM blocks every demand whose authority is "special".
     */
    private fun isOffer(): Boolean {
        if (Constants.SPECIAL_NUM == 100001) {
            if (specialCode == "100002" && invitingAuthority == "special") {
                showToast("您暂无查看此专场权限")
                return true
            }
        } else if (Constants.SPECIAL_NUM == 100002) {
            if (specialCode == "100001" && invitingAuthority == "special") {
                showToast("您暂无查看此专场权限")
                return true
            }
        } else {
            if (invitingAuthority == "special") {
                showToast("您暂无查看此专场权限")
                return true
            }
        }
        return false
    }


    /**
     * Builds the share panel from the loaded detail: the medium name in the title, the route as
     * text, and shareUrl as both the title link and the share link. It needs the detail result and
     * a short link first.
     */
    private fun showShare() {
        val oks = OnekeyShare()
        oks.setTitle("【运链通】${supplyDetailModel.mediumName}")
        oks.setTitleUrl(shareUrl)
        oks.setText("${supplyDetailModel.beginAreaName}至${supplyDetailModel.endAreaName}点击查看更多")
        oks.setImageUrl("http://203.0.113.10/assets/iv_icon_new.png")
        oks.setUrl(shareUrl)
        oks.setSite("fasd")
        oks.show(this)
    }

    /**
     * Prefix of the code-image service and of the share page; processLogic appends the id to both
     * to form qrCodeUrl.
     */
    private var qrCode = "http://tms.platform.example:10010/platform/base/code/getCode?url="
    private var qrCodeAdd = "https://www.platform.example/s/"
    private var qrCodeUrl: String? = null


    /**
     * Shows the QR image centered in a dialog, with a placeholder while loading and the same image
     * on error. A long press loads the same address again as a bitmap and saves it through
     * ImageUtils. Returning true consumes the press, so no normal click follows.
     */
    private fun showQrCode() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.view_qr_code, null).apply {
            findViewById<ImageView>(R.id.iv_qr_code).apply {
                val requestOptions = RequestOptions()
                        .error(R.mipmap.iv_qr_cod)
                        .placeholder(R.mipmap.iv_qr_cod)
                Glide.with(this@TransportationDemandDetailActivity).load(qrCodeUrl).apply(requestOptions).into(this)
                setOnLongClickListener(object : View.OnLongClickListener {
                    override fun onLongClick(p0: View?): Boolean {
                        Glide.with(this@TransportationDemandDetailActivity).asBitmap().load(qrCodeUrl).into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                ImageUtils.saveLocalImage(resource)
                            }
                        })
                        return true
                    }

                })
            }
        }
        DialogUIUtils.showCustomAlert(this, contentView, Gravity.CENTER).show()
    }
}
