/*
 * Builds a list of carrier assignments that split a supply's remaining tonnage, then submits them
 * all together. processLogic reads the supply id, remaining amount and expected price from the
 * intent. Each add checks the entered amount against the remainder and appends a
 * ConfirmAssignOrderModel; getSelectedNum then re-sums all weights and setHistData recomputes and
 * shows the remainder. A carrier picked elsewhere arrives through rxBusEvent and supplies the id
 * and name for the next add. Submitting asks for confirmation, sends the whole list through the
 * presenter, and onSuccess opens the success page with the entry count.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.adapter.home.DispatchCarrierListAdapter
import com.zaldavik.constants.Constants
import com.zaldavik.contract.ITransactionContractNew
import com.zaldavik.model.event.CarrierEvent
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.requestModel.ConfirmAssignOrderModel
import com.zaldavik.presenter.TransactionNewPresent
import com.zaldavik.utils.DialogUtil
import com.zaldavik.utils.EditTextUtil
import com.zaldavik.utils.JumpUtils
import com.zaldavik.views.WeiboDialogUtils
import kotlinx.android.synthetic.main.activity_dispatch_carrier.*
import java.util.Locale

/**
 *  @describe 指派承运商
 */
class DispatchCarrierActivity : BaseActivity(), ITransactionContractNew.View {

    private var transactionNewPresent: ITransactionContractNew.Presenter? = null
    private var supplyId: String? = null
    //承运商id
    private var enterpriseCarrierId: String? = null
    private var remainder: String = "0" // 剩余量
    /**
     * The total from the intent, never changed after processLogic, so the remainder is always
     * recomputed from it rather than adjusted step by step.
     */
    private var defaultRemainder: String = "0" // 默认剩余量
    private var supplyExpectPrice: String? = null
    private var dispatchCarrierListAdapter: DispatchCarrierListAdapter? = null
    /**
     * The same list object is handed to the adapter and later to confirmAssign, so adds and
     * deletes here are what the list shows and what is submitted.
     */
    private var modeList: MutableList<ConfirmAssignOrderModel> = mutableListOf()
    /**
     * Sum of the weights of every entry in modeList; recomputed from scratch by getSelectedNum
     * after each add or delete.
     */
    private var selectedNum : Double = 0.0

    override fun getLayoutId(): Int {
        return R.layout.activity_dispatch_carrier
    }

    override fun initView(savedInstanceState: Bundle?) {
        iv_back.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        rv_list_content.layoutManager = LinearLayoutManager(this)
        initAdapter()
    }

    private val textDispatchNumWatcher = object : TextWatcher {

        // Runs on every edit of the amount field so the amount is trimmed while typing.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                   count: Int) {
            // 10：舍入的位数
            EditTextUtil.keepTwoDecimals(et_dispatch_num, 10)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }
        override fun afterTextChanged(s: Editable) {
        }
    }

    private val textPriceWatcher = object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                   count: Int) {
            // 10：舍入的位数
            EditTextUtil.keepTwoDecimals(et_deal, 10)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }
        override fun afterTextChanged(s: Editable) {
        }
    }


    override fun setListener() {
        srl_refresh.setEnableRefresh(false)
        srl_refresh.setEnableLoadMore(false)

        // Setting the listener for the editext after text change event
        et_dispatch_num.addTextChangedListener(textDispatchNumWatcher)
        et_deal.addTextChangedListener(textPriceWatcher)

        dispatchCarrierListAdapter?.setOnItemChildClickListener { _, view, position ->
            when (view?.id) {
                // 删除某条承运商信息
                R.id.iv_delete_carrier -> {
                    // The position comes from the adapter, which shares modeList, so removing by
                    // index keeps both in step before the row is animated out.
                    modeList.remove(modeList[position])
                    dispatchCarrierListAdapter?.notifyItemRemoved(position)
                    // Re-sums the remaining entries so the freed amount returns to the remainder;
                    // this also resets the price field to the expected price.
                    getSelectedNum()
                }
            }
        }

        tv_add_carrier.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The remainder is stored as "0.00" when fully assigned, which parses to exactly
                // 0.0.
                if (remainder.toDouble() == 0.0){
                    showToast("已全部派完")
                }else{
                    if (TextUtils.isEmpty(et_carrier_name.text) || TextUtils.isEmpty(et_dispatch_num.text) || TextUtils.isEmpty(et_deal.text)){
                        showToast("请填写完整信息")
                    }else{
                        val weight = et_dispatch_num.text.toString().toDouble()
                        // With a total of 100 and one entry of 30, the remainder is "70.00", so
                        // entering 80 is rejected here and nothing is added.
                        if (weight > remainder.toDouble()){
                            showToast("指派量不能大于剩余量")
                            return
                        }

                        val mode = ConfirmAssignOrderModel().apply {
                            enterpriseCarrierId = this@DispatchCarrierActivity.enterpriseCarrierId
                            enterpriseCarrierName = et_carrier_name.text.toString()
                            val format = String.format(Locale.US, "%.2f", weight)
                            this.weight = format
                            price = et_deal.text.toString()
                            supplyId = this@DispatchCarrierActivity.supplyId
                        }
                        modeList?.add(mode)
                        dispatchCarrierListAdapter?.setNewData(modeList)
                        // Only the name and amount are cleared; the price field and
                        // enterpriseCarrierId stay set for the next entry.
                        et_carrier_name.text = ""
                        et_dispatch_num.setText("")

                        getSelectedNum()
                    }
                }
            }
        })

        // 取消
        tv_cancel.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })

        // 立即指派车辆
        tv_dispatch_car.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (modeList != null && modeList.size == 0) {
                    showToast("请增加指派承运商")
                }else{
                    showDispatchDialog()
                }
            }
        })

        cl_pot_type.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clears a shared flag before leaving; the chosen carrier returns as a
                // CarrierEvent handled in rxBusEvent.
                Constants.FLAG_CARRIER_CHECK_GONE = ""
                JumpUtils.goToCarrierManage(this@DispatchCarrierActivity)
            }
        })

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        addActivity(this)

        transactionNewPresent = TransactionNewPresent(this)

        supplyId = intent.getStringExtra("flag_source_id")
        // The remainder extra is required: the non-null assertion throws if it is absent.
        remainder = intent.getStringExtra("flag_remainder")!!
        defaultRemainder = remainder
        supplyExpectPrice = intent.getStringExtra("flag_source_price")
        tv_title_name.text = "指派承运商"

        // At this point selectedNum is 0.0, so the remainder shown equals the total, formatted to
        // two decimals.
        setHistData()
    }

    override fun onSuccess(type: String, ob: Any) {
        WeiboDialogUtils.closeDialog(mDialog)
        when(type){
            "flag_confirm_assign" -> {
                // The number of submitted entries is passed on to the success page.
                JumpUtils.goToDispatchCreateSuccess(this, modeList.size)
                finish()
            }
        }
    }

    override fun onFail(code: String, errorMsg: String) {
        showToast(errorMsg)
        WeiboDialogUtils.closeDialog(mDialog)
    }

    private fun initAdapter(){
        dispatchCarrierListAdapter = DispatchCarrierListAdapter(modeList)
        rv_list_content.adapter = dispatchCarrierListAdapter
    }

    /** 历史信息*/
    private fun setHistData() {

        // A total of "100" and entries of 30.5 give a remaining amount of 69.5, stored as "69.50".
        val remainingNum = defaultRemainder.toDouble() - selectedNum
        remainder = String.format(Locale.US, "%.2f", remainingNum)
        tv_good_name.text = defaultRemainder + "吨"
        tv_good_type.text = String.format("%.2f", selectedNum) + "吨"
        tv_expect_price.text = remainder + "吨"
        // Each call overwrites whatever price the user typed with the expected price from the
        // intent.
        et_deal.setText("$supplyExpectPrice")
    }

    private fun getSelectedNum(){
        selectedNum = 0.toDouble()
        for (i in 0 until modeList.size){
            // Every weight was set by the add handler from a formatted number, so the assertion
            // and parse hold for entries made here.
            selectedNum += modeList[i].weight!!.toDouble()
        }
        setHistData()
    }

    override fun rxBusEvent(model: MsgEvent<*>) {
        super.rxBusEvent(model)

        when (model.data) {
            is CarrierEvent -> {
                val carrierEvent = model.data as CarrierEvent
                // The carrier's shipperEnterpriseId becomes the id stored on every entry added
                // afterwards.
                enterpriseCarrierId = carrierEvent.shipperEnterpriseId
                et_carrier_name.text = carrierEvent.name.toString()
            }
        }
    }

    /**
     * 指派车辆dialog
     */
    private fun showDispatchDialog() {
        DialogUtil.showCustomDialog(this, object : DialogUtil.ConfirmListener {
            override fun sure() {
                showLoadingView()
                // The loading view stays up until onSuccess or onFail closes mDialog.
                transactionNewPresent?.confirmAssign(modeList)
            }

            override fun cancel() {

            }
        }, R.string.sure, R.string.cancel, R.string.prompt_dispatch_carrier)
    }
}
