/*
 * Shows the insurance service page: initView sets the title text and makes the back icon act like
 * the system back button, and the other setup hooks are empty.
 */
package com.zaldavik.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class InsuranceServiceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insurance_service;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        //退出
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            // Delegating to onBackPressed gives the same result as the system back key.
            InsuranceServiceActivity.this.onBackPressed();
        });
        TextView tvTitleName = findViewById(R.id.tv_title_name);
        tvTitleName.setText("保险服务");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
