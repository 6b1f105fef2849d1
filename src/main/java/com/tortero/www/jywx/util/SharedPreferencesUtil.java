/*
 * Wraps one private preferences file of the current application, with typed getters and setters.
 * Each call fetches the file anew through the application; writes go through apply().
 */
package com.tortero.www.jywx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tortero.www.MyApplication;

/**
 * The app's one preferences file, read through the current application each time.
 */
public class SharedPreferencesUtil {
    private static final String SHARED_NAME = "jywx_pref";
    private static final SharedPreferencesUtil sInstance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return sInstance;
    }

    /**
     * Context.getSharedPreferences hands back the same cached instance for a name, so repeated
     * lookups don't reread the file.
     */
    private SharedPreferences preferences() {
        return MyApplication.getMyApplication().getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // A missing key gives the empty string, not null; Tools compares the result with "ZH" and
        // "TW".
        return preferences().getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() changes the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
