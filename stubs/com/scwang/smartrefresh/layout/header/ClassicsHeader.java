// Stand-in for SmartRefreshLayout 1.x ClassicsHeader (com.scwang.smartrefresh): a text header shown while refreshing.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // This stub keeps one fixed text, while the library's ClassicsHeader changes its text with
        // the pull state.
        setText("正在刷新...");
    }

    public ClassicsHeader setAccentColorId(int colorId) {
        setTextColor(getResources().getColor(colorId));
        return this;
    }
}
