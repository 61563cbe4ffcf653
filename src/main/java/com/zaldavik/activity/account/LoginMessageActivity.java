/*
 * Lets a user sign in with a phone number and a six-character SMS code. Two text-change streams
 * keep the login button enabled only while both fields are non-empty. The code button runs local
 * phone checks, starts its countdown and asks UserPresenter for a login-type code. The login
 * button checks the inputs again before calling quickLoginIn. The presenter answers through
 * onSuccess and onFail, which both hide the loading view, and a "login_sms" success closes the
 * screen.
 */
package com.zaldavik.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.RxViewUtils;
import com.zaldavik.views.VCodeButton;
import com.zaldavik.views.text.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class LoginMessageActivity extends BaseActivity implements IUserContract.View {

    /**
     * Assigned only in processLogic, and getMailCode and login call it without a null check.
     */
    private IUserContract.Presenter userPresenter;

    private ImageView ivBack;
    private TextView tvTitleName;
    private ClearEditText etUserPhone;
    private EditText etCode;
    private VCodeButton tvGetMailCode;
    private Button btnLogin;

    @Override
    protected int getLayoutId() {
    return R.layout.activity_account_login_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        etUserPhone = (ClearEditText) findViewById(R.id.et_user_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        tvGetMailCode = (VCodeButton) findViewById(R.id.tv_get_mail_code);
        btnLogin = (Button) findViewById(R.id.btn_login);
        // Subscribed right after the views are bound, because the text-change streams need
        // etUserPhone and etCode to be non-null.
        validaRegister();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        RxViewUtils.click(tvGetMailCode, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMailCode();
            }
        });
        RxViewUtils.click(btnLogin, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                 login();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        tvTitleName.setText(getString(R.string.verify_login));
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Rejects an empty field first and a malformed number second, each with its own toast, before
     * any countdown or request.
     */
    public void getMailCode() {
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            showToast(R.string.tel_can_not_empty);
            return;
        }

        if (!RegularUtil.isMobileNumber(getPhone())) {
            showToast(R.string.rule_phone);
            return;
        }

        // The countdown starts as soon as the local checks pass, before and independent of the
        // server reply.
        startTime();
        userPresenter.getValidateCode(getPhone(), Constants.SMS_TYPE_SMS_LOGIN);
    }


    private void login() {
        if (!RegularUtil.isMobileNumber(getPhone())) {
            showToast(R.string.rule_phone);
            return;
        }
        // Length is counted after trimming, so " 12345 " becomes "12345" (5 characters) and is
        // rejected without a request.
        if (getCode().length() != 6) {
            showToast(R.string.prompt_code);
            return;
        }
        // The loading view stays up until onSuccess or onFail hides it.
        showLoadingView();
        userPresenter.quickLoginIn(getPhone(), getCode());
    }

    public void startTime() {
        tvGetMailCode.startTimeCount();
    }

    public String getPhone() {
        return etUserPhone.getText().toString().trim();
    }

    public String getCode() {
        return etCode.getText().toString().trim();
    }


    /**
     * Background and clickability change together, so the button looks disabled exactly when taps
     * are ignored.
     */
    public void showRegister(Boolean enabled) {
        if (enabled) {
            btnLogin.setBackgroundResource(com.zaldavik.R.drawable.bg_primary_blue_rect_round1);
            btnLogin.setClickable(true);
        } else {
            btnLogin.setBackgroundResource(com.zaldavik.R.drawable.bg_primary_gray_rect_round1);
            btnLogin.setClickable(false);
        }
    }


    public void validaRegister() {
        // textChanges emits the current text on subscribe, so combineLatest fires at once and the
        // button starts grey while both fields are empty. After that, every keystroke in either
        // field re-evaluates both: phone "139" with an empty code gives false.
        Observable.combineLatest(RxTextView.textChanges(etUserPhone), RxTextView.textChanges(etCode), (phone, code) -> {
            return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code);
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            showRegister(aBoolean);
            }
        });
    }



    @Override
    public void onFail(String code, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String code, Object obj) {
        hideLoadingView();
        // Any code other than these two only hides the loading view.
        switch (code) {
            case "validate_code":
                showToast(R.string.success_verify);
                break;

            case "login_sms":
                finish();
                break;
        }
    }
}
