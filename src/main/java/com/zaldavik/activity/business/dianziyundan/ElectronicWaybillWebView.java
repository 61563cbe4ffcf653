/*
 * Opens the electronic waybill web page in the shared AdViewActivity shell. initView keeps the
 * parent's setup and only changes the title. getUrl builds the address with the current login
 * token appended as a query parameter.
 */
package com.zaldavik.activity.business.dianziyundan;

import android.os.Bundle;

import com.zaldavik.activity.manage.AdViewActivity;
import com.zaldavik.utils.AccountUtil;

/**
 * 描述：电子运单网页，带登录 token
 */
public class ElectronicWaybillWebView extends AdViewActivity {

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvTitleName.setText("电子运单");
    }

    @Override
    protected String getUrl() {
        return "http://tms.example:4001/dianziyundan/dianziyundanCopy?token=" + AccountUtil.getToken();
    }
}
