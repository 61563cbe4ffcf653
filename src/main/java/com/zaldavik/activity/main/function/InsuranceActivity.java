/*
 * Menu of three insurance products, each row opening InsuranceDetailActivity for one product. The
 * freight, air and passenger rows map to the matching Constants codes. The code travels as the
 * "insurance_id" string extra, which the detail screen compares against the same constants to
 * choose its texts. Besides the back button, these three rows are the only clickable views.
 */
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
import com.zaldavik.constants.Constants;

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
        // Every row goes through openInsuranceDetail, so adding a product means a new row id, a
        // new constant and a matching branch in the detail screen.
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.cl_freight:
                openInsuranceDetail(Constants.FLAG_INSURANCE_FREIGHT_CODE);
                break;
            case R.id.cl_air:
                openInsuranceDetail(Constants.FLAG_INSURANCE_AIR_CODE);
                break;
            case R.id.cl_passenger:
                openInsuranceDetail(Constants.FLAG_INSURANCE_PASSENGER_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * The extra key must stay identical to the one InsuranceDetailActivity reads with
     * getStringExtra, or the detail screen gets no id.
     */
    private void openInsuranceDetail(String insuranceId) {
       Intent intent= new Intent(this,InsuranceDetailActivity.class);
        intent.putExtra("insurance_id",insuranceId);
        startActivity(intent);
    }
}
