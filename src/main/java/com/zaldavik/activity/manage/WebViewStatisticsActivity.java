/*
 * Standalone screen built on a plain Activity rather than BaseActivity. It loads a statistics web
 * page into a WebView, with JavaScript on and the page scaled to fit the screen. The request
 * passes the saved token, a user type and a backend base address as query parameters. Every link
 * the page follows opens inside the same WebView.
 */
package com.zaldavik.activity.manage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zaldavik.R;
import com.zaldavik.constants.Constants;
import com.zaldavik.utils.LogUtils;

public class WebViewStatisticsActivity extends Activity {


    private WebView webView;
    /**
     * Page address; the query string is appended at load time.
     */
    private String url = "http://203.0.113.10:9101/wph-platform/wph-h5/statistics.html";
    /**
     * Sent to the page as the baseUrl parameter, unencoded, so the page can build its own API
     * calls.
     */
    private String baseUrl = "http://portal.example:10010/wph-platform/base/statistics/";
    private ImageView ivBack;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_person_statistics);

        LogUtils.e("111111111url" + url);
        LogUtils.e("111111111baseUrl" + baseUrl);


        webView = new WebView(this);
        webView = (WebView) findViewById(R.id.wv_webview);
        ivBack = findViewById(R.id.iv_back);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用JS脚本
        //设置自适应屏幕，两者合用
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小


        //添加客户端支持
        webView.setWebViewClient(new StatisticsWebViewClient());

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);

        String token = Constants.token;


        // The user type is sent as 1 only when the constant equals "1"; any other value is sent as
        // 2.
        if (Constants.USER_TYPE.equals("1")) {
            webView.loadUrl(url + "?token=" + token + "&userType=1&baseUrl=" + baseUrl);
        } else {
            webView.loadUrl(url + "?token=" + token + "&userType=2&baseUrl=" + baseUrl);
        }


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Returning true after loading the URL in the same view keeps navigation inside this screen
     * instead of handing it to another app.
     */
    private class StatisticsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }


    }


}
