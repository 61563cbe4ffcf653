// Stand-in for ViewPagerLib BannerViewPager (com.zhengsr.viewpagerlib): a ViewPager that keeps its indicator in step.
package com.zhengsr.viewpagerlib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.zhengsr.viewpagerlib.indicator.CircleIndicator;

public class BannerViewPager extends ViewPager {

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addIndicator(CircleIndicator indicator) {
        indicator.attach(this);
    }
}
