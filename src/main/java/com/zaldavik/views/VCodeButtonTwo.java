/*
 * TextView that counts down 3 s from startTimeCount, showing the seconds left and then the skip
 * label; unlike VCodeButton it stays enabled throughout.
 */
package com.zaldavik.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Splash countdown: shows the seconds left, then "跳过" (skip) when the countdown ends.
 */
public class VCodeButtonTwo extends TextView {

    private static final long TOTAL_MILLIS = 3 * 1000L;

    private CountDownTimer timer;

    public VCodeButtonTwo(Context context) {
        this(context, null);
    }

    public VCodeButtonTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimeCount() {
        // Restarting cancels the old timer first so only one timer updates the text.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds: 2,500 ms left shows 3s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                setText("跳过");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelled on detach so no tick touches the view afterwards.
        if (timer != null) {
            timer.cancel();
        }
    }
}
