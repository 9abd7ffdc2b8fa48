/*
 * Application subclass that obtains the PrefsManager singleton with the application at startup,
 * before any activity is created; attachBaseContext only delegates.
 */
package com.pelrorex.tryfits.common.application;

import android.app.Application;
import android.content.Context;

import com.pelrorex.tryfits.common.utils.PrefsManager;

public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.getInstance(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }
}
