/*
 * Shows saved loading contacts and unloading contacts as two pages of a ViewPager, linked to an
 * XTabLayout, and offers a "新增" action that opens ContactAddActivity. Back closes the screen. The
 * order of the fragment list must match the titles array, because the adapter receives both
 * together.
 */
package com.zaldavik.activity.manage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.activity.manage.contact.ContactAddActivity;
import com.zaldavik.adapter.ContentViewPagerAdapter;
import com.zaldavik.fragment.manage.ContactLoadFragment;
import com.zaldavik.fragment.manage.ContactUnLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class ContactManagementActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private ViewPager vpContent;
    private XTabLayout tabLayout;
    private List<Fragment> fragments;
    private ContactLoadFragment contactLoadFragment;
    private ContactUnLoadFragment contactUnLoadFragment;
    /**
     * Tab labels by position: index 0 goes with the loading fragment, index 1 with the unloading
     * fragment.
     */
    private String[] titles = {"常用装货联系人", "常用卸货联系人"};
    private ContentViewPagerAdapter contentViewPagerAdapter;

    @Override
    protected void setListener() {
        // This activity handles the clicks in onClick; the views must already be assigned by
        // initView.
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        // The right-hand header text is made visible here; processLogic later sets its label.
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.iv_title_name);

        vpContent = findViewById(R.id.vp_content);
        tabLayout = findViewById(R.id.tl);
        fragments = new ArrayList<>();
        contactLoadFragment = new ContactLoadFragment();
        contactUnLoadFragment = new ContactUnLoadFragment();
        fragments.add(contactLoadFragment);
        fragments.add(contactUnLoadFragment);
        contentViewPagerAdapter = new ContentViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(contentViewPagerAdapter);
        // setupWithViewPager builds one tab per adapter page and keeps the tab selection and the
        // page in step.
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("联系人管理");
        iv_right_word.setText("新增");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact_management;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                // Opens the add screen without expecting a result back.
                startActivity(new Intent(this, ContactAddActivity.class));
                break;
            default:
                break;
        }
    }

}
