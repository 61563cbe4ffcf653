/*
 * Forwards straight to TransportationDemandPublishActivity with a copy of the incoming intent and
 * its extras, then finishes so that back skips this screen.
 */
package com.zaldavik.activity.transaction_new

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * 个人发布：TransportationDemandPublishActivity 已按用户类型"3"处理个人用户，原样转交 extra 给它
 */
class PersonSourcePublishActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(intent).setClass(this, TransportationDemandPublishActivity::class.java))
        finish()
    }
}
