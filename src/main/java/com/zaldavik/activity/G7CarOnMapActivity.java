/*
 * Full-screen holder for G7CarOnMapFragment. It supplies a layout id and does all its setup in
 * initView: the back arrow finishes the activity, the title text is set, and a new map fragment is
 * placed into fragment_container. setListener and processLogic are left empty.
 */
package com.zaldavik.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.fragment.G7CarOnMapFragment;

/**
 * G7 车辆在途地图，承载 G7CarOnMapFragment
 */
public class G7CarOnMapActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout._activity_onmap;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title_name)).setText("G7车辆");
        // replace removes any fragment already in fragment_container. commit only schedules the
        // transaction, so the fragment is not attached yet when initView returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, new G7CarOnMapFragment()).commit();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
