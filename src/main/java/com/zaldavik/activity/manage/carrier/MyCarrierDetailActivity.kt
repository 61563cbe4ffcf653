/*
 * Shows one enterprise record passed in through the intent and lets the user delete it.
 * processLogic reads the record and fills the text views. The delete button opens a confirm dialog
 * whose sure() shows a loading view and asks the presenter to delete by id. A successful delete
 * posts an ENTERPRISE_DETAIL_OPERATE event on RxBus and closes the screen, and the list screen
 * reloads when it receives that event.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.constants.Constants
import com.zaldavik.contract.IManagerEnterpriseContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.reponseModel.EnterpriseNewModel
import com.zaldavik.presenter.ManagerEnterprisePresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.RxBus
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_carrier_edit.*

/**
 * 承运商详情
 */
class MyCarrierDetailActivity : BaseActivity(), IManagerEnterpriseContract.View {
    private var managerEnterprisePresenter: IManagerEnterpriseContract.Presenter? = null
    // Set from the intent in processLogic, and read by both setData and the delete call, so it
    // must be filled before either runs.
    var model: EnterpriseNewModel? = null

    override fun initView(savedInstanceState: Bundle?) {}

    override fun setListener() {
        iv_back.setOnClickListener { finish() }
        tv_delete.setOnClickListener {
            //删除
            showDeleteDialog()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)
        managerEnterprisePresenter = ManagerEnterprisePresent(this)
        tv_title_name.text = "详情"

        // The extra must hold an EnterpriseNewModel under this key, because a non-nullable cast
        // throws on null or on any other type.
        model = intent.getSerializableExtra("flag_enterprise_model") as EnterpriseNewModel
        setData()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_carrier_edit

    }

    override fun onSuccess(type: String, ob: Any) {
        // The loading dialog is closed before the reply type is checked, so every success reply
        // hides it.
        WeiboDialogUtils.closeDialog(mDialog)
        when (type) {
            "flag_delete_enterprise" -> {
                RxBus.getInstance().post(MsgEvent(1, Constants.ENTERPRISE_DETAIL_OPERATE, "success"))
                finish()

            }

        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    fun setData() {
        // Each field falls back to an empty string, so a missing value shows as blank text.
        et_carrier_name.text = model?.firmName ?: ""
        et_contact_name.text = model?.nickName ?: ""
        et_contact_phone.text = model?.priTel ?: ""
        et_load_place.text = model?.locationName ?: ""
        et_add_time.text = model?.createTime ?: ""
    }

    //显示 删除 对话框
    private fun showDeleteDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                //删除
                showLoadingView()
                // The model and its id must both be non-null, or the !! throws before any request
                // is sent.
                managerEnterprisePresenter?.deleteEnterprise(model?.id!!)

            }

            override fun cancel() {}
        }, R.string.sure, R.string.cancel, R.string.delete_carrier)

    }


}
