/*
 * Opens the link from the data extra in a WebView and shows each page's reported title in the
 * header. Back steps through the WebView's history before leaving, and the close button leaves at
 * once. getUrl is the only place the link is read, so a subclass can override it to supply the
 * link another way.
 */
package com.zaldavik.activity.manage;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.StringUtils;

/**
 * 描述：网页（广告、协议、在线客服），extra "data" 为链接，原样加载
 */
public class AdViewActivity extends BaseActivity {

    protected WebView webView;
    protected TextView tvTitleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.wv_webview);
        tvTitleName = findViewById(R.id.tv_title_name);
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.iv_close).setOnClickListener(v -> finish());

        WebSettings webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for loaded pages. Wide viewport together with
        // overview mode fits wide pages to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 链接在本页内打开
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvTitleName.setText(title);
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        String url = getUrl();
        // A missing or empty link closes the screen at once after a toast.
        if (StringUtils.isEmpty(url)) {
            showToast("链接不能为空！");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    protected String getUrl() {
        return getIntent().getStringExtra("data");
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is done.
        webView.destroy();
    }
}
