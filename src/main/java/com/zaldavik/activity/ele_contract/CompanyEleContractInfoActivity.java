/*
 * Shows the e-contract account details of the current enterprise. processLogic creates a
 * PublicPresent, shows the loading view and asks for the account info by enterprise id. The
 * presenter answers through onSuccess or onFail, and both hide the loading view. Only a success
 * tagged getEleContractAccountInfo fills the eight text views, which are looked up in initView and
 * are null until it has run.
 */
package com.zaldavik.activity.ele_contract;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.FirmEleContractInfoModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;

public class CompanyEleContractInfoActivity extends BaseActivity implements IPublicContract.View {

    private TextView mTvCompanyName;
    private TextView mTvCardType;
    private TextView mTvCardNum;
    private TextView mTvContactPhone;
    private TextView mTvContactName;
    private TextView mTvContactCardType;
    private TextView mTvContactCardNum;
    private TextView mTvTelephone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_ele_contract_info;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.back_img).setOnClickListener(v -> {
            onBackPressed();
        });
        ((TextView) findViewById(R.id.title_text)).setText("合同账号信息");
        mTvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        mTvCardType = (TextView) findViewById(R.id.tv_card_type);
        mTvCardNum = (TextView) findViewById(R.id.tv_card_num);
        mTvContactPhone = (TextView) findViewById(R.id.tv_contact_phone);
        mTvContactName = (TextView) findViewById(R.id.tv_contact_name);
        mTvContactCardType = (TextView) findViewById(R.id.tv_contact_card_type);
        mTvContactCardNum = (TextView) findViewById(R.id.tv_contact_card_num);
        mTvTelephone = (TextView) findViewById(R.id.tv_telephone);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // The presenter takes this activity as its view, and that is how the callbacks below reach
        // it.
        PublicPresent publicPresent = new PublicPresent(this);
        showLoadingView();
        publicPresent.getEleContractAccountInfo(AccountUtil.getEntId());
    }

    @Override
    public void onFail(String tag, String massage) {
        // On failure no message is shown, and the text views keep whatever the layout gives them.
        hideLoadingView();
    }

    @Override
    public void onSuccess(String tag, Object object) {
        hideLoadingView();
        // Other tags are ignored, though the loading view has already been hidden. The cast relies
        // on this tag carrying a FirmEleContractInfoModel.
        if ("getEleContractAccountInfo".equals(tag)) {
            FirmEleContractInfoModel firmEleContractInfoModel = (FirmEleContractInfoModel) object;
            mTvCompanyName.setText(firmEleContractInfoModel.name);
            mTvCardType.setText(firmEleContractInfoModel.identTypeName);
            mTvCardNum.setText(firmEleContractInfoModel.identNo);
            // The landline value goes into the contact-phone view, and the mobile value into the
            // telephone view on the last line.
            mTvContactPhone.setText(firmEleContractInfoModel.landlinePhone);
            mTvContactName.setText(firmEleContractInfoModel.transactorName);
            mTvContactCardType.setText(firmEleContractInfoModel.transactorIdentTypeName);
            mTvContactCardNum.setText(firmEleContractInfoModel.transactorIdentNo);
            mTvTelephone.setText(firmEleContractInfoModel.mobilePhone);
        }
    }

}
