/*
 * Confirmation screen shown after a demand is created: it displays the source id passed in the
 * intent and either opens that order's detail or simply closes.
 */
package com.zaldavik.activity.manage.carrier

import android.os.Bundle
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.utils.JumpUtils
import kotlinx.android.synthetic.main.activity_demand_create_success.*

class DemandCreateSuccessActivity : BaseActivity() {

    // Placeholder until processLogic overwrites it from the intent.
    private var supplyId:String = "0"

    override fun setListener() {

        //查看详情
        btn_look_detail.setOnClickListener {
            JumpUtils.goToOrderDetail(this@DemandCreateSuccessActivity,supplyId)
            finish()
        }

        btn_recycle.setOnClickListener { finish() }

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // The "flag_source_id" extra must be present, because !! throws when it is missing.
        supplyId = intent.getStringExtra("flag_source_id")!!
        tv_enterprise_carrier.text = supplyId
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_demand_create_success
    }
}
