/*
 * Shows a paged list of car sources that can be filtered by start city, end city and empty-vehicle
 * date. Pull-to-refresh and the search button restart at page 1, and load-more asks the presenter
 * for the current page. The presenter answers through onSuccess or onFail, and setData then
 * replaces or appends items and decides whether more pages remain. processLogic must create the
 * presenter and the request before its first onRefresh, because onRefresh dereferences the request
 * with !!.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lljjcoder.Interface.OnCityItemClickListener
import com.lljjcoder.bean.CityBean
import com.lljjcoder.bean.DistrictBean
import com.lljjcoder.bean.ProvinceBean
import com.lljjcoder.style.cityjd.JDCityConfig
import com.lljjcoder.style.cityjd.JDCityPicker
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.home.CarSourceListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ICarSourceContract
import com.zaldavik.model.reponseModel.CarSourceListModel
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.model.requestModel.CarSourceListRequest
import com.zaldavik.presenter.CarSourcePresent
import com.zaldavik.utils.DateUtils
import com.zaldavik.utils.JumpUtils
import com.zaldavik.utils.ObjectUtils
import kotlinx.android.synthetic.main.activity_home_car_market.*
import java.util.Calendar

class CarSourceMarketActivity : BaseActivity(), ICarSourceContract.View {

    private var carSourceListAdapter: CarSourceListAdapter? = null
    private var carSourcePresenter: ICarSourceContract.Presenter? = null
    /**
     * One request object is reused for every page; filters are written into it only when the
     * search button is pressed.
     */
    private var request: CarSourceListRequest? = null
    /**
     * Set by the city picker; it reaches the request only on search.
     */
    private var startCityId: String? = null
    private var endCityId: String? = null
    private var emptyTime: String? = null

    /** 城市选择器SDK */
    private var cityPicker = JDCityPicker()
    private var jdCityConfig = JDCityConfig.Builder().build()

    private var noNetView: View? = null
    private var loadingView: View? = null
    private var notDataView: View? = null


    /** 车源列表数据 */
    private var listPosition: MutableList<CarSourceModel>? = mutableListOf()

    /**
     * Tells setData and onFail whether the reply belongs to a refresh (replace) or a load-more
     * (append).
     */
    internal var isRefresh = true
    /**
     * Page to fetch next: onRefresh resets it to 1, and setData increments it after every reply,
     * even an empty one.
     */
    private var mNextRequestPage = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_home_car_market
    }

    override fun initView(savedInstanceState: Bundle?) {

        // Inflated against the list's parent but not attached, so the adapter can swap them in as
        // its empty view.
        notDataView = layoutInflater.inflate(R.layout.view_system_two_empty, rv_list_content.parent as ViewGroup, false)

        noNetView = layoutInflater.inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)

        loadingView =  layoutInflater.inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)

        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))

        rv_list_content.layoutManager = LinearLayoutManager(this)

        initAdapter()

    }

    private fun initAdapter() {
        carSourceListAdapter = CarSourceListAdapter(listPosition!!)
        rv_list_content.adapter = carSourceListAdapter

    }

    override fun setListener() {

        iv_back.setOnClickListener { finish() }
        //激活加载更多
        srl_refresh.setOnLoadMoreListener { onLoadMoreRequested() }
        // Stays off until the first onRefresh turns it on.
        srl_refresh.setEnableLoadMore(false)
        srl_refresh.setOnRefreshListener { onRefresh() }

        carSourceListAdapter?.setOnItemClickListener { _, _, position ->
            JumpUtils.goToCarSourceDetail(this@CarSourceMarketActivity,carSourceListAdapter?.getItem(position)!!.id!!,carSourceListAdapter?.getItem(position)!!.own == 1)

        }

        //查询按钮
        btn_look_for_good.setOnClickListener {
            // A filter is copied only when its label shows text, so a filter the user never picked
            // keeps whatever value the request already holds.
            if(!TextUtils.isEmpty(tv_start_area.text)){
                //搜索起点城市id
                request?.beginArea = startCityId
            }
            if(!TextUtils.isEmpty(tv_end_area.text)){
                //搜索终点城市id
                request?.endArea= endCityId
            }

            if(!TextUtils.isEmpty(tv_good_type.text)){
                //搜索空车时间
                request?.time = emptyTime

            }
            // A search always restarts from page 1 with the updated request.
            onRefresh()
        }


        //搜索发货城市
        tv_start_area.setOnClickListener {

                // Both city labels share one picker, and each click registers its own listener
                // before showing it, so the selection goes to the label that was last clicked.
                cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                    override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                        // The label shows the province and city names joined together, while only
                        // the city id is kept for the request.
                        tv_start_area.text = province!!.name + city!!.name
                        startCityId = city.id
                    }

                    override fun onCancel() {}
                })
                cityPicker.showCityPicker()
            }

            //搜索收货城市
            tv_end_area.setOnClickListener {
                cityPicker.setOnCityItemClickListener(object : OnCityItemClickListener() {
                    override fun onSelected(province: ProvinceBean?, city: CityBean?, district: DistrictBean?) {
                        tv_end_area.text = province!!.name + city!!.name
                        endCityId = city.id
                    }

                    override fun onCancel() {}
                })
                cityPicker.showCityPicker()
        }

            //空车时间
            tv_good_type.setOnClickListener {
                val pvTime = TimePickerBuilder(this@CarSourceMarketActivity,
                        OnTimeSelectListener { date, _ ->
                            emptyTime = DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_NYR_PATTERN_TWO)
                            tv_good_type.text = emptyTime
                        }).setType(booleanArrayOf(true, true, true, false, false, false))
                        .build()
                pvTime.setDate(Calendar.getInstance())   //设置默认时间为当前时间
                pvTime.show()
            }
        }

    override fun processLogic(savedInstanceState: Bundle?) {
        this.addActivity(this)
        // Limits the picker to the province and city levels, so the district argument goes unused.
        jdCityConfig.showType = JDCityConfig.ShowType.PRO_CITY
        cityPicker.init(this)
        cityPicker.setConfig(jdCityConfig)

        // The presenter reports back to this view through onSuccess and onFail.
        carSourcePresenter = CarSourcePresent(this)
        request = CarSourceListRequest()

        tv_title_name.text = "车源市场"

        onRefresh()
    }


    override fun onSuccess(type: String, model: Any) {
        when (type) {
            "flag_car_source_list" -> {
                // listPosition becomes a new copy of the reply's list, or null when the reply has
                // no list.
                listPosition = (model as CarSourceListModel).list?.toMutableList()
                // A null or empty list switches the empty view to the no-data layout before it is
                // handed to setData.
                if (ObjectUtils.isNull(listPosition)) {
                    carSourceListAdapter?.setEmptyView(notDataView)
                }
                setData(listPosition)
            }

        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        srl_refresh.finishRefresh()
        srl_refresh.finishLoadMore()
        // A failed refresh shows the no-network view; a failed load-more keeps the items already
        // shown.
        if (isRefresh) {
            carSourceListAdapter?.setEmptyView(noNetView)
        }
    }

    /** 下拉刷新 */
    fun onRefresh() {
        // The loading view appears only while the adapter has no items.
        carSourceListAdapter?.setEmptyView(loadingView)
        srl_refresh.setEnableLoadMore(true)
        isRefresh = true
        mNextRequestPage = 1
        carSourcePresenter?.carSourceList(request!!, mNextRequestPage)
    }

    /**上拉加载 */
    fun onLoadMoreRequested() {
        isRefresh = false
        // No reset here: setData already advanced the page after the previous reply.
        carSourcePresenter?.carSourceList(request!!, mNextRequestPage)
    }


    private fun setData(data: MutableList<CarSourceModel>?) {
        // Example: a refresh loads page 1 and this sets the counter to 2, so the next load-more
        // requests page 2.
        mNextRequestPage++
        val size = data?.size ?: 0

        if (isRefresh) {
            srl_refresh.finishRefresh()
            // Replacing with null or an empty list lets the adapter's current empty view show.
            carSourceListAdapter?.setNewData(data)
        } else {
            // An empty load-more page adds nothing to the list.
            if (size > 0) {
                carSourceListAdapter?.addData(data!!)
                srl_refresh.finishLoadMore()
            }
        }
        // 不够一页，不再进行上拉加载
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            srl_refresh.finishLoadMore()
            srl_refresh.setEnableLoadMore(false) //没有更多数据了
        } else {
            srl_refresh.finishLoadMore()
        }

    }

    }
