/*
 * Collects a company, a quantity and a price for an entrust order, checks them, and passes an
 * EntrustOrdersRequest to the registered SelListener. The constructor stores a default price, the
 * amount already entrusted and the total. onCreate looks up the views, so setData and setEditDate
 * only work once the dialog has been created. The confirm button runs confirmData, which never
 * dismisses the dialog itself.
 */
package com.zaldavik.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.model.reponseModel.CooperationCompanyModel;
import com.zaldavik.model.requestModel.EntrustOrdersRequest;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;

public class AppointCompanyDialog extends Dialog {

    private EditText mEtGoodsAmount;

    private TextView mTvCompany;
    /**
     * Default price written into the price field by setData. It is never replaced by what the user
     * types.
     */
    private double mPrince;
    /**
     * Amount already entrusted, added to the new quantity before comparing against mAmount.
     */
    private double mEntrustAmount;
    private CooperationCompanyModel mCooperationCompanyModel;
    private EditText mEtPrince;
    /**
     * Total amount that the entrusted sum may reach but not exceed.
     */
    private double mAmount;

    public AppointCompanyDialog(Context context, double prince,double entrustAmount,double amount) {
        super(context);
        mPrince = prince;
        mEntrustAmount = entrustAmount;
        mAmount = amount;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_zhipai_chenyunshang);

        mTvCompany = findViewById(R.id.tv_company);
        mEtGoodsAmount = findViewById(R.id.et_goods_amount);
        mEtPrince = findViewById(R.id.et_prince);

        View btnConfirm = findViewById(R.id.btn_confirm);
        View btnCancel = findViewById(R.id.btn_cancel);


        btnConfirm.setOnClickListener(v -> confirmData());
        btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Checks run in order company, quantity, cap, price, and each failure shows a toast and
     * returns. A non-numeric quantity or price shows the same toast as an empty one.
     */
    private void confirmData() {

        if (StringUtils.isEmpty(mTvCompany.getText().toString())){
            ToastUtil.show("请选择公司");
            return;
        }
        String amount = mEtGoodsAmount.getText().toString().trim();
        if (StringUtils.isEmpty(amount)){
            ToastUtil.show("请输入委托量");
            return;
        }

        double mAmountDouble;
        try {
            mAmountDouble = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入委托量");
            return;
        }

        // Only a strictly larger sum fails. With total 100 and 60 already entrusted, 50 gives 110
        // and is rejected, while 40 gives exactly 100 and passes.
        if (mEntrustAmount + mAmountDouble > mAmount){
            ToastUtil.show("指派量不能超过总量"+mAmount+"吨");
            return;
        }

        String prince = mEtPrince.getText().toString();
        if ((StringUtils.isEmpty(prince))){
            ToastUtil.show("请输入委托价格");
            return;
        }

        // Parsed into a local, so the mPrince field keeps the constructor value.
        double price;
        try {
            price = Double.parseDouble(prince);
        } catch (NumberFormatException e) {
            ToastUtil.show("请输入委托价格");
            return;
        }
        if (price == 0) {
            ToastUtil.show("请输入委托价格");
            return;
        }
        // The request gets the trimmed quantity text and the untrimmed price text as strings, not
        // the parsed doubles. It also gets the company model last passed to setData or
        // setEditDate.
        EntrustOrdersRequest entrustOrdersRequest = new EntrustOrdersRequest(mCooperationCompanyModel,amount,prince);
        // With no listener set, a valid confirm does nothing visible and the dialog stays open.
        if (mSelListener != null){
            mSelListener.selData(entrustOrdersRequest);
        }

    }

    /**
     * Fills the price field from the double field, so a default of 12 appears as "12.0".
     */
    public void setData(CooperationCompanyModel cooperationCompanyModel) {
        this.mCooperationCompanyModel = cooperationCompanyModel;
        mTvCompany.setText(cooperationCompanyModel.firmName);
        mEtPrince.setText(mPrince+"");
    }

    public void setEditDate(EntrustOrdersRequest entrustOrdersRequest,CooperationCompanyModel cooperationCompanyModel) {
        this.mCooperationCompanyModel = cooperationCompanyModel;
        String firmName = AccountUtil.getFirmName();
        // When the carrier is the account's own firm, a fixed label is shown in place of the
        // carrier name.
        if (firmName.equals(entrustOrdersRequest.carrierName)){
            mTvCompany.setText("自运");
        }else{
            mTvCompany.setText(entrustOrdersRequest.carrierName);
        }
        // Both values are set as text taken straight from the request.
        mEtGoodsAmount.setText(entrustOrdersRequest.amount);
        mEtPrince.setText(entrustOrdersRequest.price);
    }

    public interface SelListener{
        void selData(EntrustOrdersRequest entrustOrdersRequest);
    }
    private SelListener mSelListener;

    public void setSelListener(SelListener selListener) {
        mSelListener = selListener;
    }
}
