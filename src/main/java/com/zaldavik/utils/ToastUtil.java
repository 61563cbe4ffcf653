/*
 * Shows short toasts from a message or string resource on the application context, so no Activity
 * is needed.
 */
package com.zaldavik.utils;

import android.widget.Toast;

import com.zaldavik.BaseApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtil {

    public static void show(String msg) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Toast.makeText(BaseApplication.getInstance(), String.valueOf(msg), Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        Toast.makeText(BaseApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
