/*
 * Lists saved addresses page by page, filtered by the keywords typed into filter_edit. A row can
 * be edited or deleted, and when no "title" extra was passed it can be picked and returned to the
 * caller. onRefresh restarts at page 1 and onLoadMoreRequested asks for the next page. Both
 * answers arrive in onSuccess, which hands the list to setData. setData uses isRefresh to choose
 * between replacing and appending rows, and uses the page size to decide whether load-more stays
 * enabled. A confirmed delete and the address-added bus event both end in onRefresh, so the list
 * is re-read from page 1.
 */
package com.zaldavik.activity.transaction_new

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.transaction.AddressBookListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IPublicContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.PlaceEvents
import com.zaldavik.model.reponseModel.AddressListModel
import com.zaldavik.model.reponseModel.PlaceModel
import com.zaldavik.model.requestModel.adress.AddressListRequest
import com.zaldavik.presenter.PublicPresent
import com.zaldavik.utils.AdressSelectorUtil
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.LogUtils
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.views.WeiboDialogUtils

import kotlinx.android.synthetic.main.activity_address_book.*

/**
 * 描述　　:地址本
 */
class AddressBookActivity : BaseActivity(), IPublicContract.View {
    private var listPosition: List<PlaceModel>? = mutableListOf()
    private var addressBookListAdapter: AddressBookListAdapter? = null
    private var addressListModel: AddressListModel = AddressListModel()
    private var noNetView: View? = null
    private var loadingView: View? = null
    private var notDataView: View? = null
    // True for a page-1 request and false for a load-more request; setData reads it to choose
    // between replacing and appending.
    internal var isRefresh = true
    private var intentTitle: String? = null
    private var publicPresent: IPublicContract.Presenter? = null
    // One request object is reused for every call. Its keywords are updated only in onRefresh, and
    // the page number is passed separately.
    private var request = AddressListRequest()
    private var keywords: String? = null
    // The page to ask for next. onRefresh resets it to 1, and setData increments it after every
    // list answer.
    private var mNextRequestPage = 1
    // Read from the intent with a default of 1, and copied into the PlaceEvents handed back when a
    // row is picked.
    private var placeType: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_address_book
    }

    override fun initView(savedInstanceState: Bundle?) {
        notDataView = layoutInflater.inflate(R.layout.view_system_empty, rv_list_content.parent as ViewGroup, false)
        noNetView = layoutInflater.inflate(R.layout.view_system_no_net, rv_list_content.parent as ViewGroup, false)
        loadingView = layoutInflater.inflate(R.layout.view_system_loading, rv_list_content.parent as ViewGroup, false)
        srl_refresh.setRefreshHeader(ClassicsHeader(this).setAccentColorId(R.color.select_color))
        srl_refresh.setRefreshFooter(ClassicsFooter(this).setAccentColorId(R.color.select_color))
        rv_list_content.layoutManager = LinearLayoutManager(this)
        initAdapter()
    }

    override fun setListener() {
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        srl_refresh.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                onLoadMoreRequested()
            }
        })
        // Load-more stays off until onRefresh turns it on.
        srl_refresh.setEnableLoadMore(false)

        srl_refresh.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                onRefresh()
            }
        })

        btn_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@AddressBookActivity, AddressBookAddActivity::class.java)
                startActivity(intent)
            }
        })

        addressBookListAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Picking a row works only when no non-blank "title" extra was given; otherwise a
                // row tap does nothing here.
                if (intentTitle.isNullOrBlank()) {
                    val placeModel = addressBookListAdapter?.data!![position]
                    val intent = Intent(this@AddressBookActivity, TransportationDemandPublishActivity::class.java)
                    intent.putExtra("flag_place", PlaceEvents(
                            placeModel.id,
                            placeModel.detailAddress,
                            AdressSelectorUtil.getMustCode(placeModel.provinceCode, placeModel.cityCode, placeModel.countyCode),
                            placeModel.contactsName,
                            placeModel.contactsTel,
                            placeType!!
                    ))
                    // The caller receives result code 200 with the chosen address under
                    // "flag_place", and this screen closes.
                    setResult(200, intent)
                    finish()
                }
            }
        })

        addressBookListAdapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_edit -> {
                        val intent = Intent(this@AddressBookActivity, AddressBookAddActivity::class.java)
                        intent.putExtra("flag_place_id", addressBookListAdapter?.getItem(position)?.id)
                        startActivity(intent)
                    }
                    R.id.tv_delete -> {
                        // The !! throws if the adapter has no item at this position.
                        showDeleteDialog(addressBookListAdapter?.getItem(position)!!.id)
                    }
                }
            }
        })

        filter_edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Every text change starts a fresh page-1 request with the new keywords.
                keywords = editable.toString()
                onRefresh()
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        tv_title_name.text = "地址簿"
        publicPresent = PublicPresent(this)
        intentTitle = intent.getStringExtra("title")
        // Defaults to 1 when the caller did not send a place type.
        placeType = intent.getIntExtra("flag_place_type", 1)
        onRefresh()
    }

    override fun onSuccess(type: String, model: Any) {
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "flag_address_list" -> {
                addressListModel = model as AddressListModel
                LogUtils.e("111111地址返回" + model)
                listPosition = addressListModel.list
                // A null or empty list (ObjectUtils.isNull covers both) sets the no-data view in
                // place of the loading view set by onRefresh.
                if (ObjectUtils.isNull(listPosition)) {
                    addressBookListAdapter?.setEmptyView(notDataView)
                }
                // setData runs even for an empty list, so the refresh or load-more state is still
                // finished and the page counter still advances.
                setData(listPosition)
            }
            "flag_address_delete" -> {
                showToast("删除成功")
                // After a delete, the list is re-read from page 1 so the removed row disappears.
                onRefresh()
            }
        }
    }


    // Shows a toast, closes the loading dialog and ends the refresh or load-more state.
    override fun onFail(code: String, errorMsg: String) {
        WeiboDialogUtils.closeDialog(mDialog)
        srl_refresh.finishRefresh()
        srl_refresh.finishLoadMore()
        showToast(errorMsg)
    }


    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)
        // Another screen reporting a saved address causes the list to reload from page 1.
        if (model.type == Constants.ADDRESS_ADD_SUCCESS) {
            onRefresh()
        }
    }

    /**
     * 地址adapter
     */
    private fun initAdapter() {
        // The !! holds because listPosition starts as an empty mutable list.
        addressBookListAdapter = AddressBookListAdapter(listPosition!!)
        rv_list_content.adapter = addressBookListAdapter
    }

    /**
     * 刷新
     */
    fun onRefresh() {
        // The loading view stays as the empty view until an answer replaces the data or sets the
        // no-data view.
        addressBookListAdapter?.setEmptyView(loadingView)
        srl_refresh.setEnableLoadMore(true)
        isRefresh = true
        mNextRequestPage = 1
        request.keywords = keywords
        publicPresent?.findAddressByList(request, mNextRequestPage)
    }

    /**
     * 设置列表数据
     */
    private fun setData(data: List<PlaceModel>?) {
        // The counter advances before the list is checked. A page-1 answer leaves it at 2, and an
        // empty load-more answer still moves it on.
        mNextRequestPage++
        val size = data?.size ?: 0
        if (isRefresh) {
            srl_refresh.finishRefresh()
            addressBookListAdapter?.setNewData(data)
        } else {
            // On load-more, an empty page changes no rows.
            if (size > 0) {
                addressBookListAdapter?.addData(data!!)
                srl_refresh.finishLoadMore()
            }

        }
        // A page shorter than Constants.DEFAULT_PAGE_SIZE counts as the last page. For example, an
        // empty load-more page (size 0) disables load-more until the next onRefresh enables it
        // again.
        if (size < Constants.DEFAULT_PAGE_SIZE) {
            srl_refresh.finishLoadMore()
            srl_refresh.setEnableLoadMore(false)
        } else {
            srl_refresh.finishLoadMore()
        }
    }

    /**
     * 加载更多
     */
    fun onLoadMoreRequested() {
        // Reuses the keywords from the last refresh, and the page number that setData advanced.
        isRefresh = false
        publicPresent?.findAddressByList(request, mNextRequestPage)
    }


    // Asks for confirmation first. On confirm it shows the loading view and asks the presenter to
    // delete the address. A success answer comes back as "flag_address_delete", and a failure goes
    // to onFail.
    private fun showDeleteDialog(addressId: String) {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()

                publicPresent?.deleteAddress(addressId)
            }

            override fun cancel() {}
        }, R.string.sure, R.string.cancel, R.string.delete_address_book)
    }

}
