/*
 * Fleet brand introduction screen with two actions besides going back. The contact row opens a
 * call-confirmation dialog, and the look-detail link opens InsuranceDetailNewActivity. The dialog
 * shows the prompt_customer_phone string, and confirming passes that same string to
 * SystemUtil.callPhone, while cancelling does nothing.
 */
package com.zaldavik.activity.main.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.SystemUtil;

public class InsuranceNewActivity extends BaseActivity {

    private TextView tvTitleName;
    private ImageView ivBack;
    private ConstraintLayout clContact;
    private TextView tvlookDetail;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        clContact = findViewById(R.id.cl_contact);
        tvlookDetail = findViewById(R.id.tv_look_detail);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        clContact.setOnClickListener(this);
        // All three views share this activity's onClick, which tells them apart by view id.
        tvlookDetail.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        tvTitleName.setText("了解品牌车队");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_insurance_new;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.cl_contact:
                showPhoneDialog();
                break;
            case R.id.tv_look_detail:
                // Started with no extras, and InsuranceDetailNewActivity reads none, so nothing
                // has to be passed along.
                startActivity(new Intent(this,InsuranceDetailNewActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Shown and dialled numbers come from one string resource. Cancelling leaves the user on this
     * screen with nothing changed.
     */
    private void showPhoneDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(InsuranceNewActivity.this, getString(R.string.prompt_customer_phone));
            }

            @Override
            public void cancel() {
            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }
}
