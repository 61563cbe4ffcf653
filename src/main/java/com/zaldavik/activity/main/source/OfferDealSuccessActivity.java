/*
 * Shows the carrier firm and the deal price of an accepted offer passed in the intent. Both
 * buttons close screens through ActivityManager's finishActivitys rather than finish(); the detail
 * button first posts a MsgEvent with FLAG_TRANSACTION_MAIN on RxBus.
 */
package com.zaldavik.activity.main.source;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.constants.Constants;
import com.zaldavik.model.event.MsgEvent;
import com.zaldavik.model.reponseModel.OfferListModel;
import com.zaldavik.utils.ActivityManager;
import com.zaldavik.utils.FormatUtils;
import com.zaldavik.utils.RxBus;

/**
 * 报价成交成功
 */
public class OfferDealSuccessActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tv_enterprise_carrier;
    private TextView tv_price_deal;
    private TextView btn_look_detail;
    private OfferListModel.OfferListBean offerListBean;

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitleName = (TextView) findViewById(R.id.tv_title_name);
        btn_look_detail = (TextView) findViewById(R.id.btn_look_detail);
        tv_enterprise_carrier = (TextView) findViewById(R.id.tv_enterprise_carrier);
        tv_price_deal = (TextView) findViewById(R.id.tv_price_deal);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        btn_look_detail.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // 报价成交成功
        addActivity(this);
        // The intent must carry an OfferListBean under flag_offer, because the next lines read it
        // without a null check. The price is formatted through FormatUtils.getPrice.
        offerListBean = (OfferListModel.OfferListBean) getIntent().getSerializableExtra("flag_offer");
        tvTitleName.setText("恭喜成交");
        tv_enterprise_carrier.setText("承运企业：" + offerListBean.getFirmName());
        tv_price_deal.setText("成交价格：" + FormatUtils.getPrice(offerListBean.getPrice()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                ActivityManager.getInstance().finishActivitys();
                break;
            case R.id.btn_look_detail:
                // The event is posted before finishActivitys, so it goes out while this screen is
                // still open.
                RxBus.getInstance().post(new MsgEvent(1, Constants.FLAG_TRANSACTION_MAIN, "into_transaction_main"));
                ActivityManager.getInstance().finishActivitys();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_offer_deal_success;
    }
}
