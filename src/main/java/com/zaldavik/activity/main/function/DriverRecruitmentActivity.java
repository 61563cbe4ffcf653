/*
 * Driver recruitment sign-up screen where the user enters a phone number and taps the contact view
 * to register. The text is trimmed and checked with RegularUtil.isMobileNumber before
 * UserPresenter.signUp is called. Invalid input shows the rule_phone toast and sends nothing. The
 * presenter answers through onSuccess or onFail, and both only show a toast.
 */
package com.zaldavik.activity.main.function;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.RegularUtil;

public class DriverRecruitmentActivity extends BaseActivity implements IUserContract.View {

    private TextView tvTitleName;
    private ImageView ivBack;
    private TextView tvContact;
    private EditText etPhone;
    private IUserContract.Presenter userPresenter;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvContact = findViewById(R.id.tv_contact);
        etPhone = findViewById(R.id.et_phone);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        // onClick uses this presenter for signUp, so it must exist before the contact view can do
        // anything.
        userPresenter = new UserPresenter(this);
        tvTitleName.setText("司机招聘");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_driver_recruitment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_contact:
                // Validation runs on the trimmed text, so leading or trailing spaces do not cause
                // a rejection, and the same trimmed value is what gets submitted.
                if (!RegularUtil.isMobileNumber(etPhone.getText().toString().trim())) {
                    showToast(R.string.rule_phone);
                    return;
                }
                userPresenter.signUp(etPhone.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    public void onFail(String tag, String msg) {
        // Shows the presenter's message unchanged, whatever the tag.
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object t) {
        // The tag is ignored, so any success reported to this view shows the same toast.
        showToast("报名成功！");
    }
}
