/*
 * Base class for the TV activities. It binds the annotated views in initView, reports page start
 * and end to the analytics agent around resume and pause, and can optionally drop key-downs that
 * arrive too close together. It also handles two event-bus events: a logout event finishes the
 * activity and kills the process, and a token error clears the stored token and opens the splash
 * screen. Subclasses change this behaviour by overriding getPageName, isKeyThrottleEnabled and
 * shouldFinishOnLogout.
 */
package com.pelrorex.tryfits.tv.activity;

import android.view.KeyEvent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.analytics.agent.AnalyticsAgent;
import com.pelrorex.tryfits.common.activity.MVVMBaseActivity;
import com.pelrorex.tryfits.common.data.eventData.LogOutData;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.tv.DataInfo.LogoutEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AbsMVVMBaseActivity<T extends BasePresenter> extends MVVMBaseActivity<T> {
    /**
     * Set by initView and released in onDestroy; it stays null if initView never ran, which is why
     * onDestroy checks it.
     */
    private Unbinder unbinder;
    private long lastKeyTime = 0;
    /**
     * Minimum gap in milliseconds between accepted key-downs while throttling is on; subclasses
     * may change it.
     */
    protected int keyThrottleMs = 300;

    @Override
    protected void initView() {
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (getPageName() != null) {
            AnalyticsAgent.onPageStart(getPageName());
            AnalyticsAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (getPageName() != null) {
            AnalyticsAgent.onPageEnd(getPageName());
            AnalyticsAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Throttling is off unless a subclass returns true here.
     */
    protected boolean isKeyThrottleEnabled() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consume = false;
        // With 300 ms, a key-down at 1000 ms is passed on and recorded, one at 1200 is swallowed
        // without moving lastKeyTime, one at exactly 1300 is still swallowed because the test is
        // strictly greater, and one at 1301 passes.
        if (isKeyThrottleEnabled()
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            long now = System.currentTimeMillis();
            if (now - this.lastKeyTime > keyThrottleMs) {
                this.lastKeyTime = now;
                consume = super.onKeyDown(keyCode, event);
            } else {
                // Returning true marks the dropped key as handled, so neither the framework nor
                // any other handler acts on it.
                consume = true;
            }
        } else {
            consume = super.onKeyDown(keyCode, event);
        }
        return consume;
    }

    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    public void onFinishEvent(final LogoutEvent event) {
        finish();

        // Killing the process after finish ends every activity of the app, not just this one.
        android.os.Process.killProcess(android.os.Process.myPid());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenError(LogOutData logOutData){
        // The token is cleared before the splash screen starts.
        UserSessionStore.getInstance(this).setToken(null);
        SplashActivity.start(this);
        if (shouldFinishOnLogout()) {
            finish();
        }
    }

    /**
     * Subclasses return false to stay in the back stack behind the splash screen.
     */
    protected boolean shouldFinishOnLogout() {
        return true;
    }

    /**
     * A null name skips all analytics calls in onResume and onPause.
     */
    public String getPageName() {
        return null;
    }
}
