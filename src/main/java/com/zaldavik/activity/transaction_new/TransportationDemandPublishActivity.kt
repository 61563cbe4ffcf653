/*
 * Runs a form for publishing or editing a transport demand or a goods source, and sends it through
 * the supply presenter. processLogic creates both presenters and the single
 * SourcePublishNewRequest, then soleCheck sets the titles and, when editing, asks for the saved
 * detail, which setEditData writes into the form. Pickers and list popups fill shared fields such
 * as the address ids, dates, medium type code, payment type and car-type indices; results come
 * back through onActivityResult, rxBusEvent or presenter replies in onSuccess. On publish,
 * getRequest copies those fields into the request just before saveOrUpdateSupplyNew, and the reply
 * to that call moves to the next screen and closes this one.
 */
package com.zaldavik.activity.transaction_new

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.zhouwei.library.CustomPopWindow
import com.ihidea.multilinechooselib.MultiLineChooseLayout
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.main.source.SourceTypeChooseActivity
import com.zaldavik.activity.manage.contact.ContactChooseActivity
import com.zaldavik.adapter.home.GoodsTypeAdapter
import com.zaldavik.adapter.home.PaymentsTypeAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ISupplyContract
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.CarrierEvent
import com.zaldavik.model.event.ContactEvent
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.PlaceEvents
import com.zaldavik.model.event.SourceTypeEvent
import com.zaldavik.model.reponseModel.GoodsTypeModel
import com.zaldavik.model.reponseModel.SaveSupplyModel
import com.zaldavik.model.reponseModel.SupplyDetailModel
import com.zaldavik.model.requestModel.SourcePublishNewRequest
import com.zaldavik.model.requestModel.UserOpearationRequest
import com.zaldavik.presenter.SupplyPresent
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.JumpUtils
import com.zaldavik.utils.LogUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.RxBus
import com.zaldavik.utils.ScreenUtils
import com.zaldavik.utils.StringUtils
import com.zaldavik.views.WeiboDialogUtils

import kotlinx.android.synthetic.main.activity_transportation_demand_publish.*

import java.text.SimpleDateFormat

/**
 * Implements both presenter view contracts, so replies from both presenters arrive in the one
 * onSuccess and onFail pair and are told apart only by the type string.
 */
class TransportationDemandPublishActivity : BaseActivity(), ITransactionContractNew.View, ISupplyContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_transportation_demand_publish
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {
        iv_back.setOnClickListener {
            finish()
        }
        // isTicket starts as "0", so an untouched switch still sends "0"; getRequest copies
        // whatever this listener last stored.
        switch_button.setOnCheckedChangeListener { view, isChecked ->
            isTicket = if (isChecked) "1" else "0"
        }

        // Both address buttons use request code 100. The reply is told apart by the placeType
        // inside the returned PlaceEvents, not by this placeType field, in onActivityResult or
        // rxBusEvent.
        tv_right_load.setOnClickListener {
            placeType = 1;
            val intent = Intent(this, AddressBookActivity::class.java)
            intent.putExtra("flag_place_type", 1)
            startActivityForResult(intent, 100)
        }
        tv_right_unload.setOnClickListener {
            placeType = 2;
            val intent = Intent(this, AddressBookActivity::class.java)
            intent.putExtra("flag_place_type", 2)
            startActivityForResult(intent, 100)
        }
        //装货起始时间
        tv_time_load_start.setOnClickListener {
            // Only the year, month and day columns are shown, so the stored text holds no time of
            // day. `it` is the clicked view, so after a pick the label shows the same string that
            // getRequest sends.
            val pvTime: TimePickerView

            //时间选择器
            pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v -> //选中事件回调
                run {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    loadTimeStart = format.format(date)

                    (it as TextView).text = loadTimeStart
                }
            }).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setLabel("年", "月", "日", null, null, null)
                    .setItemVisibleCount(5).setTitleText("预计装货时间")
                    .setDividerColor(resources.getColor(R.color.gray))
                    .setTitleColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue_text))
                    .isDialog(true)
                    .setCancelColor(resources.getColor(R.color.black)).build()
            pvTime.show()
        }
        //装货结束时间
        tv_time_load_end.setOnClickListener {
            // Works like the start picker but writes loadTimeEnd. The start and end dates are
            // stored separately and are not compared here.
            val pvTime: TimePickerView
            //时间选择器
            pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                run {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    loadTimeEnd = format.format(date)
                    (it as TextView).text = loadTimeEnd
                }
            }).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setLabel("年", "月", "日", null, null, null)
                    .setItemVisibleCount(5).setTitleText("预计装货时间")
                    .setDividerColor(resources.getColor(R.color.gray))
                    .setTitleColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue_text))
                    .isDialog(true)
                    .setCancelColor(resources.getColor(R.color.black)).build()
            pvTime.show()
        }
        //卸货起始时间
        tv_time_unload_start.setOnClickListener {
            // Stores the unloading start date in unLoadTimeStart. The picker setup matches the
            // loading pickers except for its title.
            val pvTime: TimePickerView

            //时间选择器
            pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v -> //选中事件回调
                run {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    unLoadTimeStart = format.format(date)

                    (it as TextView).text = unLoadTimeStart
                }
            }).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setLabel("年", "月", "日", null, null, null)
                    .setItemVisibleCount(5).setTitleText("预计卸货时间")
                    .setDividerColor(resources.getColor(R.color.gray))
                    .setTitleColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue_text))
                    .isDialog(true)
                    .setCancelColor(resources.getColor(R.color.black)).build()
            pvTime.show()
        }
        //卸货结束时间
        tv_time_unload_end.setOnClickListener {
            // Stores the unloading end date in unLoadTimeEnd, which getRequest sends as
            // unloadingEndTime.
            val pvTime: TimePickerView
            //时间选择器
            pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->
                run {
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    unLoadTimeEnd = format.format(date)
                    (it as TextView).text = unLoadTimeEnd
                }
            }).setType(booleanArrayOf(true, true, true, false, false, false))
                    .setLabel("年", "月", "日", null, null, null)
                    .setItemVisibleCount(5).setTitleText("预计卸货时间")
                    .setDividerColor(resources.getColor(R.color.gray))
                    .setTitleColor(resources.getColor(R.color.black))
                    .setSubmitColor(resources.getColor(R.color.blue_text))
                    .isDialog(true)
                    .setCancelColor(resources.getColor(R.color.black)).build()
            pvTime.show()
        }

        // Passes the last chosen SourceTypeEvent, which is null before any choice. The pick comes
        // back under request code 100 with result code FLAT_CHOOSE_SOURCE_TYPE_NAME.
        cl_car_num.setOnClickListener {
            val intent = Intent(this, SourceTypeChooseActivity::class.java)
            intent.putExtra("flag_source_type_code", sourceTypeEvent)
            intent.putExtra("flag_place_type", 1)
            startActivityForResult(intent, 100)
        }
        cl_good_type.setOnClickListener {
            // The medium-type list opens only after a medium name is typed. Its entries come from
            // listGoodsType, which the supply_type lookup in processLogic fills.
            if (TextUtils.isEmpty(et_good_type_name.text.toString())) {
                showToast("请输入介质名称")
            } else {
                val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_list, null)
                // Binds the list and buttons before the window exists. Those listeners read
                // popGoodsType only when clicked, and by then the assignment below has run.
                handleLogic(contentView)
                // Below API 24 the popup is full size and drops below cl_good_type. Otherwise it
                // sits at the bottom with half the screen height, so a 2000 px screen gives a 1000
                // px popup.
                if (Build.VERSION.SDK_INT < 24) {
                    popGoodsType = CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).create().showAsDropDown(cl_good_type, 0, 10)
                } else {
                    popGoodsType = CustomPopWindow.PopupWindowBuilder(this)
                            .setView(contentView)
                            .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                            .size(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(this) / 2)
                            .create()
                            .showAtLocation(cl_publish_source, Gravity.BOTTOM, 0, 0)
                }

            }

        }
        //联系人
        iv_right_load_contact.setOnClickListener {
            // Started without a result code; the chosen contact comes back as a ContactEvent in
            // rxBusEvent.
            val intent = Intent(this, ContactChooseActivity::class.java)
            startActivity(intent)
        }
        cl_pot_type.setOnClickListener {
            // Every tap fetches the car types again; onSuccess "car_type" rebuilds the labels and
            // opens the popup.
            showLoadingView()
            supplyPresenter?.getTypeSupply("car_type")
        }
        cl_settle.setOnClickListener {
            // The reply arrives in onSuccess "payment_type", which stores the list and opens the
            // payment popup.
            showLoadingView()
            supplyPresenter?.getTypeSupply("payment_type")
        }
        tv_more.setOnClickListener {
            if (cl_four.visibility == View.VISIBLE) {
                tv_more.text = "展开更多"
                val drawable = resources.getDrawable(R.mipmap.iv_right_bottom)
                // setCompoundDrawables draws nothing unless bounds are set. Both sides use the
                // minimum width, so the arrow is square.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                tv_more.setCompoundDrawables(null, null, drawable, null);
                cl_four.visibility = View.GONE
            } else {
                tv_more.text = "收起更多"
                val drawable = resources.getDrawable(R.mipmap.iv_right_top)
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumWidth());
                tv_more.setCompoundDrawables(null, null, drawable, null);
                cl_four.visibility = View.VISIBLE
            }

        }
        btn_update.setOnClickListener {

            // The required fields are both address ids, a medium type code, the expected price and
            // the weight. Dates, contacts and the other fields may stay empty.
            if (loadAddressId.isNullOrEmpty() || unLoadAddressId.isNullOrEmpty() || goodsTypeValue == "" || TextUtils.isEmpty(et_expect_price.text) || TextUtils.isEmpty(et_good_weight.text)) {
                showToast("请填写完整信息")
            } else {
                // supplyGenre 0, 1 or null leads to the public/anonymous popup. Only 2 goes
                // straight to a confirm dialog, where publishStatus keeps its current value, 0
                // unless changed.
                if (supplyGenre != 2) {
                    showPublishStatePop()
                } else {
                    showPublishDemandDialog(R.string.prompt_sure_publish_demand)
                }

            }
        }
    }

    /**
     * The order matters. The extras are read first, the presenters and the request exist before
     * any lookup or submit, and showDealDialog and soleCheck both need the presenters created
     * above.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        // Null when the extra is absent, which soleCheck treats as a new publish rather than an
        // edit.
        supplyId = intent.getStringExtra("flag_source_id")
        // Defaults to 0 when absent. 1 selects the goods-source titles and the first-publish
        // prompt, and 2 selects the confirm-dialog path.
        supplyGenre = intent.getIntExtra("flag_publish_or_demand", 0)
        supplyPresenter = SupplyPresent(this)
        this.request = SourcePublishNewRequest()
        transactionPresenter = TransactionNewPresent(this)
        supplyPresenter?.getTypeSupply("supply_type")
        if (supplyGenre == 1) {
            showDealDialog()
        }
        soleCheck()
    }

    override fun onSuccess(type: String, model: Any) {
        // Every reply closes the loading dialog first, whatever its type.
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "findSupplyDetail" -> {
                // The saved supply replaces the empty default model, and setEditData then copies
                // it into the form.
                supplyDetailModel = model as SupplyDetailModel
                setEditData()
            }
            "flag_supply_type" -> {
                // The list is replaced only when ObjectUtils.isNull reports a value, so a null
                // reply keeps the previous list.
                if (!ObjectUtils.isNull(model)) {
                    this.listGoodsType = model as MutableList<GoodsTypeModel>

                }

            }
            "payment_type" -> {
                if (!ObjectUtils.isNull(model)) {
                    this.listPaymentsType = model as MutableList<GoodsTypeModel>
                    showPaymentDialog()
                }

            }
            "car_type" -> {
                if (!ObjectUtils.isNull(model)) {
                    this.listCarsType = model as MutableList<GoodsTypeModel>
                    // Labels are added in the same order as listCarsType, so index i in the flow
                    // layout stands for listCarsType[i]. getRequest relies on this when it turns
                    // the selected indices into car types.
                    this.mColorData.clear()
                    for (i in 0 until this.listCarsType.size step 1) {
                        mColorData.add(this.listCarsType[i].label)
                    }
                    showCarTypeDialog()
                }

            }
            "flag_supply_publish" -> {
                // The saved model's id must be non-null, because the !! below throws otherwise.
                // USER_TYPE "2" goes to the create-success screen and any other type goes to the
                // detail screen.
                var model = model as SaveSupplyModel
                showToast("发布成功")
                if (Constants.USER_TYPE == "2") {
                    JumpUtils.goToDemandCreateSuccess(this, model.id!!)
                } else {
                    JumpUtils.goToDemandDetail(this, model.id!!)
                }
                // Tells other RxBus subscribers that a publish succeeded, before this screen
                // finishes.
                RxBus.getInstance().post(MsgEvent(1, Constants.FLAG_SOURCE_PUBLISH, "source_publish_success"))
                finish()
            }

        }
    }

    override fun onFail(code: String, errorMsg: String) {
        WeiboDialogUtils.closeDialog(mDialog)
        // popCarrierOffer may hold either the publish-state popup or the car-type popup, so any
        // failure closes whichever one is open.
        popCarrierOffer?.dissmiss()
        popCarrierOffer = null
        showToast(errorMsg)

    }

    @Suppress("UNUSED_EXPRESSION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 100 is handled. Result 200 carries an address,
        // FLAT_CHOOSE_SOURCE_TYPE_NAME carries a medium type, and other results are ignored.
        if (requestCode == 100) {
            when (resultCode) {
                200 -> {
                    // The cast is to a non-null PlaceEvents, so this branch needs the flag_place
                    // extra to be present.
                    var event = data?.getSerializableExtra("flag_place") as PlaceEvents
                    // placeType 1 fills the loading side and any other value fills the unloading
                    // side.
                    if (event.placeType == 1) {
                        LogUtils.e("选择了装货地址")
                        loadAddressId = event.id
                        tv_area_load.text = event.detailAddress
                        // Contact and phone are joined with one space only when both are
                        // non-blank; otherwise a placeholder is shown.
                        if (!event.contact.isBlank() && !event.phone.isBlank()) {
                            tv_contact_load.text = event.contact + " " + event.phone
                        } else {
                            tv_contact_load.text = "未填装货联系人信息"
                        }
                    } else {
                        LogUtils.e("选择了卸货地址")
                        unLoadAddressId = event.id
                        tv_area_unload.text = event.detailAddress
                        if (!event.contact.isBlank() && !event.phone.isBlank()) {
                            tv_contact_unload.text = event.contact + " " + event.phone
                        } else {
                            tv_contact_unload.text = "未填卸货联系人信息"
                        }
                    }
                }
                Constants.FLAT_CHOOSE_SOURCE_TYPE_NAME -> {
                    LogUtils.e("选择了货物名称")
                    sourceTypeEvent = data?.getSerializableExtra("flag_place_type") as SourceTypeEvent
                    // Every "[" and "]" is removed from the toString text. For example, a value
                    // printed as "[12, 15]" becomes "12, 15", and that text is sent as
                    // mediumTypeCode.
                    goodsTypeValue = sourceTypeEvent!!.id.toString().replace("[", "").replace("]", "")
                    goodsTypeName = sourceTypeEvent!!.typeName.toString().replace("[", "").replace("]", "")

                    // The type goes to et_good_type and the type name to et_good_type_name, which
                    // getRequest sends as mediumName.
                    et_good_type.text = sourceTypeEvent!!.type.toString().replace("[", "").replace("]", "")
                    et_good_type_name.text = goodsTypeName
                }
                else -> {

                }
            }

        }
    }

    @Suppress("UNUSED_EXPRESSION")
    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        WeiboDialogUtils.closeDialog(mDialog)
        var data = model.data
        when (data) {
            is PlaceEvents -> {
                if (data.placeType == 1) {
                    LogUtils.e("选择了装货地址")
                    loadAddressId = data.id
                    tv_area_load.text = data.detailAddress
                    if (!data.contact.isBlank() && !data.phone.isBlank()) {
                        tv_contact_load.text = data.contact + " " + data.phone
                    } else {
                        tv_contact_load.text = "未填装货联系人信息"
                    }
                } else {
                    LogUtils.e("选择了卸货地址")
                    unLoadAddressId = data.id
                    tv_area_unload.text = data.detailAddress
                    if (!data.contact.isBlank() && !data.phone.isBlank()) {
                        tv_contact_unload.text = data.contact + " " + data.phone
                    } else {
                        tv_contact_unload.text = "未填卸货联系人信息"
                    }
                }
            }
            is SourceTypeEvent -> {
                LogUtils.e("选择了货物名称")
                sourceTypeEvent = data
                goodsTypeValue = sourceTypeEvent!!.id.toString().replace("[", "").replace("]", "")
                goodsTypeName = sourceTypeEvent!!.typeName.toString().replace("[", "").replace("]", "")

                et_good_type.text = sourceTypeEvent!!.type.toString().replace("[", "").replace("]", "")
                et_good_type_name.text = goodsTypeName
            }
            is ContactEvent -> {
                // The name goes to et_load_contact and the phone, with all spaces removed, goes to
                // et_unload_contact. getRequest sends these two fields as ourContact and
                // ourContactTel.
                et_load_contact.setText(data.name)
                et_unload_contact.setText(data.phone.toString().replace(" ", ""))
            }
            is CarrierEvent -> {
                // Sets the shipper that getRequest sends and refills the owner and contact fields
                // from the chosen carrier.
                shipperEnterpriseId = data.shipperEnterpriseId
                et_owner_name.text = data.name.toString()
                et_load_contact.setText(data.contactName.toString())
                et_unload_contact.setText(data.contactPhone.toString())

            }


        }
    }

    /**
     * Null until picked or loaded by setEditData; getRequest sends them as they are, null
     * included.
     */
    var loadTimeStart: String? = null

    var loadTimeEnd: String? = null
    var unLoadTimeStart: String? = null
    var unLoadTimeEnd: String? = null


    /**
     * Created once in processLogic and reused by each submit. Optional fields are written only
     * when present, so a value from an earlier submit stays unless overwritten.
     */
    private var request: SourcePublishNewRequest? = null

    /**
     * Copies the form state into request and sends nothing itself. Both submit paths call it right
     * before saveOrUpdateSupplyNew, so the request reflects the form at that moment.
     */
    fun getRequest() {
        // Null for a new publish; when editing, the id of the loaded supply.
        request?.id = supplyId
        // 0 after cl_public and 1 after cl_anonymous in the publish-state popup.
        request?.openStatus = publishStatus
        request?.beginAddressId = loadAddressId
        request?.endAddressId = unLoadAddressId
        request?.loadingTime = loadTimeStart
        request?.loadingEndTime = loadTimeEnd
        request?.unloadingTime = unLoadTimeStart
        request?.unloadingEndTime = unLoadTimeEnd
        request?.mediumName = et_good_type_name.text.toString()
        request?.mediumTypeCode = goodsTypeValue
        request?.weight = et_good_weight.text.toString()
        if (et_price.text.isNotEmpty()) {
            request?.goodsWorth = et_price.text.toString()

        }
        if (et_loss.text.isNotEmpty()) {
            request?.loss = et_loss.text.toString()

        }
        // 0 when the flag_publish_or_demand extra was absent.
        request?.supplyGenre = supplyGenre.toString()
        isTicket?.let { request?.isTicket = it }
        paymentType?.let { request?.paymentType = it }
        shipperEnterpriseId?.let { request?.shipperEnterpriseId = it }
        // Car types are sent only when tv_pot_prompt shows text. joinStringToString receives the
        // selected indices together with listCarsType, whose order matches the flow layout labels.
        if (!TextUtils.isEmpty(tv_pot_prompt.text)) {
            request?.carType = ObjectUtils.joinStringToString(flowLayoutSelectedResult, listCarsType)
            request?.carTypeName = et_pot_type.text.toString()
        }
        request?.ourContact = et_load_contact.text.toString()
        if (!TextUtils.isEmpty(et_unload_contact.text)) {
            request?.ourContactTel = StringUtils.replaceBlank(et_unload_contact.text.toString())

        }
        request?.price = et_expect_price.text.toString()

        request?.remarks = et_remark.text.toString()

    }

    /**
     * An empty goodsTypeValue means no medium type is chosen, which the btn_update check rejects.
     */
    private var goodsTypeValue = ""
    private var goodsTypeName = ""

    /**
     * 介质类型弹窗
     */
    private fun handleLogic(contentView: View) {

        var cancelTv = contentView.findViewById<TextView>(com.jiaxufei.basiclib.R.id.tv_cancel) as TextView
        var sureTv = contentView.findViewById<TextView>(R.id.tv_sure) as TextView

        var rvList = contentView.findViewById<RecyclerView>(R.id.rv_list_content_goods_type) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this)
        // The adapter works on listGoodsType itself, so the isChecked flags persist and reopening
        // the popup shows the earlier choice.
        var goodsTypeAdapter = GoodsTypeAdapter(listGoodsType)
        goodsTypeAdapter.setNewData(listGoodsType)
        rvList.adapter = goodsTypeAdapter
        goodsTypeAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            for (i in 0..listGoodsType.size - 1 step 1) {
                listGoodsType.get(i).isChecked = i == position
            }
            goodsTypeAdapter.notifyDataSetChanged()
        }
        var listener: (View) -> Unit = {
            popGoodsType?.dissmiss()
            when (it.id) {
                R.id.tv_sure -> {
                    // Cleared first, so confirming with no row checked leaves both values empty
                    // and the publish check fails.
                    goodsTypeValue = ""
                    goodsType = ""
                    for (i in 0..listGoodsType.size - 1 step 1) {
                        if (listGoodsType.get(i).isChecked) {
                            goodsType = listGoodsType.get(i).label
                            goodsTypeValue = listGoodsType.get(i).value
                        }
                    }
                    et_good_type.text = goodsType

                }
            }

        }
        cancelTv.setOnClickListener(listener)
        sureTv.setOnClickListener(listener)


    }

    /**
     * 支付弹窗
     */
    private fun handlePaymentLogic(contentView: View) {


        var rvList = contentView.findViewById<RecyclerView>(R.id.rv_list_content_goods_type) as RecyclerView
        rvList.layoutManager = LinearLayoutManager(this)
        // One tap both picks and closes the popup. The value goes to paymentType for getRequest
        // and the label is shown in et_settle_type.
        var adapter = PaymentsTypeAdapter(listPaymentsType)
        adapter.setNewData(listPaymentsType)
        rvList.adapter = adapter
        adapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            paymentType = listPaymentsType.get(position).value
            et_settle_type.text = listPaymentsType.get(position).label
            // popGoodsType holds whichever list popup is open, either medium type or payment,
            // because both share this field.
            popGoodsType?.dissmiss()
            popGoodsType = null
        }


    }
    //发布弹窗
    private fun showPublishStatePop() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_publish_source_states_dialog, null)

        handleLogicPw(contentView)
        // The popup width is 80% of refreshLayout, so 1080 px gives 864 px. Outside touches and
        // focus are turned off, leaving iv_cancel and onFail to close it.
        popCarrierOffer =
                CustomPopWindow.PopupWindowBuilder(this)
                        .setView(contentView)
                        .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                        .setOutsideTouchable(false)
                        .setFocusable(false)
                        .size((refreshLayout.width * .8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT).create()
                        .showAtLocation(refreshLayout, Gravity.CENTER, 0, 0)
    }

    /**
     * 回显数据赋值
     */
    private var supplyDetailModel: SupplyDetailModel = SupplyDetailModel()
    /**
     * Fills the form from the loaded detail. The medium name stays in et_good_type_name and the type
     * code in goodsTypeValue, so getRequest sends them back unchanged; goodsTypeName holds the type
     * name, which is only shown.
     */
    fun setEditData() {
        loadTimeStart = supplyDetailModel?.loadingTime
        loadTimeEnd = supplyDetailModel?.loadingEndTime
        unLoadTimeStart = supplyDetailModel?.unloadingTime
        unLoadTimeEnd = supplyDetailModel?.unloadingEndTime
        goodsTypeName = supplyDetailModel?.mediumTypeName.toString()
        goodsTypeValue = supplyDetailModel?.mediumTypeCode.toString()
        // The stored address ids let an edit pass the btn_update check without picking the
        // addresses again.
        loadAddressId = supplyDetailModel.beginAddressId
        unLoadAddressId = supplyDetailModel.endAddressId

        // The dates and places are shown from the loaded detail, so an edit keeps the old ones
        // unless new ones are picked.
        tv_time_load_start.text = loadTimeStart
        tv_time_load_end.text = loadTimeEnd
        tv_time_unload_start.text = unLoadTimeStart
        tv_time_unload_end.text = unLoadTimeEnd
        tv_area_load.text = supplyDetailModel.beginAddress
        tv_area_unload.text = supplyDetailModel.endAddress
        et_good_type_name.text = supplyDetailModel.mediumName
        et_good_type.text = goodsTypeName
        et_good_weight.setText(supplyDetailModel?.weight)
        et_price.setText(supplyDetailModel?.goodsWorth ?: "")
        et_loss.setText(supplyDetailModel?.loss ?: "")
        // These overwrite the contact values that soleCheck filled, because the detail reply
        // arrives after soleCheck has run.
        et_load_contact.setText(supplyDetailModel?.loadingContact)
        et_unload_contact.setText(supplyDetailModel?.loadingContactTel)
        et_expect_price.setText(supplyDetailModel?.price ?: "")
        et_remark.setText(supplyDetailModel?.remarks)
    }

    /**
     * Shared by the publish-state popup and the car-type popup; each showing replaces the
     * reference.
     */
    private var popCarrierOffer: CustomPopWindow? = null
    private fun handleLogicPw(contentView: View) {
        val ivCancel = contentView.findViewById<View>(R.id.iv_cancel) as ImageView
        val clPublic = contentView.findViewById<View>(R.id.cl_public) as ConstraintLayout
        val clAnonymous = contentView.findViewById<View>(R.id.cl_anonymous) as ConstraintLayout
        val tvPopSubmit = contentView.findViewById<View>(R.id.tv_pop_submit) as TextView
        val ivPublicChecked = contentView.findViewById<View>(R.id.iv_public_checked) as ImageView
        val ivAnonymousChecked = contentView.findViewById<View>(R.id.iv_anonymous_checked) as ImageView

        // One listener serves all four views and dispatches on the clicked view's id.
        var listener: (View) -> Unit = {

            when (it.id) {
                R.id.iv_cancel -> {
                    popCarrierOffer!!.dissmiss()
                    popCarrierOffer = null
                }
                R.id.cl_public -> {
                    // Only the flag and the two check icons change; nothing is sent until
                    // tv_pop_submit.
                    publishStatus = 0
                    ivPublicChecked.setImageResource(R.mipmap.iv_right_checked)
                    ivAnonymousChecked.setImageResource(R.mipmap.iv_right_un_checked)
                }
                R.id.cl_anonymous -> {
                    publishStatus = 1
                    ivPublicChecked.setImageResource(R.mipmap.iv_right_un_checked)
                    ivAnonymousChecked.setImageResource(R.mipmap.iv_right_checked)
                }
                R.id.tv_pop_submit -> {
                    // The request is rebuilt and the loading view shown on every tap. The send
                    // itself needs more than TIME_INTERVAL (1000 ms) since the last send, so taps
                    // at 5000 and 5600 send once, and a tap at 6200 sends again.
                    getRequest()
                    showLoadingView()
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - mLastClickTime > TIME_INTERVAL) {
                        mLastClickTime = currentTime
                        supplyPresenter?.saveOrUpdateSupplyNew(this.request)
                    }

                }
            }
        }
        tvPopSubmit.setOnClickListener(listener)
        ivCancel.setOnClickListener(listener)
        clPublic.setOnClickListener(listener)
        clAnonymous.setOnClickListener(listener)

    }


    private var transactionPresenter: ITransactionContractNew.Presenter? = null
    private var supplyId: String? = null
    /**
     * Null before processLogic; afterwards the flag_publish_or_demand extra, or 0.
     */
    private var supplyGenre: Int? = null
    private var sourceTypeEvent: SourceTypeEvent? = null
    private var placeType = 0
    private var supplyPresenter: ISupplyContract.Presenter? = null
    private var goodsType = ""
    private var listGoodsType: MutableList<GoodsTypeModel> = mutableListOf();
    private var listPaymentsType: MutableList<GoodsTypeModel> = mutableListOf();
    private var listCarsType: MutableList<GoodsTypeModel> = mutableListOf();
    private var publishStatus: Int = 0
    private var paymentType: String? = null
    private var shipperEnterpriseId: String? = null
    private var loadAddressId: String? = null
    private var unLoadAddressId: String? = null
    /**
     * Car-type labels, in listCarsType order, for the flow layout.
     */
    private val mColorData = ArrayList<String>()
    private var flowLayoutResult = ArrayList<String>()
    /**
     * Indices chosen at the last confirm, used to preselect items when the car-type popup opens
     * again.
     */
    private var flowLayoutSelectedResult = ArrayList<Int>()
    private var popGoodsType: CustomPopWindow? = null
    /**
     * Time of the last send from the publish-state popup; starting at 0 lets the first tap
     * through.
     */
    private var mLastClickTime: Long = 0
    val TIME_INTERVAL: Long = 1000
    /**
     * "1" when the switch is on, "0" otherwise.
     */
    private var isTicket: String? = "0"

    private fun showDealDialog() {

        // The prompt is shown only when getIsPromptPublish() returns an empty string. Its cancel
        // callback saves isPromptPublish "1" through the presenter, while sure saves nothing.
        val userOperationInfo = supplyPresenter!!.userOperationInfo
        if (userOperationInfo.getIsPromptPublish() == "") {

            val v: View = LayoutInflater.from(this).inflate(R.layout.view_publish_source_dialog, null)
            DialogUtil.showCustomTextDialog(this, object : DialogUtil.ConfirmListener {
                override fun cancel() {
                    val request = UserOpearationRequest()
                    request.isPromptPublish = "1"
                    supplyPresenter?.saveUserOperationInfo(request)
                }

                override fun sure() {
                }

            }, R.string.know, R.string.unknow, v)


        }


    }

    /**
     * The sure callback rebuilds and sends the request with the current publishStatus; cancel does
     * nothing.
     */
    private fun showPublishDemandDialog(messageResId: Int){
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun cancel() {

            }

            override fun sure() {
                getRequest()
                showLoadingView()
                supplyPresenter?.saveOrUpdateSupplyNew(this@TransportationDemandPublishActivity.request)

            }

        }, R.string.sure, R.string.cancel, messageResId)
    }
    /**
     * 支付方式弹窗
     */
    private fun showPaymentDialog() {
        // Stored in popGoodsType so the item click in handlePaymentLogic can close it.
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_list_single, null)
        handlePaymentLogic(contentView)
        if (Build.VERSION.SDK_INT < 24) {
            popGoodsType = CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create().showAtLocation(cl_publish_source, Gravity.BOTTOM, 0, 0)
        } else {
            popGoodsType = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(cl_publish_source, Gravity.BOTTOM, 0, 0)
        }


    }

    /**
     * 车型弹窗
     */
    private fun showCarTypeDialog() {
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_pot_type, null)
        handleLogicCarType(contentView)
        // Stored in popCarrierOffer, so handleLogicCarType's confirm and onFail can close it. It
        // is anchored to the bottom of btn_update.
        popCarrierOffer = CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create().showAtLocation(btn_update, Gravity.BOTTOM, 0, 0)
    }

    private fun handleLogicCarType(contentView: View) {
        var clearTv = contentView.findViewById<TextView>(R.id.tv_clear) as TextView
        var sureTv = contentView.findViewById<TextView>(R.id.tv_sure) as TextView
        var flowLayout = contentView.findViewById<MultiLineChooseLayout>(R.id.flowLayout) as MultiLineChooseLayout
        // Rebuilt labels from mColorData, then the indices from the last confirm are selected
        // again.
        flowLayout.setList(mColorData)
        val listIndex = flowLayoutSelectedResult
        val size = listIndex.size
        for (i in 0 until size) {
            flowLayout.setIndexItemSelected(listIndex[i])
        }
        clearTv.setOnClickListener {
            // Clears only the popup's selection; nothing is saved until tv_sure.
            flowLayout.cancelAllSelectedItems()
        }
        sureTv.setOnClickListener {
            // The selected labels are joined with commas, so choosing "A" and "B" shows "A,B"; no
            // selection shows an empty field.
            flowLayoutResult = flowLayout.allItemSelectedTextWithListArray
            flowLayoutSelectedResult = flowLayout.allItemSelectedIndex
            if (flowLayoutResult!!.size > 0) {
                et_pot_type.setText(flowLayoutResult!!.joinToString(separator = ","))

            } else {
                et_pot_type.setText("")
            }
            popCarrierOffer?.dissmiss()
        }
    }


    //判断缓存的用户类型
    private fun soleCheck() {
        // A non-blank supplyId means editing. The detail request here answers later in onSuccess
        // "findSupplyDetail", after the prefills below.
        if (!supplyId.isNullOrBlank()) {
            if (supplyGenre != 1) {
                tv_title_name.text = "编辑运需"
            } else {
                tv_title_name.text = "编辑货源"
            }
            transactionPresenter?.findSupplyDetailNew(supplyId!!)
        } else {
            if (supplyGenre != 1) {
                tv_title_name.text = "发布运需"
            } else {
                tv_title_name.text = "发布货源"
            }
        }
        // USER_TYPE "1" and "3" use the cached enterprise as shipper. "2" leaves the shipper to a
        // CarrierEvent from the carrier screen, and other types prefill nothing.
        if (Constants.USER_TYPE == "1") {
            shipperEnterpriseId = Constants.ENTERPRISE_ID
            et_owner_name.text = Constants.FIRM_NAME
            et_load_contact.setText(Constants.NICK_NAME)
            et_unload_contact.setText(Constants.MOBILE)
            if (supplyGenre != 1) {
                btn_update.text = "发布运需至运需市场"
            } else {
                btn_update.text = "发布货源至货源市场"
            }


        } else if (Constants.USER_TYPE == "2") {
            btn_update.text = "发布运需至运需市场"
            et_load_contact.setText(Constants.NICK_NAME)
            et_unload_contact.setText(Constants.MOBILE)
            iv_right_owner_name.visibility = View.VISIBLE
            cl_owner_name.setOnClickListener {
                // Clears FLAG_CARRIER_CHECK_GONE before opening carrier management; the chosen
                // carrier comes back through rxBusEvent as a CarrierEvent.
                Constants.FLAG_CARRIER_CHECK_GONE = ""
                JumpUtils.goToCarrierManage(this)
            }
        } else if (Constants.USER_TYPE == "3") {
            shipperEnterpriseId = Constants.ENTERPRISE_ID
            btn_update.text = "发布货源至货源市场"
            et_owner_name.text = "个人"
            et_load_contact.setText(Constants.NICK_NAME)
            et_unload_contact.setText(Constants.MOBILE)

        }

    }


}
