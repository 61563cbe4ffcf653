/*
 * Shows the details of one car source, fetched by id through the presenter, and offers contact and
 * delete actions from a popup under the top-right icon. processLogic reads the id and owner flag
 * from the intent, creates the presenter and calls onRefresh; results come back through onSuccess,
 * keyed by a string type, or through onFail. A loaded record is stored in carSourceModel and
 * rendered by setData, while a successful delete posts two RxBus events and finishes the screen.
 * Each tap on the right icon inflates and builds a new popup, whose item handlers dismiss whatever
 * window mCustomPopWindow holds when they are clicked.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.example.zhouwei.library.CustomPopWindow
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ICarSourceContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.CarSourceModel
import com.zaldavik.presenter.CarSourcePresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.ObjectUtils
import com.zaldavik.utils.RxBus
import com.zaldavik.utils.SystemUtil
import com.zaldavik.views.WeiboDialogUtils
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.activity_my_publish_car_detail.*

import java.util.ArrayList

class MyPublishCarDetailActivity : BaseActivity(), ICarSourceContract.View {

    private var carSourcePresenter: ICarSourceContract.Presenter? = null
    private var mCustomPopWindow: CustomPopWindow? = null
    /**
     * Starts as an empty model and is replaced only when a find result arrives, so setData always
     * reads the latest loaded record.
     */
    private var carSourceModel = CarSourceModel()
    private var carSourceId: String = ""
    /**
     * Overwritten in processLogic, where a missing intent extra yields false and so hides the
     * delete action.
     */
    private var isOwnCarSource = true

    private val mDatacCarType = ArrayList<String>()
    private val mDatacSourceType = ArrayList<String>()

    override fun initView(savedInstanceState: Bundle?) {
        iv_right.visibility = View.VISIBLE
        iv_right.setImageResource(R.mipmap.iv_right_big_more)
    }

    override fun setListener() {

        iv_back.setOnClickListener {
            finish()
        }

        iv_right.setOnClickListener {
            val contentView = LayoutInflater.from(this)
                    .inflate(R.layout.popwindow_right_corner_car_source_detail, null)
            handleLogic(contentView)

            // Assigned after handleLogic has wired the item listeners; those listeners read this
            // field at click time, so they dismiss the newly shown window.
            mCustomPopWindow = CustomPopWindow.PopupWindowBuilder(this)
                    .setView(contentView)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .create()
                    .showAsDropDown(iv_right,0,0)
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        // The same id is used both to load the record and to delete it.
        carSourceId = intent.getStringExtra("flag_car_source_id")
        isOwnCarSource = intent.getBooleanExtra("flag_is_owner", false)
        carSourcePresenter = CarSourcePresent(this)

        tv_title_name.text = "车源详情"
        onRefresh()
    }

    override fun onSuccess(type: String, model: Any) {
        // The loading dialog is closed first for every result, including types that match no
        // branch below.
        WeiboDialogUtils.closeDialog(mDialog)

        when (type) {
            "flag_car_source_by_id" -> {
                carSourceModel = model as CarSourceModel
                setData()
            }

            "flag_delete_car_source" -> {
                showToast("删除操作成功")
                // Both events are posted before finish(), one with the detail-operate code and one
                // with code 2000 and a publish-success message.
                RxBus.getInstance().post(MsgEvent(1, Constants.CAR_SOURCE_DETAIL_OPERATE, "success"))
                RxBus.getInstance().post(MsgEvent(1, 2000, "source_publish_success"))
                finish()
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    fun onRefresh() {
        showLoadingView()
        carSourcePresenter?.findCarSourceById(carSourceId)
    }

    fun setData() {

        // Null goodsTypeName becomes an empty string, which is passed with a comma separator to
        // ObjectUtils.joinStringToArrayNew; each string it returns becomes one inflated TextView
        // tag.
        fl_source_type.adapter = object : TagAdapter<String>(ObjectUtils.joinStringToArrayNew(carSourceModel.goodsTypeName ?: "", ",")) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(this@MyPublishCarDetailActivity)
                        .inflate(R.layout.item_text_view, fl_source_type, false) as TextView
                tv.text = s
                return tv
            }
        }

        // Only visibility depends on tankMaterialName being null or empty; the adapter below is
        // set in both cases.
        if (carSourceModel.tankMaterialName.isNullOrEmpty()) {
            fl_car_type.visibility = View.GONE
        } else {
            fl_car_type.visibility = View.VISIBLE
        }

        fl_car_type.adapter = object : TagAdapter<String>(ObjectUtils.joinStringToArrayNew(carSourceModel.tankMaterialName ?: "", ",")) {
            override fun getView(parent: FlowLayout, position: Int, s: String): View {
                val tv = LayoutInflater.from(this@MyPublishCarDetailActivity)
                        .inflate(R.layout.item_text_view, fl_source_type, false) as TextView
                tv.text = s
                return tv
            }
        }

        tv_publish_time.text = carSourceModel.createTime ?: ""
        tv_start_place.text = carSourceModel.beginAreaName ?: ""
        tv_end_place.text = carSourceModel.endAreaName ?: ""
        et_empty_time.text = carSourceModel.availableTime ?: ""
        et_my_contact.text = carSourceModel.tankMaterialName ?: ""
        et_load_contact.text = carSourceModel.contact ?: ""
        et_unload_contact.text = carSourceModel.contactTelephone ?: ""
        et_remark.text = carSourceModel.remark ?: ""
    }

    /**
     * Share is always hidden, delete is shown only when isOwnCarSource is true, and contact keeps
     * its layout visibility.
     */
    private fun handleLogic(contentView: View) {
        val tvDeleteOffer = contentView.findViewById(R.id.tv_delete_offer) as TextView
        val tvShare = contentView.findViewById(R.id.tv_share) as TextView
        val tvContact = contentView.findViewById(R.id.tv_contact) as TextView

        // 隐藏分享功能
        tvShare.visibility = View.GONE
        if (isOwnCarSource) {
            tvDeleteOffer.visibility = View.VISIBLE
        } else {
            tvDeleteOffer.visibility = View.GONE
        }

        // The new popup is not yet assigned here, so this closes the window from the previous tap,
        // if any.
        mCustomPopWindow?.dissmiss()

        tvShare.setOnClickListener {
            // The non-null assertion holds because the popup is assigned right after this method
            // returns, before any item can be clicked.
            mCustomPopWindow!!.dissmiss()
        }

        tvContact.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
            showPhoneDialog()
        }

        tvDeleteOffer.setOnClickListener {
            mCustomPopWindow!!.dissmiss()
            showDeleteDialog()
        }
    }

    private fun showDeleteDialog() {
        DialogUtil.showCustomDialog(this,
                object : DialogUtil.ConfirmListener {
                    override fun sure() {
                        showLoadingView()
                        // The outcome arrives through onSuccess with the delete type, or through
                        // onFail, and both close this loading view.
                        carSourcePresenter?.deleteCarSource(carSourceId)
                    }

                    override fun cancel() {}
                },
                R.string.sure, R.string.cancel, R.string.delete_car_source)
    }

    private fun showPhoneDialog() {
        DialogUtil.showCustomDialog(this,
                object : DialogUtil.ConfirmListener {
                    override fun sure() {
                        // Dials the number from the same string resource that the dialog displays
                        // as its message.
                        SystemUtil.callPhone(this@MyPublishCarDetailActivity, getString(R.string.prompt_customer_phone))
                    }

                    override fun cancel() {
                    }
                },
                R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone)
    }


    /**
     * The views used through the synthetic imports, such as iv_right and fl_source_type, come from
     * this layout.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_my_publish_car_detail
    }
}
