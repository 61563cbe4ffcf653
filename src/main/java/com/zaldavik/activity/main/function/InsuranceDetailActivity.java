/*
 * Shows one insurance product chosen by the "insurance_id" string extra. processLogic compares the
 * id with the three Constants codes and passes a title and two texts to setDate. setDate fills the
 * title bar, the heading, the introduction and the detail text, and sets the same car_man image
 * for every product. An id that matches none of the codes leaves every view as the layout inflated
 * it.
 */
package com.zaldavik.activity.main.function;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;

public class InsuranceDetailActivity extends BaseActivity {

    private TextView tvTitleName;
    private ImageView ivBack;
    private TextView tvContact;
    private ImageView ivLeft;
    private TextView tvTitle;
    private TextView tvIntroduce;
    private TextView tvDetail;
    private String[] insuranceDetail;
    private String insuranceId;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tvContact = findViewById(R.id.tv_contact);
        ivLeft = findViewById(R.id.iv_left);
        // This id is resolved from the R class of com.jiaxufei.basiclib rather than the app's own
        // R.
        tvTitle = findViewById(com.jiaxufei.basiclib.R.id.tv_title);
        tvIntroduce = findViewById(R.id.tv_introduce);
        tvDetail = findViewById(R.id.tv_detail);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvContact.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        // The extra must be present, because equals is called on it directly. It is compared with
        // each code in turn and the first match wins.
        insuranceId = getIntent().getStringExtra("insurance_id");
        if (insuranceId.equals(Constants.FLAG_INSURANCE_FREIGHT_CODE)) {
            setDate("运费险", getResources().getString(R.string.insurance_freight_introduce),
                    getResources().getString(R.string.insurance_freight_detail));
        } else if (insuranceId.equals(Constants.FLAG_INSURANCE_AIR_CODE)) {
            setDate("空驶险", getResources().getString(R.string.insurance_air_detail),
                    getResources().getString(R.string.insurance_air_detail));
        } else if (insuranceId.equals(Constants.FLAG_INSURANCE_PASSENGER_CODE)) {
            setDate("司乘人员意外险", getResources().getString(R.string.insurance_passenger_detail),
                    getResources().getString(R.string.insurance_passenger_detail));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_insurance_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_contact:
                showToast("联系加油站客服");
                break;
            default:
                break;
        }
    }

    /**
     * The title is written to both the title bar and the in-page heading, and the image does not
     * depend on which product is shown.
     */
    private void setDate(String title, String introduce, String detail) {
        tvTitleName.setText(title);
        ivLeft.setImageResource(R.mipmap.car_man);
        tvTitle.setText(title);
        tvIntroduce.setText(introduce);
        tvDetail.setText(detail);
    }
}
