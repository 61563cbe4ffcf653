// Stand-in for com.zzhoujay.richtext: RichText.from(html).into(textView) sets Html.fromHtml text with clickable links.
package com.zzhoujay.richtext;

import android.content.Context;

public class RichText {

    public static boolean debugMode;

    public static void initCacheDir(Context context) {
    }

    public static RichTextConfig from(String source) {
        return new RichTextConfig(source);
    }

    public static void recycle() {
    }
}
