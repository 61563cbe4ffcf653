/*
 * Screen for car-pool notices that only supplies its layout resource to the base activity, while
 * view setup, listeners and loading logic are all left empty.
 */
package com.zaldavik.activity.message;

import android.os.Bundle;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

/**
 * 类描述：通知-拼车
 */
public class CarPoolActivity extends BaseActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_car_pool;
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

}
