/*
 * Shows a screen with a title bar: processLogic sets its title and the back icon finishes the
 * activity, with no other logic in the class.
 */
package com.zaldavik.activity.transaction.monitor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

//轨迹回放界面，只做了UI，其它未实现
public class TrackPlayBackActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_track_play_back;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("轨迹回放");
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener, so any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
