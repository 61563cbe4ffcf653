// Stand-in for GSYVideoPlayer's VideoAllCallBack: the player's event callbacks (none are sent by the stand-in).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
