/*
 * Shows a fixed screen for steamer pot information with a back arrow and a contact link. Tapping
 * the contact link opens a confirmation dialog, and confirming starts a phone call to the
 * customer-service number held in string resources. initView finds the views that setListener and
 * processLogic then use, so those two would hit null views if they ran before it.
 */
package com.zaldavik.activity.main.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.SystemUtil;

public class SteamerPotActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tvContact;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvContact = findViewById(R.id.tv_contact);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("蒸罐信息");
    }

    /**
     * Both clickable views share this handler, and each case is chosen by view id; a click from
     * any other view matches no case and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: finish(); break;

            case R.id.tv_contact:
                showPhoneDialog();
                break;
        }
    }

    /**
     * The dialog's last argument is the same phone-number resource that sure() dials, so the
     * number shown is the one called; cancel() takes no action here.
     */
    private void showPhoneDialog() {
        DialogUtil.showCustomDialog(this, new DialogUtil.ConfirmListener() {
            @Override
            public void sure() {
                SystemUtil.callPhone(SteamerPotActivity.this, getString(R.string.prompt_customer_phone));
            }

            @Override
            public void cancel() {

            }
        }, R.string.prompt_call, R.string.cancel, R.string.prompt_customer_phone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_steamer_pot;
    }
}
