/*
 * Edits a consignor's firm name, contact and phone in one of two modes chosen by the "from" extra.
 * When opened from the add-order flow, the fields start with the account's own details, a customer
 * list can fill them, and confirm returns a CustomerRequest to the caller. In the other mode, the
 * firm field opens a firm search and confirm saves the customer through PublicPresent. That mode
 * finishes only when the "flag_add_customer" success callback arrives.
 */
package com.zaldavik.activity.main.transport;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.FindEntInfoModel;
import com.zaldavik.model.reponseModel.TradeCustomerModel;
import com.zaldavik.model.requestModel.CustomerRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;

public class AddTradeCustomerActivity extends BaseActivity implements IPublicContract.View {

    private EditText mEtCustomerName;
    private EditText mEtCustomerTel;
    private PublicPresent mPublicPresent;
    private CustomerRequest mCustomerRequest;
    /**
     * Set only when a customer is picked from the list; backData takes its id, and otherwise uses
     * the account's enterprise id.
     */
    private TradeCustomerModel.CustomerModel mCustomerModel;
    private EditText mEtCustomerFirmName;
    private String mFrom;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_trade_customer;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getExtras is read without a null check, so the launching intent has to carry extras.
        mFrom = getIntent().getExtras().getString("from");
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("托运客户信息");
        TextView tvRight = (TextView) findViewById(R.id.tv_title_right);
        tvRight.setText("客户列表");
        tvRight.setOnClickListener(view -> showCustomerList());
        mEtCustomerFirmName = (EditText) findViewById(R.id.et_customer_firm_name);
        mEtCustomerName = (EditText) findViewById(R.id.et_customer_name);
        mEtCustomerTel = (EditText) findViewById(R.id.et_customer_tel);
        if (isFromAddOrder()) {
            tvRight.setVisibility(View.VISIBLE);
            setData(AccountUtil.getFirmName(), AccountUtil.getUsername(), AccountUtil.getPhone());
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    private void setData(String firmName, String contact, String tel) {
        mEtCustomerFirmName.setText(firmName);
        mEtCustomerName.setText(contact);
        mEtCustomerTel.setText(tel);
    }

    private boolean isFromAddOrder() {
        return "flag_from_add_order".equals(mFrom);
    }

    private void showCustomerList() {
        // 108: pick a saved customer
        openActivityForResult(TradeCustomerListActivity.class, Constants.SEL_CUSTOMER_REQUEST_CODE, null);
    }

    /**
     * Picking a listed customer fills all three fields, while a search result replaces only the
     * firm name; any other request goes to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == Constants.SEL_CUSTOMER_REQUEST_CODE && data != null) {
            mCustomerModel = (TradeCustomerModel.CustomerModel) data.getSerializableExtra("data");
            setData(mCustomerModel.name, mCustomerModel.contacts, mCustomerModel.telephone);
        } else if (requestCode == Constants.SEARCH_CUSTOMER_REQUEST_CODE && data != null) {
            FindEntInfoModel.ListModel customerModel = (FindEntInfoModel.ListModel) data.getExtras().getSerializable("data");
            mEtCustomerFirmName.setText(customerModel.firmName);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void setListener() {
        // Tapping the firm name opens a picker: the customer list in add-order mode, the firm
        // search otherwise.
        mEtCustomerFirmName.setOnClickListener(view -> {
            if (isFromAddOrder()) {
                showCustomerList();
            } else {
                search();
            }
        });
    }

    private void search() {
        // 109: search for a firm
        openActivityForResult(SearchCustomerActivity.class, Constants.SEARCH_CUSTOMER_REQUEST_CODE, null);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
        mCustomerRequest = new CustomerRequest();
        findViewById(R.id.btn_confirm).setOnClickListener(view -> saveData());
    }

    /**
     * The trimmed fields are copied into the shared request object without checks, so empty
     * strings pass through to either path.
     */
    private void saveData() {
        String contact = mEtCustomerName.getText().toString().trim();
        String firmName = mEtCustomerFirmName.getText().toString().trim();
        String tel = mEtCustomerTel.getText().toString().trim();
        mCustomerRequest.contacts = contact;
        mCustomerRequest.name = firmName;
        mCustomerRequest.telephone = tel;
        if (isFromAddOrder()) {
            backData();
        } else {
            showLoadingView();
            mPublicPresent.saveCustomer(mCustomerRequest);
        }
    }

    @Override
    public void onFail(String tag, String message) {
        hideLoadingView();
        showToast(message);
    }

    @Override
    public void onSuccess(String tag, Object model) {
        hideLoadingView();
        if ("flag_add_customer".equals(tag)) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * custId comes from the picked customer if there is one, else from the account's enterprise
     * id, so details entered by hand are tied to the current enterprise.
     */
    private void backData() {
        Intent intent = new Intent();
        if (mCustomerModel != null) {
            mCustomerRequest.custId = mCustomerModel.id;
        } else {
            mCustomerRequest.custId = AccountUtil.getEntId();
        }
        intent.putExtra("flag_customer_add", mCustomerRequest);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
