/*
 * Statistics screen with three pager tabs: transactions, orders and settlements. The title bar
 * shows a year and month. Tapping the title opens a year-month picker that starts at today, and
 * the chosen date is written back into the title.
 */
package com.zaldavik.activity.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.ContentViewPagerAdapter;
import com.zaldavik.fragment.manage.StatisticsBalanceFragment;
import com.zaldavik.fragment.manage.StatisticsOrdersFragment;
import com.zaldavik.fragment.manage.StatisticsTransactionFragment;
import com.zaldavik.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 统计报表
 */
public class StatisticsFormActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;
    private XTabLayout tabLayout;
    private ViewPager vpContent;
    /**
     * Titles pair with fragments by index; keep both in the same order when adding or removing a
     * tab.
     */
    private String[] titles = new String[]{"交易统计", "订单统计", "结算统计"};
    private List<Fragment> fragments;
    private ContentViewPagerAdapter contentViewPagerAdapter;
    private StatisticsTransactionFragment statisticsTransactionFragment;
    private StatisticsOrdersFragment statisticsOrdersFragment;
    private StatisticsBalanceFragment statisticsBalanceFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_statistics_form;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        vpContent = findViewById(R.id.vp_content);
        tabLayout = findViewById(R.id.tab_layout);
        fragments = new ArrayList<>();
        statisticsTransactionFragment = new StatisticsTransactionFragment();
        statisticsOrdersFragment = new StatisticsOrdersFragment();
        statisticsBalanceFragment = new StatisticsBalanceFragment();
        fragments.add(statisticsTransactionFragment);
        fragments.add(statisticsOrdersFragment);
        fragments.add(statisticsBalanceFragment);
        // Tabs are generated from the adapter once the pager has its adapter, so the adapter is
        // set first.
        contentViewPagerAdapter = new ContentViewPagerAdapter<>(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(contentViewPagerAdapter);
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        // The title itself is clickable and acts as the month selector.
        tvTitleName.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("2019年3月");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_name:
                TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        tvTitleName.setText(DateUtils.DateToString(date, DateUtils.DATE_TO_STRING_YM_PATTERN));
                    }
                }).setType(new boolean[]{true, true, false, false, false, false})
                        .build();
                // The picker opens at the current date instead of the date shown in the title.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
                break;
        }
    }
}
