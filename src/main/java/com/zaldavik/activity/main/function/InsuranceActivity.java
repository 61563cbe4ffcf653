package com.zaldavik.activity.main.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class InsuranceActivity extends BaseActivity {

    private TextView tvTitleName;
    private ImageView ivBack;
    private ConstraintLayout clFreight;
    private ConstraintLayout clAir;
    private ConstraintLayout clPassenger;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        clFreight = findViewById(R.id.cl_freight);
        clAir = findViewById(R.id.cl_air);
        clPassenger = findViewById(R.id.cl_passenger);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        clFreight.setOnClickListener(this);
        clAir.setOnClickListener(this);
        clPassenger.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        tvTitleName.setText("保险");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_insurance;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.cl_freight:
                startActivity("10");
                break;
            case R.id.cl_air:
                startActivity("20");
                break;
            case R.id.cl_passenger:
                startActivity("30");
                break;
            default:
                break;
        }
    }

    private void startActivity(String insuranceId) {
       Intent intent= new Intent(this,InsuranceDetailActivity.class);
        intent.putExtra("insurance_id",insuranceId);
        startActivity(intent);
    }
}
