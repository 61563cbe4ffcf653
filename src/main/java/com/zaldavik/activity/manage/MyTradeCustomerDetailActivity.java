/*
 * Shows a shipping customer's company name, contact and phone from the Serializable extra "data",
 * and lets the user edit them. The right header button's text holds the mode: "编辑" means viewing,
 * and tapping it unlocks the contact and phone fields and changes the text to "完成". Tapping "完成"
 * sends all three values with the customer id through PublicPresent.updateCustomer. onSuccess
 * locks the fields and restores "编辑"; onFail leaves edit mode on, so the user can retry.
 */
package com.zaldavik.activity.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.TradeCustomerModel;
import com.zaldavik.model.requestModel.ChangeCustomerRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.StringUtils;

public class MyTradeCustomerDetailActivity extends BaseActivity implements IPublicContract.View {
    private TextView mIvRightWord;
    private PublicPresent mPublicPresent;
    private EditText mEtCustomerFirmName;
    private EditText mEtCustomerName;
    private EditText mEtCustomerTel;
    /**
     * Loaded before the fields are filled; its id identifies the record on save.
     */
    private TradeCustomerModel.CustomerModel mCustomerModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The extra must be present, because getExtras() and the model fields are used without
        // null checks.
        mCustomerModel = (TradeCustomerModel.CustomerModel) getIntent().getExtras().getSerializable("data");
        View view = findViewById(R.id.iv_back);
        view.setOnClickListener(v -> onBackPressed());
        TextView tv = findViewById(R.id.iv_title_name);
        tv.setText("托运客户详情");
        mIvRightWord = findViewById(R.id.iv_right_word);
        mIvRightWord.setVisibility(View.VISIBLE);
        mIvRightWord.setText("编辑");
        mIvRightWord.setOnClickListener(v -> {
            edit();
        });

        mEtCustomerFirmName = findViewById(R.id.et_customer_firm_name);
        mEtCustomerName = findViewById(R.id.et_customer_name);
        mEtCustomerTel = findViewById(R.id.et_customer_tel);

        mEtCustomerFirmName.setText(mCustomerModel.name);
        mEtCustomerName.setText(mCustomerModel.contacts);
        mEtCustomerTel.setText(mCustomerModel.telephone);

    }

    /**
     * The mode comes from the button text, so any other label than "编辑" triggers a save.
     */
    private void edit() {
        String s = mIvRightWord.getText().toString().trim();
        if ("编辑".equals(s)) {
            mIvRightWord.setText("完成");
            // Only the contact and phone fields are unlocked; saveData still sends the firm name
            // field's current text.
            mEtCustomerName.setEnabled(true);
            mEtCustomerTel.setEnabled(true);
            mEtCustomerName.setFocusable(true);
            mEtCustomerName.setFocusableInTouchMode(true);
            mEtCustomerName.requestFocus();
            String contacts = mEtCustomerName.getText().toString();
            if (StringUtils.isNotEmpty(contacts)) {
                // Moves the cursor to the end of the existing name. The length comes from the
                // field's current text.
                mEtCustomerName.setSelection(contacts.length());
            }
        } else {
            saveData();
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_customer_detail;
    }

    @Override
    protected void setListener() {

    }

    /**
     * Values are trimmed but not checked, so empty fields are sent as empty strings.
     */
    private void saveData() {
        String customerName = mEtCustomerName.getText().toString().trim();

        String customerFirmName = mEtCustomerFirmName.getText().toString().trim();

        String customerTel = mEtCustomerTel.getText().toString().trim();

        ChangeCustomerRequest changeCustomerRequest = new ChangeCustomerRequest();
        changeCustomerRequest.id = mCustomerModel.id;
        changeCustomerRequest.contacts = customerName;
        changeCustomerRequest.name = customerFirmName;
        changeCustomerRequest.telephone = customerTel;

        showLoadingView();
        mPublicPresent.updateCustomer(changeCustomerRequest);
    }

    @Override
    public void onFail(String tag, String msg) {
        hideLoadingView();
        showToast(msg);
    }

    @Override
    public void onSuccess(String tag, Object data) {
        // The tag is not checked, so any successful response switches the screen back to view
        // mode.
        hideLoadingView();
        mIvRightWord.setText("编辑");
        mEtCustomerName.setEnabled(false);
        mEtCustomerTel.setEnabled(false);
        showToast("修改成功");
    }
}
