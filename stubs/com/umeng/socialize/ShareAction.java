// Stand-in for UMeng share's ShareAction: keeps what is to be shared; open() logs it, as no share board or platform app exists.
package com.umeng.socialize;

import android.app.Activity;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

public class ShareAction {

    private String text;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.callback = listener;
        return this;
    }

    /**
     * The callback set above is never called in this stub, whereas UMeng reports the start,
     * result, error or cancel of each share through it.
     */
    public void open() {
        Log.i("ShareAction", "share \"" + text + "\" to " + Arrays.toString(displayList));
    }
}
