package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.activity.MVVMBaseActivity;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.common.payment.BasePresenter;
import com.pelrorex.tryfits.tv.DataInfo.AllCourseItem;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;
import com.pelrorex.tryfits.tv.adapter.CourseIntroAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A label's full course list (job 5): scrolling to the end fetches the page after the last course
 * and appends it; an empty page ends the paging.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseIntroListActivityTest {
    private TvTestRig rig;
    private ActivityController<CourseIntroListActivity> controller;

    @Before
    public void setUp() throws Exception {
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
        rig.signIn();
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        if (controller != null) controller.destroy();
        rig.stop();
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilAnEmptyPage() throws Exception {
        // The row handed over holds the label's first course only.
        CourseLable label = new CourseLable();
        label.setTag("fatburn");
        label.setLableName("燃脂");
        List<CourseIntroduction> firstPage = new Gson().fromJson(rig.get("/lessons?tag=fatburn&count=1"),
                new TypeToken<List<CourseIntroduction>>() {}.getType());
        Activity caller = Robolectric.setupActivity(Activity.class);
        CourseIntroListActivity.start(caller, new AllCourseItem(label, firstPage));
        Intent sent = shadowOf(caller).getNextStartedActivity();
        controller = Robolectric.buildActivity(CourseIntroListActivity.class, sent).setup();
        CourseIntroListActivity page = controller.get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.mRecyclerView);
        final CourseIntroAdapter adapter = (CourseIntroAdapter) list.getAdapter();
        final List<Integer> pages = pagesReceived(page);
        assertEquals(Arrays.asList("晨间燃脂"), names(list));

        // At the end: the courses after l101 arrive and are appended.
        scrollToEnd(list);
        TvTestRig.pumpUntil(() -> pages.size() == 1 && list.getChildCount() == 3, 15000);
        assertEquals(Arrays.asList("晨间燃脂", "HIIT 入门", "开合跳挑战"), names(list));

        // At the end again: nothing follows l103, so the list is complete.
        scrollToEnd(list);
        TvTestRig.pumpUntil(() -> adapter.isLoadComplete(), 15000);
        assertEquals(Arrays.asList(2, 0), pages);

        // A later scroll to the end asks for nothing more.
        scrollToEnd(list);
        long end = System.currentTimeMillis() + 500;
        TvTestRig.pumpUntil(() -> System.currentTimeMillis() > end, 2000);
        assertEquals(2, pages.size());
        assertEquals(3, adapter.getItemCount());
    }

    /** The D-pad scrolls the grid by a page; the list settles at its end. */
    private static void scrollToEnd(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.smoothScrollBy(0, list.getHeight());
    }

    /** Sizes of the next-page results (request 20000) the screen's presenter posts. */
    private static List<Integer> pagesReceived(CourseIntroListActivity page) throws Exception {
        Field field = MVVMBaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        final List<Integer> pages = new CopyOnWriteArrayList<>();
        ((BasePresenter) field.get(page)).observeData().subscribe(event -> {
            if (event.requestId == 20000) pages.add(((List<?>) event.data).size());
        });
        return pages;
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
