/*
 * Plays a live monitoring video stream in a GSY video player, using the URL from the "video_play"
 * intent extra. initView sets up the cover image, title, back button and an OrientationUtils,
 * which the fullscreen button uses to rotate the screen. processLogic hands the URL to the player
 * and starts playback. Lifecycle callbacks pause and resume the player, and teardown releases the
 * player, all GSY videos and the orientation listener. Pressing back while in landscape rotates
 * the screen back instead of leaving.
 */
package com.zaldavik.activity.smart_fleet

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView

import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.zaldavik.R
import com.zaldavik.activity.base.BaseActivity

import kotlinx.android.synthetic.main.activity_live_player.*

/**
 * 描述：　实时监控视屏播放页面
 */
class LivePlayerActivity : BaseActivity() {
    //    视屏播地址
    private var mVideoUrl: String? = null

    // Handles screen rotation; it is shared by the fullscreen button, onBackPressed and onDestroy.
    private var orientationUtils: OrientationUtils? = null

    private var title: String? = null
    override fun getLayoutId(): Int = R.layout.activity_live_player
    override fun initView(savedInstanceState: Bundle?) {
        //增加封面
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.mipmap.iv_icon_new)
        video_player.setThumbImageView(imageView)
        //增加title
        video_player.titleTextView.visibility = View.VISIBLE
        //设置返回键
        video_player.backButton.visibility = View.VISIBLE
        //设置旋转
        orientationUtils = OrientationUtils(this, video_player)
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        video_player.fullscreenButton.setOnClickListener { orientationUtils?.resolveByClick() }
        //是否可以滑动调整
        video_player.setIsTouchWiget(true)
        // Sends the player's own back button through onBackPressed, so a landscape screen is
        // rotated back before the activity is left.
        video_player.backButton.setOnClickListener { onBackPressed() }
    }

    override fun setListener() {

    }

    override fun processLogic(savedInstanceState: Bundle?) {
        mVideoUrl = intent.getStringExtra("video_play")
        title = intent.getStringExtra("vedio_title")
        // The false argument turns off caching during playback, and the player shows the fixed
        // title rather than the title extra.
        video_player.setUp(mVideoUrl, false, "实时视频")
//        开始播放
        video_player.startPlayLogic()
    }

    override fun onPause() {
        super.onPause()
        video_player.onVideoPause()
    }

    override fun onResume() {
        super.onResume()
        video_player.onVideoResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key releases the player and finishes the activity before passing the key on
            // to the superclass.
            video_player.onVideoResume()
            video_player.release()
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        video_player.release()
        // Releases every GSY player, not only this one, and then detaches the orientation
        // listener.
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
    }

    override fun onBackPressed() {
        // In landscape, clicking the fullscreen button runs resolveByClick to rotate back, and the
        // activity stays open.
        if (orientationUtils != null && orientationUtils!!.screenType == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            video_player.fullscreenButton.performClick()
            return
        }
        // Clears the player's callbacks before the activity is left.
        video_player.setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
