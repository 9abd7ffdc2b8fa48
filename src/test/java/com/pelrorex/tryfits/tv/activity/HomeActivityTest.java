package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.common.play.PlayScreenRig;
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

import java.util.List;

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
        // Focus alone switches tabs; no click is sent.
        home.findViewById(R.id.myTrainBt).requestFocus();
        TvTestRig.pumpUntil(() -> fragment("MyTrainFragment").isVisible(), 5000);
        assertTrue(fragment("AllCourseFragment").isHidden());
        // Nothing trained yet on this device.
        assertEquals(View.VISIBLE, fragment("MyTrainFragment").getView().findViewById(R.id.emptyView).getVisibility());

        home.findViewById(R.id.openVipBt).requestFocus();
        final RecyclerView products = list("OpenVipFragment", R.id.recyclerview);
        // The product list fills only after its request returns, so its adapter may be null at
        // first; three products are expected.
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
        // Detaching destroys the tab's view and attaching builds it again, the path on which the
        // registration is checked.
        home.getSupportFragmentManager().beginTransaction().detach(vip).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(vip).commitNow();
        assertTrue(EventBus.getDefault().isRegistered(vip));
    }

    @Test
    public void aFailingUserInfoIsAskedForThreeTimesInAll() throws Exception {
        assertEquals(3, callsOfAStartAgainstAFailingBackend("/tv/user"));
    }

    @Test
    public void aFailingLabelListIsAskedForThreeTimesInAll() throws Exception {
        assertEquals(3, callsOfAStartAgainstAFailingBackend("/lessons/tags"));
    }

    @Test
    public void theRowPollAsksForNothingWhileTheMainThreadIsBusy() throws Exception {
        // A second Home built while the first still exists, so counts include the first's poll
        // too; both run on the same blocked thread.
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            final RecyclerView rows = (RecyclerView) second.get().getSupportFragmentManager()
                    .findFragmentByTag("AllCourseFragment").getView().findViewById(R.id.mRecyclerView);
            // The labels are in and laid out; from here on the main thread runs nothing.
            TvTestRig.pumpUntil(() -> rows.getChildCount() > 0, 15000);
            Thread.sleep(300);
            int before = rig.backend.calls("/lessons");
            // The sleeps block the test thread, which runs the main looper; 3.5 s spans more than
            // three of the poll's 1 s ticks, yet no /lessons call may happen.
            Thread.sleep(3500);
            // The poll's ticks wait for the main thread, so no row was asked for meanwhile.
            assertEquals(before, rig.backend.calls("/lessons"));
        } finally {
            second.destroy();
        }
    }

    @Test
    public void aRowHolderReboundToARowWithoutCoursesShowsNoCards() throws Exception {
        RecyclerView rows = list("AllCourseFragment", R.id.mRecyclerView);
        Gson gson = new Gson();
        List<CourseLable> labels = gson.fromJson(rig.get("/lessons/tags"), new TypeToken<List<CourseLable>>() {}.getType());
        List<CourseIntroduction> courses = gson.fromJson(rig.get("/lessons?tag=" + labels.get(0).getTag() + "&count=50"),
                new TypeToken<List<CourseIntroduction>>() {}.getType());
        // A fresh adapter not attached to the screen, fed labels and only row 0's courses, so row
        // 1 has none.
        CourseLabelAdapter adapter = new CourseLabelAdapter(home);
        adapter.addLabels(labels);
        adapter.updateCourses(courses, 0);
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 0);
        RecyclerView cards = (RecyclerView) holder.itemView.findViewById(R.id.mRecyclerView);
        assertTrue(cards.getAdapter().getItemCount() > 0);
        final boolean[] told = {false};
        // Records a full data-set change from the cards' adapter.
        cards.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });

        // The holder recycled for row 1, whose courses have not come yet.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(0, cards.getAdapter().getItemCount());
        // A change without notification would leave stale cards on screen, so the notice is
        // checked too.
        assertTrue(told[0]);
    }

    /** A second Home opened while every call fails; how often it asked for path. */
    private int callsOfAStartAgainstAFailingBackend(final String path) throws Exception {
        // Baseline first: the first Home already asked for this path in setUp.
        final int before = rig.backend.calls(path);
        rig.backend.failEveryCall();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        try {
            // Pump until three calls, then two more seconds so a fourth would show in the returned
            // difference.
            TvTestRig.pumpUntil(() -> rig.backend.calls(path) >= before + 3, 15000);
            PlayScreenRig.pumpFor(2000);
            return rig.backend.calls(path) - before;
        } finally {
            // Destroyed in finally, so a timeout still leaves no second Home running into the next
            // test.
            second.destroy();
        }
    }

    private Fragment fragment(String tag) {
        return home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private RecyclerView list(String tag, int id) {
        return (RecyclerView) fragment(tag).getView().findViewById(id);
    }
}
