/*
 * Reuses AdViewActivity's web page screen, changing only the title and taking the page address
 * from the launching intent instead of a fixed one.
 */
package com.zaldavik.activity;

import android.os.Bundle;

import com.zaldavik.activity.manage.AdViewActivity;

/**
 * 描述：交通安培网页，extra "url" 为链接
 */
public class JtapWebViewActivity extends AdViewActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitleName.setText("交通安培");
    }

    @Override
    protected String getUrl() {
        // getStringExtra returns null when the launching intent carries no "url" extra.
        return getIntent().getStringExtra("url");
    }
}
