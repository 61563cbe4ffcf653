/*
 * Activity where a carrier fills in and publishes a vehicle offer: start and end city, an
 * empty-vehicle date range, goods types, tank materials, contacts and a remark. processLogic
 * creates two presenters and requests two type lists, and onSuccess stores them for the two bottom
 * popups. Each picker or popup writes its result into the activity's fields (city ids, raw times,
 * joined goods type codes, selected indexes) and into the visible text views. Goods types can also
 * arrive through rxBusEvent. Publishing runs confirm dialog, then hasRequiredFields, then
 * getRequest, then addCarSource, and a success response posts a MsgEvent and finishes the screen.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow.INPUT_METHOD_NEEDED
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.atuan.datepickerlibrary.CalendarUtil
import com.atuan.datepickerlibrary.DatePopupWindow
import com.example.zhouwei.library.CustomPopWindow
import com.ihidea.multilinechooselib.MultiLineChooseLayout
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.home.GoodsTypeAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ICarSourceContract
import com.zaldavik.contract.ISupplyContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.SourceTypeEvent
import com.zaldavik.model.reponseModel.GoodsTypeModel
import com.zaldavik.model.requestModel.AddCarSourceRequest
import com.zaldavik.presenter.CarSourcePresent
import com.zaldavik.presenter.SupplyPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.LogUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.RxBus
import com.zaldavik.views.WeiboDialogUtils

import net.renvonia.common.util.StringUtil

import java.util.Calendar

/**
 * 发布车源
 */
class CarPublishActivity : BaseActivity(), ICarSourceContract.View, ISupplyContract.View {

    /**
     * Created in processLogic; stays null until then, so the calls below use safe calls.
     */
    private var supplyPresenter: ISupplyContract.Presenter? = null

    private var carSourcePresenter: ICarSourceContract.Presenter? = null

    /**
     * One picker serves both the start and the end city; each row's click replaces its listener
     * before showing it.
     */
    private var cityPicker = JDCityPicker()

    /**
     * Built with defaults; initView sets showType before passing it to the picker.
     */
    private var jdCityConfig: JDCityConfig = JDCityConfig.Builder().build()

    /**
     * Holds the raw d1 value from the date picker, unformatted, and is sent as is in the request.
     */
    private var beginTime: String? = null //开始时间

    private var endTime: String? = null //结束时间

    /**
     * City ids from the picker's CityBean, not the province; null until a city is chosen.
     */
    private var startCityId: String? = null

    private var endCityId: String? = null

    /**
     * All four start at -1 and are passed unchanged to setInitSelect on the first opening.
     */
    private var startGroup = -1  //时间开始选中的位置，显示时间选择器使用

    private var endGroup = -1 //时间结束选中的位置，显示时间选择器使用

    private var startChild = -1 //时间开始选中的位置，显示时间选择器使用

    private var endChild = -1  //时间结束选中的位置，显示时间选择器使用

    /**
     * Filled from listPotType in onSuccess and given to the tank material flow layout as its item
     * list.
     */
    private val potTypeLabels = ArrayList<String>()

    private var flowLayoutResult: ArrayList<String> = ArrayList()

    /**
     * Indexes confirmed in the tank material popup; they are reselected when the popup reopens and
     * are mapped onto listPotType in getRequest.
     */
    private var flowLayoutSelectedResult: ArrayList<Int> = ArrayList()

    private var listPotType: List<GoodsTypeModel> = ArrayList()

    private var listGoodsType: List<GoodsTypeModel> = ArrayList()

    /**
     * Both handles are set when a popup opens; only popPotType is set back to null after
     * confirming.
     */
    private var popGoodsType: CustomPopWindow? = null

    private var popPotType: CustomPopWindow? = null

    /**
     * Written both by the goods popup's confirm and by rxBusEvent, so whichever runs last decides
     * what is sent.
     */
    private var goodsType: String? = null//货物类型

    private var goodsTypeName: String? = null//货物类型名称

    /**
     * Last SourceTypeEvent received; the goods popup's confirm copies its lists again before it
     * recomputes goodsType from the checked items.
     */
    private var sourceTypeEvent: SourceTypeEvent? = null
    private var typeId: List<String>? = null
    private var typeIdName: List<String>? = null
    private var goodsName: List<String>? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_publish_car
    }

    /**
     * showType is set before setConfig so the picker offers province and city levels only.
     */
    override fun initView(savedInstanceState: Bundle?) {
        jdCityConfig.showType = JDCityConfig.ShowType.PRO_CITY
        cityPicker?.init(this)
        cityPicker?.setConfig(jdCityConfig)
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        //开始地址
        findViewById<ConstraintLayout>(R.id.cl_city_start).setOnClickListener {
            cityPicker?.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                    // Province and city are dereferenced with !!, so a null from the picker
                    // throws; e.g. province "Hebei" and city "Baoding" show as "HebeiBaoding" with
                    // no separator.
                    var builder = StringBuilder().append(province!!.name).append(city!!.name)

                    findViewById<TextView>(R.id.et_city_start).text = builder.toString()
                    startCityId = city.id
                }

                override fun onCancel() {
                }


            })
            cityPicker?.showCityPicker()
        }
        //目的地
        findViewById<ConstraintLayout>(R.id.cl_city_end).setOnClickListener {
            cityPicker?.setOnCityItemClickListener(object : OnCityItemClickListener() {
                override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                    var builder = StringBuilder().append(province!!.name).append(city!!.name)

                    findViewById<TextView>(R.id.et_city_end).text = builder.toString()
                    endCityId = city.id
                }

                override fun onCancel() {
                }


            })
            cityPicker?.showCityPicker()
        }
        //空车时间
        findViewById<ConstraintLayout>(R.id.cl_empty_time).setOnClickListener {
            // The row is the picker's anchor view, and et_empty_time receives the formatted range.
            createCustomDatePicker(findViewById<ConstraintLayout>(R.id.cl_empty_time),
                    findViewById<TextView>(R.id.et_empty_time))
        }
        //货物品种
        findViewById<ConstraintLayout>(R.id.cl_good_type).setOnClickListener {
            // A fresh view and adapter are built on every tap, but both use the same
            // listGoodsType, so checked flags carry over between openings.
            var view: View = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_list, null)
            handleLogic(view)
            popGoodsType = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(view)
                    .enableBackgroundDark(true)
                    .setSoftInputMode(INPUT_METHOD_NEEDED)
                    .setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(findViewById<Button>(R.id.btn_update),
                            Gravity.BOTTOM, 0, 0)
        }

        //罐体材料
        findViewById<ConstraintLayout>(R.id.cl_pot_type).setOnClickListener {
            var view: View = LayoutInflater.from(this).inflate(R.layout.popwindow_bottom_pot_type, null)
            // handleLogicPw restores the previously confirmed indexes before the popup is shown.
            handleLogicPw(view)
            popPotType = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(view)
                    .enableBackgroundDark(true)
                    .setSoftInputMode(INPUT_METHOD_NEEDED)
                    .setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAtLocation(findViewById<Button>(R.id.btn_update),
                            Gravity.BOTTOM, 0, 0)
        }

        //确定发布
        findViewById<Button>(R.id.btn_update).setOnClickListener {
            showPublishCarDialog()
        }

    }

    /**
     * Presenters must exist before the two type requests; the loading view is closed by the first
     * onSuccess or onFail that arrives.
     */
    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        carSourcePresenter = CarSourcePresent(this)
        supplyPresenter = SupplyPresent(this)
        supplyPresenter?.getTypeSupply("car_type")
        findViewById<TextView>(R.id.tv_title_name).text = "发布车源"
        showLoadingView()
        supplyPresenter?.getTypeSupply("supply_type")
        // Contact name and phone are prefilled from Constants and stay editable.
        findViewById<EditText>(R.id.et_load_contact).setText(Constants.NICK_NAME)
        findViewById<EditText>(R.id.et_unload_contact).setText(Constants.MOBILE)
    }


    /**
     * The dialog closes on every response, and the type string selects which result is handled.
     */
    override fun onSuccess(type: String, model: Any) {
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "flag_add_car_source" -> {
                showToast("发布车源成功")
                // Other screens learn of the new offer through this bus event before this screen
                // finishes.
                RxBus.getInstance().post(MsgEvent(1, 2000, "source_publish_success"))
                finish()
            }
            "car_type" -> {
                if (!ObjectUtils.isNull(model)) {
                    // Unchecked cast: the presenter is expected to deliver a List of
                    // GoodsTypeModel for this type.
                    listPotType = model as List<GoodsTypeModel>
                    // Labels are appended in list order, so an index in potTypeLabels matches the
                    // same index in listPotType; a second "car_type" response would append again
                    // and shift that match.
                    for (index in listPotType.indices) {
                        potTypeLabels.add(listPotType.get(index).label)
                    }
                }

            }
            "flag_supply_type" -> {
                if (!ObjectUtils.isNull(model)) {
                    // Read by handleLogic the next time the goods popup opens; a popup opened
                    // before this arrives shows the empty list.
                    listGoodsType = model as List<GoodsTypeModel>
                }
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        WeiboDialogUtils.closeDialog(mDialog)
        showToast(errorMsg)
    }

    private fun showPublishCarDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                // getRequest must run before addCarSource, because request is read with !! and is
                // null until the first build.
                if (hasRequiredFields()) {
                    getRequest()
                    showLoadingView()
                    carSourcePresenter?.addCarSource(request!!)
                }
            }

            // Cancelling leaves all entered data untouched.
            override fun cancel() {
            }
        }, R.string.sure, R.string.cancel, "确认发布至车源市场" )
    }

    // 必填项都已填写时返回 true
    private fun hasRequiredFields(): Boolean {
        // Checks start city, end city, time and goods type in that order; each empty case falls
        // through to the single toast, while tank material, contacts and remark stay optional.
        if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_city_start).text)) {
        } else if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_city_end).text)) {
        } else if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_empty_time).text)) {
        } else if (TextUtils.isEmpty(findViewById<TextView>(R.id.et_good_type).text)) {
        } else {
            return true
        }
        showToast("请填写完必填基础信息！")
        return false
    }

    private var request: AddCarSourceRequest? = null

    fun getRequest() {
        // A new object is built on each publish, so fields from an earlier failed attempt never
        // carry over.
        request = AddCarSourceRequest()
        request?.beginArea = startCityId
        request?.endArea = endCityId
        request?.beginTime = beginTime
        request?.endTime = endTime
        request?.goodsType = goodsType
        request?.goodsTypeName = goodsTypeName
        if (!TextUtils.isEmpty(findViewById<TextView>(R.id.et_my_contact).text)) {
            // Ids come from the saved selection indexes mapped onto listPotType, while the name
            // comes from the visible text, so both stay in step only while potTypeLabels was filled
            // from that same list.
            request?.tankMaterial = ObjectUtils.joinStringToString(flowLayoutSelectedResult, listPotType)
            request?.tankMaterialName = findViewById<TextView>(R.id.et_my_contact).text.toString()
        }
        // Optional fields are set only when non-empty; an empty field keeps the request's default
        // value.
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_load_contact).text)) {
            request?.contact = findViewById<EditText>(R.id.et_load_contact).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_unload_contact).text)) {
            request?.contactTelephone = findViewById<EditText>(R.id.et_unload_contact).text.toString()
        }
        if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_remark).text)) {
            request?.remark = findViewById<EditText>(R.id.et_remark).text.toString()
        }
    }

    private fun createCustomDatePicker(view: View, result: TextView) {
        // The current time is the reference date given to the picker.
        val date = Calendar.getInstance().time
        DatePopupWindow.Builder(this, date, view)
                .setInitSelect(startGroup, startChild, endGroup, endChild)
                .setInitDay(true)
                .setDateOnClickListener(object : DatePopupWindow.DateOnClickListener {
                    override fun getDate(d1: String?, d2: String?, startGroup: Int, startChild: Int, endGroup: Int, endChild: Int) {
                        // The outer fields are qualified with this@CarPublishActivity because the
                        // callback parameters shadow them; storing them lets the next opening
                        // restore the selection.
                        this@CarPublishActivity.startGroup = startGroup
                        this@CarPublishActivity.startChild = startChild
                        this@CarPublishActivity.endGroup = endGroup
                        this@CarPublishActivity.endChild = endChild
                        this@CarPublishActivity.beginTime = d1
                        this@CarPublishActivity.endTime = d2
                        val beginDate = CalendarUtil.FormatDateYMD(d1)
                        val endDate = CalendarUtil.FormatDateYMD(d2)
                        // Shown as begin~end after CalendarUtil formatting, while beginTime and
                        // endTime keep the raw strings.
                        result.text = beginDate + "~" + endDate
                    }
                })
                .builder()

    }

    private fun handleLogicPw(contentView: View) {
        //获取清除控件
        val tvClear = contentView.findViewById<TextView>(R.id.tv_clear)
        val tvSure = contentView.findViewById<TextView>(R.id.tv_sure)
        val flowLayout = contentView.findViewById<MultiLineChooseLayout>(R.id.flowLayout)

        // The list is set before the indexes are reselected, because those indexes point into
        // potTypeLabels.
        flowLayout.list = potTypeLabels
        for (index in flowLayoutSelectedResult.indices) {
            flowLayout.setIndexItemSelected(flowLayoutSelectedResult.get(index))
        }
        //清除
        tvClear.setOnClickListener {
            // Clearing affects only the layout; the saved indexes change only on confirm.
            flowLayout.cancelAllSelectedItems()
        }
        //确定
        tvSure.setOnClickListener {
            flowLayoutResult = flowLayout.getAllItemSelectedTextWithListArray()
            flowLayoutSelectedResult = flowLayout.getAllItemSelectedIndex()
            if (flowLayoutResult != null && flowLayoutResult.size > 0) {
                // E.g. selected labels ["Steel", "Aluminium"] become "Steel,Aluminium"; with no
                // selection the field is emptied, so getRequest skips tank material.
                findViewById<TextView>(R.id.et_my_contact).text = flowLayoutResult.joinToString(",")
            } else {
                findViewById<TextView>(R.id.et_my_contact).text = ""
            }
            if (popPotType != null) {
                popPotType!!.dissmiss()
            }
            // Dropping the handle lets the next tap build a new popup.
            popPotType = null
        }
    }

    private fun handleLogic(contentView: View) {
        var rvGoodsType = contentView.findViewById<RecyclerView>(R.id.rv_list_content_goods_type)
        rvGoodsType.layoutManager = LinearLayoutManager(this)
        var goodsTypeAdapter = GoodsTypeAdapter(listGoodsType)
        goodsTypeAdapter.setNewData(listGoodsType)
        rvGoodsType.adapter = goodsTypeAdapter
        // The toggle changes the shared model, so it persists even if the popup is closed with
        // cancel.
        goodsTypeAdapter!!.setOnItemClickListener { adapter, view, position ->
            listGoodsType[position].isChecked = !listGoodsType[position].isChecked
            goodsTypeAdapter.notifyItemChanged(position)
        }
        // Both buttons dismiss the popup; only tv_sure recomputes the goods type.
        val onClick = View.OnClickListener { v ->
            if (popGoodsType != null) {
                popGoodsType!!.dissmiss()
            }
            when (v.id) {
                R.id.tv_sure -> {
                    typeId = sourceTypeEvent?.id
                    typeIdName = sourceTypeEvent?.type
                    goodsName = sourceTypeEvent?.typeName
                    var goodsIdsLists = ArrayList<String>()
                    var goodsNamesLists = ArrayList<String>()
                    // E.g. checked items with value "2" and "5" and labels "Oil" and "Gas" give
                    // goodsType "2,5" and goodsTypeName "Oil,Gas", replacing any value set from
                    // the bus.
                    for (index in listGoodsType.indices) {
                        val model = listGoodsType.get(index)
                        if (model.isChecked) {
                            goodsIdsLists.add(listGoodsType.get(index).value)
                            goodsNamesLists.add(listGoodsType.get(index).label)
                        }
                    }
                    goodsType = StringUtil.joinStringArray(goodsIdsLists, ",")
                    goodsTypeName = StringUtil.joinStringArray(goodsNamesLists, ",")
                    findViewById<TextView>(R.id.et_good_type).text = goodsTypeName
                }
            }
        }
        // The cancel view id is looked up in the R class of the com.jiaxufei.basiclib package.
        contentView.findViewById<View>(com.jiaxufei.basiclib.R.id.tv_cancel).setOnClickListener(onClick)
        contentView.findViewById<View>(R.id.tv_sure).setOnClickListener(onClick)
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        // The base class handles the event first, then only SourceTypeEvent data is handled here.
        super.rxBusEvent(model)
        val data = model.data
        if (data is SourceTypeEvent) {
            // A goods type sent on the event bus overwrites the shown goods type field, and
            // goodsType and goodsTypeName take the type codes and their type names (event.type)
            // from the event, in the same order, as the popup sends value and label.
            sourceTypeEvent = data
            typeId = sourceTypeEvent?.id
            typeIdName = sourceTypeEvent?.type
            goodsName = sourceTypeEvent?.typeName
            goodsType = typeId?.joinToString(",")
            goodsTypeName = typeIdName?.joinToString(",")
            // typeName is a list whose toString looks like "[A, B]", so removing the brackets
            // shows "A, B" with a space, unlike the "," used in goodsTypeName.
            findViewById<TextView>(R.id.et_good_type).text = sourceTypeEvent?.typeName.toString().replace("[", "").replace("]", "")
            LogUtils.e("111111222+${sourceTypeEvent?.id.toString().replace("[", "").replace("]", "")}")
            LogUtils.e("111111+${sourceTypeEvent?.type.toString().replace("[", "").replace("]", "")}")
        }
    }
}
