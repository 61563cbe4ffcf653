/*
 * Static holder for one loading ImageView: init stores it, show makes it visible and spins it, and
 * dismiss stops and hides it. Both do nothing until init is called.
 */
package com.zaldavik.views.video;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/**
 * Loading indicator over the video: a spinning image that init() binds and show()/dismiss()
 * turn on and off.
 */
public class Dialog {

    private static ImageView loadingView;

    public static void init(ImageView view) {
        loadingView = view;
    }

    public static void show() {
        if (loadingView == null) {
            return;
        }
        // Rotates about the image's centre at one turn per second and steady speed, repeating
        // until dismiss clears it.
        RotateAnimation rotate = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnimation(rotate);
    }

    public static void dismiss() {
        if (loadingView == null) {
            return;
        }
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
    }
}
