/*
 * Wraps one SharedPreferences file chosen at construction. Every save or remove is written with
 * apply, and reads return the caller's default when the key is missing.
 */
package com.zaldavik.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value store on SharedPreferences. The one-argument constructor uses the app's default
 * preferences file (the keys are in constants.SharedPreferencesCacheKey); the two-argument one
 * uses its own named file, e.g. per user.
 */
public class SharedPreferencesCache {

    /** Same file as utils.SPUtil, so its clear() also logs the account out. */
    private static final String DEFAULT_FILE_NAME = "zaldavik_preferences";

    private final SharedPreferences preferences;

    public SharedPreferencesCache(Context context) {
        this(context, DEFAULT_FILE_NAME);
    }

    public SharedPreferencesCache(Context context, String fileName) {
        // MODE_PRIVATE keeps the file to this app. Caches opened on the same file name use one
        // preferences object, so they see each other's writes.
        preferences = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public void save(String key, String value) {
        // apply updates memory at once and disk in the background, so a getString right after
        // already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public void save(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void save(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * A key stored under another type, such as a String, makes SharedPreferences throw
     * ClassCastException instead of returning defValue.
     */
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }
}
