/*
 * Shows one dispatch task: task details and the driver's live data fill a bottom sheet, while the
 * task's start and end place names become map points with a truck route drawn between them.
 * processLogic reads taskId from the intent and asks the presenter for task info. onSuccess then
 * requests driver info and starts one POI keyword search for each place. Each POI callback stores
 * its point in mStartPoint or mEndPoint and calls searchRouteResult. The route answer arrives in
 * onTruckRouteSearched and is drawn as an overlay. The MapView gets the activity's lifecycle
 * events, and a confirm dialog lets a transport user revoke the task.
 */
package com.zaldavik.activity.transaction.monitor

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.amap.api.maps.AMap
import com.amap.api.maps.MapView
import com.amap.api.maps.UiSettings
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.amap.api.services.route.RouteSearch
import com.amap.api.services.route.TruckRouteRestult
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.activity.transaction.TransactionRecycleCarSuccessActivity
import com.zaldavik.activity.transaction.certificates.TransactionCarDriverActivity
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.DispatchCarDetailModel
import com.zaldavik.model.reponseModel.KDriveInfoModel
import com.zaldavik.model.requestModel.dispatchCar.RevokeDispatchRequest
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.LogUtils
import com.zaldavik.utils.map.AMapUtil
import com.zaldavik.utils.map.DrivingRouteOverlay
import com.zaldavik.views.WeiboDialogUtils

/**
 * Serves as the presenter's view, which gets responses by type key in onSuccess, and as the truck
 * route listener for routeSearch.
 */
class KTransactionCarTrackActivity : BaseActivity(), IDispatchCarContract.View, RouteSearch.OnTruckRouteSearchListener{

    override fun getLayoutId(): Int = R.layout.activity_transaction_cart_track

    private var aMap: AMap? = null
    private var mUiSettings: UiSettings? = null

    private var routeSearch: RouteSearch? = null
    private var dispatchCarPresent: IDispatchCarContract.Presenter? = null

    private var startDetail: String? = null
    private var endDetail: String? = null
    private var carSource: String? = null

    private var plateNumber: String? = null
    private var dispatchCode: String? = null

    private var taskId: String? = null

    /**
     * Task status from the detail model. It stays 0 until task info arrives, so the first
     * showRecallCar call in processLogic judges visibility with 0.
     */
    private var status = 0

    private var driverMainName: String? = null
    private var driverSubName: String? = null
    /**
     * Last truck route result that had paths; only its first path is drawn.
     */
    private var mTruckRouteResult: TruckRouteRestult? = null
    /**
     * Route type key checked in searchRouteResult; only this value leads to a truck route request.
     */
    private val ROUTE_TYPE_DRIVE = 2
    /**
     * Both points start null and are filled later by the two POI searches. searchRouteResult
     * returns at once while the start is still null.
     */
    private var mStartPoint: LatLonPoint? = null
    private var mEndPoint: LatLonPoint? = null
    private var dispatchCarDetailModel: DispatchCarDetailModel? = null
    private var driverInfoModel: KDriveInfoModel? = null
    /**
     * Shared by doSearchQuery and doSearchQueryEnd. Each call replaces it, and both callbacks
     * compare result.query against whatever it holds when the answer arrives.
     */
    private var query: PoiSearch.Query? = null// Poi查询条件类
    private var poiSearch: PoiSearch? = null
    private var poiResult: PoiResult? = null // poi返回的结果
    private var channelNum: Int? = 0
    private var supplyMonitor: Boolean = false
    private var driverMonitor: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        // The MapView receives the saved state before its map is read.
        findViewById<MapView>(R.id.map_view).onCreate(savedInstanceState)// 此方法必须重写
        if (aMap == null) {
            aMap = findViewById<MapView>(R.id.map_view).map
        }
        mUiSettings = aMap?.uiSettings
        mUiSettings?.isZoomControlsEnabled = false
    }

    override fun setListener() {
        // routeSearch is only assigned in processLogic, so the listener is attached only if that
        // has already run.
        routeSearch?.setOnTruckRouteSearchListener(this)

        // Touches on the scroll view go to the bottom sheet layout, and the sheet's dispatch
        // result decides whether the scroll view consumes them.
        findViewById<NestedScrollView>(R.id.scroll).setOnTouchListener { v, event ->
            findViewById<View>(R.id.bottom_sheet_layout).dispatchTouchEvent(event)
        }
        // Returning true consumes every touch on cl_content, so the view's own touch handling does
        // not run.
        findViewById<ConstraintLayout>(R.id.cl_content).setOnTouchListener { v, event ->
            return@setOnTouchListener true
        }

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_recycle_car).setOnClickListener {
            showDealDialog()
        }
        // Passes the whole detail model, which stays null until the task info response has
        // arrived.
        findViewById<ConstraintLayout>(R.id.cl_car_driver).setOnClickListener {
            val intent = Intent(this, TransactionCarDriverActivity::class.java)
            intent.putExtra("safe_event", dispatchCarDetailModel)
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_electronic_seal).setOnClickListener {
            val intent = Intent(this, KTransactionElectronicSealActivity::class.java)
            intent.putExtra("flag_task_id", taskId)
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_safe).setOnClickListener {
            val intent = Intent(this, KTransactionSafeInfoListActivity::class.java)
            intent.putExtra("flag_task_id", taskId)
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_play_now).setOnClickListener {
            val intent = Intent(this, VideoListActivity::class.java)
            intent.putExtra("realtime_video", plateNumber)
            startActivity(intent)
        }
        findViewById<ConstraintLayout>(R.id.cl_play_back).setOnClickListener {
            // carSource comes from the driver info response. While it is still null the comparison
            // is false and the playback list opens. The match is case-sensitive.
            if(carSource.equals("Actanker",false)){
               showToast("该车辆暂不支持历史视频")
            }else{
                val intent = Intent(this, VideoListActivity::class.java)
                intent.putExtra("playback_video", taskId)
                startActivity(intent)
            }
        }
        findViewById<ConstraintLayout>(R.id.cl_back_trail).setOnClickListener {
            val intent = Intent(this, KTrackPlayBackActivity::class.java)
            intent.putExtra("flag_task_id", taskId)
           startActivity(intent)
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {

        // The route search and presenter must exist before the calls below use them.
        routeSearch = RouteSearch(this)
        dispatchCarPresent = DispatchCarPresent(this)
        taskId = intent.getStringExtra("taskId")
        findViewById<TextView>(R.id.tv_title).text ="派车单详情"
        // status is still 0 here, so a transport-role user sees the recycle button until the real
        // status arrives.
        showRecallCar()

        showLoadingView()
        // Starts the chain: the task info response in onSuccess triggers the driver info request
        // and both POI searches.
        dispatchCarPresent?.findTaskInfo(taskId)
        // mStartPoint is still null here, so this call only logs and returns. The real route
        // request comes from the POI callbacks.
        searchRouteResult(ROUTE_TYPE_DRIVE , 0 )

    }


    /**
     * Leaves the screen on a reported failure, then shows the error text and closes the loading
     * dialog.
     */
    override fun onFail(code: String?, errorMsg: String?) {
        finish()
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog);

    }

    /**
     * Branches on the response type key. The loading dialog is closed for every type, including
     * unknown ones.
     */
    override fun onSuccess(type: String?, model: Any?) {
        WeiboDialogUtils.closeDialog(mDialog);
        when (type) {
            "flag_task_info" -> {
                dispatchCarPresent?.findDriveInfo(taskId)//派车单详情加载完毕 再去获取司机实时信息
                dispatchCarDetailModel = model as DispatchCarDetailModel
                //起点终点地址
                startDetail = dispatchCarDetailModel?.beginPlace
                endDetail = dispatchCarDetailModel?.endPlace
                // Both POI searches start back to back. Their answers can come back in either
                // order, and each answer tries the route search.
                doSearchQuery(startDetail)
                doSearchQueryEnd(endDetail)
                plateNumber = dispatchCarDetailModel?.plateNumber
                dispatchCode = dispatchCarDetailModel?.code
                driverMainName = dispatchCarDetailModel?.mainDriverName
                driverSubName = dispatchCarDetailModel?.subDriverName
                // Empty instead of null keeps the name line readable: main "A" with no sub driver
                // shows "A" rather than "Anull".
                if (driverSubName == null) driverSubName = ""
                // The status is read here, and the recycle button visibility is refreshed with it.
                status = dispatchCarDetailModel!!.status
                showRecallCar()

                findViewById<TextView>(R.id.tv_dispatch_num).text = "派车单：" + dispatchCode + " "
                findViewById<TextView>(R.id.tv_dispatch_car_status).text =
                    dispatchCarDetailModel?.statusName
                findViewById<TextView>(R.id.tv_title).text = plateNumber
                findViewById<TextView>(R.id.et_car_driver).text = driverMainName + driverSubName
            }
            "flag_driver_info" -> {
                //司机信息
                driverInfoModel = model as KDriveInfoModel
                carSource = driverInfoModel!!.carSource//司机位置车辆类型
                //车辆信息
                channelNum=driverInfoModel?.channelNum
                // Each live value shows "---" when it is absent.
                findViewById<TextView>(R.id.et_now_local).text = dashIfNull(driverInfoModel?.currentPosition)
                findViewById<TextView>(R.id.et_now_speed).text = dashIfNull(driverInfoModel?.currentSpeed)
                findViewById<TextView>(R.id.et_car_time).text = dashIfNull(driverInfoModel?.drivingTime)
                findViewById<TextView>(R.id.et_driver_risk).text = dashIfNull(driverInfoModel?.highRiskDriverInterval)

            }
            "flag_dispatch_revoke" ->{
                //撤销派车单
                val intent = Intent(this, TransactionRecycleCarSuccessActivity::class.java)
                // The success screen gets the same taskId. This activity is not finished here.
                intent.putExtra("taskId",taskId)
                startActivity(intent)

            }
        }
    }

    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        // The MapView is looked up again in each callback and gets the matching event after the
        // activity's own.
        findViewById<MapView>(R.id.map_view).onResume()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.map_view).onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        findViewById<MapView>(R.id.map_view).onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<MapView>(R.id.map_view).onDestroy()
    }

    /**
     * 卡车规划结果回调方法。
     * @param truckRouteRestult
     * @param errorCode
     */
    override fun onTruckRouteSearched(truckRouteRestult: TruckRouteRestult, errorCode: Int) {
        // Clearing runs on every callback, failures included. It also removes the start and end
        // markers added by setfromAndToMarker.
        aMap?.clear()// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (truckRouteRestult.paths != null) {
                if (truckRouteRestult.paths.size > 0) {
                    this.mTruckRouteResult = truckRouteRestult
                    // Only the first returned path is drawn, even when several come back.
                    val truckPath = mTruckRouteResult!!.paths.get(0)
                    val drivingRouteOverlay = DrivingRouteOverlay(
                        applicationContext, this.aMap, truckPath,
                        this.mTruckRouteResult!!.startPos,
                        this.mTruckRouteResult!!.targetPos, null
                    )
                    drivingRouteOverlay.setNodeIconVisibility(false)//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false)//是否用颜色展示交通拥堵情况，默认true
                    drivingRouteOverlay.removeFromMap()
                    // After the overlay is added, the camera zooms to fit the path and its start
                    // and end.
                    drivingRouteOverlay.addToMap()
                    drivingRouteOverlay.zoomToSpan()

                } else if (truckRouteRestult.paths == null) {
                    LogUtils.i(getString(R.string.no_result))
                }
            } else {
                LogUtils.i(getString(R.string.no_result))
            }
        } else {
            // A non-success code is only logged; the user sees nothing.
            LogUtils.i(errorCode.toString())
        }
    }

    override fun rxBusEvent(event: MsgEvent<*>) {
        super.rxBusEvent(event)
        val type = event.type
        // 处理指定的消息
        when (type) {
            // Event type 3009 closes this screen; other types get only the base handling.
            3009 ->{
                finish()

            }
        }
    }


    /**
     * 开始搜索路径规划方案
     */
    fun searchRouteResult(routeType: Int, mode: Int) {
        // A missing start stops the request. This is the normal outcome of the call from
        // processLogic.
        if (mStartPoint == null) {
            LogUtils.e("起点未设置")
            return
        }
        if (mEndPoint == null) {
            LogUtils.e("终点未设置")
        }
        val fromAndTo = RouteSearch.FromAndTo(mStartPoint, mEndPoint)
        // Only ROUTE_TYPE_DRIVE builds a request; any other route type does nothing.
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
            val query =
                RouteSearch.TruckRouteQuery(fromAndTo, mode, null, 2)
            routeSearch?.calculateTruckRouteAsyn(query)
        }
    }

    /**
     * 在地图上添加起点和终点Marker
     */
    private fun setfromAndToMarker(mStartPoint: LatLonPoint?, mEndPoint: LatLonPoint?) {
        // Markers are added without removing earlier ones, so each POI callback can add another
        // pair until onTruckRouteSearched clears the map.
        aMap?.addMarker(
            MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_start))
        )
        aMap?.addMarker(
            MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.iv_end))
        )
    }

    private fun showDealDialog() {
        // The inflated layout becomes the dialog's body. The confirm and cancel labels come from
        // string resources.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_recycle_car, null)
        DialogUtil.showCustomTextDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                //回收车辆
                var request = RevokeDispatchRequest()
                request.taskId = taskId
                // The answer comes back through onSuccess with the revoke type key, which opens
                // the success screen.
                dispatchCarPresent?.revokeDispatch(request)
            }

            override fun cancel() {}
        }, R.string.sure_reycle, R.string.cancel, view)
    }

    //用户类型为2且状态小于5时 显示撤销按钮
    private fun showRecallCar() {
        // For a transport user, status 4 shows the button and status 5 or above hides it. Any
        // other role always hides it.
        if (Constants.USER_TYPE != Constants.FLAG_ROLE_TRANSPORT || status >= 5) {
            findViewById<TextView>(R.id.tv_recycle_car).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_recycle_car).visibility = View.VISIBLE
        }
    }

    /**
     * 根据输入字段获取备注POI信息列表，起点
     */
    private fun doSearchQuery(keywords: String?) {
        // Replaces the shared query field. doSearchQueryEnd, called right after this in onSuccess,
        // replaces it again.
        query = PoiSearch.Query(
            keywords, "",
            ""
        )// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，POI搜索类型共分为以下20种：汽车服务|汽车销售|
        // 汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|
        // 住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|
        // 金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        query?.pageSize = 10// 设置每页最多返回多少条poiitem
        query?.pageNum = 1// 设置查第一页
        poiSearch = PoiSearch(this, query)
        poiSearch?.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {

            }

            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                // A failed search is delivered with a null result and its error code.
                if (rCode == 1000 && result != null && result.pois != null && result.pois.size > 0) {
                LogUtils.e("11111111111----rCode" + rCode + "个数" + result.pois.size + "点位" + result.pois[0].latLonPoint)

                // The start point is taken from the first POI once rCode succeeds and the list is
                // not empty. The route search below runs only once the end point is also known.
                mStartPoint = result.pois[0].latLonPoint
                setfromAndToMarker(mStartPoint, mEndPoint)
                searchRouteResult(ROUTE_TYPE_DRIVE, 0)
                }
                // A second pass over the same result. It acts only when result.query equals the
                // query field, which by then may hold the end search's query.
                if (rCode == 1000) {
                    if (result != null && result.query != null) {// 搜索poi的结果
                        if (result.query == query) {// 是否是同一条
                            poiResult = result
                            val poiItems = poiResult!!.pois// 取得第一页的poiitem数据
                            val suggestionCities = poiResult!!.searchSuggestionCitys// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                            if (poiItems != null && poiItems.size > 0) {
                                LogUtils.e("11111111111--1--" + result.pois.size)
                                // Repeats the assignment made above when that block has already
                                // run.
                                mStartPoint = poiItems[0].latLonPoint
                            } else if (suggestionCities != null && suggestionCities.size > 0) {
                                LogUtils.e("11111111111--2--" + result.pois.size)
                                // With no POIs but suggested cities, markers and the route are
                                // tried with whatever points are already stored.
                                setfromAndToMarker(mStartPoint, mEndPoint)
                                searchRouteResult(ROUTE_TYPE_DRIVE, 0)
                            } else {
                                LogUtils.i(getString(R.string.no_result))
                            }
                        }
                    } else {
                        LogUtils.i(getString(R.string.no_result))
                    }
                } else {
                    LogUtils.i(getString(R.string.no_result))
                }
            }
        })
        poiSearch?.searchPOIAsyn()// 异步搜索
    }

    /**
     * 根据输入字段获取备注POI信息列表，终点
     */
    protected fun doSearchQueryEnd(keywords: String?) {
        // Replaces the shared query, so the equality check in both callbacks now compares against
        // this end query.
        query = PoiSearch.Query(
            keywords, "",
            ""
        )// 第一个参数表示搜索字符串，第二个参数表示POI搜索类型，二者选填其一，POI搜索类型共分为以下20种：汽车服务|汽车销售|
        // 汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|
        // 住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|
        // 金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施
        query?.pageSize = 10// 设置每页最多返回多少条poiitem
        query?.pageNum = 1// 设置查第一页
        poiSearch = PoiSearch(this, query)
        poiSearch?.setOnPoiSearchListener((object : PoiSearch.OnPoiSearchListener {
            override fun onPoiItemSearched(poiItem: PoiItem, rCode: Int) {
            }

            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                // Logs the count before any check; result may still be null here.
                LogUtils.e("1111112222----" + result?.pois?.size)

                // Unlike the start callback, all work here happens inside the query equality
                // check.
                if (rCode == 1000) {
                    if (result != null && result.query != null) {// 搜索poi的结果
                        if (result.query == query) {// 是否是同一条
                            poiResult = result
                            val poiItems = poiResult!!.pois// 取得第一页的poiitem数据
                            val suggestionCities = poiResult!!.searchSuggestionCitys// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                            if (poiItems != null && poiItems.size > 0) {
                                LogUtils.e("1111112222--1--" + result.pois.size + result.pois[0].latLonPoint)
                                // The end point is the first POI. A route is then requested, which
                                // goes ahead only if the start point has also arrived.
                                mEndPoint = poiItems[0].latLonPoint
                                setfromAndToMarker(mStartPoint, mEndPoint)
                                searchRouteResult(ROUTE_TYPE_DRIVE, 0)
                            } else if (suggestionCities != null && suggestionCities.size > 0) {
                                LogUtils.e("1111112222--2--" + result.pois.size)
                                setfromAndToMarker(mStartPoint, mEndPoint)
                                searchRouteResult(ROUTE_TYPE_DRIVE, 0)
                            } else {
                                LogUtils.i(getString(R.string.no_result))
                            }
                        }
                    } else {
                        LogUtils.i(getString(R.string.no_result))
                    }
                } else {
                    LogUtils.i(getString(R.string.no_result))
                }

            }
        }))
        poiSearch?.searchPOIAsyn()// 异步搜索

    }

    /**
     * "---" replaces only null; an empty string is shown as empty.
     */
    private fun dashIfNull(value: String?): String {
        if (value == null)
            return "---"
        else
            return value
    }


}
