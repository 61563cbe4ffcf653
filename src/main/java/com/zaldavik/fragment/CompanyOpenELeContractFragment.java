/*
 * Form screen where an enterprise applies to open electronic contract signing. When processing
 * starts, it shows a loading dialog and fetches the enterprise's details, which prefill the form.
 * The user requests an SMS code for the phone number, then commits. Commit checks the code, the
 * manager's ID number and the agreement checkbox, then sends a CompanyEleContractRequest. Both
 * presenters report to the same onSuccess and onFail, which hide the loading dialog and act on the
 * flag; a successful application closes the host activity.
 */
package com.zaldavik.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.zaldavik.R;
import com.zaldavik.activity.manage.AdViewActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.contract.IUserContract;
import com.zaldavik.model.reponseModel.EntInfoModel;
import com.zaldavik.model.requestModel.CompanyEleContractRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.RxViewUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.VCodeButton;

import io.reactivex.functions.Consumer;

/**
 * 企业开通电子签约
 */

public class CompanyOpenELeContractFragment extends BaseFragment implements IUserContract.View, IPublicContract.View {

    private EditText mEtFirmName;
    private EditText mEtCardType;
    private EditText mEtCardNum;
    private EditText mEtContact;
    private EditText mEtManageContact;
    private EditText mEtManageCardType;
    private EditText mEtManageCardNum;
    private EditText mEtTel;
    private CheckBox mCbConfirm;
    private View mTvServiceProtocol;
    private View mTvPrivateProtocol;
    private View mTvCfcaProtocol;
    private View mBtnCommit;

    private EditText mEtSmsCode;
    private VCodeButton mVcGetMailCode;

    /**
     * Both presenters are given this fragment as their view, so their results all arrive in
     * onSuccess and onFail.
     */
    private PublicPresent mPublicPresent;
    private UserPresenter mUserPresenter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtFirmName = mContentView.findViewById(R.id.et_firm_name);
        mEtCardType = mContentView.findViewById(R.id.et_card_type);
        // The enterprise certificate type is fixed text set here, not loaded from the server.
        mEtCardType.setText("营业执照");
        mEtCardNum = mContentView.findViewById(R.id.et_card_num);
        mEtContact = mContentView.findViewById(R.id.et_contact);
        mEtManageContact = mContentView.findViewById(R.id.et_manage_contact);
        mEtManageCardType = mContentView.findViewById(R.id.et_manage_card_type);
        mEtManageCardNum = mContentView.findViewById(R.id.et_manage_card_num);
        mEtTel = mContentView.findViewById(R.id.et_tel);
        mCbConfirm = mContentView.findViewById(R.id.cb_confirm);
        mTvServiceProtocol = mContentView.findViewById(R.id.tv_service_protocol);
        mTvPrivateProtocol = mContentView.findViewById(R.id.tv_private_protocol);
        mTvCfcaProtocol = mContentView.findViewById(R.id.tv_cfca_protocol);
        mBtnCommit = mContentView.findViewById(R.id.btn_commit);

        mEtSmsCode = mContentView.findViewById(R.id.et_sms_code);
        mVcGetMailCode = mContentView.findViewById(R.id.vc_get_mail_code);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenters are created after setListener has run. The listeners touch them only when
        // clicked, by which time they exist.
        mPublicPresent = new PublicPresent(this);
        mUserPresenter = new UserPresenter(this);

        // This dialog is closed by whichever callback answers findEnterpriseByToken.
        showLoadingView();
        mUserPresenter.findEnterpriseByToken();
    }

    @Override
    protected void setListener() {
        mBtnCommit.setOnClickListener(v -> commit());
        // Each agreement link opens its page in AdViewActivity through showWebView.
        mTvServiceProtocol.setOnClickListener(v -> showWebView("http://agreements.example/tms/agreement/agreement1.html"));
        mTvPrivateProtocol.setOnClickListener(v -> showWebView("http://agreements.example/tms/agreement/agreement3.html"));
        mTvCfcaProtocol.setOnClickListener(v -> showWebView("http://agreements.example/tms/agreement/agreement2.html"));
        RxViewUtils.click(mVcGetMailCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                getMailCode();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_company_open_ele_contract;
    }

    /**
     * Empty input is checked before the format check, so blank input shows only the empty-number
     * message. The countdown starts before the code request is sent.
     */
    public void getMailCode() {
        String mobilePhone = mEtTel.getText().toString().trim();
        if (TextUtils.isEmpty(mobilePhone)) {
            ToastUtil.show("手机号不能为空");
        } else if (!RegularUtil.isMobileNumber(mobilePhone)) {
            ToastUtil.show("手机号码格式不正确");
        } else {
            startTime();
            mPublicPresent.getContractValidateCode(mobilePhone);
        }
    }

    private void startTime() {
        mVcGetMailCode.startTimeCount();
    }

    private void showWebView(String url) {
        // An empty address is ignored. Otherwise the address is passed under the extra key data.
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(mContext, AdViewActivity.class);
            intent.putExtra("data", url);
            startActivity(intent);
        }
    }

    /**
     * Checks run in order and stop at the first failure: SMS code, manager ID number present, ID
     * length, agreement checkbox. Only that one message is shown.
     */
    private void commit() {
        String smsCode = mEtSmsCode.getText().toString().trim();
        if (StringUtils.isEmpty(smsCode)) {
            ToastUtil.show("手机验证码不能为空！");
            return;
        }
        String cardNum = mEtManageCardNum.getText().toString().trim();
        if (StringUtils.isEmpty(cardNum)) {
            ToastUtil.show("请输入身份证号码！");
            return;
        }
        // Only a lower bound: a 17-character entry is rejected, while entries of 18 or more
        // characters pass.
        if (cardNum.length() < 18) {
            ToastUtil.show("请输入正确身份证号码！");
            return;
        }
        if (!mCbConfirm.isChecked()) {
            ToastUtil.show("请勾选同意服务协议！");
            return;
        }

        // The loading dialog is shown only after every check has passed.
        showLoadingView();
        CompanyEleContractRequest request = new CompanyEleContractRequest();
        request.name = mEtFirmName.getText().toString().trim();
        // The enterprise id comes from the stored account. identNo comes from the certificate
        // field, which is prefilled with the org code, and transactorIdentNo is the manager's ID
        // number checked above.
        request.enterpriseId = AccountUtil.getEntId();
        request.identNo = mEtCardNum.getText().toString().trim();
        request.mobilePhone = mEtTel.getText().toString().trim();
        request.landlinePhone = mEtContact.getText().toString().trim();
        request.transactorName = mEtManageContact.getText().toString().trim();
        request.transactorIdentNo = cardNum;
        request.captcha = smsCode;
        mPublicPresent.saveCompanyOpenEleContract(request);
    }

    @Override
    public void onFail(String flag, String message) {
        // Any failure from either presenter closes the loading dialog and shows the server
        // message, whatever the flag.
        hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String flag, Object data) {
        hideLoadingView();
        // Every branch, including unknown flags, runs after the loading dialog has been closed.
        switch (flag) {
            case "saveCompanyOpenEleContract":
                ToastUtil.show("申请成功！");
                // A successful application closes the host activity.
                getActivity().finish();
                break;
            case "flag_contract_sms_code":
                ToastUtil.show("发送验证码成功！");
                break;
            case "flag_enterprise_info":
                // data is cast only in this branch. Firm name, org code and landline come from the
                // model, while the manager's name and mobile number come from the stored account.
                EntInfoModel model = (EntInfoModel) data;
                mEtFirmName.setText(model.firmName);
                mEtCardNum.setText(model.orgCode);
                mEtContact.setText(model.telephone);
                mEtManageContact.setText(AccountUtil.getUsername());
                mEtManageCardType.setText("身份证");
                mEtTel.setText(AccountUtil.getPhone());
                break;
            default:
                break;
        }
    }
}
