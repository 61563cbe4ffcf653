/*
 * Shows a fixed "调度中心" information layout whose only action is the back button, which closes it.
 */
package com.zaldavik.activity.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class DispatchCenterActivity extends BaseActivity {


    private ImageView ivBack;
    private TextView tvTitleName;

    @Override
    protected void setListener() {
        // Clicks go to onClick below; ivBack must be set by initView first.
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.iv_title_name);

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("调度中心");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_center_about;
    }

    @Override
    public void onClick(View view) {
        // Only the back view is registered, so the other ids fall through without action.
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
