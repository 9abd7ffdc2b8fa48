/*
 * Checks BasePresenter.handleResponse on each kind of response code. It returns true for an error
 * and false for a success, and each error reaches observeError as an ErrorEvent with the request
 * id, code and message. Codes -2 and -1 get the app's network and service error texts, and any
 * other error code keeps the server's message. Codes 2001, 2002 and 2032 also have side effects: a
 * refreshed token pair, a LogOutData post on the default EventBus, and cleared update data. Error
 * events arrive after the call returns, so each test waits for them before asserting.
 */
package com.pelrorex.tryfits.common.payment;

import com.pelrorex.tryfits.common.R;
import com.pelrorex.tryfits.common.StandInTest;
import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.data.eventData.LogOutData;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.utils.SpUtils;
import com.pelrorex.tryfits.common.utils.UserSessionStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest extends StandInTest {

    private final BasePresenter presenter = new BasePresenter();

    @Test
    public void networkAndServiceErrorsGetTheirTextsOtherCodesTheirMessageAndOnly10000PassesThrough() {
        List<BasePresenter.ErrorEvent> errors = record(presenter.observeError());

        assertTrue(presenter.handleResponse(1, new AbsResponse<String>(-2), app));
        assertTrue(presenter.handleResponse(2, new AbsResponse<String>(-1), app));
        assertTrue(presenter.handleResponse(3, new AbsResponse<String>(4004, "课程不存在"), app));
        // A response built from data alone is the success case: it returns false and must emit no
        // error, which the exact size check below confirms.
        assertFalse(presenter.handleResponse(4, new AbsResponse<String>("ok"), app));

        // Waiting for at least three and then asserting exactly three makes a stray fourth event
        // fail the test if it has already arrived.
        await("three errors", () -> errors.size() >= 3);
        assertError(errors.get(0), 1, -2, app.getString(R.string.net_error_msg));
        assertError(errors.get(1), 2, -1, app.getString(R.string.service_error_msg));
        assertError(errors.get(2), 3, 4004, "课程不存在");
        assertEquals(3, errors.size());
    }

    @Test
    public void sessionExpired2001RefreshesTheTokenPairThroughTokenRefresher() {
        signIn();
        UserSessionStore store = UserSessionStore.getInstance(app);
        String oldToken = store.getToken(), oldRefreshToken = store.getRefreshToken();
        List<BasePresenter.ErrorEvent> errors = record(presenter.observeError());

        assertTrue(presenter.handleResponse(1, new AbsResponse<String>(2001, "会话过期"), app));

        // The refresh completes after handleResponse returns, so the test polls until both stored
        // tokens differ from the ones sign-in left.
        await("a new token pair", () -> !oldToken.equals(store.getToken())
                && !oldRefreshToken.equals(store.getRefreshToken()));
        assertEquals(10000, TryFitsApiImpl.getInstance(app).getTvUserInfo(new TVUserInfoRequest()).code);
        await("the error", () -> errors.size() == 1);
        assertError(errors.get(0), 1, 2001, "会话过期");
    }

    @Test
    public void loggedOut2002PostsLogOutData() {
        LogOutListener listener = new LogOutListener();
        EventBus.getDefault().register(listener);
        List<BasePresenter.ErrorEvent> errors = record(presenter.observeError());
        try {
            assertTrue(presenter.handleResponse(1, new AbsResponse<String>(2002, "登录已失效"), app));
        } finally {
            EventBus.getDefault().unregister(listener);
        }
        // Checked without waiting: a @Subscribe method in the default thread mode runs on the
        // posting thread, so a count of 1 means the post happened during handleResponse, before
        // unregister.
        assertEquals(1, listener.received.size());
        await("the error", () -> errors.size() == 1);
        assertError(errors.get(0), 1, 2002, "登录已失效");
    }

    @Test
    public void expiredApp2032ClearsUpdateInfoAndTheExternalCache() throws Exception {
        SpUtils.putValue(app, "update_sp", "update_key", "{\"version\":2}");
        File cached = new File(app.getExternalCacheDir(), "update.apk");
        assertTrue(cached.createNewFile());
        List<BasePresenter.ErrorEvent> errors = record(presenter.observeError());

        assertTrue(presenter.handleResponse(1, new AbsResponse<String>(2032, "版本已过期"), app));

        // Unlike the error event, these are checked right after the call, so the clearing must be
        // done by the time handleResponse returns.
        assertTrue(SpUtils.getPrefs(app, "update_sp").getAll().isEmpty());
        assertFalse(cached.exists());
        await("the error", () -> errors.size() == 1);
        assertError(errors.get(0), 1, 2032, "版本已过期");
    }

    private static void assertError(BasePresenter.ErrorEvent error, int requestId, int code, String message) {
        assertEquals(requestId, error.requestId);
        assertEquals(code, error.code);
        assertEquals(message, error.message);
    }

    public static class LogOutListener {
        final List<LogOutData> received = new ArrayList<>();

        @Subscribe
        public void onLogOut(LogOutData data) {
            received.add(data);
        }
    }
}
