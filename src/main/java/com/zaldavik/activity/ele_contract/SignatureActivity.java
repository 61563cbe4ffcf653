/*
 * Captures a handwritten signature on a drawing board and signs the contract with it. The contract
 * number comes from the "data" extra. processLogic creates the presenter and fetches the account's
 * phone number. Finish asks for an SMS code; on success a dialog shows the drawing, and the code
 * the user enters is checked on the server. After that the board's bitmap is sent in base64 to
 * sign the contract. A successful signing sets RESULT_OK and closes, which MuPdfActivity passes on
 * to its own caller.
 */
package com.zaldavik.activity.ele_contract;

import android.os.Bundle;
import android.view.View;

import com.jiaxufei.basiclib.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.FirmEleContractInfoModel;
import com.zaldavik.model.requestModel.SignContractModel;
import com.zaldavik.model.requestModel.VerificationCodeContractRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.ImageUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.DrawingBoardView;
import com.zaldavik.views.dialog.ContractConfirmDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 手写签名
 */
public class SignatureActivity extends BaseActivity implements IPublicContract.View {
    private PublicPresent mPublicPresent;
    private DrawingBoardView mVDrawingBoard;
    /**
     * Only the contract number is passed in; each request pairs it with the account's enterprise
     * id.
     */
    private String mContractNo;
    private View mTvCancel;
    private View mTvFinish;
    private FirmEleContractInfoModel mFirmEleContractInfoModel;



    @Override
    protected void initView(Bundle savedInstanceState) {
        mContractNo = getIntent().getExtras().getString("data");
        findViewById(com.zaldavik.R.id.shopcart_back).setOnClickListener(view -> onBackPressed());
        // This R is the library's resource class, so tv_cancel is resolved from it, while the
        // other ids name com.zaldavik.R in full.
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvFinish = findViewById(com.zaldavik.R.id.tv_finish);
        mVDrawingBoard = findViewById(com.zaldavik.R.id.v_drawing_board);


    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The click handlers from setListener call this presenter, so it has to exist before they
        // can run.
        mPublicPresent = new PublicPresent(this);
        getTel();
    }

    private void getTel() {
        mPublicPresent.getEleContractAccountInfo(AccountUtil.getEntId());
    }


    @Override
    protected void setListener() {
        // Cancel clears the board and stays on this screen.
        mTvCancel.setOnClickListener(view -> mVDrawingBoard.clearPanel());
        mTvFinish.setOnClickListener(view ->sendVerificationCode() );
    }

    private void sendVerificationCode() {
        showLoadingView();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", AccountUtil.getEntId());
        map.put("contractNo", mContractNo);
        mPublicPresent.sendVerificationContract(map);
    }


    @Override
    protected int getLayoutId() {
        return com.zaldavik.R.layout.activity_signature;
    }

    /**
     * 失败通知
     *
     * @param flag  请求标识
     * @param error 描述
     */
    @Override
    public void onFail(String flag, String error) {
        hideLoadingView();
        ToastUtil.show(error);
    }

    /**
     * 成功通知
     * @param flag 请求标识
     * @param data 返回数据
     */
    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        // The flags follow the signing order (send code, check code, sign), and each case starts
        // the next request.
        switch (flag) {
            case "flag_send_verification_contract":
                ToastUtil.show("短信验证码发送成功！");
                showMyDialog();
                break;
            case "flag_verification_code_contract":
                sign();
                break;
            case "flag_sign_contract":
                ToastUtil.show("签约成功");
                setResult(RESULT_OK);
                finish();
                break;
            case "getEleContractAccountInfo":
                // Kept only so showMyDialog can show the phone number.
                mFirmEleContractInfoModel = (FirmEleContractInfoModel) data;
                break;
            default:
                break;
        }
    }

    private void showMyDialog() {
        final ContractConfirmDialog contractConfirmDialog = new ContractConfirmDialog(mContext);
        contractConfirmDialog.setContractConfirmListener(new ContractConfirmDialog.ContractConfirmListener() {
            @Override
            public void contractConfirm(String checkCode) {
                showLoadingView();
                VerificationCodeContractRequest param = new VerificationCodeContractRequest();
                param.checkCode = checkCode;
                param.enterpriseId = AccountUtil.getEntId();
                param.contractNo = mContractNo;
                mPublicPresent.verificationCodeContract(param);
            }
        });
        contractConfirmDialog.setCanceledOnTouchOutside(false);
        contractConfirmDialog.show();
        // The dialog previews the board as it is now; sign reads the board again instead of
        // reusing this bitmap.
        contractConfirmDialog.setData(mVDrawingBoard.getPanelBitmap());
        if (null != mFirmEleContractInfoModel) {
            contractConfirmDialog.setTelephone(mFirmEleContractInfoModel.mobilePhone);
        }
    }

    private void sign() {
        showLoadingView();
        SignContractModel param = new SignContractModel();
        param.contractNo = mContractNo;
        param.enterpriseId = AccountUtil.getEntId();
        // The image submitted is whatever is on the board when the code check succeeds.
        param.imageData = ImageUtils.bitmapToBase64(mVDrawingBoard.getPanelBitmap());
        mPublicPresent.signContract(param);
    }
}
