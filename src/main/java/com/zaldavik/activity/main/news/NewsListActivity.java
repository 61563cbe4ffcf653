/*
 * Shows news in six tabs, each a NewsFragment in a ViewPager linked to an XTabLayout, with the tab
 * captions taken from newsTitle. getFragments gives each fragment a type number based on its
 * position, and initView builds the adapter before newsPresenter exists. When a "flag_home_news"
 * response arrives, onSuccess drops the type whose value is "6". It then copies the remaining
 * labels over newsTitle in order and hands the array back to the adapter.
 */
package com.zaldavik.activity.main.news;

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
import com.zaldavik.contract.INewsContract;
import com.zaldavik.fragment.NewsFragment;
import com.zaldavik.model.reponseModel.NewsTypeModel;
import com.zaldavik.presenter.NewsPresenter;
import com.zaldavik.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class NewsListActivity extends BaseActivity implements INewsContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private INewsContract.Presenter newsPresenter;
    private XTabLayout tabLayout;
    private ViewPager vpContent;
    private ContentViewPagerAdapter contentViewPagerAdapter;
    /**
     * The array's length fixes both the tab count and the number of fragments; onSuccess
     * overwrites its entries in place but never changes its length.
     */
    private String[] newsTitle = {"行业", "展会", "政策", "聚焦", "交通", "市场"};

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        vpContent = findViewById(R.id.vp_content);
        tabLayout = findViewById(R.id.tab_layout);
        contentViewPagerAdapter = new ContentViewPagerAdapter<>(getSupportFragmentManager(), getFragments(), newsTitle);
        vpContent.setAdapter(contentViewPagerAdapter);
        // Asks the tab layout to show one tab for each title.
        tabLayout.setxTabDisplayNum(newsTitle.length);
        tabLayout.setupWithViewPager(vpContent);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        newsPresenter = new NewsPresenter(this);
        tvTitleName.setText("汇视野");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: finish(); break;
        }
    }

    @Override
    public void onSuccess(String flagType, Object response) {
        switch (flagType) {
            case "flag_home_news":
                if (!ObjectUtils.isNull(response)) {
                    List<NewsTypeModel> newsTypeModels = (List<NewsTypeModel>) response;
                    for (int i = 0; i < newsTypeModels.size(); i++) {
                        NewsTypeModel item = newsTypeModels.get(i);
                        // getValue() must not be null here, or the equals call throws.
                        if (item.getValue().equals("6")) {
                            newsTypeModels.remove(i);
                        }
                    }
                    // Labels are written from index 0, so a list longer than six throws
                    // ArrayIndexOutOfBoundsException, and a shorter one leaves the last default
                    // titles in place.
                    for (int i = 0; i < newsTypeModels.size(); i++) {
                        newsTitle[i] = newsTypeModels.get(i).getLabel();
                    }
                    contentViewPagerAdapter.setTitle(newsTitle);
                }
                break;
        }
    }

    @Override
    public void onFail(String flagType, String errorMsg) {

    }

    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < newsTitle.length; i++) {
            NewsFragment newsFragment = new NewsFragment();
            // Positions 0 to 4 get types 1 to 5 and position 5 gets type 7, so type 6 never has a
            // tab, matching the value removed in onSuccess.
            if (i == 5) {
                newsFragment.setNewType(7);
            }else {
                newsFragment.setNewType(i + 1);
            }
            fragments.add(newsFragment);
        }
        return fragments;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_news_list;
    }
}
