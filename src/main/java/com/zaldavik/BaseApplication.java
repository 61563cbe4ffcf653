/*
 * Keeps a process-wide reference to the running Application so code without its own Context can
 * reach one, and installs the Android log adapter once the app starts.
 */
package com.zaldavik;

import android.app.Application;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The manifest's application. getInstance() is the app-wide Context used by utils and presenters.
 */
public class BaseApplication extends Application {

    /**
     * Assigned only in onCreate, so getInstance returns null for any caller that runs before the
     * application has been created.
     */
    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Logger is called directly by some screens; without an adapter it prints nothing.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
