/*
 * Shows a contract PDF and lets the user sign it with the company seal, sign it by hand, or reject
 * it. processLogic downloads the PDF from the model's path into a local file and renders it, and
 * also fetches the account's phone number. Seal signing is a chain of presenter requests, each
 * started from onSuccess when the previous one succeeds: seal query, SMS code, code check, then
 * signing. Hand signing hands the contract number to SignatureActivity and closes this screen with
 * RESULT_OK when that activity returns OK.
 */
package com.zaldavik.activity.ele_contract;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.ContractDetailModel;
import com.zaldavik.model.reponseModel.FirmEleContractInfoModel;
import com.zaldavik.model.requestModel.SealQueryRequest;
import com.zaldavik.model.requestModel.SignContractModel;
import com.zaldavik.model.requestModel.VerificationCodeContractRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.ImageUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.utils.download.DownloadFileUtil;
import com.zaldavik.utils.download.FileUtil;
import com.zaldavik.utils.download.callback.DownloadListener;
import com.zaldavik.utils.download.model.ProgressEvent;
import com.zaldavik.views.dialog.ContractConfirmDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *合同详情
 */
public class MuPdfActivity extends BaseActivity implements IPublicContract.View {

    private PublicPresent mPublicPresent;
    private String mUrl;
    private ContractDetailModel mModel;
    /**
     * Seal image decoded from the base64 string the seal query returns. The confirm dialog shows
     * it and sign encodes it back to base64, so both steps need a successful seal query first.
     */
    private Bitmap mBitmap;
    /**
     * Set when the account-info request succeeds and null until then; showMyDialog passes its
     * phone number only when it is set.
     */
    private FirmEleContractInfoModel mFirmEleContractInfoModel;
    private  PDFView mPdfView;
    private View mTvImageSign;
    private View mTvHandSign;
    private View mTvRejectSign;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
        // The launching intent must carry extras, with "data" holding a ContractDetailModel. Its
        // path is the download URL and its contractNo goes into every request made here.
        mModel = (ContractDetailModel) getIntent().getExtras().getSerializable("data");
        mUrl=mModel.path;
        findViewById(R.id.shopcart_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("合同详情");
        mPdfView = findViewById(R.id.pdf_view);
        mTvImageSign = findViewById(R.id.tv_image_sign);
        mTvHandSign = findViewById(R.id.tv_hand_sign);
        mTvRejectSign = findViewById(R.id.tv_reject_sign);
    }

    @Override
    protected void setListener() {
        mTvImageSign.setOnClickListener(view -> sealQuery());
        mTvHandSign.setOnClickListener(view -> showHand());
        // Rejecting only closes the screen; it sends no request and sets no result.
        mTvRejectSign.setOnClickListener(view -> finish());
    }

    private void sealQuery() {
        // First step of seal signing; onSuccess with flag_seal_query takes over from here.
        showLoadingView();
        SealQueryRequest param = new SealQueryRequest();
        param.contractNo = mModel.contractNo;
        param.enterpriseId = AccountUtil.getEntId();
        mPublicPresent.sealQuery(param);
    }

    private void showHand() {
        Bundle bundle = new Bundle();
        bundle.putString("data", mModel.contractNo);
        // onActivityResult does not check request code 100, so any OK result that comes back ends
        // this screen.
        openActivityForResult(SignatureActivity.class,100, bundle);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Both requests start at once, so the download and the account-info reply can finish in
        // either order.
        downloadPdf();
        getTel();
    }

    private void getTel() {
        mPublicPresent.getEleContractAccountInfo(AccountUtil.getEntId());
    }
    // 从服务器下载pdf文件
    private void downloadPdf() {
        showLoadingView();
        // Every download goes to the same "show" file, so opening another contract writes to the
        // same location.
        String filePath = FileUtil.getPDFFile("show").getAbsolutePath();
        DownloadFileUtil.downloadFile(new DownloadListener() {

            @Override
            public void onStart() {
                // 准备下载时被调用
            }

            @Override
            public void onProgress(ProgressEvent event) {
                // 下载过程中通知下载进度
            }

            @Override
            public void onSuccess(File result) {
                hideLoadingView();
                // A successful download hides the loading view here and onError hides it on
                // failure; the account-info reply from getTel may already have hidden it.
                showPdf(result);
            }

            @Override
            public void onError(Throwable e) {
                // 下载失败时被调用
                hideLoadingView();
                ToastUtil.show("合同下载失败");
            }

            @Override
            public void onComplete() {
                // 下载完成时被调用
            }
        }, mUrl, filePath);

    }

    private void showPdf(File file) {
        // Opens on the first page, draws annotations, and leaves 10 units of space between pages.
        mPdfView.fromFile(file)
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .spacing(10)
                .load();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mu_pdf;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from the handwritten signature screen is passed on unchanged, so the caller
        // sees the same outcome as a seal signing.
        if(RESULT_OK==resultCode){
            setResult(RESULT_OK);
            finish();
        }else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * 失败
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
     * 成功
     *
     * @param flag 请求标识
     * @param data 返回数据
     */
    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        // The flag names the request that finished. Each seal-signing case starts the next request
        // (seal query, send code, check code, sign), so a failure at any step stops the chain in
        // onFail.
        switch (flag) {
            case "flag_seal_query":
                String str = (String) data;
                // An empty seal ends the chain with a toast and mBitmap keeps whatever it held
                // before.
                if (StringUtils.isEmpty(str)) {
                    ToastUtil.show("签章为空");
                } else {
                    mBitmap = ImageUtils.base64ToBitmap(str);
                    sendVerificationCode();

                }
                break;

            case "flag_send_verification_contract":
                ToastUtil.show("短信验证码发送成功！");
                showMyDialog(mBitmap);
                break;
            case "flag_verification_code_contract":
                // The code has been accepted; this signs with the seal decoded in the seal-query
                // step.
                sign(mBitmap);
                break;
            // The OK result tells the contract list that the contract is signed.
            case "flag_sign_contract":
                ToastUtil.show("签约成功");
                setResult(RESULT_OK);
                finish();
                break;
            case "getEleContractAccountInfo":
                // Only stored here; showMyDialog reads the phone number from it.
                mFirmEleContractInfoModel = (FirmEleContractInfoModel) data;
                break;
            default:
                break;
        }
    }

    private void sign(Bitmap bm) {
        showLoadingView();
        SignContractModel param = new SignContractModel();
        param.contractNo = mModel.contractNo;
        param.enterpriseId = AccountUtil.getEntId();
        param.imageData = ImageUtils.bitmapToBase64(bm);
        mPublicPresent.signContract(param);
    }

    private void sendVerificationCode() {
        showLoadingView();
        Map<String, String> map = new HashMap<>();
        map.put("enterpriseId", AccountUtil.getEntId());
        map.put("contractNo", mModel.contractNo);
        mPublicPresent.sendVerificationContract(map);
    }
    private void showMyDialog(final Bitmap bitmap){
        // Builds the confirm dialog. The code the user enters is checked on the server, and that
        // check's success leads to sign through onSuccess. Touching outside the dialog does not
        // dismiss it.
        final ContractConfirmDialog contractConfirmDialog = new ContractConfirmDialog(mContext);
        contractConfirmDialog.setContractConfirmListener(new ContractConfirmDialog.ContractConfirmListener() {
            @Override
            public void contractConfirm(String checkCode) {
                showLoadingView();
                VerificationCodeContractRequest param = new VerificationCodeContractRequest();
                param.checkCode = checkCode;
                param.enterpriseId = AccountUtil.getEntId();
                param.contractNo = mModel.contractNo;
                mPublicPresent.verificationCodeContract(param);
            }
        });
        contractConfirmDialog.setCanceledOnTouchOutside(false);
        contractConfirmDialog.show();
        // The seal preview and phone number are set after show is called.
        contractConfirmDialog.setData(bitmap);
        // If the account-info reply has not arrived yet, no phone number is set on the dialog.
        if (null != mFirmEleContractInfoModel) {
            contractConfirmDialog.setTelephone(mFirmEleContractInfoModel.mobilePhone);
        }
    }
}
