/*
 * Signs a user in with a phone number and password. The presenter is created in processLogic, and
 * setListener wires the screen's controls: password visibility, links to other account screens,
 * and a throttled login button. The login handler validates the input, shows loading and calls the
 * presenter, whose result returns through onFail or onSuccess. rxBusEvent can fill both fields
 * from a UserEvent received on the bus.
 */
package com.zaldavik.activity.account

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.jakewharton.rxbinding2.view.RxView
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity
import com.zaldavik.contract.IUserContract
import com.zaldavik.model.event.MsgEvent
import com.zaldavik.model.event.UserEvent
import com.zaldavik.presenter.UserPresenter
import com.zaldavik.utils.RegularUtil
import com.zaldavik.views.WeiboDialogUtils
import com.zaldavik.views.text.ClearEditText
import java.util.concurrent.TimeUnit

/**
 * describe:  正常登录
 */
class KLoginNormalActivity : BaseActivity(), IUserContract.View {


    /**
     * 是否显示隐藏密码
     */
    var isShowPwd: Boolean = false

    var userPresenter: IUserContract.Presenter? = null


    override fun getLayoutId(): Int {
        return R.layout.activity_account_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        (findViewById<View>(R.id.iv_back) as ImageView).setImageResource(R.mipmap.login_delete)
    }

    override fun setListener() {
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.iv_show_pwd)!!.setOnClickListener {
            // isShowPwd holds the current mode and is flipped before the icon and transformation
            // are swapped, keeping the three in step.
            if (isShowPwd) {
                // 当前显示密码，切换为隐藏密码
                isShowPwd = false
                findViewById<ImageView>(R.id.iv_show_pwd)!!.setImageResource(R.mipmap.no_see_password)
                findViewById<ClearEditText>(R.id.et_pwd)!!.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                // Changing the transformation method can move the caret, so it is put back after
                // the last character of the trimmed text.
                findViewById<ClearEditText>(R.id.et_pwd)!!.setSelection(findViewById<ClearEditText>(R.id.et_pwd)!!.text.toString().length)
            } else {
                // 否则显示密码
                isShowPwd = true
                findViewById<ImageView>(R.id.iv_show_pwd)!!.setImageResource(R.mipmap.see_password)
                findViewById<ClearEditText>(R.id.et_pwd)!!.transformationMethod = HideReturnsTransformationMethod.getInstance()
                findViewById<ClearEditText>(R.id.et_pwd)!!.setSelection(findViewById<ClearEditText>(R.id.et_pwd)!!.text.toString().length)
            }
        }
        findViewById<View>(R.id.tv_message_login)!!.setOnClickListener {
            val intent = Intent(this@KLoginNormalActivity, LoginMessageActivity::class.java)
            startActivity(intent)
        }
        findViewById<View>(R.id.tv_forget_pwd)!!.setOnClickListener {
            val intent = Intent(this@KLoginNormalActivity, ForgetPasswordActivity::class.java)
            // Passes "1" under "forget_password" to the next screen.
            intent.putExtra("forget_password", "1")
            startActivity(intent)
        }
        findViewById<View>(R.id.tv_register_account)!!.setOnClickListener {
            val intent = Intent(this@KLoginNormalActivity, RegisterRoleSelectActivity::class.java)
            startActivity(intent)
        }
        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap sends only one login request.
        RxView.clicks(findViewById<View>(R.id.btn_login) as Button).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            val account = findViewById<ClearEditText>(R.id.et_account)!!.text.toString().trim()
            val pwd = findViewById<ClearEditText>(R.id.et_pwd)!!.text.toString().trim()
            val validateMsg = validateLoginInfo(account, pwd)
            // An empty message from validateLoginInfo means the input passed every check.
            if (TextUtils.isEmpty(validateMsg)) {
                showLoadingView()
                userPresenter?.login(phone, this.pwd)
            } else {
                showToast(validateMsg)
            }
        }

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        // Keeps a static reference to this screen so onSuccess can finish it through the
        // companion.
        INSTANCE = this
        addActivity(this)
        val itemTitle = findViewById<TextView>(R.id.tv_title_name)
        itemTitle.text = ""
        userPresenter = UserPresenter(this)
    }

    override fun onFail(code: String?, errorMsg: String?) {
        // Closes the loading dialog before the error toast is shown.
        WeiboDialogUtils.closeDialog(mDialog)
        showToast(errorMsg)
    }

    override fun onSuccess(type: String?, obj: Any?) {
        // Stops further login taps while the screen is finishing.
        findViewById<Button>(R.id.btn_login)!!.isClickable = false
        // Stores the current dialog in the companion, where it stays reachable after this activity
        // finishes.
        MLOGIN_DIALOG = mDialog
        INSTANCE?.finish()
    }

    override fun rxBusEvent(msgEvent: MsgEvent<*>) {
        super.rxBusEvent(msgEvent)
        val data = msgEvent.data
        if (data is UserEvent) {
            // Fills both fields but does not start a login; the user still has to tap the button.
            findViewById<ClearEditText>(R.id.et_account)!!.setText(data.mobilePhone)
            findViewById<ClearEditText>(R.id.et_pwd)!!.setText(data.password)
        }
    }

    /**
     * 验证登录信息是否正确
     * return msg
     */
    private fun validateLoginInfo(account: String?, pwd: String?): String {
        // Checks run in order and the first failure wins. For example, an empty password returns
        // the empty-field message even if the account is not a valid number.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            return "账号或者密码不能为空!"
        } else if (!RegularUtil.isMobileNumber(account)) {
            return "请输入正确的手机号码"
        } else if (!RegularUtil.isPassword(pwd!!)) {
            return "密码有6-12为数字或字母组成"
        }
        // An empty string means the input is valid.
        return ""
    }


    private val phone: String
        get() = findViewById<ClearEditText>(R.id.et_account)!!.text.toString().trim()

    private val pwd: String
        get() = findViewById<ClearEditText>(R.id.et_pwd)!!.text.toString().trim()

    /**
     * Both fields are static and are shared by every instance of this activity.
     */
    companion object {
        var INSTANCE: KLoginNormalActivity? = null
        var MLOGIN_DIALOG: Dialog? = null
    }

}
