// Stand-in for the Dangbei ad SDK's DangbeiAdManager (com.dangbei.euthenia.manager), which no
// registry serves. It has only the calls the app makes (Application.init, SplashActivity's splash
// container). It shows no ad and fetches nothing: the splash container reports its ad as finished
// on the main thread right after open().
package com.dangbei.euthenia.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dangbei.euthenia.ui.IAdContainer;

public class DangbeiAdManager {

    private static final DangbeiAdManager instance = new DangbeiAdManager();
    private static boolean initialized;
    private static String initChannel;

    private DangbeiAdManager() {
    }

    public static synchronized void init(Context context, String appId, String appKey, String channel) {
        initialized = true;
        initChannel = channel;
    }

    public static DangbeiAdManager getInstance() {
        return instance;
    }

    public IAdContainer createSplashAdContainer(Activity activity) {
        return new SplashAdContainer();
    }

    // Read side, for tests and the start command.

    /** True once init has been called. */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** The channel given to init, or null before it. */
    public static synchronized String getInitChannel() {
        return initChannel;
    }

    /** Forgets the init call. */
    public static synchronized void reset() {
        initialized = false;
        initChannel = null;
    }

    private static class SplashAdContainer implements IAdContainer {
        private OnAdDisplayListener listener;

        @Override
        public void setOnAdDisplayListener(OnAdDisplayListener listener) {
            this.listener = listener;
        }

        @Override
        public void open() {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFinished();
                    }
                }
            });
        }
    }
}
