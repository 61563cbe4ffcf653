/*
 * Shows the pending-settlement detail screen: it binds the title, back button and amount text
 * views, sets the title in processLogic, and closes when the back button is tapped.
 */
package com.zaldavik.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;

public class TransactionBalanceDetailActivity extends BaseActivity {
    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_load_total;
    private TextView tv_unload_total;
    private TextView tv_lose_total;
    private TextView tv_money_unit;
    private TextView tv_money_transport;
    private TextView tv_transport_receiver;
    private TextView tv_transport_pay;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        tv_load_total = findViewById(R.id.tv_title_name);
        tv_unload_total = findViewById(R.id.tv_title_name);
        tv_lose_total = findViewById(R.id.tv_title_name);
        tv_money_unit = findViewById(R.id.tv_title_name);
        tv_money_transport = findViewById(R.id.tv_title_name);
        tv_transport_receiver = findViewById(R.id.tv_title_name);
        tv_transport_pay = findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    /**
     * Sets only the screen title; nothing else on the screen is filled in here.
     */
    @Override
    protected void processLogic(Bundle savedInstanceState) {
        tvTitleName.setText("待结算详情");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_transaction_balance_detail;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled, and it finishes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
	
	/**
	 * 设置界面数据
	 */
	private void setDate() {
		tv_load_total.setText("");
		tv_unload_total.setText("");
		tv_lose_total.setText("");
		tv_money_unit.setText("");
		tv_money_transport.setText("");
		tv_transport_receiver.setText("");
		tv_transport_pay.setText("");
	}
}
