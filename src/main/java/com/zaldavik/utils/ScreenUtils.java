/*
 * Pixel measurements of the display, the status bar and single views.
 */
package com.zaldavik.utils;

import android.content.Context;
import android.view.View;

import com.zaldavik.BaseApplication;

/**
 * Screen and view sizes in pixels.
 */
public class ScreenUtils {

    /** Width in pixels the designs were drawn for. */
    private static final float DESIGN_WIDTH = 720f;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Screen width divided by the design width, to scale sizes given for the design.
     */
    public static float getDefaultPercent() {
        // Example: a 1080 px wide screen gives 1.5, and a 720 px one gives 1.0.
        return getScreenWidth(BaseApplication.getInstance()) / DESIGN_WIDTH;
    }

    public static int getStatusBarHeight(Context context) {
        // The status bar height is a platform dimen looked up by name; when it is not found, the
        // method returns 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Measured height (isHeight true) or width of the view, measuring it first if it has not
     * been laid out yet.
     */
    public static int getViewHeight(View view, boolean isHeight) {
        int size = isHeight ? view.getHeight() : view.getWidth();
        if (size > 0) {
            return size;
        }
        // UNSPECIFIED on both axes lets the view report the size it wants with no parent limits,
        // which can differ from its later laid-out size; the measure call replaces its stored
        // measured size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isHeight ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }
}
