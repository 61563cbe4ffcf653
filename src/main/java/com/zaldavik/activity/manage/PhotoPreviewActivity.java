/*
 * Full-screen pager that previews a list of image paths passed in by the caller. The list is read
 * from the EXTRA_PREVIEW_PHOTOS extra, and EXTRA_CURRENT_POSITION sets the start page. A counter
 * shows the current page and the total, for example "1/3" for the first of three.
 */
package com.zaldavik.activity.manage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.adapter.manage.PhotoPreviewPageAdapter;

import java.util.ArrayList;

/**
 * 图片预览
 */

public class PhotoPreviewActivity extends BaseActivity {

    private PhotoPreviewPageAdapter photoPreviewPageAdapter;
    private ArrayList<String> listPosition;
    private TextView tv_num;
    private ViewPager vp_preview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_preview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        vp_preview = findViewById(R.id.vp_preview);
        tv_num = findViewById(R.id.tv_num);
    }

    @Override
    protected void setListener() {
        // The adapter is created here from listPosition; processLogic then hands it the list read
        // from the intent.
        photoPreviewPageAdapter = new PhotoPreviewPageAdapter(this, listPosition);
        vp_preview.setAdapter(photoPreviewPageAdapter);
        vp_preview.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based index to one-based for display: page index 2 of 3 shows
                // "3/3".
                tv_num.setText((vp_preview.getCurrentItem() + 1) + "/" + photoPreviewPageAdapter.getCount());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        listPosition = getIntent().getStringArrayListExtra("EXTRA_PREVIEW_PHOTOS");
        // Defaults to the first page when the caller passes no index.
        int position = getIntent().getIntExtra("EXTRA_CURRENT_POSITION", 0);
        photoPreviewPageAdapter.setPreviewPhotos(listPosition);
        vp_preview.setCurrentItem(position);
        tv_num.setText((position + 1) + "/" + photoPreviewPageAdapter.getCount());
    }

}
