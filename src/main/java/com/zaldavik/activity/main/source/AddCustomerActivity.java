/*
 * Shows a consignor form prefilled from the logged-in account: firm name (read-only), contact name
 * and phone. Confirming copies the three trimmed fields into a CustomerRequest, returns it to the
 * caller as the "flag_customer_add" extra with RESULT_OK, and closes the screen. A
 * "flag_add_customer" success response returns the request in the same way, and a failure shows
 * the error message.
 */
package com.zaldavik.activity.main.source;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.requestModel.CustomerRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;

public class AddCustomerActivity extends BaseActivity implements IPublicContract.View {

    private EditText mEtCustomerFirmName;
    private EditText mEtCustomerName;
    private EditText mEtCustomerTel;

    private CustomerRequest mCustomerRequest;
    private PublicPresent mPublicPresent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        TextView tvTitle = findViewById(R.id.tv_title_name);
        tvTitle.setText("托运客户信息");
        mEtCustomerFirmName = findViewById(R.id.et_customer_firm_name);
        // The firm name is locked to the account value, while the contact name and phone stay
        // editable.
        mEtCustomerFirmName.setEnabled(false);
        mEtCustomerFirmName.setText(AccountUtil.getFirmName());
        mEtCustomerName = findViewById(R.id.et_customer_name);
        mEtCustomerName.setText(AccountUtil.getUsername());

        mEtCustomerTel = findViewById(R.id.et_customer_tel);
        mEtCustomerTel.setText(AccountUtil.getPhone());
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
        mCustomerRequest = new CustomerRequest();
        // The confirm listener is set only after the request and presenter exist, so saveData
        // never sees a null mCustomerRequest.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> saveData());
    }

    private void saveData() {
        String customerName = mEtCustomerName.getText().toString().trim();
        String firmName = mEtCustomerFirmName.getText().toString().trim();
        String customerTel = mEtCustomerTel.getText().toString().trim();

        // The contact name goes into contacts and the firm into name, so the caller reads the
        // company from name.
        mCustomerRequest.contacts = customerName;
        mCustomerRequest.name = firmName;
        mCustomerRequest.telephone = customerTel;

        backData();
    }

    @Override
    public void onFail(String flagType, String errorMsg) {
        hideLoadingView();
        showToast(errorMsg);
    }

    @Override
    public void onSuccess(String flagType, Object response) {
        hideLoadingView();
        switch (flagType) {
            case "flag_add_customer":
                backData();
                break;

            default:
                break;
        }
    }

    /**
     * Putting the request in an extra needs CustomerRequest to be Serializable or Parcelable;
     * finish() then delivers RESULT_OK and the data to the activity that started this one.
     */
    private void backData() {
        Intent data = new Intent();
        data.putExtra("flag_customer_add", mCustomerRequest);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_customer;
    }
}
