/*
 * Shows the static points explanation layout with a back button registered for clicks; it loads no
 * data.
 */
package com.zaldavik.activity.manage;

import android.os.Bundle;
import android.widget.ImageView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

/**
 * @说明: 积分说明
 */

public class IntegralExplainActivity extends BaseActivity {
    private ImageView ivBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_integral_explain;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void setListener() {
        // ivBack is looked up again here, so the listener gets a view even if this runs before
        // initView.
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
