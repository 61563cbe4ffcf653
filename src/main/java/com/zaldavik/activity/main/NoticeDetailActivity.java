package com.zaldavik.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.model.reponseModel.NoticeModel;
import com.zaldavik.utils.StringUtils;
import com.zzhoujay.richtext.RichText;

public class NoticeDetailActivity extends BaseActivity {

    private TextView tvContent;
    private TextView tvRight;
    private ImageView ivBack;
    private TextView tvTitleName;
    private String newsId;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        tvContent = findViewById(R.id.wv_content);
        tvRight = findViewById(R.id.tv_right_button);
        ivBack = findViewById(R.id.iv_title_back);
        tvTitleName = findViewById(R.id.tv_title_name);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        tvRight.setOnClickListener(this);
    }

    @Override
    protected void processLogic(@Nullable Bundle savedInstanceState) {
        tvTitleName.setText("公告详情");
        tvRight.setText("分享");
        // The cache directory is initialised before the first RichText.from call below, so
        // rendering can use it.
        RichText.initCacheDir(this);
        RichText.debugMode = true;
        // The extra is cast without a type check, so the caller must put a Serializable
        // NoticeModel under exactly this key.
        NoticeModel noticeModel = (NoticeModel) getIntent().getSerializableExtra("flag_notice");
        // Blank content skips rendering entirely and tvContent keeps whatever the layout gave it.
        if (StringUtils.isNotBlank(noticeModel.getContent())) {
            RichText.from(noticeModel.getContent())
                    .urlClick(url -> {
                        if (url.startsWith("code://")) {
                            Toast.makeText(this, url.replaceFirst("code://", ""), Toast.LENGTH_SHORT).show();
                            return true;
                        }
                        return false;
                    })
                    .into(tvContent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with initCacheDir in processLogic and runs after the base class teardown.
        RichText.recycle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_right_button:
                // The share text is fixed rather than taken from the notice, and the picker only
                // offers the two targets listed.
                new ShareAction(this).withText("hello")
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
                break;
            default:
                break;
        }
    }

    /**
     * Receives every share outcome from the action built in onClick. onStart is empty and the
     * other three callbacks each show a long toast on this activity.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(NoticeDetailActivity.this, "成功了", Toast.LENGTH_LONG).show();

        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(NoticeDetailActivity.this, "失败了", Toast.LENGTH_LONG).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(NoticeDetailActivity.this, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base handling runs first, and the same request code, result code and data are then
        // passed unchanged to UMShareAPI.
        super.onActivityResult(requestCode, resultCode, data);
        /**将结果转交给友盟分享**/
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
