/*
 * Shows a titled web page that searches the map around a place, using the title, lat and lng
 * passed in the Intent. initView turns on JavaScript, database storage, DOM storage and
 * geolocation, with a private database path. processLogic puts those values into a fixed page URL,
 * loads it in the WebView and installs the clients, and onDestroy tears the WebView down. mPageUrl
 * is shared with isPageOrigin, which decides whether a page asking for location is given it.
 */
package com.zaldavik.activity.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.views.WeiboDialogUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AroundServiceDetailActivity extends BaseActivity {


    private WebView mWebview;
    private ImageView ivBack;
    private TextView tvTitleName;
    private String title;
    private double lat;
    private double lng;
    private WebSettings webSettings;
    private String mPageUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_around_service_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
        mWebview =findViewById(R.id.wv_content);

        //WebView加载web资源
        webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 4.开启 database storage API 功能
        webSettings.setDatabaseEnabled(true);

        //5.开启 Geolocation 功能
        webSettings.setGeolocationEnabled(true);
        String cacheDirPath = getApplicationContext().getDir("database",
                Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        webSettings.setDomStorageEnabled(true);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        title = getIntent().getStringExtra("title");
        // Missing extras fall back to 0, so the URL then carries location 0.0,0.0.
        lat = getIntent().getDoubleExtra("lat",0);
        lng = getIntent().getDoubleExtra("lng",0);
        tvTitleName.setText(title);
        try {
            // URLEncoder encodes spaces as +, so each + is turned into %20; the location is
            // written lng first, then lat, e.g. lat 30.5 and lng 114.3 give location=114.3,30.5.
            // If encoding throws, nothing is loaded and mPageUrl stays null.
            mPageUrl = "http://203.0.113.58:9101/wph-platform/wph-h5/mapSearch.html?name=" + URLEncoder.encode(title, "utf-8").replaceAll("\\+", "%20")+"&location="+lng+","+lat;
            mWebview.loadUrl(mPageUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mWebview.setWebViewClient(new WebViewClient() {
            //设置点击网页里面的链接还是在当前的webview里跳转，而不是单独用手机游览器打开
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        mWebview.setWebViewClient(new WebViewClient() {
            // Shows the loading view when a page starts and closes mDialog when it finishes.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoadingView();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                WeiboDialogUtils.closeDialog(mDialog);
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the asking origin matches the loaded page, and the
                // false argument means the answer is not remembered.
                callback.invoke(origin, isPageOrigin(origin),  false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

        });
    }

    /**
     * Compares scheme and host ignoring case, and port exactly; Uri.getPort gives -1 when no port
     * is written, so an origin without a port never matches a page URL that names one. A null
     * origin or no loaded URL returns false.
     */
    private boolean isPageOrigin(String origin) {
        if (origin == null || mPageUrl == null) {
            return false;
        }
        Uri page = Uri.parse(mPageUrl);
        Uri requested = Uri.parse(origin);
        return String.valueOf(page.getScheme()).equalsIgnoreCase(requested.getScheme())
                && String.valueOf(page.getHost()).equalsIgnoreCase(requested.getHost())
                && page.getPort() == requested.getPort();
    }

    @Override
    protected void onDestroy() {
        if(mWebview != null){
            // Loads an empty page and clears history before detaching the WebView from its parent
            // and destroying it; nulling the field makes the null check skip this block if
            // onDestroy runs again.
            mWebview.loadDataWithBaseURL(null,"", "text/html", "utf-8",null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.iv_back){
            finish();
        }
    }
}
