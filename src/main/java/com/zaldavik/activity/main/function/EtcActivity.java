/*
 * ETC information screen whose only actions are going back and calling customer service. Tapping
 * tvContact opens a confirmation dialog that displays the prompt_customer_phone string. Confirming
 * passes that same string to SystemUtil.callPhone, and cancelling does nothing.
 */
package com.zaldavik.activity.main.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.SystemUtil;

public class EtcActivity extends BaseActivity {
    private TextView tvTitleName;
    private ImageView ivBack;
    private TextView tvContact;
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvContact = findViewById(R.id.tv_contact);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        // The title is set here, so tvTitleName must already be bound in initView.
        tvTitleName.setText("ETC");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_etc;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_contact:
                showPhoneDialog();
                break;
            default:
                break;
        }
    }
    /**
     * 拨打电话的dialog
     */
    private void showPhoneDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(EtcActivity.this, getString(R.string.prompt_customer_phone));
            }

            @Override
            public void cancel() {
            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }
}
