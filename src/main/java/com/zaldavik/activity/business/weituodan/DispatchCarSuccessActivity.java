/*
 * Shows a fixed success message and hands one of two result codes back to the calling screen.
 * 10004 is set as soon as the page loads, and the button replaces it with 10002 before closing.
 */
package com.zaldavik.activity.business.weituodan;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

/**
 * 派车成功提示页（batchDispatch 之后）。返回 10004：派车页重新加载继续派车；点查看 10002：派车页关闭
 */
public class DispatchCarSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dispatch_car_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_enterprise_carrier)).setText("派车成功，请前往派车单查看");
        ((Button) findViewById(R.id.btn_look_detail)).setText("完成");
    }

    @Override
    protected void setListener() {
        findViewById(R.id.btn_look_detail).setOnClickListener(v -> {
            setResult(10002);
            finish();
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Default result, so leaving by back still reports 10004.
        setResult(10004);
    }
}
