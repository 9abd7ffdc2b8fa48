package com.pelrorex.tryfits.tv.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.analytics.agent.AnalyticsAgent;
import com.dangbei.euthenia.manager.DangbeiAdManager;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.utils.PayUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ApplicationTest {

    @Test
    public void startStartsAnalyticsWithTheChannelAndTheAdSdkOnlyOnDangbei() {
        Application app = (Application) RuntimeEnvironment.getApplication();
        // attachBaseContext ran when Robolectric made the app; MultiDex says so in its log.
        assertTrue(ShadowLog.getLogsForTag("MultiDex").size() > 0);

        AnalyticsAgent.reset();
        DangbeiAdManager.reset();
        app.onCreate();

        assertNotNull(AnalyticsAgent.getConfig());
        assertEquals(ActivityUtils.getChannel(app, false), AnalyticsAgent.getConfig().getChannel());
        // The built pay type ("4") is not Dangbei's, so the ad SDK stays off.
        assertFalse(PayUtils.isDbPayType());
        assertFalse(DangbeiAdManager.isInitialized());
    }
}
