package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;
import com.pelrorex.tryfits.tv.adapter.CourseLabelAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    private TvTestRig rig;
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
        rig.signIn();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        // The labels arrive, then the visible rows fetch their courses (a 1 s poll, so the 200 ms
        // menu focus has been given by then).
        final RecyclerView rows = list("AllCourseFragment", R.id.mRecyclerView);
        TvTestRig.pumpUntil(() -> rows.getAdapter().getItemCount() == 3
                && ((CourseLabelAdapter) rows.getAdapter()).hasCourses(0)
                && home.findViewById(R.id.allCourseBt).hasFocus(), 15000);
    }

    @After
    public void tearDown() {
        controller.destroy();
        rig.stop();
    }

    @Test
    public void opensWithTheAllCoursesPageShown() {
        assertTrue(fragment("AllCourseFragment").isVisible());
        assertTrue(fragment("MyTrainFragment").isHidden());
        assertTrue(fragment("OpenVipFragment").isHidden());
    }

    @Test
    public void eachMenuButtonShowsItsTab() throws Exception {
        home.findViewById(R.id.myTrainBt).requestFocus();
        TvTestRig.pumpUntil(() -> fragment("MyTrainFragment").isVisible(), 5000);
        assertTrue(fragment("AllCourseFragment").isHidden());
        // Nothing trained yet on this device.
        assertEquals(View.VISIBLE, fragment("MyTrainFragment").getView().findViewById(R.id.emptyView).getVisibility());

        home.findViewById(R.id.openVipBt).requestFocus();
        final RecyclerView products = list("OpenVipFragment", R.id.recyclerview);
        TvTestRig.pumpUntil(() -> fragment("OpenVipFragment").isVisible()
                && products.getAdapter() != null && products.getAdapter().getItemCount() == 3, 15000);
        assertTrue(fragment("MyTrainFragment").isHidden());
        assertEquals(View.VISIBLE, products.getVisibility());

        home.findViewById(R.id.allCourseBt).requestFocus();
        TvTestRig.pumpUntil(() -> fragment("AllCourseFragment").isVisible(), 5000);
        assertFalse(fragment("OpenVipFragment").isVisible());
    }

    @Test
    public void aTabWhoseViewIsMadeAgainStaysOnTheEventBus() {
        Fragment vip = fragment("OpenVipFragment");
        home.getSupportFragmentManager().beginTransaction().detach(vip).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(vip).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(vip));
    }

    private Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private RecyclerView list(String tag, int id) {
        return (RecyclerView) fragment(tag).getView().findViewById(id);
    }
}
