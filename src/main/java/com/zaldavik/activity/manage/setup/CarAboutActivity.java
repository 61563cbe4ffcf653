/*
 * Shows a brand-fleet information screen with two clickable views. The back button closes it, and
 * the tv_about text opens a confirmation dialog that can dial customer service. Both views
 * register the activity itself as their click listener, and onClick routes by view id.
 */
package com.zaldavik.activity.manage.setup;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.SystemUtil;

public class CarAboutActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName,tv_about;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_about = findViewById(R.id.tv_about);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tv_about.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("了解品牌车队");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_about:
                showPhoneDialog();
                break;
        }
    }

    /**
     * 拨打客服电话
     */
    private void showPhoneDialog() {

        // The dialog shows the prompt_customer_phone string as its message, with call and cancel
        // buttons. Only confirming dials, using that same string resource as the number; cancel
        // does nothing.
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(CarAboutActivity.this,getString(R.string.prompt_customer_phone) );
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }

}
