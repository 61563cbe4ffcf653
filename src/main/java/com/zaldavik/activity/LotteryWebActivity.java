/*
 * Shows a web page in a WebView, appending the user's token and platform to the URL given in the
 * "data" extra, and at the same time fetches activity rules that are filtered by the user's
 * account type. Page titles reported by the WebChromeClient fill the title bar. A loading view is
 * shown before the load and hidden by StatisticsWebViewClient when a page finishes. Page script
 * can call showTaskDialog on the object registered as "webView", which opens a task dialog over
 * the filtered rules held in mListModels. Links starting with http stay in the WebView, and any
 * other scheme is handed to an external app through handleUrl.
 */
package com.zaldavik.activity;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.IPublicContract;
import com.zaldavik.model.reponseModel.ActivityRulesModel;
import com.zaldavik.model.requestModel.ActivityRulesRequest;
import com.zaldavik.presenter.PublicPresent;
import com.zaldavik.utils.AccountUtil;
import com.zaldavik.utils.DialogUtil;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：活动页面
 */
public class LotteryWebActivity extends BaseActivity implements IPublicContract.View {

    private TextView tvTitleName;
    private WebView webView;
    /**
     * Rule items left after onSuccess drops the ones that do not apply to the current account;
     * null until the findActivityRules response arrives, and read by task when page script asks
     * for the dialog.
     */
    private List<ActivityRulesModel.ListModel> mListModels;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        webView = findViewById(R.id.wv_webview);
        tvTitleName = findViewById(R.id.tv_title_name);
        ImageView iv_back = findViewById(R.id.iv_back);
        ImageView iv_close = findViewById(R.id.iv_close);
        // Back first walks the WebView history through onBackPressed, while close always ends the
        // screen at once.
        iv_back.setOnClickListener(v -> onBackPressed());
        iv_close.setOnClickListener(v -> finish());

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        //设置页面自适应
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        //防止因http 和https 导致内容空白
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Compatibility mode lets an https page load some http resources instead of blocking all
        // of them.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        //设置WebViewClient
        webView.setWebViewClient(new StatisticsWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //设置标题
                tvTitleName.setText(title);
            }
        });

        // Exposes JSInterface to page script under the name "webView", so the page calls
        // webView.showTaskDialog(); only methods marked @JavascriptInterface are reachable, and
        // JavaScript must be enabled as above for this to work.
        webView.addJavascriptInterface(new JSInterface(), "webView");
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // On a null or empty URL the screen only shows a toast and stays blank, skipping both the
        // page load and the rules request.
        String mUrl = getIntent().getExtras().getString("data");
        if (StringUtils.isEmpty(mUrl)) {
            ToastUtil.show("链接不能为空！！！");
            return;
        }

        LogUtils.e(mUrl);
        // Token and type are added as extra query parameters: "page?id=1" gains
        // "&token=…&type=android", while "page" gains "?token=…&type=android".
        if (mUrl.contains("?"))
            mUrl += "&" + "token=" + AccountUtil.getToken() + "&type=android";
        else
            mUrl += "?" + "token=" + AccountUtil.getToken() + "&type=android";
        showLoadingView();
        webView.loadUrl(mUrl);
        // The rules request runs alongside the page load; its result arrives in onSuccess or
        // onFail under the flag findActivityRules.
        new PublicPresent(this).findActivityRules(new ActivityRulesRequest());
    }


    @Override
    public void onFail(String flag, String msg) {
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(String flag, Object obj) {

        switch (flag) {
            case "findActivityRules":
                ActivityRulesModel mModel = (ActivityRulesModel) obj;
                // The loop walks the response list while removing from this separate copy, so
                // removal never disturbs the iteration; removing an item already gone just returns
                // false, so a type matched by more than one rule below does no harm.
                mListModels = new ArrayList<>(mModel.list);
                for (ActivityRulesModel.ListModel model : mModel.list) {
                    String type = model.type;
                    // Login and register items are dropped for every user; the rest depends on
                    // account state, e.g. a goods-role user loses add_car, add_driver and
                    // publish_car, while a person-role user loses only add_car and add_driver.
                    if ("login".equals(type) || "register".equals(type)) {
                        mListModels.remove(model);
                        continue;
                    }
                    ///认证用户
                    if (AccountUtil.isAuth()) {
                        if ("qualification_certification".equals(type)) {
                            mListModels.remove(model);
                        }
                    }
                    //货主用户
                    if (AccountUtil.isGoodsRole()) {
                        if ("add_car".equals(type)
                                || "add_driver".equals(type)
                                || "publish_car".equals(type)
                        ) {
                            mListModels.remove(model);
                        }
                    }
                    //个人用户
                    if (AccountUtil.isPersonRole()) {
                        if ("add_car".equals(type)
                                || "add_driver".equals(type)
                        ) {
                            mListModels.remove(model);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloading makes the page fetch again when the user comes back from another screen, such
        // as an app opened by handleUrl.
        webView.reload();
    }

    /**
     * 描述：用外部应用打开非 http 链接
     */
    private void handleUrl(String mUrl) {
        // Any failure to start an app, for example when no app handles the scheme, is caught and
        // only logged, so the tap has no visible effect.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown and must not be used after
        // this point.
        webView.destroy();
    }

    private class StatisticsWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true means the WebView never loads the URL by itself: http and https links
            // are loaded explicitly here and every other scheme goes to handleUrl.
            if (url.startsWith("http") || url.startsWith("https")) {
                view.loadUrl(url);
            } else {
                handleUrl(url);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadingView();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling the handler stops the load on any certificate error instead of
            // continuing.
            handler.cancel();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The raw error description is shown as a toast for each failed load.
            showToast(description);
        }

    }

    @Override
    public void onBackPressed() {
        // Back steps through WebView history first and leaves the screen only once no earlier page
        // remains.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    class JSInterface {
        @JavascriptInterface
        public void showTaskDialog() {
            task();
        }
    }

    private void task() {
        // Shows the dialog with whatever mListModels holds at call time, i.e. the filtered rules
        // once findActivityRules has succeeded.
        DialogUtil.showTaskView(this, mListModels);
    }
}
