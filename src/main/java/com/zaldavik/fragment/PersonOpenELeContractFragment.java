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
import com.zaldavik.model.requestModel.PersonEleContractRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.presenter.UserPresenter;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.RegularUtil;
import com.zaldavik.utils.RxViewUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zaldavik.views.VCodeButton;

import io.reactivex.functions.Consumer;

public class PersonOpenELeContractFragment extends BaseFragment implements IUserContract.View, IPublicContract.View{
    private EditText mEtFirmName;
    private EditText mEtManageCardType;
    private EditText mEtManageCardNum;
    private EditText mEtTel;
    private CheckBox mCbConfirm;
    private View mTvServiceProtocol;
    private View mTvPrivateProtocol;
    private View mTvCfcaProtocol;
    private View mBtnCommit;
    private VCodeButton mVcGetMailCode;
    private EditText mEtSmsCode;
    private PublicPresent mPublicPresent;

    @Override
    protected void initView(Bundle savedInstanceState) {
        mEtFirmName = mContentView.findViewById(R.id.et_firm_name);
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
    protected void setListener() {
        mBtnCommit.setOnClickListener(view -> {
            commit();
        });
        mTvServiceProtocol.setOnClickListener(view -> showWebView("http://agreements.example/tms/agreement/agreement1.html"));
        mTvPrivateProtocol.setOnClickListener(view -> showWebView("http://agreements.example/tms/agreement/agreement3.html"));
        mTvCfcaProtocol.setOnClickListener(view -> showWebView("http://agreements.example/tms/agreement/agreement2.html"));
        RxViewUtils.click(mVcGetMailCode, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                getMailCode();
            }
        });

    }

    public void getMailCode() {
        String phoneNo = mEtTel.getText().toString().trim();
        if(TextUtils.isEmpty(phoneNo)){
            ToastUtil.show("手机号不能为空");
            return ;
        }
        if(!RegularUtil.isMobileNumber(phoneNo)){
            ToastUtil.show("手机号码格式不正确");
            return ;
        }
        startTime();
        mPublicPresent.getContractValidateCode(phoneNo);
    }

    //开启倒计时
    private void startTime(){
        mVcGetMailCode.startTimeCount();
    }

    private void showWebView(String url) {
        if (StringUtils.isNotEmpty(url)) {
            Intent intent = new Intent(mContext, AdViewActivity.class);
            intent.putExtra("data", url);
            startActivity(intent);
        }
    }

    private void commit() {
        String mobileSMSCode = mEtSmsCode.getText().toString().trim();
        if (StringUtils.isEmpty(mobileSMSCode)) {
            ToastUtil.show("手机验证码不能为空！");
            return;
        }
        String manageCardNum = mEtManageCardNum.getText().toString().trim();
        if (StringUtils.isEmpty(manageCardNum)) {
            ToastUtil.show("请输入身份证号码！");
            return;
        }
        if (manageCardNum.length() < 18) {
            ToastUtil.show("请输入正确身份证号码！");
            return;
        }
        if (!mCbConfirm.isChecked()) {
            ToastUtil.show("请勾选同意服务协议！");
            return;
        }
        showLoadingView();
        PersonEleContractRequest request = new PersonEleContractRequest();
        request.name=mEtFirmName.getText().toString().trim();
        request.enterpriseId = AccountUtil.getEntId();
        request.identNo = manageCardNum;
        request.mobilePhone = mEtTel.getText().toString().trim();
        request.captcha = mobileSMSCode;

        mPublicPresent.savePersonOpenEleContract(request);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
        UserPresenter userPresenter = new UserPresenter(this);
        showLoadingView();
        userPresenter.findEnterpriseByToken();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_open_ele_contract;
    }


    @Override
    public void onFail(String flag, String message) {
        hideLoadingView();
        ToastUtil.show(message);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        hideLoadingView();
        switch (flag) {
            case "flag_enterprise_info":
                EntInfoModel entInfoModel = (EntInfoModel) object;
                mEtFirmName.setText(entInfoModel.firmName);
                mEtManageCardType.setText("身份证");
                mEtTel.setText(AccountUtil.getPhone());
                break;
            case "flag_contract_sms_code":
                ToastUtil.show("发送验证码成功！");
                break;
            case "savePersonOpenEleContract":
                ToastUtil.show("申请成功");
                getActivity().finish();
                break;
        }
    }
}
