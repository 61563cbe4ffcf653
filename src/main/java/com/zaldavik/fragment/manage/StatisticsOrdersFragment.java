/*
 * Provides a fragment that only inflates the orders statistics layout. Its view setup, listener
 * and logic hooks do nothing, so the layout shows as defined.
 */
package com.zaldavik.fragment.manage;

import android.os.Bundle;

import com.zaldavik.R;
import com.zaldavik.fragment.BaseFragment;

public class StatisticsOrdersFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics_orders;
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
