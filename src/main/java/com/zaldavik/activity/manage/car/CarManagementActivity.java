/*
 * Hosts the car list screen: three list fragments (all, idle, in transit) in a ViewPager with
 * tabs, plus a search entry and an add button. processLogic requests car counts, and onSuccess
 * writes those counts into the tab titles. When a car is added or deleted, the bus event requests
 * the counts again and refreshes all three fragments.
 */
package com.zaldavik.activity.manage.car;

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
import com.zaldavik.adapter.ContentViewPagerAdapter;
import com.zaldavik.constants.Constants;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.fragment.manage.CarAllFragment;
import com.zaldavik.fragment.manage.CarFreeFragment;
import com.zaldavik.fragment.manage.CarOnWayFragment;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.CarStatisticsModel;
import com.zaldavik.presenter.PublicPresent;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆管理
 */
public class CarManagementActivity extends BaseActivity implements IPublicContract.View {
    private IPublicContract.Presenter publicPresent;
    /**
     * Despite its name this is a plain TextView that only opens CarSearchActivity when tapped; no
     * text is read from it here.
     */
    private TextView clearEditText;
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private XTabLayout tabLayout;
    private ViewPager vpContent;
    private ContentViewPagerAdapter contentViewPagerAdapter;
    private List<Fragment> fragments;

    private CarAllFragment carAllFragment;
    private CarFreeFragment carFreeFragment;
    private CarOnWayFragment carOnWayFragment;
    /**
     * Positions match the fragment order in initFragment, and onSuccess overwrites these entries
     * in place before handing the array back to the adapter.
     */
    private String[] titles = {"全部", "空闲", "在途"};

    protected int getLayoutId() {
        return R.layout.activity_car_management;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        clearEditText = findViewById(R.id.clearEditText);
        ivBack = findViewById(R.id.iv_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        vpContent = findViewById(R.id.vp_content);
        tabLayout = findViewById(R.id.tabs);
        // The fragments and adapter are built here, so contentViewPagerAdapter and the fragment
        // fields exist before onSuccess calls setTitle or rxBusEvent calls onRefresh.
        initFragment();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        clearEditText.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        tvTitleName.setText("车辆管理");
        iv_right_word.setText("新增");
        publicPresent.statisticsCar();
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        carAllFragment = new CarAllFragment();
        carFreeFragment = new CarFreeFragment();
        carOnWayFragment = new CarOnWayFragment();
        fragments.add(carAllFragment);
        fragments.add(carFreeFragment);
        fragments.add(carOnWayFragment);
        // The adapter receives the fragment list together with the titles array, so index 0 of
        // each belongs to the same tab.
        contentViewPagerAdapter = new ContentViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpContent.setAdapter(contentViewPagerAdapter);
        // The tabs take their labels and selection from the pager, so title changes pushed to the
        // adapter appear on the tabs.
        tabLayout.setupWithViewPager(vpContent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.clearEditText:
                startActivity(new Intent(this, CarSearchActivity.class));
                break;
            case R.id.iv_right_word:
                startActivity(new Intent(this, CarAddActivity.class));
                break;
        }
    }


    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        // Add and delete are handled the same way: the counts and all three lists are reloaded,
        // because either change can move cars between tabs.
        if (msgEvent.getType() == Constants.CAR_ADD_SUCCESS) {
            publicPresent.statisticsCar();
            carAllFragment.onRefresh();
            carFreeFragment.onRefresh();
            carOnWayFragment.onRefresh();
        } else if (msgEvent.getType() == Constants.CAR_DELETE_SUCCESS) {
            publicPresent.statisticsCar();
            carAllFragment.onRefresh();
            carFreeFragment.onRefresh();
            carOnWayFragment.onRefresh();
        }
    }


    @Override
    public void onFail(String tag,String msgs) {
        showToast(msgs);
    }

    @Override
    public void onSuccess(String tag,Object obj) {
        switch (tag){
            case "flag_car_statistics":
                CarStatisticsModel carStatisticsModel = (CarStatisticsModel) obj;
                // A count of zero leaves the bare label; any other count is appended in
                // parentheses, so getAll() of 8 gives "全部(8)". The two tabs below follow the same
                // rule.
                if (carStatisticsModel.getAll() == 0) {
                    titles[0] = "全部";
                } else {
                    titles[0] = "全部" + "(" + carStatisticsModel.getAll() + ")";
                }

                if (carStatisticsModel.getFree() == 0) {
                    titles[1] = "空闲";
                } else {
                    titles[1] = "空闲" +"(" + carStatisticsModel.getFree() + ")";
                }

                if (carStatisticsModel.getBusy() == 0) {
                    titles[2] = "在途";
                } else {
                    titles[2] = "在途" + "(" + carStatisticsModel.getBusy() + ")";
                }
                // The titles are only pushed to the adapter after all three entries have been
                // rebuilt, so the tabs update together.
                contentViewPagerAdapter.setTitle(titles);
                break;

        }
    }



}
