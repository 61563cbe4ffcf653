/*
 * Resets a password by SMS code: the user enters a phone number, requests a code, then submits the
 * code with a new password through UserPresenter.forgetPassword. The "forget_password" extra, kept
 * in inFlag, picks the title; "2" shows the edit-password title and also changes what happens
 * after success. validaRegister wires the three input boxes into an RxJava combineLatest stream,
 * which recolours the confirm button and switches its clickability once all three are non-empty.
 * Presenter replies arrive in onSuccess and onFail keyed by flag: validate_code only shows a
 * toast, while get_new_pwd closes this screen.
 */
package com.zaldavik.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.RxBus;
import com.zaldavik.utils.RxViewUtils;
import com.zaldavik.views.VCodeButton;
import com.zaldavik.views.text.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity implements IUserContract.View{
    /**
     * Tracks whether the password box currently shows plain text; false at start, so the first tap
     * on the eye icon reveals it.
     */
    private boolean isShowPwd;
    private VCodeButton tvGetMailCode;
    private EditText etCode;
    private ClearEditText etPwd,etUserPhone;
    private ImageView ivShowPwd;
    /**
     * Value of the "forget_password" extra; "2" means the edit-password flow, which sends the user
     * to log in again after success.
     */
    private String inFlag;
    private Button btnSure;
    private IUserContract.Presenter userPresenter;
    private ImageView ivBack;
    private TextView tvTitleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack=findViewById(R.id.iv_back);
        tvTitleName=findViewById(R.id.tv_title_name);
        etUserPhone=findViewById(R.id.et_user_phone);
        etCode=findViewById(R.id.et_code);
        etPwd=findViewById(R.id.et_pwd);
        tvGetMailCode=findViewById(R.id.tv_get_mail_code);
        ivShowPwd=findViewById(R.id.iv_show_pwd);
        btnSure=findViewById(R.id.btn_sure);

        // Starts unclickable; validaRegister then keeps the clickable state in step with the
        // inputs.
        btnSure.setClickable(false);
        validaRegister();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);
        // Requesting a code and confirming are wired through RxViewUtils.click, not through the
        // onClick switch below.
        RxViewUtils.click(tvGetMailCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                getMailCode();
            }
        });
        RxViewUtils.click(btnSure, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                changePwd();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        inFlag = getIntent().getStringExtra("forget_password");
        addActivity(this);
        tvTitleName.setText(getString(R.string.forget_password));
        if (inFlag.equals("2"))
            tvTitleName.setText(getString(R.string.edit_password));
        userPresenter = new UserPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_show_pwd:
                if(isShowPwd){
                    isShowPwd=false;
                    ivShowPwd.setImageResource(R.mipmap.no_see_password);
                    // Changing the transformation method moves the cursor to the start, so the
                    // selection is set back to the end of the text in both branches.
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                }else{
                    isShowPwd=true;
                    ivShowPwd.setImageResource(R.mipmap.see_password);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etPwd.setSelection(etPwd.getText().toString().length());
                }
                break;
            case  R.id.btn_register:
                changePwd();
                break;
            default:
                break;
        }
    }

    //获取验证码
    public void getMailCode() {
        // An empty phone is reported separately from a badly formed one, and neither case starts
        // the countdown.
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            showToast(R.string.tel_can_not_empty);
            return;
        }
        if (!RegularUtil.isMobileNumber(getPhone())) {
            showToast(R.string.rule_phone);
            return;
        }
        // The countdown starts as soon as the number passes both checks, before the presenter
        // sends the request; a later failure only shows a toast through onFail.
        startTime();
        userPresenter.getValidateCode(getPhone(), Constants.SMS_TYPE_FORGET);
    }

    //更改密码
    private void changePwd(){
        if (!RegularUtil.isMobileNumber(getPhone())) {
            showToast(R.string.rule_phone);
            return;
        }
        // The code must be exactly 6 characters after trimming, e.g. "12345" or "1234567" is
        // rejected before any request is sent.
        if (getCode().length() != 6) {
            showToast(R.string.prompt_code);
            return;
        }
        if (!RegularUtil.isPassword(getPwd())) {
            showToast(R.string.prompt_password);
            return;
        }
        // Both flags send the same forgetPassword request; inFlag matters only for the title and
        // for what onSuccess does afterwards.
        if (inFlag.equals("1"))
            userPresenter.forgetPassword(getPhone(),getCode(),getPwd());
        else
            userPresenter.forgetPassword(getPhone(), getCode(),getPwd());

    }

    /**
     * 开始倒计时
     */
    public void startTime(){
        tvGetMailCode.startTimeCount();
    }

    public String getPhone() {
        // Trimmed, so spaces typed around the number do not fail the mobile number check.
        return etUserPhone.getText().toString().trim();
    }

    public String getCode() {
        return etCode.getText().toString().trim();
    }

    public String getPwd() {
        // Also trimmed, so leading or trailing spaces are never part of the password that is
        // checked and sent.
        return etPwd.getText().toString().trim();
    }

    /**
     * 描述：是否可以点击确认
     */
    public void showRegister(Boolean valid) {
        // True gives the blue background and makes the button clickable; false gives the gray
        // background and blocks clicks.
        if (valid) {
            btnSure.setBackgroundResource(R.drawable.bg_primary_blue_rect_round1);
            btnSure.setClickable(true);
        } else {
            btnSure.setBackgroundResource(R.drawable.bg_primary_gray_rect_round1);
            btnSure.setClickable(false);
        }
    }

    //验证输入是否都已填写
    public void validaRegister() {
        // Each box maps its text changes to non-empty or not; RxBinding's textChanges emits the
        // current text on subscribe, so every stream starts with a value.
        Observable<Boolean> phoneValid = RxTextView.textChanges(etUserPhone).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                return !TextUtils.isEmpty(charSequence);
            }
        });
        Observable<Boolean> codeValid = RxTextView.textChanges(etCode).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                return !TextUtils.isEmpty(charSequence);
            }
        });
        Observable<Boolean> pwdValid = RxTextView.textChanges(etPwd).map(new Function<CharSequence, Boolean>() {
            @Override
            public Boolean apply(@NonNull CharSequence charSequence) throws Exception {
                return !TextUtils.isEmpty(charSequence);
            }
        });
        // combineLatest waits for one value from each stream and then re-evaluates on any change;
        // e.g. phone and code filled but password empty gives false, and typing one password
        // character turns it true.
        Observable.combineLatest(phoneValid, codeValid, pwdValid, new io.reactivex.functions.Function3<Boolean, Boolean, Boolean, Boolean>() {
            @Override
            public Boolean apply(@NonNull Boolean phoneValid, @NonNull Boolean codeValid, @NonNull Boolean pwdValid) throws Exception {
                return phoneValid && codeValid && pwdValid;
            }
        }).subscribe(new io.reactivex.functions.Consumer<Boolean>() {
            @Override
            public void accept(@NonNull Boolean valid) throws Exception {
                // This only checks that the boxes are filled; the format checks on phone, code
                // length and password run later in changePwd.
                showRegister(valid);
            }
        });
    }

    @Override
    public void onFail(String flag, String msg) {
        showToast(msg);
    }

    @Override
    public void onSuccess(String flag, Object obj) {
        switch (flag) {
            case "validate_code":
                // validate_code answers the getValidateCode request sent from getMailCode.
                showToast(R.string.success_verify);
                break;
            case "get_new_pwd":
                // In the edit flow, the activities tracked by ActivityManager are finished, a
                // FLAG_GO_LOGIN event is posted and the login screen is started; in both flows
                // this screen then finishes.
                if (inFlag.equals("2")) {
                    ActivityManager.getInstance().finishActivitys();
                    RxBus.getInstance().post(new MsgEvent<>(1, Constants.FLAG_GO_LOGIN,""));
                    startActivity(new Intent(ForgetPasswordActivity.this, LoginNormalActivity.class));
                }
                finish();
                break;
            default:
                break;
        }
    }

}
