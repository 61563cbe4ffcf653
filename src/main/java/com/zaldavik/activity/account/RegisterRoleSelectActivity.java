/*
 * Shows four role cards and opens RegisterAccountActivity with an int role flag under
 * "flag_carrier_or_shipper", and the back icon leaves the screen. The flags sent, 1, 22, 2 and 3,
 * are the values RegisterAccountActivity maps to its user and branch types.
 */
package com.zaldavik.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class RegisterRoleSelectActivity extends BaseActivity {


    private ImageView ivBack;
    private TextView tvTitleName;
    /**
     * The card labels translate as cargo owner, fleet owner/driver, broker and logistics company.
     */
    private CardView cvCarrier;//货主
    private CardView cvShipper2;//车队老板/驾驶员
    private CardView cvPerson;//经纪人
    private CardView cvShipper;//物流企业

    @Override
    protected int getLayoutId() {
    return R.layout.activity_account_register_role_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        cvCarrier = (CardView) findViewById(R.id.cv_carrier);
        cvShipper2 = (CardView) findViewById(R.id.cv_shipper2);
        cvShipper = (CardView) findViewById(R.id.cv_shipper);
        cvPerson = (CardView) findViewById(R.id.cv_person);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        cvCarrier.setOnClickListener(this);
        cvShipper2.setOnClickListener(this);
        cvShipper.setOnClickListener(this);
        cvPerson.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        addActivity(this);
        tvTitleName.setText(getString(R.string.register_count));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
                
            // Cards map to flags: cargo owner 1, fleet owner/driver 22, logistics company 2,
            // broker 3. Flag 3 reaches the default branch of RegisterAccountActivity and its
            // four-field validation.
            case R.id.cv_carrier:
                register(1);
                break;
            case R.id.cv_shipper2:
                register(22);
                break;
            case R.id.cv_shipper:
                register(2);
                break;
            case R.id.cv_person:
                register(3);
                break;
        }
    }

    /**
     * The extra key must match the one RegisterAccountActivity reads; that activity falls back to
     * 1 if the key is absent.
     */
    private void register(int flag) {
        Intent intent = new Intent(this, RegisterAccountActivity.class);
        intent.putExtra("flag_carrier_or_shipper", flag);
        startActivity(intent);
    }
}
