/*
 * Shows a banner image loaded with Glide, plus a close icon, and forwards taps on each to
 * callbacks set by the caller. setImageUrl must be called before the dialog is first shown,
 * because the URL is read only once, in onCreate through initView. Both callbacks must be set
 * before the user can tap, since the click handlers call them directly.
 */
package com.zaldavik.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zaldavik.R;

public class BannerDialog extends Dialog {
    /**
     * Kept so that initView can pass it to Glide.with.
     */
    private Context mContext;
    private ImageView mBanner;
    private ImageView mIvClose;
    private String imageUrl;

    public BannerDialog(Context context) {
        // This constructor applies dialogTheme. The others take a theme from the caller or use the
        // platform default.
        super(context, R.style.dialogTheme);
        mContext = context;
    }

    public BannerDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    protected BannerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    private OnCloseOnClickListener mCloseClickListener;

    public void setCloseOnclickListener(OnCloseOnClickListener closeClickListener) {
        mCloseClickListener = closeClickListener;
    }


    private OnBannerOnClickListener mBannerClickListener;

    public void setBannerOnclickListener(OnBannerOnClickListener bannerClickListener) {
        mBannerClickListener = bannerClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_banner);
        // Outside taps are ignored. The back key can still cancel, as cancelable stays at its
        // default.
        setCanceledOnTouchOutside(false);
        // initView must run first, because initListener attaches to the views it finds.
        initView();
        initListener();
    }

    private void initListener() {
        mBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBannerClickListener.onBannerClick();
            }
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseClickListener.onCloseClick();
            }
        });
    }


    private void initView() {
        mIvClose = findViewById(R.id.iv_close_update);
        mBanner = findViewById(R.id.iv_banner);

        // One image serves as the placeholder while loading, on a load error and when the URL is
        // null.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.iv_back_no_pic)
                .error(R.mipmap.iv_back_no_pic)
                .fallback(R.mipmap.iv_back_no_pic);
        Glide.with(mContext)
                .load(imageUrl)
                .apply(options)
                .into(mBanner);
    }

    public interface OnCloseOnClickListener {
        void onCloseClick();
    }

    public interface OnBannerOnClickListener {
        void onBannerClick();
    }

    /**
     * Has no effect after onCreate, because the image is not reloaded.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
