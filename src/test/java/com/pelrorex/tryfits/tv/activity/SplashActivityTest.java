/*
 * Robolectric tests of SplashActivity's start-up against the TvTestRig backend. Each test first
 * sets up the rig's session or backend, then opens the splash through start(). It waits with
 * TvTestRig.pumpUntil until the splash finishes, a token appears, a toast shows or a call count is
 * reached. It then checks the session, what the backend holds and which activity was started. The
 * controller and rig are per-test fields: tearDown destroys the activity, then stops the rig.
 */
package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.pelrorex.tryfits.common.play.PlayScreenRig;
import com.pelrorex.tryfits.common.utils.ActivityUtils;
import com.pelrorex.tryfits.tv.TvTestRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private TvTestRig rig;
    private ActivityController<SplashActivity> controller;

    @Before
    public void setUp() throws Exception {
        // A new rig is built on Robolectric's application for every test, so no session or backend
        // state carries over between tests.
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // The splash is destroyed before the rig stops.
        if (controller != null) controller.destroy();
        rig.stop();
    }

    @Test
    public void withoutATokenItSignsInStoresTheSessionAndOpensHomeOnce() throws Exception {
        // The stand-in already knows this device with a paid year, but the app has no token.
        rig.signIn();
        rig.buyVip("vip_year");
        String endTime = rig.get("/tv/user").getAsJsonObject().get("tvVipEndTime").getAsString();
        // Clearing both tokens forces the splash to sign in again instead of reusing a session.
        rig.session().setToken(null);
        rig.session().setRefreshToken(null);

        final SplashActivity splash = start();
        // pumpUntil runs the main looper until the splash finishes itself, with 15000 as the bound
        // used throughout these tests.
        TvTestRig.pumpUntil(() -> splash.isFinishing(), 15000);

        assertNotNull(rig.session().getToken());
        assertNotNull(rig.session().getRefreshToken());
        JsonObject user = rig.get("/tv/user").getAsJsonObject();
        // The UDID the backend stored must equal the id ActivityUtils computes for this activity,
        // tying the new sign-in to this device.
        assertEquals(user.get("UDID").getAsString(), ActivityUtils.getUdid(splash));
        assertTrue(rig.session().isVip());
        assertEquals(endTime, rig.session().getVipEndTime());
        assertHomeStartedOnce(splash);
    }

    @Test
    public void withAStoredTokenItOpensHomeDirectly() throws Exception {
        rig.session().setToken("stored-token");

        final SplashActivity splash = start();
        TvTestRig.pumpUntil(() -> splash.isFinishing(), 15000);

        // Only the token was stored, so a refresh token that is still null shows no new sign-in
        // session was saved.
        assertNull(rig.session().getRefreshToken());
        assertHomeStartedOnce(splash);
    }

    @Test
    public void aUserInfoOfAnotherDeviceShowsTheToastAndStays() throws Exception {
        final SplashActivity splash = start();
        // Signed in as this device; before the user info is checked, the device's id changes.
        TvTestRig.pumpUntil(() -> rig.session().getToken() != null, 15000);
        // The stored device id is overwritten only after a token exists. Sign-in has already used
        // the old id, but the later user-info check sees "ANOTHER-DEVICE" and shows the mismatch
        // toast.
        splash.getSharedPreferences("DeviceIdHelper", Context.MODE_PRIVATE).edit()
                .putString("com.caiyi.deviceid", "ANOTHER-DEVICE").commit();
        TvTestRig.pumpUntil(() -> "设备号不正确".equals(ShadowToast.getTextOfLatestToast()), 15000);

        assertFalse(splash.isFinishing());
        assertFalse(rig.session().isVip());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aFailingSignInIsSentThreeTimesInAllAndTheSplashStays() throws Exception {
        rig.backend.failEveryCall();
        final SplashActivity splash = start();
        // A failing backend makes the splash retry. The test waits for the third sign-in call,
        // then pumps 2000 more so a fourth attempt would be counted.
        TvTestRig.pumpUntil(() -> rig.backend.calls("/tv/v2") >= 3, 15000);
        PlayScreenRig.pumpFor(2000);

        assertEquals(3, rig.backend.calls("/tv/v2"));
        assertFalse(splash.isFinishing());
    }

    private SplashActivity start() {
        // setup() drives the activity through create, start and resume. The controller is kept so
        // tearDown can destroy it.
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static void assertHomeStartedOnce(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
