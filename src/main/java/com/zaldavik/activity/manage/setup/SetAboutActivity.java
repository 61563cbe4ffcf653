/*
 * Shows a static about screen: processLogic sets the title, and the only interaction is a back
 * button that finishes the activity.
 */
package com.zaldavik.activity.manage.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

/**
 * 关于危品汇
 */
public class SetAboutActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitleName;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

        tvTitleName.setText("关于危品汇");

    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered in setListener, so any other id falls to the empty
        // default.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
