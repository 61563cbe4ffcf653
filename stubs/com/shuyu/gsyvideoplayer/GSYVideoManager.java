// Stand-in for GSYVideoPlayer's GSYVideoManager: nothing is decoded, so there is nothing to release.
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    /**
     * Does nothing in this stub, while GSYVideoPlayer's version releases the video that is
     * playing.
     */
    public static void releaseAllVideos() {
    }
}
