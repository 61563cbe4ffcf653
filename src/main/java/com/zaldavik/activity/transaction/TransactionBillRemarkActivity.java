/*
 * Shows an order's bill remark: the deal price, the order price, the actual freight price and a
 * free-text remark, all loaded once through the transaction presenter. The title-bar button works
 * as a toggle whose text holds the state. While it reads edit, the two editable fields are locked,
 * and pressing it unlocks them. Otherwise pressing it saves the remark and relocks the fields. A
 * successful save closes the screen.
 */
package com.zaldavik.activity.transaction;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.ITransactionContract;
import com.zaldavik.model.reponseModel.TranscationOrderRemarkModel;
import com.zaldavik.model.requestModel.TransactionDataRequest;
import com.zaldavik.model.requestModel.TranscationOrderRemarkRequest;
import com.zaldavik.presenter.TransactionPresent;
import com.zaldavik.utils.FunctionUtils;

public class TransactionBillRemarkActivity extends BaseActivity implements ITransactionContract.View {
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private TextView et_offer_price;
    private TextView et_transport_price;
    private EditText et_true_transport_price;
    private EditText et_remark;
    private ITransactionContract.Presenter transactionPresent;
    private String orderId;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        et_offer_price = findViewById(R.id.et_offer_price);
        et_transport_price = findViewById(R.id.et_transport_price);
        et_true_transport_price = findViewById(R.id.et_true_transport_price);
        et_remark = findViewById(R.id.et_remark);
    }

    @Override
    protected void setListener() {
        iv_right_word.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        transactionPresent = new TransactionPresent(this);
        tvTitleName.setText("账单备注");
        iv_right_word.setText("确定");
        orderId = getIntent().getStringExtra("flag_order_id");
        TransactionDataRequest dataRequest = new TransactionDataRequest(orderId);
        transactionPresent.findOrderRemark(dataRequest);
        // Goods-owner users start read-only and must press the edit button first. Other roles
        // start with the fields unlocked.
        if (Constants.USER_TYPE.equals(Constants.FLAG_ROLE_GOOD_OWNER)) {
            setEdit(false);
        } else {
            setEdit(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                // The button's own text decides between unlocking and saving, so setEdit must be
                // the only place that changes it.
                if (iv_right_word.getText().toString().equals("编辑")) {
                    setEdit(true);
                } else {
                    saveRemark();
                    setEdit(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_bill_remark;
    }

    /**
     * Only the actual price and the remark are toggled. The two price views above are plain text
     * views and are only filled from the reply.
     */
    private void setEdit(boolean isEdit) {
        FunctionUtils.setEditTextEditable(et_true_transport_price, isEdit);
        FunctionUtils.setEditTextEditable(et_remark, isEdit);
        if (isEdit) {
            iv_right_word.setText("确定");
        } else {
            iv_right_word.setText("编辑");
        }
    }

    @Override
    public void onFail(String tag, String msg) {
        showToast("备注保存失败功！");
    }

    @Override
    public void onSuccess(String tag, Object result) {
        switch (tag) {
            case "flag_transaction_bill_remark":
                TranscationOrderRemarkModel model = (TranscationOrderRemarkModel) result;
                // A price of 0 is shown as an empty field rather than "0". When saving, an empty
                // actual-price field is sent back as 0.
                et_offer_price.setText(0 != model.getDealPrice() ? String.valueOf(model.getDealPrice()) : "");
                et_transport_price.setText(0 != model.getOrderPrice() ? String.valueOf(model.getOrderPrice()) : "");
                et_true_transport_price.setText(0 != model.getActualPrice() ? String.valueOf(model.getActualPrice()) : "");
                et_remark.setText(model.getRemark());
                break;
            case "flag_transaction_bill_remark_save":
                showToast("备注保存成功！");
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the save request from the order id, the actual price and the remark. The result comes
     * back in onSuccess under the save tag.
     */
    private void saveRemark(){
        TranscationOrderRemarkRequest remarkRequest = new TranscationOrderRemarkRequest();
        remarkRequest.setOrderId(orderId);
        // An empty actual-price field is sent as 0; text that is not a number is not saved.
        double price = 0;
        String priceText = et_true_transport_price.getText().toString();
        if (!"".equals(priceText)) {
            try {
                price = Double.valueOf(priceText);
            } catch (NumberFormatException e) {
                showToast("请输入正确的实际运价！");
                return;
            }
        }
        remarkRequest.setPrice(price);
        remarkRequest.setRemark(et_remark.getText().toString());
        transactionPresent.saveOrderRemark(remarkRequest);
    }
}
