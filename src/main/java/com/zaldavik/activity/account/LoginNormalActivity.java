/*
 * Signs a user in with a phone number and password, and links to SMS login, password reset, role
 * selection for registration and WeChat authorization. Taps on the back, eye, link and WeChat
 * views go through onClick. The login button is also bound to a stream throttled to one tap per
 * second that calls login(), which validates locally and then calls UserPresenter.login. Any
 * success reply opens MainActivity and closes this screen, and failures show the server message.
 * Bus events can prefill the credentials or close the screen, and processLogic creates and
 * registers the WeChat API object.
 */
package com.zaldavik.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.event.UserEvent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.SystemUtil;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.text.ClearEditText;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class LoginNormalActivity extends BaseActivity implements IUserContract.View, ICommissonAndDispatchOrderContract.View {

    private IUserContract.Presenter userPresenter;

    private ImageView ivBack;
    private TextView tvTitleName;
    private ClearEditText etAccount;
    private ClearEditText etPwd;
    private ImageView ivShowPwd;
    private Button btnLogin;
    private TextView tvMessageLogin;
    private TextView tvForgetPwd;
    private TextView tvRegisterAccount;
    /**
     * True while the password is shown as plain text; it starts false, matching the masked field.
     */
    private boolean isShowPwd;
    /**
     * Created in regToWx and used by the WeChat click. It is non-null after regToWx even when the
     * app is not installed.
     */
    private IWXAPI api;
    private LinearLayout ll_weixin_login;

    @Override
    protected int getLayoutId() {
    return R.layout.activity_account_login;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        // Swaps the default back icon for a different image on this screen only.
        ivBack.setImageResource(R.mipmap.login_delete);
        etAccount = (ClearEditText) findViewById(R.id.et_account);
        ll_weixin_login = (LinearLayout) findViewById(R.id.ll_weixin_login);
        etPwd = (ClearEditText) findViewById(R.id.et_pwd);
        ivShowPwd = (ImageView) findViewById(R.id.iv_show_pwd);
        btnLogin = (Button) findViewById(R.id.btn_login);
        tvMessageLogin = (TextView) findViewById(R.id.tv_message_login);
        tvForgetPwd = (TextView) findViewById(R.id.tv_forget_pwd);
        tvRegisterAccount = (TextView) findViewById(R.id.tv_register_account);
        TextView tv_version_name = findViewById(R.id.tv_version_name);
        tv_version_name.setText(SystemUtil.getVersionName());
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);
        btnLogin.setOnClickListener(LoginNormalActivity.this);
        tvMessageLogin.setOnClickListener(this);
        tvForgetPwd.setOnClickListener(this);
        tvRegisterAccount.setOnClickListener(this);
        ll_weixin_login.setOnClickListener(this);

        // throttleFirst keeps the first tap and drops any others in the following second, so a
        // quick double tap sends a single login request.
        RxView.clicks(btnLogin)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                               @Override
                               public void accept(Object o) throws Exception {
                                   login();
                               }
                           }
                );

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        tvTitleName.setText("");
        userPresenter = new UserPresenter(this);
        //注册微信
        regToWx();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Each tap flips the flag. PasswordTransformationMethod masks the text and
            // HideReturnsTransformationMethod shows it plainly, and the eye icon follows.
            case R.id.iv_show_pwd:
                if (isShowPwd) {
                    isShowPwd = false;
                    ivShowPwd.setImageResource(R.mipmap.no_see_password);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    isShowPwd = true;
                    ivShowPwd.setImageResource(R.mipmap.see_password);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Setting a new transformation method resets the cursor, so it is moved back to
                // the end of the trimmed text.
                etPwd.setSelection(getPwd().length());
                break;

            case R.id.btn_login:
                login();
                break;
            case R.id.tv_message_login:
                startActivity(LoginMessageActivity.class, null);
                break;
            case R.id.tv_forget_pwd://忘记密码
                Intent intent = new Intent(this, ForgetPasswordActivity.class);
                intent.putExtra("forget_password","1");
                startActivity(intent);
                break;
            case R.id.tv_register_account:
                startActivity(RegisterRoleSelectActivity.class, null);
                break;

            case R.id.ll_weixin_login://微信登录
                // Requests user-info scope authorization from WeChat. The state value comes back
                // in the SendAuth response, so the reply can be matched to this request.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_demo_test";
                api.sendReq(req);
                break;
        }
    }

    /**
     * An empty message from validateLoginInfo means the input is valid. Any other message is shown
     * as a toast and no request is sent.
     */
    private void login() {
        String phone = getPhone();
        String password = getPwd();
        String validateMessage = validateLoginInfo(phone, password);
        if (TextUtils.isEmpty(validateMessage)) {
            showLoadingView();
            userPresenter.login(phone, password);
        } else {
            showToast(validateMessage);
        }
    }

    @Override
    public void onFail(String code, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    /**
     * Every success code counts as a finished login. Clickability is turned off first, so no
     * further tap reaches the button while MainActivity opens and this screen finishes.
     */
    @Override
    public void onSuccess(String code, Object obj) {
        hideLoadingView();
        btnLogin.setClickable(false);
        startActivity(MainActivity.class, null);
        finish();
    }

    /**
     * Returns a user-facing error, or "" when both checks pass. Emptiness is checked first: phone
     * "" with password "x" gets the empty-fields message, and "12" with "x" gets the phone-format
     * message.
     */
    private String validateLoginInfo(String phone, String password) {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            return "账号或者密码不能为空!";
        }
        if (!RegularUtil.isMobileNumber(phone)) {
            return "请输入正确的手机号码";
        }
        return "";
    }

    public String getPhone() {
        return etAccount.getText().toString().trim();
    }

    public String getPwd() {
        return etPwd.getText().toString().trim();
    }

    /**
     * Payload and type are handled independently. A UserEvent payload fills both fields, and a
     * FLAG_LOGIN_SUCCESS type closes the screen, even when both arrive on the same event.
     */
    @Override
    public void rxBusEvent(final MsgEvent event) {
        super.rxBusEvent(event);

        Object data = event.getData();
        int type = event.getType();
        if (data instanceof UserEvent) {
            etAccount.setText(((UserEvent) data).getMobilePhone());
            etPwd.setText(((UserEvent) data).getPassword());
        }

        switch (type) {
            case Constants.FLAG_LOGIN_SUCCESS:
                finish();
                break;
        }
    }

    /**
     * 注册微信
     */
    private void regToWx() {
        // Created once and reused on later calls.
        if (api == null) {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        // 将该应用的appId注册到微信
        //判断手机上是否安装了微信
        boolean wxAppInstalled = api.isWXAppInstalled();
        // When WeChat is missing, only a toast appears and registerApp is skipped, but the api
        // object is kept.
        if (!wxAppInstalled) {
            ToastUtil.show("您手机尚未安装微信，请安装后再登录");
        } else {
            api.registerApp("YOUR_WECHAT_APP_ID");
            LogUtils.e("已经注册到微信");
        }
    }
}
