/*
 * Lets the user open the electronic-contract service as a person or a company, showing one of two
 * fragments in fl_content to match the checked radio button. processLogic reuses any fragments the
 * fragment manager restored, found by their class-name tags, and records the visible one as
 * currentFragment. It then checks the radio button that matches the account's role. If the
 * listener from setListener is already set, that check reaches showFragment. showFragment adds a
 * fragment the first time it is shown and afterwards only hides and shows, so neither fragment is
 * rebuilt when the user switches.
 */
package com.zaldavik.activity.ele_contract;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.fragment.CompanyOpenELeContractFragment;
import com.zaldavik.fragment.PersonOpenELeContractFragment;
import com.zaldavik.utils.AccountUtil;

/**
 * 开通电子合同
 */
public class OpenEleContractActivity extends BaseActivity {

    private RadioGroup mRgUserType;
    private RadioButton mRbPerson;
    private RadioButton mRbCompany;
    /**
     * The fragment now on screen. It is null until the first showFragment, unless a restored
     * fragment was found visible.
     */
    private Fragment currentFragment;
    private CompanyOpenELeContractFragment mCompanyOpenELeContractFragment;
    private PersonOpenELeContractFragment mPersonOpenELeContractFragment;

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.shopcart_back).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.tv_title)).setText("开通电子合同");
        mRgUserType = findViewById(R.id.rg_user_type);
        mRbPerson = findViewById(R.id.rb_person);
        mRbCompany = findViewById(R.id.rb_company);

    }

    @Override
    protected void setListener() {

        mRgUserType.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_person:
                    showFragment(mPersonOpenELeContractFragment);
                    break;
                case R.id.rb_company:
                    showFragment(mCompanyOpenELeContractFragment);
                    break;
            }
        });

    }

    /**
     * For example, with person shown first, that fragment is added and becomes current. Switching
     * to company hides person and adds company. Switching back finds person already added, so it
     * only hides company and shows person.
     */
    private void showFragment(Fragment fragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // 判断fragment是否已经被加载
        if (!fragment.isAdded()) {
            // 假设之前有被加载的fragment就隐藏
            if (null != currentFragment) {
                ft.hide(currentFragment);
            }
            // 切换时仅仅更换content部分
            ft.add(R.id.fl_content, fragment, fragment.getClass().getName());
            ft.show(fragment);
        } else {
            // currentFragment cannot be null here, since a fragment can only already be added
            // after an earlier call set it, or after processLogic set it from the restored state.
            ft.hide(currentFragment).show(fragment);
        }
        currentFragment = fragment;
        ft.commit();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mCompanyOpenELeContractFragment = (CompanyOpenELeContractFragment) getSupportFragmentManager()
                .findFragmentByTag(CompanyOpenELeContractFragment.class.getName());
        if (mCompanyOpenELeContractFragment == null) {
            mCompanyOpenELeContractFragment = new CompanyOpenELeContractFragment();
        } else if (!mCompanyOpenELeContractFragment.isHidden()) {
            currentFragment = mCompanyOpenELeContractFragment;
        }
        mPersonOpenELeContractFragment = (PersonOpenELeContractFragment) getSupportFragmentManager()
                .findFragmentByTag(PersonOpenELeContractFragment.class.getName());
        if (mPersonOpenELeContractFragment == null) {
            mPersonOpenELeContractFragment = new PersonOpenELeContractFragment();
        } else if (!mPersonOpenELeContractFragment.isHidden()) {
            currentFragment = mPersonOpenELeContractFragment;
        }

        // The role decides which tab opens first; the user can still switch afterwards.
        if(AccountUtil.isPersonRole()){
            mRbPerson.setChecked(true);

        }else {
            mRbCompany.setChecked(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_open_ele_contract;
    }

}
