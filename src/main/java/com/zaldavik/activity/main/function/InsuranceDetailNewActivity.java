/*
 * Static insurance notice screen. All of its content comes from the
 * activity_home_insurance_detail_new layout, and only the title is set in code. The back button is
 * the only registered click target, and it finishes the activity.
 */
package com.zaldavik.activity.main.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class InsuranceDetailNewActivity extends BaseActivity {
    private TextView tvTitleName;
    private ImageView ivBack;
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        tvTitleName.setText("投保须知");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_insurance_detail_new;
    }

    @Override
    public void onClick(View v) {
        // Any click other than the back button falls to default and is ignored.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
