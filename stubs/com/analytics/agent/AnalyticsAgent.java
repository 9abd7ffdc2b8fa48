// Stand-in for the vendor analytics SDK's AnalyticsAgent (com.analytics.agent), which no registry
// serves. It has only the calls the app makes (Application, AbsMVVMBaseActivity, the tab fragments,
// CourseDetailActivity, MembershipProductsActivity, OpenVipFragment). It keeps the start-up config
// and records each page and event call in memory; it sends nothing anywhere.
package com.analytics.agent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AnalyticsAgent {

    private static AnalyticsConfig config;
    private static final List<String> records = new ArrayList<>();

    /**
     * What the app hands over at start-up: its app key and the channel it runs on.
     */
    public static class AnalyticsConfig {
        private final String appKey;
        private final String channel;

        public AnalyticsConfig(Context context, String appKey, String channel) {
            this.appKey = appKey;
            this.channel = channel;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getChannel() {
            return channel;
        }
    }

    /** The stand-in logs nothing, so debug mode changes nothing. */
    public static void setDebugMode(boolean debug) {
    }

    public static synchronized void startWithConfig(AnalyticsConfig analyticsConfig) {
        config = analyticsConfig;
    }

    public static synchronized void onPageStart(String pageName) {
        records.add("pageStart:" + pageName);
    }

    public static synchronized void onPageEnd(String pageName) {
        records.add("pageEnd:" + pageName);
    }

    public static synchronized void onResume(Context context) {
        records.add("resume:" + context.getClass().getSimpleName());
    }

    public static synchronized void onPause(Context context) {
        records.add("pause:" + context.getClass().getSimpleName());
    }

    public static synchronized void onEvent(Context context, String eventId) {
        records.add("event:" + eventId);
    }

    // Read side of the recording, for tests and the start command.

    /** The config given to startWithConfig, or null before the app started the agent. */
    public static synchronized AnalyticsConfig getConfig() {
        return config;
    }

    /** The recorded calls in order, e.g. "pageStart:全部训练tab页", "event:点击购买协议". */
    public static synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    /** Forgets the config and the recorded calls. */
    public static synchronized void reset() {
        config = null;
        records.clear();
    }
}
