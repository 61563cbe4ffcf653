/*
 * Shows a map-selection screen using the activity_search_address_map layout, with the title "地图选择"
 * (map selection) and a back button that closes it. No presenter is created here, and the
 * onSuccess and onFail callbacks do nothing.
 */
package com.zaldavik.activity.transaction_new

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.contract.ITransactionContractNew

/**
@describe:地图选择
 **/
class MapSelectionActivity : BaseActivity(), ITransactionContractNew.View {
    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun setListener() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
    }

    override fun processLogic(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_title_name).text = "地图选择"
    }

    override fun onSuccess(type: String, ob: Any) {

    }

    override fun onFail(code: String, errorMsg: String) {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_address_map
    }

}
