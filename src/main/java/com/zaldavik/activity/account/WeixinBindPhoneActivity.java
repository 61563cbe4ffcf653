/*
 * Binds a phone number to the account in the WeixinModel received from the launching intent: the
 * user asks for an SMS code, types it, and the model is filled with phone and code and sent to the
 * presenter's userWechatBind. BaseActivity runs initView, setListener, then processLogic, so the
 * views exist before listeners attach and the presenter and model are set up last. Presenter
 * results come back through onSuccess and onFail, routed by a tag naming the request.
 */
package com.zaldavik.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.business._Prensent.CommissionAndDispatchOrderPresenter;
import com.zaldavik.activity.business._contract.ICommissonAndDispatchOrderContract;
import com.zaldavik.activity.business._model.entity.WeixinModel;
import com.zaldavik.activity.main.MainActivity;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.views.VCodeButton;
import com.zaldavik.views.text.ClearEditText;

import java.util.Objects;

/**
 * 微信绑定手机号
 */
public class WeixinBindPhoneActivity extends BaseActivity implements ICommissonAndDispatchOrderContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private ClearEditText etUserPhone;
    private EditText etCode;
    private VCodeButton tvGetMailCode;
    private Button btnSure;

    /**
     * Created in processLogic with this activity as its view; it reports back through onSuccess
     * and onFail.
     */
    private ICommissonAndDispatchOrderContract.Presenter commissionAndDispatchOrderPresenter;

    /**
     * Read from the "model" extra of the launching intent; if that extra is absent this stays null
     * and pressing confirm fails at setAccount, so callers must supply it.
     */
    private WeixinModel model;

    @Override
    protected int getLayoutId() {
        return R.layout._activity_weixin_bind_phone;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        etUserPhone = findViewById(R.id.et_user_phone);
        etCode = findViewById(R.id.et_code);
        tvGetMailCode = findViewById(R.id.tv_get_mail_code);
        btnSure = findViewById(R.id.btn_sure);
    }

    @Override
    protected void setListener() {
        // All three views share the single onClick below; BaseActivity implements OnClickListener,
        // which lets this activity serve as their listener.
        ivBack.setOnClickListener(this);
        tvGetMailCode.setOnClickListener(this);
        btnSure.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("绑定手机");
        commissionAndDispatchOrderPresenter = new CommissionAndDispatchOrderPresenter(this);

        Intent intent = getIntent();
        model = (WeixinModel) intent.getSerializableExtra("model");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;
            // Checks run in order: phone present, phone matching the mobile pattern, code
            // non-empty after trimming; the first failure shows its toast and returns, so the bind
            // request goes out only when all pass.
            case R.id.btn_sure:
                if (TextUtils.isEmpty(etUserPhone.getText())) {
                    showToast(R.string.tel_can_not_empty);
                    return;
                }
                if (!RegularUtil.isMobileNumber(getPhone())) {
                    showToast(R.string.rule_phone);
                    return;
                }
                if (Objects.equals(getCode(), "")) {
                    showToast("请输入验证码");
                    return;
                }
                // Phone and code are written into the received model, and the loading dialog stays
                // up until onSuccess or onFail hides it.
                model.setAccount(getPhone());
                model.setCaptcha(getCode());
                showLoadingView();
                commissionAndDispatchOrderPresenter.userWechatBind(model);
                break;
            case R.id.tv_get_mail_code:
                getMailCode();
            default:
                break;
        }

    }

    public void getMailCode() {
        if (TextUtils.isEmpty(etUserPhone.getText())) {
            showToast(R.string.tel_can_not_empty);
            return;
        }

        if (!RegularUtil.isMobileNumber(getPhone())) {
            showToast(R.string.rule_phone);
            return;
        }
        // The button's countdown starts as soon as validation passes, before the presenter is
        // called.
        startTime();
        showLoadingView();
        commissionAndDispatchOrderPresenter.smsCaptcha(getPhone());
    }

    public void startTime() {
        tvGetMailCode.startTimeCount();
    }

    public String getPhone() {
        return etUserPhone.getText().toString().trim();
    }

    /**
     * Trimmed, so a code made only of spaces counts as empty in the confirm check.
     */
    public String getCode() {
        return etCode.getText().toString().trim();
    }

    @Override
    public void onFail(String tag, String error) {
        hideLoadingView();
        showToast(error);
    }

    @Override
    public void onSuccess(String tag, Object o) {
        hideLoadingView();
        // A bind success opens the main screen and closes this one; a code success only shows a
        // toast; any other tag does nothing beyond hiding the loading dialog.
        switch (tag) {
            case "userWechatBind":
                startActivity(MainActivity.class, null);
                finish();
                break;
            case "smsCaptcha":
                showToast(R.string.success_verify);
                break;
        }
    }
}
