/*
 * Lets the user add a new saved address or edit an existing one, then saves it through the public
 * presenter. An id in the intent switches to edit mode: processLogic asks the presenter for that
 * address, and onSuccess copies the reply into the fields and form views. Region codes and names
 * are set by the region selector callback, an RxBus place event or a loaded address, while the map
 * result fills only the detail address and coordinates. The save button copies the fields and
 * inputs into the shared request, validates them, and saves only after the user confirms. All
 * presenter replies arrive in onSuccess or onFail, keyed by a type string.
 */
package com.zaldavik.activity.transaction_new

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import com.dou361.dialogui.DialogUIUtils
import com.dou361.dialogui.bean.TieBean
import com.dou361.dialogui.listener.DialogUIItemListener
import com.zaldavik.R
import com.zaldavik.activity.SearchAddressOnMapActivity
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.manage.contact.ContactChooseActivity
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IPublicContract
import com.zaldavik.contract.ISupplyContract
import com.zaldavik.model.event.ContactEvent
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.PlaceEvents
import com.zaldavik.model.reponseModel.GoodsTypeModel
import com.zaldavik.model.reponseModel.PlaceModel
import com.zaldavik.model.requestModel.adress.AddressDeleteRequest
import com.zaldavik.model.requestModel.adress.AddressUpdateRequest
import com.zaldavik.presenter.PublicPresent
import com.zaldavik.presenter.SupplyPresent
import com.zaldavik.utils.AdressSelectorUtil
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.RxBus
import com.zaldavik.utils.StringUtils
import com.zaldavik.utils.map.LocationInfo
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_address_book_add.*

/**
 *  新增、编辑地址
 */
class AddressBookAddActivity : BaseActivity(), IPublicContract.View, ISupplyContract.View {
    // Null means add mode; a value means edit mode and is also copied into request.id.
    private var placeId: String? = null
    // Passed back to the region selector so it reopens at the last chosen position; setHistoryData
    // sets the city and area indexes to 1.
    private var enterpriseProvinceIndex: Int = 0
    private var enterpriseCityIndex: Int = 0
    private var enterpriseAreaIndex: Int = 0
    private var publicPresent: IPublicContract.Presenter? = null
    private var supplyPresenter: ISupplyContract.Presenter? = null
    // Codes are kept as strings and converted to Int only when the save button is pressed.
    private var provinceCode: String? = null
    private var provinceName: String? = null
    private var cityCode: String? = null
    private var cityName: String? = null
    private var countyCode: String? = null
    private var countyName: String? = null
    // Holds the chosen type's value, while et_address_type shows its label.
    private var typeId: String? = null
    private var placeModel = PlaceModel()
    private var lat: String? = null
    private var lng: String? = null
    // One request object is reused for every save, so a field that is skipped when its input is
    // empty keeps its earlier value.
    var request = AddressUpdateRequest()

    override fun getLayoutId(): Int {
        return R.layout.activity_address_book_add
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun setListener() {

        iv_back.setOnClickListener {
            finish()
        }

        btn_update.setOnClickListener {
            // Codes are parsed only when non-empty, and an empty code leaves the request's code
            // unchanged; names fall back to an empty string.
            if (StringUtils.isNotEmpty(provinceCode)){
                request.provinceCode = provinceCode?.toInt()!!
            }

            request.provinceName=provinceName?:""

            if (StringUtils.isNotEmpty(cityCode)){
                request.cityCode = cityCode!!.toInt()
            }

            request.cityName = cityName?:""

            if (StringUtils.isNotEmpty(countyCode)){
                request.countyCode = countyCode?.toInt()!!
            }
            // Coordinates are sent as an empty string when no location was picked or loaded.
            if (StringUtils.isNotEmpty(lat)){
                request.lat = lat
            }else{
                request.lat = ""
            }
            if (StringUtils.isNotEmpty(lng)){
                request.lng = lng
            }else{
                request.lng = ""
            }
            request.countyName = countyName ?: ""
            request.contactsName = et_load_contact.text.toString()
            request.detailAddress = et_detail_address.text.toString()
            // Blanks are stripped from the phone number, and an empty phone field leaves
            // request.contactsTel unchanged.
            if (!TextUtils.isEmpty(et_contact_phone.text)) {
                request.contactsTel = StringUtils.replaceBlank(et_contact_phone.text.toString())

            }
            request.abbreviation = et_address_name.text.toString()
            request.type = typeId
            // isFormComplete returns true when every required field is filled; any missing field
            // shows a toast and stops before the confirm dialog.
            if (!isFormComplete()) return@setOnClickListener
            showAddDialog()

        }

        //导入通讯录
        iv_right_load_contact.setOnClickListener {
            val intent = Intent(this, ContactChooseActivity::class.java)
            startActivity(intent)
        }
        //选择省市区
        cl_province_city.setOnClickListener {
            AdressSelectorUtil.showAdressAddPlaceView(
                this, et_area,
                enterpriseProvinceIndex,
                enterpriseCityIndex,
                enterpriseAreaIndex, " "
            )
        }
        //选择地址类型
        cl_address_type.setOnClickListener {
            // The loading view is closed at the start of onSuccess or onFail.
            showLoadingView()
            supplyPresenter?.getTypeSupply("address_type")
        }

        //地图定位
        iv_right_address.setOnClickListener {
            val intent = Intent(this, SearchAddressOnMapActivity::class.java)
            // An empty search name opens the map search with no preset query.
            intent.putExtra("search_name", "")
            startActivityForResult(intent, Constants.REQUEST_CODE_ADDRESS_MAP)
        }
        // The selector reports only indexes, which are turned into codes and names here; this
        // fills the fields that the save button copies, while the displayed region text is handled
        // by the selector through et_area.
        AdressSelectorUtil.setOnSelectIndexListener { provinceIndex, cityIndex, areaIndex ->
            enterpriseProvinceIndex = provinceIndex
            enterpriseCityIndex = cityIndex
            enterpriseAreaIndex = areaIndex
            provinceCode = AdressSelectorUtil.getProvinceCodeByPosition(provinceIndex, cityIndex, areaIndex).toString()
            provinceName = AdressSelectorUtil.getProvinceNameByPosition(provinceIndex, cityIndex, areaIndex)
            cityCode = AdressSelectorUtil.getCityCodeByPosition(provinceIndex, cityIndex, areaIndex).toString()
            cityName = AdressSelectorUtil.getCityNameByPosition(provinceIndex, cityIndex, areaIndex)
            countyCode = AdressSelectorUtil.getAreaCodeByPosition(provinceIndex, cityIndex, areaIndex).toString()
            countyName = AdressSelectorUtil.getAreaNameByPosition(provinceIndex, cityIndex, areaIndex)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both the request code and the result code must match; any other result, including a
        // cancelled search, is ignored.
        if (requestCode == Constants.REQUEST_CODE_ADDRESS_MAP && resultCode == Constants.RESULT_CODE_ADDRESS_MAP) {
            // Only the detail address and coordinates are taken from the map result, and the
            // region fields keep their earlier values.
            val info = data?.getSerializableExtra("flag_address_add") as LocationInfo
            et_detail_address.setText(info.detailAddress)
            lat = info.latitude.toString()
            lng = info.longitude.toString()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        placeId = intent.getStringExtra("flag_place_id")
        addActivity(this)
        tv_title_name.text = "地址新增"
        publicPresent = PublicPresent(this)
        supplyPresenter = SupplyPresent(this)
        //编辑的时候，请求数据
        if (placeId != null) {
            tv_title_name.text = "编辑地址"
            request.id = placeId
            showLoadingView()
            publicPresent?.findAddressById(AddressDeleteRequest(placeId))
        }

    }


    override fun onSuccess(type: String, model: Any) {
        // Every reply closes the loading dialog first, whatever its type.
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "flag_supply_type" -> {
                //地址类型
                val addressTypes = model as MutableList<GoodsTypeModel>
                val list = ArrayList<TieBean>()
                // The labels are added in the same order as addressTypes, so the clicked position
                // maps straight back to its model.
                for (i in 0 until addressTypes.size) {
                    list.add(TieBean(addressTypes[i].label))
                }
                DialogUIUtils.showMdBottomSheet(this@AddressBookAddActivity, true, "",
                    list, 5, object : DialogUIItemListener() {
                        override fun onItemClick(text: CharSequence, position: Int) {
                            typeId = addressTypes[position].value
                            et_address_type.text = addressTypes[position].label
                        }
                    }
                ).show()
            }

            "flag_address_update" -> {
                //新增或编辑
                RxBus.getInstance().post(MsgEvent(1, Constants.ADDRESS_ADD_SUCCESS, "success"))
                finish()
            }
            "flag_address_find_id"->{
                // The stored region codes are copied as strings, so a later save parses them again
                // with toInt.
                placeModel = model as PlaceModel
                provinceCode = placeModel.provinceCode
                provinceName = placeModel.provinceName
                cityCode = placeModel.cityCode
                cityName = placeModel.cityName
                countyCode = placeModel.countyCode
                countyName = placeModel.countyName
                // A missing type becomes an empty string; the type check in isFormComplete reads
                // the shown label, not this value.
                typeId = placeModel.type?:""
                lat =placeModel.lat?:""
                lng = placeModel.lng?:""
                setHistoryData()
            }
        }

    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }


    private fun setHistoryData() {
        // A "不限" city or county is shown as empty. For example, province "A", city "不限" and county
        // "B" give the region text "A  B" with two spaces.
        val cityName:String?
        if (placeModel.cityName == "不限"){
            cityName =""
        }else{
            cityName = placeModel.cityName
        }

        val countyName :String?
        if (placeModel.countyName=="不限"){
            countyName = ""
        }else{
            countyName = placeModel.countyName
        }
        // These fixed indexes are not derived from the loaded codes, so reopening the selector
        // starts from position 1, not from the saved region.
        enterpriseCityIndex = 1
        enterpriseAreaIndex = 1
        // The region text is what isFormComplete checks, so a loaded address passes the area check
        // without reopening the selector.
        et_area.text = placeModel.provinceName + " " + cityName + " " + countyName
        et_detail_address.setText(placeModel.detailAddress)
        // Null values from the model become empty text, so the form checks treat them as missing.
        et_load_contact.text = Editable.Factory.getInstance().newEditable(placeModel.contactsName?:"")
        et_contact_phone.text = Editable.Factory.getInstance().newEditable(placeModel.contactsTel?:"")
        et_address_name.text = Editable.Factory.getInstance().newEditable(placeModel.abbreviation?:"")
        et_address_type.text = placeModel.typeName?:""
    }


    /**
     * 保存地址确认提示框
     */
    private fun showAddDialog() {
        // The save is sent only from sure(); cancel leaves the filled request in place for a later
        // press of the save button.
        DialogUtil.showCustomDialog(
            this, object : DialogUtil.ConfirmListener {
                override fun sure() {
                    showLoadingView()
                    publicPresent?.saveOrUpdateAddress(request)
                }

                override fun cancel() {

                }

            }, R.string.sure, R.string.cancel, R.string.save_info
        )
    }

    // Contact picks come back through RxBus, so the contact picker is started with plain
    // startActivity; map searches come back in onActivityResult.
    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        // Events whose data is neither type are ignored here and are handled only by the base
        // class.
        when(val data = model.data){
            is ContactEvent -> {//联系人导入
                //姓名
                et_load_contact.setText(data.name)
                //电话
                et_contact_phone.setText(data.phone)
            }
            is PlaceEvents -> {//搜索地址
                //省市区
                provinceCode = data.provinceCode.toString()
                provinceName = data.provinceName
                cityCode = data.cityCode.toString()
                cityName = data.cityName
                countyCode = data.countyCode.toString()
                countyName = data.countyName
                //详细地址
                et_detail_address.setText(data.detailAddress)
                // Filling et_area here lets the region check pass without opening the selector.
                et_area.text = "$provinceName $cityName $countyName"
                lat = data.lat
                lng = data.lng

            }

        }
    }


    // Runs the checks in order and shows the toast for the first failure only. The county check
    // uses the field, not the shown text, so a loaded county of "不限" still passes even though it
    // is displayed as empty.
    private fun isFormComplete(): Boolean {
        if (et_area.text.toString() == "") {
            showToast("请选择所在地区")
            return false
        }
        // A county name must be present, so a region chosen only down to the province or city
        // level is rejected.
        if (StringUtils.isBlank(countyName) && StringUtils.isBlank(countyName)) {
            showToast("请选择到区县")
            return false
        }
        if (et_detail_address.text.toString() == "") {
            showToast("请输入详细地址")
            return false
        }
        if (et_address_name.text.toString() == "") {
            showToast("请输入地址名称")
            return false
        }
        // The type check reads the shown label, so an edited address with a typeName passes even
        // if its type value was empty.
        if (et_address_type.text.toString() == "") {
            showToast("请选择地址类型")
            return false
        }
        return true
    }
}
