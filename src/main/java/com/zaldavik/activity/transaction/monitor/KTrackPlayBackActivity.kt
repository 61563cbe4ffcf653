/*
 * Replays a vehicle's recorded track for one task on a map. processLogic attaches the map view,
 * reads the task id and calls onRefresh, which clears the map and asks the presenter for history
 * fixes. A "flag_history_info" result in onSuccess fills listPosition and points in the same
 * order, draws them as a polyline, then calls startMoveCar to frame the route and load a
 * SmoothMoveMarker. The play button toggles that marker between moving and stopped, and map
 * lifecycle calls are passed on to the layer object.
 */
package com.zaldavik.activity.transaction.monitor

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.contract.IDispatchCarContract
import com.zaldavik.model.reponseModel.HistoryPositionModel
import com.zaldavik.presenter.DispatchCarPresent
import com.zaldavik.utils.LogUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.map.GaodeLbsLayerImpl
import com.zaldavik.views.WeiboDialogUtils

class KTrackPlayBackActivity : BaseActivity(), IDispatchCarContract.View {
    private var mapView: MapView? = null
    private var aMap: AMap? = null
    private var dispatchCarPresent: IDispatchCarContract.Presenter? = null
    private var taskId: String? = null
    private var gaodeLbsLayer: GaodeLbsLayerImpl? = null
    /**
     * One LatLng per entry of listPosition, in the same order, so an index into one also addresses
     * the other.
     */
    private var points: MutableList<LatLng>? = null
    private var smoothMarker: SmoothMoveMarker? = null
    /**
     * Starts empty and stays empty until a successful result arrives, which is what the play
     * button checks before starting.
     */
    private var listPosition: List<HistoryPositionModel> = ArrayList()
    /**
     * True means the next click on the start button starts the marker; false means it stops it.
     */
    private var isClickOpen = true
    /**
     * Counts move callbacks; it is only ever incremented.
     */
    internal var j = 0

    override fun getLayoutId(): Int {
        return R.layout.activity_transaction_history_trail
    }

    override fun initView(savedInstanceState: Bundle?) {
        gaodeLbsLayer = GaodeLbsLayerImpl(this)
        aMap = gaodeLbsLayer?.aMap
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<ImageView>(R.id.iv_start).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Also reached before any result has arrived, because listPosition starts as an
                // empty list.
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹,请选择时段")
                    return
                }
                if (isClickOpen) {
                    findViewById<ImageView>(R.id.iv_start).setImageResource(R.mipmap.iv_wph_video_pause)
                    isClickOpen = false
                    smoothMarker?.startSmoothMove()

                    // The marker's index is its position in the list given to setPoints, which
                    // starts at 0, so it lines up with listPosition.
                    smoothMarker?.setMoveListener(object : SmoothMoveMarker.MoveListener {
                        override fun move(distance: Double) {
                            // The title update is posted to the UI thread so the marker is changed
                            // there.
                            runOnUiThread {
                                smoothMarker?.marker?.title =
                                    "速度：${listPosition[smoothMarker!!.index].speed} \n时间：${listPosition[smoothMarker!!.index].gpsTime} "
                                j++
                            }
                        }
                    })

                } else {
                    findViewById<ImageView>(R.id.iv_start).setImageResource(R.mipmap.iv_wph_video_play)
                    isClickOpen = true
                    smoothMarker?.stopMove()
                }
            }
        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // The view comes from the layer built in initView, so initView must run first; the cast
        // throws if it is not a MapView.
        mapView = gaodeLbsLayer?.mapView as MapView
        gaodeLbsLayer?.setLocationRes(R.mipmap.iv_map_local_new)
        findViewById<ConstraintLayout>(R.id.map_view).addView(mapView)
        gaodeLbsLayer?.onCreate(savedInstanceState)
        // Created before onRefresh, because onRefresh calls the presenter through a safe call and
        // would otherwise send no request.
        dispatchCarPresent = DispatchCarPresent(this)
        taskId = intent.getStringExtra("flag_task_id")
        findViewById<TextView>(R.id.tv_title_name).text = "轨迹回放"
        onRefresh()
    }

    override fun onFail(code: String?, errorMsg: String?) {
        WeiboDialogUtils.closeDialog(mDialog)
    }

    override fun onSuccess(type: String?, model: Any?) {
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "flag_history_info" -> {
                // Unchecked cast: a model of another type fails here, or later when elements are
                // read.
                listPosition = model as List<HistoryPositionModel>
                if (ObjectUtils.isNull(listPosition)) {
                    showToast("此时段暂无历史轨迹")
                    return
                }
                points = ArrayList()
                // Removes the previous polyline and marker before new ones are added.
                aMap?.clear()
                smoothMarker = SmoothMoveMarker(aMap)
                // 设置滑动的图标
                smoothMarker?.setDescriptor(BitmapDescriptorFactory.fromResource(R.mipmap.iv_car_up))
                var option = PolylineOptions()
                option.color(resources.getColor(R.color.green))
                for (i in 0 until listPosition.size) {
                    val latLng = LatLng(
                        listPosition[i].latitude.toDouble(),
                        listPosition[i].longitude.toDouble()
                    )
                    points?.add(latLng)
                    option.add(latLng)
                }
                aMap?.addPolyline(option)
                startMoveCar()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        gaodeLbsLayer?.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        gaodeLbsLayer?.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        gaodeLbsLayer?.onSaveInstanceState(outState)
    }

    /**
     * 查询
     */
    private fun onRefresh() {
        showLoadingView()
        aMap?.clear()
        dispatchCarPresent?.findHistoryPosition(taskId)
    }

    /**
     * 开始移动汽车
     */
    private fun startMoveCar() {
        // Never reached with an empty list, because onSuccess returns early in that case.
        val startPoint = points!![0]
        val endPoint = points!![points!!.size - 1]
        // The camera bounds include every fix of the track.
        val boundsBuilder = LatLngBounds.builder()
        for (p in points!!) {
            boundsBuilder.include(p)
        }
        val bounds = boundsBuilder.build()
        aMap?.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50))
        // The search point is the first fix, so the returned index is normally 0; the write then
        // puts that same point back and the sublist starts at the beginning.
        val findPoint = points!![0]
        val pair = SpatialRelationUtil.calShortestDistancePoint(points, findPoint)
        points!![pair.first] = findPoint
        // The end index is exclusive, so the last fix is left out: with 5 fixes the marker moves
        // over indices 0 to 3.
        val subList = points!!.subList(pair.first, points!!.size - 1)
        smoothMarker?.setPoints(subList)
        var pointCount: Int = points!!.size
        // Each pass overwrites the same marker title, so only the last one, listPosition[pointCount - 2],
        // is still shown when the loop ends.
        for (i in 0 until pointCount - 1) {
            smoothMarker?.marker?.title = "速度：" + listPosition[i].speed + "\n" +
                    "时间：" + listPosition[i].gpsTime
            smoothMarker?.marker?.showInfoWindow()
        }

        // One unit per segment of the full track, e.g. 5 fixes give a duration of 4.
        smoothMarker?.setTotalDuration(points!!.size - 1)
        // Registered as soon as the track loads, before the play button is first pressed.
        smoothMarker?.setMoveListener(object : SmoothMoveMarker.MoveListener {
            override fun move(distance: Double) {
                runOnUiThread {
                    LogUtils.e("11111111111111111speed" + distance)
                    smoothMarker?.marker?.title =
                        "速度：${listPosition[smoothMarker!!.index].speed} \n时间：${listPosition[smoothMarker!!.index].gpsTime} "
                    j++
                }
            }
        })
    }

}
