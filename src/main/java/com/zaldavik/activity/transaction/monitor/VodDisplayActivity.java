package com.zaldavik.activity.transaction.monitor;

/**
 * 录像回放界面：与 LiveDisplayActivity 同一播放页（vod_* 控件），播放 extra "video_play" 的地址
 */
public class VodDisplayActivity extends LiveDisplayActivity {
}
