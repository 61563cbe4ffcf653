// Stand-in for SmartRefreshLayout 1.x ClassicsFooter (com.scwang.smartrefresh): a text footer shown while loading more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This stub keeps one fixed text, while the library's ClassicsFooter changes its text with
        // the pull state.
        setText("正在加载...");
    }

    public ClassicsFooter setAccentColorId(int colorId) {
        setTextColor(getResources().getColor(colorId));
        return this;
    }
}
