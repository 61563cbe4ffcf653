/*
 * Wraps RxBinding click streams with throttleFirst: taps at 0, 300 and 1200 ms run onClick for the
 * first and last only.
 */
package com.zaldavik.utils;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Click listening that ignores repeated taps within one second.
 */
public class RxViewUtils {

    private static final long THROTTLE_SECONDS = 1;

    public static Disposable click(View view, Consumer<Object> onClick) {
        // The returned Disposable must be disposed to stop listening.
        return RxView.clicks(view)
                .throttleFirst(THROTTLE_SECONDS, TimeUnit.SECONDS)
                .subscribe(onClick);
    }
}
