/*
 * Confirmation page shown after carrier assignments are created: processLogic reads the order
 * count from the intent and shows it. The button posts a MsgEvent on RxBus and closes the page.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import android.view.View
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.contract.IManagerEnterpriseContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.utils.RxBus
import kotlinx.android.synthetic.main.activity_dispatch_car_success.*

/**
 *  @describe 指派承运商成功提示页
 */
class DispatchCarrierSuccessActivity : BaseActivity() , IManagerEnterpriseContract.View{

    private var orderNum:Int? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_dispatch_car_success
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {
        btn_look_detail.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Posted before finish so subscribers receive the event while this page is
                // closing.
                RxBus.getInstance().post(MsgEvent(1, 2000, "success"))
                finish()
            }
        })
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Falls back to 0 when the extra is missing, so the text then reports 0 orders.
        orderNum = intent.getIntExtra("flag_order_num",0)

        tv_enterprise_carrier.text = "您已生成 $orderNum 条指派订单，请前往查看"
    }

    override fun onSuccess(type: String, ob: Any) {
    }

    override fun onFail(code: String, errorMsg: String) {
    }
}
