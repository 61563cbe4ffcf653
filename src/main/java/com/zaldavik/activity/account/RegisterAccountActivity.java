/*
 * Collects the sign-up form for the role chosen by the int extra "flag_carrier_or_shipper" and
 * submits it through UserPresenter.register. initView reads the flag before wiring combineLatest
 * validation, because the flag decides whether the company name counts toward enabling the
 * register button. processLogic then maps the flag to the userType and branchType strings, sets
 * the title and hides the company field for some roles. The code and register buttons run local
 * checks before calling the presenter, and replies arrive in onSuccess and onFail. A bus event
 * carrying an AccountManagerEvent fills the customer-manager field.
 */
package com.zaldavik.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.event.AccountManagerEvent;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.RxViewUtils;
import com.zaldavik.views.VCodeButton;
import com.zaldavik.views.text.ClearEditText;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class RegisterAccountActivity extends BaseActivity implements IUserContract.View {

    private IUserContract.Presenter userPresenter;

    private ImageView ivBack;
    private TextView mTvTitleName;
    private ClearEditText etUserName;
    private ClearEditText etUserPhone;
    private EditText etCode;
    private VCodeButton tvGetMailCode;
    private ClearEditText etPwd;
    private ImageView ivShowPwd;
    private Button btnRegister;
    private ClearEditText etCompanyName;
    private TextView etCustomerLeader;
    private boolean isShowPwd;
    /**
     * "1", "2" or "3", set in processLogic and sent as the first argument of register.
     */
    private String userType;
    /**
     * Set only when userType is "2": "1" for flag 2 and "2" for flag 22. For other roles it stays
     * null and is passed to register as null.
     */
    private String branchType;//业务代码分支

    private ConstraintLayout cl_company_name;
    private View mClPro;
    private CheckBox cb_agree;
    /**
     * Role flag taken from the intent; it is 1 when the extra is missing.
     */
    private int userFlag;

    @Override
    protected int getLayoutId() {
    return R.layout.activity_account_register_account;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Must be read before validaRegister at the end of this method, because it selects which
        // fields are required.
        userFlag = getIntent().getIntExtra("flag_carrier_or_shipper", 1);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitleName = (TextView) findViewById(R.id.tv_title_name);
        mClPro = findViewById(R.id.cl_pro);
        etUserName = (ClearEditText) findViewById(R.id.et_user_name);
        etUserPhone = (ClearEditText) findViewById(R.id.et_user_phone);
        etCode = (EditText) findViewById(R.id.et_code);
        etPwd = (ClearEditText) findViewById(R.id.et_pwd);
        tvGetMailCode = (VCodeButton) findViewById(R.id.tv_get_mail_code);
        ivShowPwd = (ImageView) findViewById(R.id.iv_show_pwd);
        btnRegister = (Button) findViewById(R.id.btn_register);
        etCompanyName = (ClearEditText) findViewById(R.id.et_company_name);
        etCustomerLeader = (TextView) findViewById(R.id.et_customer_leader);
        cl_company_name = (ConstraintLayout) findViewById(R.id.cl_company_name);
        cb_agree = (CheckBox) findViewById(R.id.cb_agree);
        validaRegister();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        ivShowPwd.setOnClickListener(this);
        mClPro.setOnClickListener(this);
        // The manager field is filled by tapping through to a list, not by typing.
        etCustomerLeader.setOnClickListener(this);
        RxViewUtils.click(tvGetMailCode, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                getMailCode();
            }
        });
        RxViewUtils.click(btnRegister, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                register();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        userPresenter = new UserPresenter(this);
        // Mapping: 1 gives userType "1"; 2 gives "2"/"1"; 22 gives "2"/"2" with the company field
        // hidden and filled; any other value, including 3, gives "3" with the company field
        // hidden.
        switch (userFlag) {
            case 1://货主     
                userType = "1";
                mTvTitleName.setText(getString(R.string.register_base_info) + "(货主)");
                break;
            case 2://物流企业        
                userType = "2";
                branchType = "1";
                mTvTitleName.setText(getString(R.string.register_base_info) + "(物流企业)");

                break;

            case 22://车队老板/驾驶员     
                userType = "2";
                branchType = "2";
                cl_company_name.setVisibility(View.GONE);
                mTvTitleName.setText(getString(R.string.register_base_info) + "(车队老板/驾驶员)");
                // Filling the hidden company field keeps it non-empty, so the five-field check in
                // validaRegister can become true for this role.
                etCompanyName.setText("车队老板/驾驶员");
                break;
            default://经纪人         
                cl_company_name.setVisibility(View.GONE);
                userType = "3";
                mTvTitleName.setText(getString(R.string.register_base_info) + "(经纪人)");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_customer_leader://客户经理
                startActivity(new Intent(this, AccountManagerListActivity.class));
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.cl_pro://隐私政策和危品汇用户协议
                startActivity(UserProtocolActivity.class, null);
                break;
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
                // Changing the transformation method resets the cursor, so it is moved back to the
                // end of the trimmed text.
                etPwd.setSelection(getPwd().length());
                break;
        }
    }

    public void getMailCode() {
        // The trimmed phone is checked, so a field holding only spaces gets the empty-number
        // toast.
        String phone = getPhone();
        if (TextUtils.isEmpty(phone)) {
            showToast(R.string.tel_can_not_empty);
            return;
        }

        if (!RegularUtil.isMobileNumber(phone)) {
            showToast(R.string.rule_phone);
            return;
        }

        // The countdown starts once the local checks pass, before and independent of the server
        // reply.
        startTime();
        userPresenter.getValidateCode(phone, Constants.SMS_TYPE_REGISTER);
    }

    /**
     * Checks run in this order: phone format, six-character code, password rule, agreement box.
     * The first failure shows its toast and stops. For example, a valid phone with code "123456"
     * and a password failing isPassword gets prompt_password, and the box is never checked.
     */
    private void register() {
        if (!RegularUtil.isMobileNumber(getPhone())) {
            showToast(R.string.rule_phone);
            return;
        }
        if (getCode().length() != 6) {
            showToast(R.string.prompt_code);
            return;
        }
        if (!RegularUtil.isPassword(getPwd())) {
            showToast(R.string.prompt_password);
            return;
        }
        if (!cb_agree.isChecked()) {
            showToast("请先阅读隐私政策和危品汇用户协议，然后勾选同意！");
            return;
        }
        showLoadingView();
        // Argument order is userType, branchType, company name, nickname, phone, password, code,
        // manager text.
        userPresenter.register(userType,branchType, getCompanyName(),getNickName(), getPhone(), getPwd(), getCode(),getCustomerLeader());
    }

    public void startTime() {
        tvGetMailCode.startTimeCount();
    }

    public String getNickName() {
        return etUserName.getText().toString().trim();
    }

    public String getPhone() {
        return etUserPhone.getText().toString().trim();
    }

    public String getCode() {
        return etCode.getText().toString().trim();
    }

    public String getPwd() {
        return etPwd.getText().toString().trim();
    }

    public String getCompanyName() {
        // For userType "2" with branchType "2" (flag 22) the nickname is returned instead of the
        // filler text. Nickname "Fleet A" therefore sends company "Fleet A".
        String companyName = etCompanyName.getText().toString().trim();
        if ("2".equals(userType) && "2".equals(branchType)) {
            return getNickName();
        }
        return companyName;
    }

    public String getCustomerLeader() {
        return etCustomerLeader.getText().toString().trim();
    }


    public void showRegister(Boolean aBoolean) {
        if (aBoolean) {
            btnRegister.setBackgroundResource(com.zaldavik.R.drawable.bg_primary_blue_rect_round1);
            btnRegister.setClickable(true);
        } else {
            btnRegister.setBackgroundResource(com.zaldavik.R.drawable.bg_primary_gray_rect_round1);
            btnRegister.setClickable(false);
        }
    }

    /**
     * All five streams are created, but only the combination chosen by userFlag is subscribed.
     * Each emits its current text at once, so the button starts grey.
     */
    public void validaRegister() {
        InitialValueObservable<CharSequence> observableCompanyName = RxTextView.textChanges(etCompanyName);
        InitialValueObservable<CharSequence> observableNickName = RxTextView.textChanges(etUserName);
        InitialValueObservable<CharSequence> observablePhone = RxTextView.textChanges(etUserPhone);
        InitialValueObservable<CharSequence> observableCode = RxTextView.textChanges(etCode);
        InitialValueObservable<CharSequence> observablePws = RxTextView.textChanges(etPwd);
        // Role 3 has no company field, so it needs four non-empty fields. Every other flag needs
        // all five to be non-empty.
        if (userFlag == 3) {
            Observable.combineLatest(observableNickName, observablePhone, observableCode,observablePws, (nickName, phone, code, pwd) -> {
                return !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)&& !TextUtils.isEmpty(pwd);
            }).subscribe(aBoolean -> showRegister(aBoolean));
        } else {
            Observable.combineLatest(observableCompanyName, observableNickName, observablePhone, observableCode,observablePws, (companyName, nickName, phone, code, pwd) -> {
                return !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(nickName) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)&& !TextUtils.isEmpty(pwd);
            }).subscribe(aBoolean -> showRegister(aBoolean));
        }
    }

    @Override
    public void onFail(String code, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String code, Object obj) {
        hideLoadingView();
        // "validate_code" only shows a toast. "register" shows a toast, opens the login screen and
        // closes this one. Any other code only hides the loading view.
        switch (code) {
            case "validate_code":
                showToast(R.string.success_verify);
                break;
            case "register":
                showToast("注册成功，请登录！");
                startActivity(LoginNormalActivity.class, null);
                finish();
                break;
        }
    }

    @Override
    protected void rxBusEvent(MsgEvent event) {
        Object data = event.getData();

        // Name "A" with user name "B" displays as "A B". Payloads of other types are ignored.
        if (data instanceof AccountManagerEvent) {
            AccountManagerEvent accountManagerEvent = (AccountManagerEvent) data;
            etCustomerLeader.setText(accountManagerEvent.getName() + " " + accountManagerEvent.getUserName());
        }
    }
}
