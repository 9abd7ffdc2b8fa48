/*
 * Robolectric test of HomeActivity's my-training tab, using the rig's backend and
 * FitnessDbManager. It waits for the all-courses tab to load and take focus, then moves focus to
 * the my-training button. It checks that the empty view shows first. It then saves three courses
 * straight into the database, pauses and resumes Home, and expects three cards, newest first.
 * Pressing OK on the middle card must start CourseDetailActivity with that card's lesson id. The
 * database manager is reset before and after each test so saved courses never leak into another
 * test.
 */
package com.pelrorex.tryfits.tv.fragment;

import com.pelrorex.tryfits.common.db.FitnessDbManagerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;
import com.pelrorex.tryfits.tv.activity.CourseDetailActivity;
import com.pelrorex.tryfits.tv.activity.HomeActivity;
import com.pelrorex.tryfits.tv.adapter.CourseLabelAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The "my training" tab of Home (job 6): the courses trained on this device, newest first, and OK
 * on one opens its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTrainFragmentTest {
    private Application app;
    private TvTestRig rig;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset before the rig is built, so this test starts with no trained courses and the empty
        // view is expected.
        FitnessDbManagerTest.resetManager();
        rig = new TvTestRig(app);
        rig.signIn();
        // Outside touch mode, requestFocus behaves as under a D-pad, which the focus checks and
        // the OK key press rely on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) controller.destroy();
        rig.stop();
        FitnessDbManagerTest.resetManager();
    }

    @Test
    public void listsTheTrainedCoursesNewestFirstAndOkOpensOne() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final HomeActivity home = controller.get();
        // Home gives the first menu button focus after 200 ms; its course rows come on a 1 s poll,
        // so once they are in, that focus has been given and will not take the tab back.
        final RecyclerView rows = (RecyclerView) home.getSupportFragmentManager().findFragmentByTag("AllCourseFragment")
                .getView().findViewById(R.id.mRecyclerView);
        TvTestRig.pumpUntil(() -> rows.getAdapter().getItemCount() > 0 && ((CourseLabelAdapter) rows.getAdapter()).hasCourses(0)
                && home.findViewById(R.id.allCourseBt).hasFocus(), 15000);
        home.findViewById(R.id.myTrainBt).requestFocus();
        final MyTrainFragment tab = (MyTrainFragment) home.getSupportFragmentManager().findFragmentByTag("MyTrainFragment");
        final View empty = tab.getView().findViewById(R.id.emptyView);
        final RecyclerView list = (RecyclerView) tab.getView().findViewById(R.id.mRecyclerView);
        TvTestRig.pumpUntil(() -> tab.isVisible() && empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, list.getVisibility());

        // Three courses are trained, one after another, and Home comes back to the front.
        long now = System.currentTimeMillis();
        trained("l101", now - 3000);
        trained("l201", now - 2000);
        trained("l301", now - 1000);
        // The rows were saved while Home was showing; the test relies on the pause and resume to
        // get them onto the list.
        controller.pause().resume();
        TvTestRig.pumpUntil(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 3, 5000);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(Arrays.asList("睡前拉伸", "下肢力量", "晨间燃脂"), names(list));

        list.findViewHolderForAdapterPosition(1).itemView.requestFocus();
        // A key-down and a key-up together make one full OK press.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("l201", next.getStringExtra("Lesson.ID"));
    }

    /** Saves the course as the detail screen builds it when training starts. */
    private void trained(String lessonId, long time) throws Exception {
        // The lesson and its plans come from the rig's /lessons/{id}/plan response, and only the
        // first plan is saved.
        Lesson lesson = new Gson().fromJson(rig.get("/lessons/" + lessonId + "/plan"), Lesson.class);
        Plan plan = lesson.getPlans().get(0);
        // The record's key joins lesson id and plan id with an underscore, e.g. "l201_" followed
        // by the plan's id.
        FitnessDbManager.getInstance(app).saveCourseInfo(new CourseInfoData(lesson.getId() + "_" + plan.getId(),
                lesson.getId(), plan.getId(), lesson.getName(), lesson.getCoverUrl(), lesson.getDuration(),
                lesson.getIntensity(), lesson.getCalorie(), lesson.getEquipment(), time));
    }

    /** The course names the cards show, in list order. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.courseNameTv)).getText().toString());
        }
        return names;
    }
}
