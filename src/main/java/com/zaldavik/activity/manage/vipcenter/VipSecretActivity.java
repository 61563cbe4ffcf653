/*
 * Shows a static member-secrets page whose title is set in code and whose back arrow closes it.
 */
package com.zaldavik.activity.manage.vipcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

/**
 * 会员秘籍
 */
public class VipSecretActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_vip_secret;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        // An anonymous listener handles the back arrow, since this screen has no other clickable
        // views.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("会员秘籍");
    }
}
