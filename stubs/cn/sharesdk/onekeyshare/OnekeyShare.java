// Stand-in for ShareSDK's OnekeyShare: keeps the share content; show() logs it, as no share platform exists.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

public class OnekeyShare {

    private String title;
    private String titleUrl;
    private String text;
    private String imageUrl;
    private String url;
    private String site;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setSite(String site) {
        this.site = site;
    }

    /**
     * In this stub show only writes the share fields to the log, while ShareSDK's OnekeyShare
     * opens its share panel.
     */
    public void show(Context context) {
        Log.i("OnekeyShare", "share title=" + title + " titleUrl=" + titleUrl + " text=" + text
                + " imageUrl=" + imageUrl + " url=" + url + " site=" + site);
    }
}
