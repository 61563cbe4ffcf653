/*
 * Provides view animations through one shared instance; with() returns it so calls can be chained.
 */
package com.zaldavik.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * View animations: AnimationUtil.with().bottomMoveToViewLocation(view, duration).
 */
public class AnimationUtil {

    private static final AnimationUtil INSTANCE = new AnimationUtil();

    public static AnimationUtil with() {
        return INSTANCE;
    }

    /**
     * Shows the view sliding up from below its own bottom edge to its place.
     */
    public void bottomMoveToViewLocation(View view, long duration) {
        view.setVisibility(View.VISIBLE);
        // Y runs from 1 to 0 of the view's own height while X stays at 0, so a 200 px tall view
        // starts 200 px lower and ends in place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        // The duration is in milliseconds.
        animation.setDuration(duration);
        // Cancelling any running animation first lets a repeated call restart from the bottom.
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
