package com.pelrorex.tryfits.common;

import android.app.Application;
import android.os.Looper;

import com.pelrorex.tryfits.common.data.RequestDatas.NewTvLoginRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.http.TokenRefresher;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.net.response.ApiConfig;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.common.utils.DeviceInfoUtils;
import com.pelrorex.tryfits.common.utils.PrefsManager;
import com.pelrorex.tryfits.common.utils.UserSessionStore;
import com.pelrorex.tryfits.stub.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the backend stand-in: starts it on 127.0.0.1, points the base URL
 * setting at it, and clears the app's singletons so each test starts from a fresh application.
 */
public abstract class StandInTest {

    protected Application app;
    protected BackendStandIn backend;
    protected String baseUrl;
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Before
    public void startBackend() throws Exception {
        app = RuntimeEnvironment.getApplication();
        PrefsManager.instance = null;
        UserSessionStore.instance = null;
        TryFitsApiImpl.instance = null;
        TokenRefresher.instance = null;
        backend = new BackendStandIn();
        baseUrl = backend.start();
        PrefsManager.getInstance(app).putString2(ApiConfig.baseUrlKey, baseUrl);
    }

    @After
    public void stopBackend() {
        subscriptions.dispose();
        backend.stop();
    }

    /** Signs this device in and stores the token pair, as the splash screen does. */
    protected void signIn() {
        AbsResponse<AccessTokenResponse> login = TryFitsApiImpl.getInstance(app)
                .tvLogin(new NewTvLoginRequest(DeviceInfoUtils.getDeviceData(app)));
        assertEquals(10000, login.code);
        UserSessionStore.getInstance(app).setToken(login.data.getToken());
        UserSessionStore.getInstance(app).setRefreshToken(login.data.getRefreshToken());
    }

    /** Collects everything a presenter stream emits, on whatever thread it arrives. */
    protected <T> List<T> record(Flowable<T> stream) {
        List<T> events = new CopyOnWriteArrayList<>();
        subscriptions.add(stream.subscribe(events::add));
        return events;
    }

    /** Runs the main looper until done holds (io work posts its results there), for at most 15 s. */
    protected static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next DataEvent of requestId after the first skip ones and returns its data. */
    @SuppressWarnings("unchecked")
    protected static <T> T awaitData(List<BasePresenter.DataEvent> events, int requestId, int skip) {
        await("data of request " + requestId, () -> count(events, requestId) > skip);
        int seen = 0;
        for (BasePresenter.DataEvent event : events) {
            if (event.requestId == requestId && seen++ == skip) return (T) event.data;
        }
        throw new AssertionError();
    }

    protected static <T> T awaitData(List<BasePresenter.DataEvent> events, int requestId) {
        return awaitData(events, requestId, 0);
    }

    private static int count(List<BasePresenter.DataEvent> events, int requestId) {
        int n = 0;
        for (BasePresenter.DataEvent event : events) if (event.requestId == requestId) n++;
        return n;
    }
}
