/*
 * Starts app-wide services on process start: after the common setup it turns off analytics debug
 * output and starts analytics with a channel from ActivityUtils. The ad manager is started only
 * when PayUtils.isDbPayType() is true, and it gets a channel read with the other flag value.
 */
package com.pelrorex.tryfits.tv.application;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.analytics.agent.AnalyticsAgent;
import com.dangbei.euthenia.manager.DangbeiAdManager;
import com.pelrorex.tryfits.common.application.CommonApplication;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.utils.PayUtils;

public class Application extends CommonApplication{

    @Override
    public void onCreate() {
        super.onCreate();
        AnalyticsAgent.setDebugMode(false);
        AnalyticsAgent.startWithConfig(new AnalyticsAgent.AnalyticsConfig (this, "YOUR_ANALYTICS_APP_KEY", ActivityUtils.getChannel(this, false)));
        if (PayUtils.isDbPayType()) {
            DangbeiAdManager.init(this, "YOUR_DANGBEI_APP_ID",
                    "YOUR_DANGBEI_APP_KEY", ActivityUtils.getChannel(this, true));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install needs the attached base context to find the app's dex files, so the
        // super call must come first.
        super.attachBaseContext(base);
        //初始化 MultiDex
        MultiDex.install(this);
    }
}
