/*
 * Plays a live video stream in a texture-view player, with a portrait controller bar and a
 * full-screen landscape controller. The stream address comes from the "video_play" intent extra.
 * Each onResume resets the player and prepares it again, the prepared listener starts playback,
 * and the error listener shows a toast and prepares the same address again. Tapping the video
 * toggles the controller for the current orientation. The back and full-screen buttons only
 * request an orientation, and onConfigurationChanged then swaps the layouts and the window flags.
 * The pause button resumes by resetting and preparing the stream again, so playback starts on a
 * fresh connection instead of continuing.
 */
package com.zaldavik.activity.transaction.monitor;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.zaldavik.R;
import com.zaldavik.activity.base.BaseActivity;
import com.zaldavik.utils.LogUtils;
import com.zaldavik.views.video.Dialog;

import java.io.IOException;

//直播显示界面
public class LiveDisplayActivity extends BaseActivity {

    private KSYTextureView mVideoView;
    private ImageView back;
    private RelativeLayout content;
    private ImageView loadingProgress;
    private ImageView back_landscape;
    private ImageView more_landscape;
    private ImageView pause_landscape;
    //地址一
    String mVideoUrl = "http://ivi.bupt.edu.cn/hls/cctv6hd.m3u8";
    private ImageView pause;
    private ImageView full_screen;
    private RelativeLayout panel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_display;
    }
    //横屏部分
    private ImageView next_landscape;
    private RelativeLayout landscape_bottom_panel;
    private RelativeLayout landscape_top_panel;
    private RelativeLayout landscape_content;

    //竖屏部分
    private RelativeLayout portrait_content;

    /**
     * 1 while in landscape and 0 while in portrait, as set by onConfigurationChanged.
     */
    private int currentState;
    /**
     * Set to false on each ACTION_DOWN; the touch listener treats an ACTION_UP as a tap only while
     * it is false.
     */
    private Boolean mTouching;
    /**
     * True while the user has paused; the pause handler acts on the old value and then flips it.
     */
    private Boolean isPause =false;
    /**
     * Size of the video area, measured once after the first layout; showPortraitPanel restores
     * this height when the screen leaves landscape.
     */
    private int video_height;
    private int video_width;
    /**
     * Measured after each switch to landscape and reset to 0 on the return to portrait.
     */
    private int full_screen_width =0;
    private int full_screen_height =0;
    private Boolean isPanelShowing_Portrait;
    /**
     * The chained assignment sets both flags to true, so both controllers start out counted as
     * showing.
     */
    private Boolean isPanelShowing_Landscape = isPanelShowing_Portrait = true;


    @Override
    protected void initView(Bundle savedInstanceState) {
        mVideoView=findViewById(R.id.vod_main_video);
        back =  findViewById(R.id.vod_display_back_portrait);
        panel = findViewById(R.id.vod_controller_bar);
        pause =  findViewById(R.id.vod_display_pause);
        full_screen =  findViewById(R.id.vod_display_full_screen);
        back_landscape = findViewById(R.id.vod_display_back_landscape);
        more_landscape = findViewById(R.id.more_landscape);
        pause_landscape = findViewById(R.id.pause_landscape);
        next_landscape = findViewById(R.id.next_landscape);
        landscape_content = findViewById(R.id.landscape_controller);
        portrait_content = findViewById(R.id.portrait_controller);
        landscape_top_panel = findViewById(R.id.landscape_top_panel);
        content = findViewById(R.id.vod_content);
        // The listener removes itself on its first call, so the size is taken only once, from the
        // layout shown before any rotation.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                video_height = content.getHeight();
                video_width =content.getWidth();
            }
        });
        loadingProgress =  findViewById(R.id.iv_loading);
        Dialog.init(loadingProgress);
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(this);
        back_landscape.setOnClickListener(this);
        pause.setOnClickListener(this);
        pause_landscape.setOnClickListener(this);
        full_screen.setOnClickListener(this);
        mVideoView.setOnTouchListener(mTouchListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        // Replaces the default address with the one the caller passed in.
        mVideoUrl=getIntent().getStringExtra("video_play");
    }

    /**
     * 监听视频的暂停事件
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Only pauses; onResume later resets and prepares the stream again rather than resuming
        // this pause.
        mVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startToPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released here, so no player call may follow it.
        mVideoView.release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.vod_display_back_portrait:{
                finish();
                break;
            }
            case R.id.vod_display_back_landscape:{
                // Only asks for portrait; the layout and the flags change when
                // onConfigurationChanged runs.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            }
            case R.id.vod_display_pause:
            case R.id.pause_landscape:{
                // Resuming from pause: the icons switch back, and the player is reset and given
                // the same address again; playback begins when the prepared listener fires.
                if (isPause) {
                    pause.setImageResource(R.mipmap.stop_full_screen);
                    pause_landscape.setImageResource(R.mipmap.stop_full_screen);
                    LogUtils.e("11111111"+mVideoView.isPlaying());
                    mVideoView.reset();
                    try {
                        mVideoView.setDataSource(mVideoUrl);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mVideoView.prepareAsync();
                }
                else{
                    pause.setImageResource(R.mipmap.iv_video_start);
                    pause_landscape.setImageResource(R.mipmap.iv_video_start);
                    mVideoView.pause();
                    // Hides the loading image if it is still visible at the moment of pausing.
                    if(loadingProgress.getVisibility()==View.VISIBLE) {
                        Dialog.dismiss();
                    }
                }
                // Flipped after both branches, so the next tap takes the other branch.
                isPause=!isPause;

                break;
            }
            case R.id.vod_display_full_screen: {
                // Only asks for landscape; the fullscreen flags and the controller swap follow in
                // onConfigurationChanged.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                break;
            }
        }
    }




    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Landscape sets the fullscreen and no-limits flags, shows the landscape controller and
        // measures the full-screen size after the next layout; portrait clears both flags,
        // restores the measured portrait height and zeroes the full-screen size.
        if (newConfig.orientation ==Configuration.ORIENTATION_LANDSCAPE) {
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // showLandscapePanel calls showStatusBar, which clears the two flags set just above,
            // so landscape starts with the status bar showing until a tap hides it.
            showLandscapePanel();
            content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    full_screen_height = content.getHeight();
                    full_screen_width =content.getWidth();
                }
            });
            currentState =  1;
        } else if (newConfig.orientation ==Configuration.ORIENTATION_PORTRAIT) {
            lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(lp);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            showPortraitPanel();
            full_screen_height = 0;
            full_screen_width = 0;
            currentState = 0;
        }
    }

    /**
     * Returns early if the view is null; otherwise playback starts as soon as preparation
     * finishes.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            if (mVideoView == null) {
                return;
            }
            mVideoView.setVideoScalingMode(2);
            mVideoView.start();
        }
    };

    private IMediaPlayer.OnErrorListener mOnErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            // The toast ends with the error code what; the player is then reset and prepared with
            // the same address, so each error leads to a new connection attempt.
            Toast.makeText(LiveDisplayActivity.this,"直播连接失败，请重新打开"+what,Toast.LENGTH_SHORT).show();
            mVideoView=findViewById(R.id.vod_main_video);
            mp.reset();
            try {
                mp.setDataSource(mVideoUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            mp.prepareAsync();
            return false;
        }
    };

    private View.OnTouchListener mTouchListener=new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()){
                case MotionEvent.ACTION_DOWN:{
                    mTouching =false;
                    break;
                }
                case MotionEvent.ACTION_UP:{
                    if (!mTouching) {
                        // when action ==down to action==ud is a click
                        dealTouchEvent();
                    }
                    break;
                }
            }
            // Returning true consumes every touch, so the view also receives the ACTION_UP that
            // follows each ACTION_DOWN.
            return true;
        }
    };

    /**
     * Looks the view up again and rebinds its listeners before it applies the buffer and timeout
     * settings, sets the address and prepares; Dialog.dismiss runs as soon as prepareAsync
     * returns, not when preparation completes.
     */
    private void startToPlay(){
        Dialog.show();
        mVideoView=findViewById(R.id.vod_main_video);
        mVideoView.reset();
        mVideoView.setOnTouchListener(mTouchListener);
        mVideoView.setOnPreparedListener(mOnPreparedListener);
        mVideoView.setOnErrorListener(mOnErrorListener);

        mVideoView.setBufferTimeMax(2.0f);
        mVideoView.setTimeout(5, 30);
        try {
            mVideoView.setDataSource(mVideoUrl);
        } catch (IOException e) {
            e.printStackTrace();
        }
        mVideoView.prepareAsync();
        Dialog.dismiss();
    }

    private void showLandscapePanel() {
        showStatusBar();
        // Match-parent in both directions lets the video fill the landscape screen;
        // showPortraitPanel puts back the measured height.
        LinearLayout.LayoutParams video_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        content.setLayoutParams(video_params);
        portrait_content.setVisibility(View.GONE);
        landscape_content.setVisibility(View.VISIBLE);
    }

    private void showStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(lp);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    //横竖屏切换时需要更换组件
    private void showPortraitPanel() {
        // If the portrait area measured 600 px high, the area is restored to full width by 600 px;
        // before that first measurement video_height is 0.
        LinearLayout.LayoutParams vod_full_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, video_height);
        content.setLayoutParams(vod_full_params);
        landscape_content.setVisibility(View.GONE);
        portrait_content.setVisibility(View.VISIBLE);
    }

    //点击事件的监听
    private void dealTouchEvent(){
        // The visible controller shows which orientation is active: in portrait only the bar panel
        // toggles, and in landscape the whole landscape controller toggles together with the
        // status bar.
        if (portrait_content.getVisibility()==View.VISIBLE) {
            if (isPanelShowing_Portrait) {
                panel.setVisibility(View.GONE);
            } else {
                panel.setVisibility(View.VISIBLE);
            }
        }
        else {
            // Re-applies the full-size landscape layout and shows the status bar on every tap,
            // before the toggle below.
            showLandscapePanel();
            if (isPanelShowing_Landscape) {
                landscape_content.setVisibility(View.GONE);
                hideStatusBar();
            }
            else{
                landscape_content.setVisibility(View.VISIBLE);
                showStatusBar();
            }
        }
        // Both flags flip on every tap, so a tap in one orientation also flips the other
        // orientation's flag.
        isPanelShowing_Landscape = !isPanelShowing_Landscape;
        isPanelShowing_Portrait = !isPanelShowing_Portrait;
    }

    private void hideStatusBar() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

}
