/*
 * Reads and writes app flags in the private preferences file named by FILE_NAME; every call
 * fetches the SharedPreferences through BaseApplication.
 */
package com.zaldavik.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaldavik.BaseApplication;
import com.zaldavik.constants.SharedPreferencesCacheKey;

/**
 * App settings kept in the default preferences file (the same file as SharedPreferencesCache).
 */
public class SPUtil {

    private static final String FILE_NAME = "zaldavik_preferences";

    private static SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until the user has agreed to the privacy terms once.
     */
    public static boolean getIsFirstInstall() {
        // An unset flag reads as true, so a fresh install starts as a first install.
        return sp().getBoolean(SharedPreferencesCacheKey.IS_FIRST_INSTALL, true);
    }

    public static void setIsFirstInstall(boolean isFirst) {
        sp().edit().putBoolean(SharedPreferencesCacheKey.IS_FIRST_INSTALL, isFirst).apply();
    }

    /**
     * Forgets the stored account (logout). The privacy consent is kept.
     */
    public static void clear() {
        boolean isFirst = getIsFirstInstall();
        // SharedPreferences applies clear() before the puts of the same edit, so the flag read
        // beforehand is written back and survives; apply saves asynchronously.
        sp().edit().clear().putBoolean(SharedPreferencesCacheKey.IS_FIRST_INSTALL, isFirst).apply();
    }
}
