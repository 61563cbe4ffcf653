// Stand-in for XTabLayout (com.androidkun.xtablayout): material TabLayout; setxTabDisplayNum spreads that many tabs over the width.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setxTabDisplayNum(int displayNum) {
        // displayNum is ignored in this stub, so fixed mode spreads every tab over the width,
        // unlike XTabLayout, where it sets how many tabs fill the width.
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }
}
