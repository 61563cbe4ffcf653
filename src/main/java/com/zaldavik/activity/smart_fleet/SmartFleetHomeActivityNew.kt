/*
 * Shows a fleet's vehicles as clustered markers on an AMap map, lets the user choose one car, and
 * opens per-car screens from a five-tab bottom bar. processLogic asks the presenter for the page
 * of car positions, and onSuccess routes each response by its type string. One response type
 * builds the ClusterOverlay from the positions; others fill modelDetail and the bottom detail
 * panel. A car can be chosen in three ways: a single-car marker tap, a row in the right-side popup
 * for a multi-car cluster, or an RxBus SmartCarEvents event. All three set isChecked, oldCarNum
 * and clickRightCarNum, give the plate to the overlay and call findCarDetail. Tapping empty map
 * clears that shared state, and the tabs then send the launching vehicleId instead of
 * clickRightCarNum.
 */
package com.zaldavik.activity.smart_fleet

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.example.zhouwei.library.CustomPopWindow
import com.next.easynavigation.constant.Anim
import com.next.easynavigation.view.EasyNavigationBar
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.smartfleet.KSmartFleetHomeRightCarListAdapter
import com.zaldavik.contract.ISmartFleetContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.SmartCarEvents
import com.zaldavik.model.reponseModel.CarGpsModel
import com.zaldavik.model.reponseModel.CarOnMapModel
import com.zaldavik.model.reponseModel.OwnerCarModel
import com.zaldavik.model.requestModel.FindVehicleByListRequest
import com.zaldavik.model.requestModel.ListCarGpsPageRequest
import com.zaldavik.presenter.SmartFleetPresenter
import com.zaldavik.utils.LogUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.ProjectFormatUtils
import com.zaldavik.utils.ScreenUtils
import com.zaldavik.utils.StringUtils
import com.zaldavik.utils.map.GaodeLbsLayerImpl
import com.zaldavik.utils.map.cluster.Cluster
import com.zaldavik.utils.map.cluster.ClusterClickListener
import com.zaldavik.utils.map.cluster.ClusterItem
import com.zaldavik.utils.map.cluster.ClusterOverlay
import com.zaldavik.utils.map.cluster.ClusterRender
import com.zaldavik.utils.map.cluster.RegionItem
import com.zaldavik.utils.map.cluster.RightCarModel
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_smart_fleet_home_new.*

class SmartFleetHomeActivityNew : BaseActivity(), ISmartFleetContract.View, ClusterRender, AMap.OnMapLoadedListener, ClusterClickListener {
    // Video channel count, parsed in setBottomValue from the loaded car's channelNum and passed to
    // the history video screen; it is 0 when that value is absent or not a whole number.
    private var channelNum = 0
    // Tab titles, indexed in step with the icon arrays and with the positions 0 to 4 handled by
    // the tab click listener.
    private val tabText = arrayOf("实时视频", "安全事件", "电子铅封", "历史视频", "历史轨迹")
    private val normalIcon = intArrayOf(R.mipmap.iv_smart_home_time_vedio, R.mipmap.iv_smart_home_safe_info, R.mipmap.iv_smart_home_seal, R.mipmap.iv_smart_home_history_vedio, R.mipmap.iv_smart_home_history_trail)
    private val selectIcon = intArrayOf(R.mipmap.home_selected, R.mipmap.jiaoyi_selected, R.mipmap.message_selected, R.mipmap.guanli_selected, R.mipmap.guanli)
    private var mapView: MapView? = null
    private var gaodeLbsLayer: GaodeLbsLayerImpl? = null
    private var aMap: AMap? = null
    private var navigationBar: EasyNavigationBar? = null
    private var newLanLng: LatLng? = null
    // Built anew for each position page response and null until the first one arrives, so every
    // use checks it for null first.
    private var mClusterOverlay: ClusterOverlay? = null
    private var popGoodsType: CustomPopWindow? = null
    // Rows for the right-side popup, rebuilt by handleLogic in the same order as
    // clusterItemsClick, so one position indexes both lists.
    private var carRightListPosition = ArrayList<RightCarModel>()
    private var carAdapter: KSmartFleetHomeRightCarListAdapter? = null
    // Cluster radius in dp; dp2px converts it before it reaches the ClusterOverlay.
    private val clusterRadius = 100.0f
    // Cache for getDrawAble, keyed 1 to 5 by cluster count and 6 for every other count, so each
    // background resource is loaded only once.
    private val mBackDrawAbles: MutableMap<Int?, Drawable?> = HashMap()
    private var listPosition = ArrayList<CarGpsModel>()
    // Plate last given to the overlay as its current car; onClick checks the tapped cluster's
    // plates against it to decide whether the selection stays.
    private var oldCarNum: String? = null
    // Popup height in pixels, set once in processLogic.
    private var rightViewHeight = 0
    // True while a car is chosen; the popup's dismiss listener reads it to decide whether to keep
    // or clear the overlay selection.
    private var isChecked = false
    // Plate from the launching intent; the tabs and the car list screen fall back to it when no
    // car is chosen.
    private var vehicleId: String? = null
    // Plate chosen on the map or in the popup; when it is set, it replaces vehicleId in the tab
    // intents.
    private var clickRightCarNum: String? = null
    // Marker and cluster items from the last cluster tap; showRightCarList, handleLogic and the
    // dismiss listener read them, so onClick must set them before the popup opens.
    private var markerClick: Marker? = null
    private var clusterItemsClick: List<ClusterItem?>? = null
    private var smartFleetPresenter: ISmartFleetContract.Presenter? = null
    // Detail of the chosen car. The item response replaces it, then the work response overwrites
    // its driver, medium, session, channel, task and firm fields before setBottomValue reads it.
    private var modelDetail = CarGpsModel()
    // Starts true, so history video is refused until a car's detail has been applied.
    private var jsession = true
    private var taskId: String? = null
    private var mIdNew: String? = null
    private var listRequst = FindVehicleByListRequest()
    // One request object is reused for every position call; the plate that findCarDetail writes
    // into it stays there for later calls.
    private var requestListCarGpsPage = ListCarGpsPageRequest()

    override fun getLayoutId(): Int {
        return R.layout.activity_smart_fleet_home_new
    }

    override fun initView(savedInstanceState: Bundle?) {
        //第一步创建
        gaodeLbsLayer = GaodeLbsLayerImpl(this)
        // setListener registers the map listeners on aMap, so this value must be set before it
        // runs.
        aMap = gaodeLbsLayer?.aMap
    }

    override fun setListener() {
        aMap?.setOnMapLoadedListener(this)
        iv_back.setOnClickListener { finish() }
        // Sends the launching plate and the mIds value from the enterprise response; mIdNew is
        // null until that response arrives.
        iv_right_word.setOnClickListener {
            val intent = Intent(this, SmartFleetCarListActivity::class.java)
            intent.putExtra("flag_car_num", vehicleId)
            intent.putExtra("flag_car_mid_new", mIdNew)
            startActivity(intent)
        }
        cl_smart_home_bottom.setOnClickListener { LogUtils.e("11111111dianjile mapmapmap底部底部") }
        // A tap on empty map clears every part of the selection, so the tabs fall back to
        // vehicleId and the next popup shows no checked row.
        aMap?.setOnMapClickListener { lng ->
            cl_smart_home_bottom.visibility = View.GONE
            isChecked = false
            mClusterOverlay?.setChecked(false)
            mClusterOverlay?.setClickLatLng(null)
            mClusterOverlay?.setCarNumber(null)
            clickRightCarNum = null
            oldCarNum = null
        }
        // The same icon array is given for both normal and selected states, so only the text color
        // marks the chosen tab.
        nb_navigationBar.titleItems(tabText)//设置文字 tab_name
                .normalIconItems(normalIcon) //设置normal下的图标资源 tab_image
                .selectIconItems(normalIcon) //设置select下的图标资源 normal_image 这里可用相同的图片也可用不同的图片，UI根据需求来
                .selectTextColor(resources.getColor(R.color.gray_little_word)) //设置select下的文字颜色
                .anim(Anim.ZoomIn)
                .fragmentManager(supportFragmentManager)
                .onTabClickListener(EasyNavigationBar.OnTabClickListener { view, position ->
                    when (position) {
                        // Each tab opens its screen for clickRightCarNum, or for vehicleId when no
                        // car is chosen; tabs 1 to 4 also send taskId from the last applied
                        // detail.
                        0 -> {
                            val intent = Intent(this, SmartFleetTimeVideoListActivity::class.java)
                            if (clickRightCarNum == null) {
                                intent.putExtra("flag_car_id", vehicleId)
                            } else {
                                intent.putExtra("flag_car_id", clickRightCarNum)
                            }
                            startActivity(intent)
                        }
                        1 -> {
                            val intentSafeInfo = Intent(this, SmartFleetSafeInfoListActivity::class.java)
                            if (clickRightCarNum == null) {
                                intentSafeInfo.putExtra("flag_car_id", vehicleId)
                            } else {
                                intentSafeInfo.putExtra("flag_car_id", clickRightCarNum)
                            }
                            intentSafeInfo.putExtra("flag_task_id", taskId)
                            startActivity(intentSafeInfo)
                        }
                        2 -> {
                            val intentElectronicSeal = Intent(this, SmartFleetElectronicSealListActivity::class.java)
                            if (clickRightCarNum == null) {
                                intentElectronicSeal.putExtra("flag_car_id", vehicleId)
                            } else {
                                intentElectronicSeal.putExtra("flag_car_id", clickRightCarNum)
                            }
                            intentElectronicSeal.putExtra("flag_task_id", taskId)
                            startActivity(intentElectronicSeal)
                        }
                        // While jsession is true, history video is refused. setBottomValue sets it
                        // for each loaded car: false only when its detail has a blank jsession.
                        3 -> if (jsession) {
                            showToast("该车辆暂不支持历史视频")
                        } else {
                            val intentHistoryVedio = Intent(this, SmartFleetHistoryVideoListNewActivity::class.java)
                            if (clickRightCarNum == null) {
                                intentHistoryVedio.putExtra("flag_car_id", vehicleId)
                            } else {
                                intentHistoryVedio.putExtra("flag_car_id", clickRightCarNum)
                            }
                            // channelNum is 0 here if the detail had no parsable channel value.
                            intentHistoryVedio.putExtra("flag_channel_num", channelNum)
                            intentHistoryVedio.putExtra("flag_task_id", taskId)
                            startActivity(intentHistoryVedio)
                        }
                        4 -> {
                            val intentHistoryTrail = Intent(this, SmartFleetHistoryTrailActivityNew::class.java)
                            if (clickRightCarNum == null) {
                                intentHistoryTrail.putExtra("flag_car_id", vehicleId)
                            } else {
                                intentHistoryTrail.putExtra("flag_car_id", clickRightCarNum)
                            }
                            intentHistoryTrail.putExtra("flag_task_id", taskId)
                            startActivity(intentHistoryTrail)
                        }
                    }
                    false
                })
                .build()
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        smartFleetPresenter = SmartFleetPresenter(this)
        // Null when the intent carries no plate; the tabs then send null unless a car is chosen.
        vehicleId = intent.getStringExtra("flag_car_num")
        LogUtils.e("vehicleId == $vehicleId")
        tv_title_name.text = "智慧车队"
        iv_right_word.text = "车辆列表"
        iv_right_word.visibility = View.VISIBLE
        // Example: a 2400 px screen with a 60 px status bar and a reported back-button height of
        // 150 px gives 2400 - 60 - 150 - 10 = 2180 px for the popup.
        rightViewHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusBarHeight(this) - ScreenUtils.getViewHeight(iv_back, true) - 10
        mapView = gaodeLbsLayer?.mapView
        // The map view from the layer is added to the container before onCreate is forwarded to
        // it.
        cl_map_view.addView(mapView)
        mapView?.onCreate(savedInstanceState)
        // Initial load of car positions with mode 1; findCarDetail uses mode 2 on the same request
        // object.
        smartFleetPresenter?.listCarGpsPage(requestListCarGpsPage, 1)
    }

    override fun onSuccess(type: String?, model: Any?) {
        // The loading dialog is closed for every response, including types that no branch handles.
        WeiboDialogUtils.closeDialog(mDialog)
        LogUtils.e(type)
        when (type) {
            "flag_find_vehicle_by_enterprise" -> {
                val carModels = model as OwnerCarModel
                // A blank mIds leaves the previous value in place; the positions are then
                // reloaded.
                if (StringUtils.isNotEmpty(carModels.mIds)) {
                    mIdNew = carModels.mIds
                }
                smartFleetPresenter?.listCarGpsPage(requestListCarGpsPage, 1)
            }
            "flag_list_car_gps_page" -> {
                //云图
                val listRegionItem: MutableList<RegionItem> = ArrayList()
                // Copied into a new list, so the field does not share the response's list.
                listPosition = ArrayList((model as CarOnMapModel).data)
                for (i in 0 until listPosition.size) {
                    // Cars missing either coordinate are left off the map but stay in
                    // listPosition.
                    if (listPosition[i].lat != null && listPosition[i].lng != null) {
                        val lat = listPosition[i].lat!!.toDouble()
                        val lng = listPosition[i].lng!!.toDouble()
                        val latLng = LatLng(lat, lng, false)
                        val regionItem = RegionItem(latLng, listPosition[i].no)
                        LogUtils.e(latLng.toString())
                        listRegionItem.add(regionItem)
                    }
                }
                // Each response builds a new overlay from the cars that have coordinates, with
                // this activity as both its renderer and its click listener.
                mClusterOverlay = ClusterOverlay(aMap, listRegionItem, dp2px(applicationContext, clusterRadius), applicationContext)
                mClusterOverlay?.setClusterRenderer(this)
                mClusterOverlay?.setOnClusterClickListener(this)
            }
            "flag_list_car_gps_page_item" -> {
                //车辆更新
                modelDetail = (model as CarOnMapModel).data[0]
                smartFleetPresenter?.listTrucksMonitor(modelDetail.mid)
            }
            //车辆配置信息
            "flag_list_car_gps_page_work" -> {
                // The first entry of the list supplies the fields, with each null replaced by an
                // empty string; the rest of modelDetail from the item response is kept.
                model as ArrayList<CarGpsModel>
                if (!ObjectUtils.isNull(model)) {
                    modelDetail.mainDriverName = model[0].mainDriverName?:""
                    modelDetail.subDriverName = model[0].subDriverName?:""
                    modelDetail.medium = model[0].medium?:""
                    modelDetail.jsession = model[0].jsession?:""
                    modelDetail.channelNum = model[0].channelNum?:""
                    modelDetail.taskId = model[0].taskId?:""
                    modelDetail.firmName = model[0].firmName?:""
                    setBottomValue()
                } else {
                    showToast("此车暂无数据")
                }
            }
            "flag_TRUCK_LIST" -> {
            }
            else -> {
            }
        }
    }

    override fun onFail(code: String?, errorMsg: String?) {
        // Only logs the error after closing the dialog; the map and the selection are left as they
        // were.
        WeiboDialogUtils.closeDialog(mDialog)
        LogUtils.e("11111111111fail$errorMsg")
    }

    private fun initAdapter() {}

    /**
     * 右边车辆列表
     */
    private fun showRightCarList() {
        // handleLogic fills the rows before the popup is built, so clusterItemsClick must already
        // hold the tapped cluster.
        val contentView = LayoutInflater.from(this).inflate(R.layout.popwindow_smart_fleet_car_right_list, cl_map_view, false)
        handleLogic(contentView)
        // Below Android 7.0 the popup drops down 15 px under the car list button; from 7.0 on it
        // sits at the right edge of the map container, 70 px down. In both cases it is two fifths
        // of the screen wide (432 px on a 1080 px screen) and rightViewHeight tall.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) { //7.0以下
            popGoodsType = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .size(ScreenUtils.getScreenWidth(this) * 2 / 5, rightViewHeight)
                    .create()
                    .showAsDropDown(iv_right_word, 0, 15)
        } else {
            popGoodsType = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                    .size(ScreenUtils.getScreenWidth(this) * 2 / 5, rightViewHeight)
                    .create()
                    .showAtLocation(cl_map_view, Gravity.RIGHT, 0, 70)
        }
        val window = popGoodsType?.popupWindow
        // Runs on an outside tap and on a row click alike. A row click sets isChecked first, so
        // the overlay keeps the tapped marker's position; otherwise every selection field is
        // cleared.
        window?.setOnDismissListener {
            LogUtils.e("11111111点击了pop以外的地方$isChecked")
            popGoodsType?.dissmiss()
            if (isChecked) {
                if (mClusterOverlay != null) {
                    mClusterOverlay!!.setClickLatLng(markerClick?.position)
                }
            } else {
                mClusterOverlay?.setChecked(false)
                mClusterOverlay?.setClickLatLng(null)
                mClusterOverlay?.setCarNumber(null)
                oldCarNum = null
                clickRightCarNum = null
            }
            // The tapped marker then gets a count icon from getBitmapDes for its cluster size, and
            // its animation starts.
            if (markerClick != null) {
                markerClick!!.setIcon(getBitmapDes(clusterItemsClick!!.size, true))
            }
            markerClick?.startAnimation()
        }
    }


    override fun rxBusEvent(event: MsgEvent<*>) {
        super.rxBusEvent(event)
        val data = event.data
        // A SmartCarEvents event centers the map on the event's position and selects its plate the
        // same way a single-car marker tap does.
        if (data is SmartCarEvents) {
            LogUtils.e("111111111执行到这里了")
            val smartCarEvents = data
            val carNumber = smartCarEvents.plateNumber
            aMap?.moveCamera(CameraUpdateFactory.changeLatLng(smartCarEvents.getmLatLng()))
            isChecked = true
            mClusterOverlay?.setChecked(true)
            mClusterOverlay?.setCarNumber(carNumber)
            oldCarNum = carNumber
            clickRightCarNum = carNumber
            tv_car_number.text = carNumber
            cl_smart_home_bottom.visibility = View.VISIBLE
            findCarDetail(clickRightCarNum)
        }
    }

    private fun handleLogic(view: View) {
        LogUtils.e("11111111clickRightCarNum$clickRightCarNum")
        val rvCarList = view.findViewById<RecyclerView>(R.id.rv_car_list)
        rvCarList.layoutManager = LinearLayoutManager(this)
        // The adapter is given carRightListPosition itself, and that list is then cleared and
        // refilled, so the adapter and this field share one list.
        carAdapter = KSmartFleetHomeRightCarListAdapter(carRightListPosition)
        rvCarList.adapter = carAdapter
        carRightListPosition.clear()
        for (i in 0 until clusterItemsClick!!.size) {
            val carModel = RightCarModel()
            carModel.plateNumber = clusterItemsClick?.get(i)?.title
            // The row for the chosen plate starts checked; for example, reopening the popup after
            // choosing a car marks that car.
            if (carModel.plateNumber == clickRightCarNum) {
                carModel.checkStatus = true
            }
            carRightListPosition.add(carModel)
        }
        carAdapter?.setNewData(carRightListPosition)
        // A row click marks that row checked, selects its plate and sets isChecked before
        // dismissing, so the dismiss listener keeps the selection; the bottom panel then shows the
        // plate while its detail loads.
        carAdapter?.setOnItemClickListener { adapter, view, position ->
            carRightListPosition[position].checkStatus = true
            carAdapter?.notifyDataSetChanged()
            LogUtils.e("11111111" + clusterItemsClick?.get(position)?.title)
            isChecked = true
            mClusterOverlay?.setChecked(true)
            oldCarNum = clusterItemsClick?.get(position)?.title
            clickRightCarNum = clusterItemsClick?.get(position)?.title
            mClusterOverlay?.setCarNumber(clusterItemsClick?.get(position)?.title)
            popGoodsType?.dissmiss()
            cl_smart_home_bottom.visibility = View.VISIBLE
            tv_car_number.text = clusterItemsClick?.get(position)?.title
            findCarDetail(clusterItemsClick?.get(position)?.title)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map layer gets the same destroy, resume, pause and save-state calls as the activity,
        // so the map follows the activity's lifecycle.
        gaodeLbsLayer?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        gaodeLbsLayer?.onResume(false)
    }

    override fun onPause() {
        super.onPause()
        gaodeLbsLayer?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        gaodeLbsLayer?.onSaveInstanceState(outState)
    }

    override fun onMapLoaded() {
        LogUtils.e("111111111地图加载完成")
    }

    // On a cluster tap, the selection stays if the cluster holds oldCarNum; otherwise the overlay
    // is unchecked and pointed at the cluster's first plate. The map then centers on the marker. A
    // cluster with more than one car opens the popup; a single car is chosen at once and its
    // detail is fetched.
    override fun onClick(marker: Marker?, cluster: Cluster?) {
        markerClick = marker
        this.clusterItemsClick = cluster?.clusterItems
        LogUtils.e("111111111111点击marker" + marker?.position)
        LogUtils.e("111111111111点击clusterItems" + cluster?.clusterItems?.size)
        val clusterItems = cluster?.clusterItems!!
        val list: MutableList<String?> = ArrayList()
        for (i in clusterItems.indices) {
            val clusterItem = clusterItems[i]
            list.add(clusterItem!!.title)
        }
        // Example: with plates A and B in the cluster, oldCarNum B keeps isChecked true; with
        // oldCarNum C, oldCarNum becomes A and isChecked stays false until a row is picked.
        if (list.contains(oldCarNum)) {
            isChecked = true
        } else {
            mClusterOverlay?.setChecked(false)
            isChecked = false
            oldCarNum = clusterItems[0]?.title
            mClusterOverlay?.setCarNumber(clusterItems[0]?.title)
        }
        mClusterOverlay?.setClickLatLng(marker?.position)
        //地图设置中心点
        aMap?.moveCamera(CameraUpdateFactory.changeLatLng(marker?.position))
        if (clusterItems.size > 1) {
            showRightCarList()
        } else {
            isChecked = true
            mClusterOverlay?.setChecked(true)
            mClusterOverlay?.setCarNumber(clusterItems[0]?.title)
            oldCarNum = clusterItems[0]?.title
            clickRightCarNum = clusterItems[0]?.title
            tv_car_number.text = clusterItems[0]?.title
            cl_smart_home_bottom.visibility = View.VISIBLE
            findCarDetail(clickRightCarNum)
        }
    }

    // Returns the background for a cluster count and loads each resource only once. Counts 1 to 5
    // each have their own image and key; any other count, such as 0 or 7, shares the image stored
    // under key 6.
    override fun getDrawAble(clusterNum: Int): Drawable {
        val context: Context = application
        val radius = dp2px(context, 80f)

        if (clusterNum == 1) {
            var drawable = mBackDrawAbles[clusterNum]
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.mipmap.iv_car_local)
                mBackDrawAbles[clusterNum] = drawable
            }
            return drawable!!
        } else if (clusterNum == 2) {
            var drawable = mBackDrawAbles[2]
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.mipmap.iv_bg_map_cluster)
                mBackDrawAbles[2] = drawable
            }
            return drawable!!
        } else if (clusterNum == 3) {
            var drawable = mBackDrawAbles[3]
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.mipmap.bg_map_normal)
                mBackDrawAbles[3] = drawable
            }
            return drawable!!
        } else if (clusterNum == 4) {
            var drawable = mBackDrawAbles[4]
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.mipmap.iv_bg_map_selected)
                mBackDrawAbles[4] = drawable
            }
            return drawable!!
        } else if (clusterNum == 5) {
            var drawable = mBackDrawAbles[5]
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.mipmap.iv_bg_map_cluster_selected)
                mBackDrawAbles[5] = drawable
            }
            return drawable!!
        } else {
            var drawable = mBackDrawAbles[6]
            if (drawable == null) {
                drawable = context.resources.getDrawable(R.mipmap.iv_bg_map_cluster_province)
                mBackDrawAbles[6] = drawable
            }
            return drawable!!
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dp2px(context: Context, dpValue: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel: 100 dp at density 2.625 gives
        // 262.5 + 0.5 = 263 px.
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    // Builds a marker icon from a TextView with centered white 15 sp text that shows the count
    // only above 1. isClick true uses the plain cluster image and false the _selected one, and a
    // count above 10 switches either to its province image; for example, 12 with isClick true
    // shows 12 on iv_bg_map_cluster_province.
    private fun getBitmapDes(num: Int, isClick: Boolean): BitmapDescriptor {
        val textView = TextView(this)
        if (num > 1) {
            textView.text = num.toString()
        }
        textView.gravity = Gravity.CENTER
        textView.setTextColor(Color.WHITE)
        textView.textSize = 15f
        if (isClick) {
            textView.setBackgroundResource(R.mipmap.iv_bg_map_cluster)
            if (num > 10) {
                textView.setBackgroundResource(R.mipmap.iv_bg_map_cluster_province)
            }
        } else {
            textView.setBackgroundResource(R.mipmap.iv_bg_map_cluster_selected)
            if (num > 10) {
                textView.setBackgroundResource(R.mipmap.iv_bg_map_cluster_province_selected)
            }
        }
        return BitmapDescriptorFactory.fromView(textView)
    }

    fun setBottomValue() {
        // Fills the bottom panel from modelDetail and sets the state the tabs send: jsession,
        // channelNum and taskId.
        jsession = !StringUtils.isBlank(modelDetail.jsession)
        // For example, "4" gives 4, while null or "4a" gives 0.
        channelNum = modelDetail.channelNum?.toIntOrNull() ?: 0
        taskId = modelDetail.taskId
        tv_car_number.text = modelDetail.no?:""
        tv_company_name.text = modelDetail.firmName?:""
        tv_status.text = ProjectFormatUtils.findSpeed(modelDetail.gpsSpeed?:"")
        tv_local.text = "当前位置：${modelDetail.locName?:""}"
        tv_driver.text = "司机1: ${modelDetail.mainDriverName?:""}\t司机2：${modelDetail.subDriverName?:""}"
        tv_media_type.text = "可运介质: " + modelDetail.medium
        var lockStatus: String? = null
        // If ObjectUtils reports lsRs as null, the seal text keeps its old value. Otherwise each
        // seal adds its name, a colon, and |关 for status 2 or |开 for any other status: seals A
        // with status 2 and B with status 1 give A:|关\tB:|开\t.
        if (!ObjectUtils.isNull(modelDetail.lsRs)) {
            for (i in 0 until modelDetail.lsRs!!.size) {
                val status = if (modelDetail.lsRs!![i].status == "2") "|关\t" else "|开\t"
                lockStatus = (lockStatus ?: "") + modelDetail.lsRs!![i].name + ":" + status
            }
            tv_seal.text = "电子铅封: \t${lockStatus ?: ""}"
        }
    }

    // Shows the loading view, which onSuccess or onFail closes, and asks for the chosen plate with
    // mode 2 through onSuccess's shared response handling.
    private fun findCarDetail(carNum: String?) {
        showLoadingView()
        requestListCarGpsPage.no = carNum
        smartFleetPresenter?.listCarGpsPage(requestListCarGpsPage, 2)
    }
}
