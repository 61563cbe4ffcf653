// Stand-in for UMeng share's SHARE_MEDIA: the platforms a share can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Only these two platforms exist in this stub; UMeng's enum lists many more, such as QQ and
     * SINA.
     */
    WEIXIN, WEIXIN_CIRCLE
}
