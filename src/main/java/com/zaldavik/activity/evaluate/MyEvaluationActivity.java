/*
 * Hosts two evaluation lists in a ViewPager with tab titles: MyEvaluationFragment first and
 * EvaluationFromCusFragment second. The tab bar is hidden when AccountUtil.isGoodsRole() is true,
 * but both pages are still added to the pager.
 */
package com.zaldavik.activity.evaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.AccountUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluationActivity extends BaseActivity {

    /**
     * The titles line up by index with mFragments, so a page added there needs a title at the same
     * position, or getPageTitle goes out of bounds.
     */
    private final String[] titles = new String[]{"我的评价", "来自客户评价"};

    private List<Fragment> mFragments;


    @Override
    protected void initView(Bundle savedInstanceState) {
        //返回
        findViewById(R.id.rl_back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.tv_center)).setText("我的评价");

        mFragments = new ArrayList<>(2);

        TabLayout tabLayout = findViewById(R.id.tl_tab);
        // Only the tab strip's visibility depends on the role; the pager content is the same
        // either way.
        if (AccountUtil.isGoodsRole()){
            tabLayout.setVisibility(View.GONE);
        }else {
            tabLayout.setVisibility(View.VISIBLE);
        }

        ViewPager viewPager = findViewById(R.id.vp_content);
        mFragments.add(new MyEvaluationFragment());
        mFragments.add(new EvaluationFromCusFragment());


        viewPager.setAdapter(new MyAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected void setListener() {

    }

    /**
     * Serves the fragment instances prebuilt in initView rather than creating new ones in getItem.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_evaluation;
    }
}
