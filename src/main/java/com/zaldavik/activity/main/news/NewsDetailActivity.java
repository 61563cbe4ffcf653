/*
 * Shows one news article. The intent extra "flag_news_detail" supplies only the article id, the
 * presenter fetches the full article, and onSuccess renders its HTML content into a TextView
 * through RichText. The fetched title is kept in newTitle so that showShare can put it on the
 * OnekeyShare panel. showShare runs either from the title-bar share button or from a
 * "flag_generate_short_link" response. RichText's cache directory is set up in processLogic and
 * released in onDestroy, and activity results are passed on to UMShareAPI.
 */
package com.zaldavik.activity.main.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.contract.INewsContract;
import com.zaldavik.contract.INoticeContract;
import com.zaldavik.model.reponseModel.NewsModel;
import com.zaldavik.presenter.NewsPresenter;
import com.zaldavik.presenter.NoticePresenter;
import com.zaldavik.utils.StringUtils;
import com.zaldavik.utils.ToastUtil;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class NewsDetailActivity extends BaseActivity implements INewsContract.View,INoticeContract.View {

    private ImageView ivBack;
    private TextView tvTitleName;
    private TextView tvContent;
    private TextView tvRight;
    private INewsContract.Presenter newsPresenter;
    private INoticeContract.Presenter noticePresent;
    /**
     * Holds the fetched full article; the local variable in processLogic shadows it, so this field
     * is set only in onSuccess.
     */
    private NewsModel newsModel;
    private String newsId;
    /**
     * Stays null until the detail arrives, so a share opened before then gets a null title.
     */
    private String newTitle;

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvContent = findViewById(R.id.wv_content);
        tvRight = findViewById(R.id.tv_right);
        ivBack = findViewById(R.id.iv_back);
        tvTitleName = findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        newsPresenter = new NewsPresenter(this);
        noticePresent = new NoticePresenter(this);
        tvTitleName.setText("新闻详情");
        tvRight.setText("分享");
        //richtext
        RichText.initCacheDir(this);
        RichText.debugMode = true;
        // The cast needs the caller to have put a NewsModel under this key; a missing extra makes
        // getId throw a NullPointerException.
        NewsModel newsModel = (NewsModel) getIntent().getSerializableExtra("flag_news_detail");
        newsId = newsModel.getId();
        newsPresenter.findNewsDetail(newsId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.recycle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: finish(); break;
            case R.id.tv_right:
                showShare();
                break;
        }
    }

    /**
     * Every failure, whatever its flag, shows the same network message.
     */
    @Override
    public void onFail(String flagType, String errorMsg) {
        ToastUtil.show("获取新闻详情失败,请检查您的网络设置");
    }

    @Override
    public void onSuccess(String flagType, Object response) {
        if (response != null) {
            // Java matches the "flag_generate_short_link" case even though default is written
            // first, so default treats every other flag as the article detail.
            switch (flagType) {
                default:
                    newsModel = (NewsModel) response;
                    newTitle = newsModel.getTitle();
                    String content = ((NewsModel) response).getContent();
                    if (StringUtils.isNotBlank(content)) {
                        // The HTML is handed to RichText as it is, so markup is rendered. Blank content
                        // leaves the view untouched.
                        RichText.from(content)
                                .urlClick(new OnUrlClickListener() {
                                    @Override
                                    public boolean urlClicked(String url) {
                                    if (url.startsWith("code://")) {
                                        Toast.makeText(NewsDetailActivity.this, url.replaceFirst("code://", ""), Toast.LENGTH_SHORT).show();
                                        return true;
                                    }
                                        return false;
                                    }
                                })
                                .into(tvContent);
                    }
                    break;

                case "flag_generate_short_link":
                    showShare();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result goes to UMShareAPI after the base handling has run.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NewsDetailActivity.this, "失败了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NewsDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    /**
     * Builds a new OnekeyShare panel on each call; the link and image are fixed, and only the
     * title changes with the article.
     */
    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(newTitle);
        oks.setTitleUrl("http://www.news-share.example/readme.html");
        oks.setText("点击查看详情");
        oks.setImageUrl("http://203.0.113.10/app/share/iv_icon_new.png");
        oks.setUrl("http://www.news-share.example/readme.html");
        oks.setSite("fasd");
        oks.show(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }
}
