/*
 * Shows the layout activity_pilipaiche_success; the three BaseActivity hooks for views, listeners
 * and logic are left empty, so nothing is bound or loaded.
 */
package com.zaldavik.activity.business.common;

import android.os.Bundle;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class PaiCheSuccessActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_pilipaiche_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
