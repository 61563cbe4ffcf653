/*
 * Opens the freight settlement web page in the shared AdViewActivity shell. initView keeps the
 * parent's setup and only changes the title. getUrl builds the address with the current login
 * token appended as a query parameter.
 */
package com.zaldavik.activity.business.dianziyundan;

import android.os.Bundle;

import com.zaldavik.activity.manage.AdViewActivity;
import com.zaldavik.utils.AccountUtil;

/**
 * 描述：运费结算网页，带登录 token（与电子运单同一 H5 站点）
 */
public class CarCostWebView extends AdViewActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitleName.setText("运费结算");
    }

    @Override
    protected String getUrl() {
        return "http://tms.example:4001/yunfei?token=" + AccountUtil.getToken();
    }
}
