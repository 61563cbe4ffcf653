/*
 * TextView used as the SMS code button: startTimeCount disables it and runs a 60 s CountDownTimer
 * whose ticks rewrite the label, then re-enables it when the timer finishes.
 */
package com.zaldavik.views;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * "Get SMS code" button: after a code is sent it is disabled and counts down 60 seconds.
 */
public class VCodeButton extends TextView {

    private static final long TOTAL_MILLIS = 60 * 1000L;

    private CountDownTimer timer;

    public VCodeButton(Context context) {
        this(context, null);
    }

    public VCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getText().length() == 0) {
            setText("获取验证码");
        }
    }

    public void startTimeCount() {
        // Cancels a running countdown so two timers never write the label at once.
        if (timer != null) {
            timer.cancel();
        }
        setEnabled(false);
        timer = new CountDownTimer(TOTAL_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, e.g. 59,980 ms left shows 60 and 1,200 ms shows 2.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText("重新获取");
            }
        }.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the timer so it does not keep updating a view that has left the window.
        if (timer != null) {
            timer.cancel();
        }
    }
}
