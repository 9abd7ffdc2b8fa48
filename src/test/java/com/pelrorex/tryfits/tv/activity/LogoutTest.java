/*
 * Drives HomeActivity under Robolectric, in a TV-sized landscape configuration, to check the two
 * ways the home screen is left. setUp builds a fresh TvTestRig and clears Robolectric's record of
 * killed processes, so a kill from an earlier test cannot satisfy the process assertion. tearDown
 * destroys any activity that was built, then stops the rig. One test plants a token in the rig's
 * session before HomeActivity starts and then waits for the next started activity. The other signs
 * in, presses back and clicks the dialog's right button.
 */
package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;

import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Leaving Home: a token the backend rejects (2002) sends the device back to Splash; BACK and "确定退出" end the app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class LogoutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TvTestRig rig;
    /**
     * This stays null when a test fails before buildActivity runs, which is why tearDown checks it
     * before destroying.
     */
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        rig = new TvTestRig(app);
        ShadowProcess.clearKilledProcesses();
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        rig.stop();
    }

    @Test
    public void aRejectedTokenIsClearedAndSplashStartsAgain() throws Exception {
        // The token is placed before setup() so that HomeActivity's first requests already carry
        // it.
        rig.session().setToken("a-token-the-backend-never-issued");
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // The lambda cannot assign a local variable, so it writes into this one-element array.
        // getNextStartedActivity hands each started intent out once, so the loop stops on the
        // first non-null one and keeps it here.
        final Intent[] started = new Intent[1];
        TvTestRig.pumpUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null, 15000);

        assertEquals(SplashActivity.class.getName(), started[0].getComponent().getClassName());
        assertNull(rig.session().getToken());
        // The home screen must also finish, so the user cannot go back to it after the token was
        // cleared.
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void backThenConfirmExitFinishesAndEndsTheProcess() throws Exception {
        rig.signIn();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();

        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_dialog_button_right).performClick();
        // Finishing can happen after the click returns, so the test pumps until isFinishing holds,
        // with a limit of 5000, before it checks for the kill.
        TvTestRig.pumpUntil(home::isFinishing, 5000);

        // ShadowProcess records killProcess calls instead of ending the JVM. This passes only if
        // this process's pid was killed after setUp cleared the record.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
