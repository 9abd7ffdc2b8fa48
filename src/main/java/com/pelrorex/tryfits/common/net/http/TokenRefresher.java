/*
 * Refreshes the access token in the background, at most once every 30 seconds.
 * refreshTokenIfNeeded checks the interval and schedules doRefreshToken on an RxJava io thread.
 * doRefreshToken sends the stored token and refresh token through the API service and saves the
 * new pair only on success. Both methods synchronize on the same instance.
 */
package com.pelrorex.tryfits.common.net.http;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.RefreshTokenRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.utils.UserSessionStore;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TokenRefresher {

    private long lastRefreshTime = 0;
    /**
     * 30 × 1000 = 30,000 ms between refresh attempts.
     */
    private long refreshIntervalMs = 30 * 1000;
    public static volatile TokenRefresher instance;
    private Context appContext;

    public static TokenRefresher getInstance(Context context) {
        if (instance == null) {
            synchronized (TokenRefresher.class) {
                if (instance == null) {
                    // Stores the application context, so the shared instance does not hold an
                    // Activity.
                    instance = new TokenRefresher(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public TokenRefresher(Context appContext) {
        this.appContext = appContext;
    }

    public synchronized void refreshTokenIfNeeded() {
        long curr = System.currentTimeMillis();
        // lastRefreshTime starts at 0, so the first call always refreshes. If a refresh ran at t =
        // 0, calls at 29,999 ms are skipped and one at 30,000 ms runs. The time is recorded before
        // the request, so a failed refresh also waits the full interval.
        if (curr - lastRefreshTime >= refreshIntervalMs) {
            lastRefreshTime = curr;
            // One dummy item moves the work onto an io thread, so this method returns without
            // waiting for the network call.
            Flowable.just("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) {
                            doRefreshToken();
                        }
                    });
        }
    }

    /**
     * Holds the same lock as refreshTokenIfNeeded, so callers of that method wait while a refresh
     * request is in flight.
     */
    private synchronized void doRefreshToken() {
        RefreshTokenRequest request = new RefreshTokenRequest();
        String refreshToken = UserSessionStore.getInstance(appContext).getRefreshToken();
        String token = UserSessionStore.getInstance(appContext).getToken();
        request.setRefreshToken(refreshToken);
        request.setToken(token);
        AbsResponse<AccessTokenResponse> response = TryFitsApiImpl.getInstance(appContext).refreshToken(request);
        if (response != null) {
            // Stored tokens change only when the code is CODE_OK and data is present; any other
            // response keeps the old pair.
            if (response.code == AbsResponse.CODE_OK) {
                if (response.data != null) {
                    UserSessionStore.getInstance(appContext).setToken(response.data.getToken());
                    UserSessionStore.getInstance(appContext).setRefreshToken(response.data.getRefreshToken());
                }
            }
        }
    }
}
