/*
 * Shows the user agreement page in a WebView with a back button; initView does all the setup,
 * loading a fixed address with JavaScript on and wide-viewport overview scaling, and the other two
 * lifecycle hooks are left empty.
 */
package com.zaldavik.activity.account;

import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.LogUtils;

/**
 * @Description: 用户协议
 */
public class UserProtocolActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_protocol;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        WebView wvContent = findViewById(R.id.wv_content);
        (findViewById(R.id.iv_back)).setOnClickListener(view -> onBackPressed());

        WebSettings settings = wvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);//设定支持viewport
        settings.setLoadWithOverviewMode(true);

        // The custom client keeps every link the page follows inside this WebView rather than
        // handing it to another app.
        wvContent.setWebViewClient(new StatisticsWebViewClient());
        wvContent.getSettings().setLoadWithOverviewMode(true);
        wvContent.getSettings().setUseWideViewPort(true);
        wvContent.loadUrl("https://www.agreement-host.example/userAgreement");
    }


    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    private static class StatisticsWebViewClient extends WebViewClient {

        /**
         * Loading the URL here and returning true tells WebView the navigation is handled, so each
         * clicked link replaces the current page in place.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            webView.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            //证书错误时由默认实现取消加载
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
            // Only a fixed marker is logged; no detail from the SSL error is included.
            LogUtils.e("onReceivedSslError: ");
        }

    }
}
