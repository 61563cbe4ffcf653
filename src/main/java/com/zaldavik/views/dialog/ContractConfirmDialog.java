/*
 * Shows a signature bitmap and a phone number and asks for a code. setData and setTelephone write
 * to views found in onCreate, so they need the dialog to be created first. Confirming with a
 * non-empty trimmed code dismisses the dialog and passes the code to the listener.
 */
package com.zaldavik.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.utils.StringUtils;

public class ContractConfirmDialog extends Dialog {
    private ImageView mIvSign;
    private TextView mTvTelephone;
    private EditText mEtCode;
    private ContractConfirmListener mContractConfirmListener;

    public ContractConfirmDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_contract_confirm);
        mIvSign = findViewById(R.id.iv_sign);
        mTvTelephone = findViewById(R.id.tv_telephone);
        mEtCode = findViewById(R.id.et_code);
        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
        btnConfirm.setOnClickListener(v -> {
            String content = mEtCode.getText().toString().trim();
            // Empty input leaves the dialog open and shows no message.
            if (StringUtils.isEmpty(content)){
                return;
            }
            // Dismissal comes before the callback, so the listener always runs after the dialog
            // has started closing.
            dismiss();
            if (mContractConfirmListener != null){
                mContractConfirmListener.contractConfirm(content);
            }
        });
    }

    public void setData(Bitmap signaturePic) {
        mIvSign.setImageBitmap(signaturePic);
    }

    public void setTelephone(String telephone) {
        mTvTelephone.setText(telephone);
    }

    public interface ContractConfirmListener{
        void contractConfirm(String content);
    }

    public void setContractConfirmListener(ContractConfirmListener contractConfirmListener) {
        mContractConfirmListener = contractConfirmListener;
    }
}
