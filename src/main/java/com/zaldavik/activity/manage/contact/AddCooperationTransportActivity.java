/*
 * Lets the user pick a carrier company and submit it as a cooperation partner. Tapping the company
 * field opens SearchCooperationTransportActivity under request code 201. The chosen ListModel
 * comes back in onActivityResult, is kept in mListModel, and its firmName is shown. The add button
 * builds a SaveTransportCompanyModel from that model's id and userType and hands it to the
 * presenter created in processLogic. When the presenter reports success for the save tag, the firm
 * name is returned to the caller and the screen closes.
 */
package com.zaldavik.activity.manage.contact;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.FindEntInfoModel.ListModel;
import com.zaldavik.model.requestModel.SaveTransportCompanyModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.StringUtils;

public class AddCooperationTransportActivity extends BaseActivity implements IPublicContract.View {

    private PublicPresent mPublicPresent;
    private TextView mTvSelCompany;
    private View mBtnAdd;
    /**
     * Set only in onActivityResult; both the add button and onSuccess read its fields.
     */
    private ListModel mListModel;//承运商

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_left).setOnClickListener(v -> onBackPressed());

        TextView title = findViewById(R.id.tv_title);
        title.setText("新增承运商");

        mTvSelCompany = findViewById(R.id.tv_sel_company);
        mBtnAdd = findViewById(R.id.btn_add);
    }

    @Override
    protected void setListener() {
        mTvSelCompany.setOnClickListener(v -> {
            openActivityForResult(SearchCooperationTransportActivity.class, 201, null);
        });

        mBtnAdd.setOnClickListener(v -> {
            // The label text serves as the check that a company was chosen, because only
            // onActivityResult writes it.
            String companyName = mTvSelCompany.getText().toString().trim();
            if (StringUtils.isEmpty(companyName)) {
                showToast("请添加合作承运商");
                return;
            }
            showLoadingView();
            SaveTransportCompanyModel model = new SaveTransportCompanyModel();
            model.enterpriseId = mListModel.id;
            model.userType = mListModel.userType;
            mPublicPresent.saveTransportCompany(model);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a search screen that returns no Intent, go to the base class, so
        // the previous selection is kept.
        if (201 == requestCode && null != data) {
            mListModel = (ListModel) data.getSerializableExtra("data");

            mTvSelCompany.setText(mListModel.firmName);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPublicPresent = new PublicPresent(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_cooperation_transport;
    }

    @Override
    public void onSuccess(String tag, Object o) {
        hideLoadingView();
        // Success for any other tag only hides the loading view and leaves the screen open.
        if ("flag_add_transport_company".equals(tag)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", mListModel.firmName);
            setResultOk(bundle);
            finish();
        }
    }

    @Override
    public void onFail(String tag, String error) {
        hideLoadingView();
        showToast(error);
    }


}
