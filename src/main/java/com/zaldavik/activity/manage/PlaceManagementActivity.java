/*
 * Place-management screen with two tabs, backed by a fragment pager, for frequent loading and
 * unloading places. The title bar's right-hand "新增" label opens the screen for adding a place, and
 * the back arrow closes this one.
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
import com.zaldavik.activity.manage.address.PlaceAddActivity;
import com.zaldavik.adapter.ContentViewPagerAdapter;
import com.zaldavik.fragment.manage.PlaceLoadFragment;
import com.zaldavik.fragment.manage.PlaceUnLoadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点管理
 */
public class PlaceManagementActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView iv_right_word;
    private XTabLayout tabLayout;
    private ViewPager vpContent;
    /**
     * Tab titles are matched to fragments by position, so this order must follow the fragments
     * list: loading place first, unloading place second.
     */
    private String[] titles = new String[]{"常用装货地点", "常用卸货地点"};
    private List<Fragment> fragments;
    private ContentViewPagerAdapter contentViewPagerAdapter;
    private PlaceLoadFragment placeLoadFragment;
    private PlaceUnLoadFragment placeUnLoadFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        vpContent = findViewById(R.id.vp_content);
        tabLayout = findViewById(R.id.tab_layout);
        fragments = new ArrayList<>();
        placeLoadFragment = new PlaceLoadFragment();
        placeUnLoadFragment = new PlaceUnLoadFragment();
        fragments.add(placeLoadFragment);
        fragments.add(placeUnLoadFragment);
        // The adapter receives both the fragments and the titles. setupWithViewPager then builds
        // one tab for each page, using these titles.
        contentViewPagerAdapter = new ContentViewPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(contentViewPagerAdapter);
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("地点管理");
        iv_right_word.setText("新增");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right_word:
                // Opens the add screen on top of this one without finishing it, so back returns to
                // the tabs.
                startActivity(new Intent(this, PlaceAddActivity.class));
                break;
        }
    }
}
