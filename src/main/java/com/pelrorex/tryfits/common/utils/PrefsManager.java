/*
 * Wraps the "SHARE_NAME.FITNESS" private SharedPreferences file behind a process-wide instance.
 * Creating that instance resets two stored values, so they start fresh in each process.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrorex.tryfits.common.net.response.ApiConfig;

public class PrefsManager {


    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsManager.class) {
                // Uses the application context, so the instance does not keep an activity alive.
                instance = new PrefsManager(context.getApplicationContext());
                // Putting null for a string key removes that key from SharedPreferences.
                instance.putString2(ApiConfig.tempDomainKey, null);
                instance.putBoolean2("LOGIN_WECHAT_KEY", false);
            }
        }
        return instance;
    }

    private Context context;
    private SharedPreferences preferences;

    public static volatile PrefsManager instance = null;

    private PrefsManager(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("SHARE_NAME.FITNESS", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString2(String key, String value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getString sees the value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultBoolean) {
        return preferences.getBoolean(key, defaultBoolean);
    }

    public void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
