/*
 * Custom view that reserves space for the system status bar. At construction it reads the platform
 * status_bar_height dimension, which stays 0 below API 19 or when the resource is missing. A
 * styled attribute then decides whether that height becomes the view's own measured height or
 * extra top padding.
 */
package com.zaldavik.utils.status;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zaldavik.R;

/**
 * 自定义头部适配控件
 */
public class StatusBarHeightView extends LinearLayout {
    private int statusBarHeight;
    /**
     * Read from the first entry of the StatusBarHeightView styleable, default 0. Any value other
     * than 0 or 1 adds no padding and measures normally.
     */
    private int type;// 0,表示设置高度,1,表示设置padding

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // The framework dimension is looked up by name. A failed lookup returns 0, so the guard
        // below leaves statusBarHeight at its default of 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (Build.VERSION.SDK_INT >= 19) {//仅仅在4.4以上设置状态栏高度
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);// 获取状态栏高度
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            type = ta.getInt(0, 0);
            ta.recycle();
        }

        if (type == 1) {
            // 设置顶部padding, 当为0的时候,不用设置
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (type == 0) {
            // Height ignores heightMeasureSpec and the children. Width follows the parent's spec,
            // so an EXACTLY or AT_MOST spec of 1080 gives 1080.
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);//测量
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
