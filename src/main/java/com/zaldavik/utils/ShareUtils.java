/*
 * Builds a new OnekeyShare for every call, sets the title, text and link, and shows the share
 * panel from the given context.
 */
package com.zaldavik.utils;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Opens the share panel for a link.
 */
public class ShareUtils {

    public static void showShare(Context context, String url, String title, String text) {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(title);
        oks.setText(text);
        oks.setUrl(url);
        oks.show(context);
    }
}
