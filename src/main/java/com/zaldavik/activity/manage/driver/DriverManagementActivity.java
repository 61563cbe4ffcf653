/*
 * Hosts a three-tab driver list (all, free, on the way) in a ViewPager and keeps the tab titles
 * showing per-status counts from the statistics call. The fragments are created once here and kept
 * in fields, so the same instances the pager shows can have their checks cleared through setStatus
 * and can be reloaded when RxBus reports a driver change or deletion. Whether a "flag_driver"
 * extra was passed decides whether the confirm button shows and what the shared
 * Constants.FLAG_DRIVER_GONE flag holds. The search field only opens DriverSearchActivity.
 */
package com.zaldavik.activity.manage.driver;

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
import com.zaldavik.fragment.manage.DriverAllFragment;
import com.zaldavik.fragment.manage.DriverFreeFragment;
import com.zaldavik.fragment.manage.DriverOnWayFragment;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.DriverStatisticsModel;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description：司机管理
 */
public class DriverManagementActivity extends BaseActivity implements IPublicContract.View {
    /**
     * Declared as a TextView and used only as a click target that opens the search screen.
     */
    private TextView clearEditText;
    private TextView tvSure;
    private ImageView ivBack;
    private TextView iv_right_word;
    private TextView tvTitleName;
    private XTabLayout tabLayout;
    private ViewPager vpContent;
    private ContentViewPagerAdapter contentViewPagerAdapter;
    private DriverAllFragment driverAllFragment;
    private DriverFreeFragment driverFreeFragment;
    private DriverOnWayFragment driverOnWayFragment;
    /**
     * Base titles in tab order; onSuccess overwrites these entries in place with versions that
     * include counts.
     */
    private String[] titles = {"全部", "空闲", "在途"};
    private List<Fragment> fragments;
    private IPublicContract.Presenter publicPresent;
    /**
     * Set through setStatus; 0 means no driver is chosen, and the confirm button rejects that.
     */
    public int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_driver_management;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        clearEditText = findViewById(R.id.cEt_search);
        tvSure = findViewById(R.id.tv_sure);
        ivBack = findViewById(R.id.iv_left_back);
        iv_right_word = findViewById(R.id.iv_right_word);
        iv_right_word.setVisibility(View.VISIBLE);
        tvTitleName = findViewById(R.id.tv_title_name);
        vpContent = findViewById(R.id.vp_content);
        tabLayout = findViewById(R.id.tab_layout);
        fragments = new ArrayList<>();
        driverAllFragment = new DriverAllFragment();
        driverFreeFragment = new DriverFreeFragment();
        driverOnWayFragment = new DriverOnWayFragment();
        fragments.add(driverAllFragment);
        fragments.add(driverFreeFragment);
        fragments.add(driverOnWayFragment);
        // Fragments and titles are passed in the same order: all, free, on the way.
        contentViewPagerAdapter = new ContentViewPagerAdapter<>(getSupportFragmentManager(), fragments,titles);
        vpContent.setAdapter(contentViewPagerAdapter);
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void setListener() {
        tvSure.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        iv_right_word.setOnClickListener(this);
        clearEditText.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        publicPresent = new PublicPresent(this);
        tvTitleName.setText("司机管理");
        iv_right_word.setText("新增");
        // When launched with a "flag_driver" extra, the screen shows the confirm button and clears
        // the shared flag; otherwise it sets the flag to "flag_driver_gone".
        if (getIntent().getStringExtra("flag_driver") != null) {
            tvSure.setVisibility(View.VISIBLE);
            Constants.FLAG_DRIVER_GONE = "";
        } else {
            Constants.FLAG_DRIVER_GONE = "flag_driver_gone";
        }
        // The counts for the tab titles arrive later, in onSuccess.
        publicPresent.statisticsDriver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.iv_right_word:
                startActivity(new Intent(this, DriverAddActivity.class));
                break;
            case R.id.cEt_search:
                startActivity(new Intent(this, DriverSearchActivity.class));
                break;
            case R.id.tv_sure:
                // Confirm only reports the chosen status in a toast; status 0 asks the user to
                // pick a driver first.
                if (status == 0) {
                    showToast("请选择司机");
                } else {
                    showToast("点击了确认为主驾驶" + status);
                }
                break;
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // clear the checks in the other two tabs
        if (status==2){
            driverAllFragment.CleanChecked();
            driverOnWayFragment.CleanChecked();
        }else if (status==3){
            driverAllFragment.CleanChecked();
            driverFreeFragment.CleanChecked();
        }else {
            driverFreeFragment.CleanChecked();
            driverOnWayFragment.CleanChecked();
        }
    }

    @Override
    public void rxBusEvent(MsgEvent msgEvent) {
        super.rxBusEvent(msgEvent);
        LogUtils.e("1111111111刷新" + msgEvent.getType());
        // 3006: driver data changed, 3007: driver deleted
        if (msgEvent.getType() == Constants.DRIVER_ADD_SUCCESS ) {
            publicPresent.statisticsDriver();
            driverAllFragment.onRefresh();
            driverFreeFragment.onRefresh();
            driverOnWayFragment.onRefresh();
        }else if (msgEvent.getType() == Constants.DRIVER_DELETE_SUCCESS){
            publicPresent.statisticsDriver();
            driverAllFragment.onRefresh();
            driverFreeFragment.onRefresh();
            driverOnWayFragment.onRefresh();
        }
    }

    @Override
    public void onFail(String flag, String message) {
        showToast(message);
    }

    @Override
    public void onSuccess(String flag, Object object) {
        switch (flag) {
            case "flag_driver_statistics":
                DriverStatisticsModel driverStatisticsModel = (DriverStatisticsModel) object;
                // A zero count shows the bare title, and any other count is added in parentheses;
                // for example, a free count of 5 gives "空闲(5)".
                if (driverStatisticsModel.getAll()==0){
                    titles[0]="全部";
                }else {
                    titles[0]="全部("+driverStatisticsModel.getAll()+")";
                }
                if (driverStatisticsModel.getFree()==0){
                    titles[1]="空闲";
                }else {
                    titles[1]="空闲("+driverStatisticsModel.getFree()+")";
                }
                if (driverStatisticsModel.getBusy()==0){
                    titles[2]="在途";
                }else {
                    titles[2]="在途("+driverStatisticsModel.getBusy()+")";
                }
                // The same changed array is handed back to the adapter so the tab labels update.
                contentViewPagerAdapter.setTitle(titles);
                break;

            default:
                break;

        }
    }

}
