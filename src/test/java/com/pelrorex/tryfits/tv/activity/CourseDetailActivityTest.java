package com.pelrorex.tryfits.tv.activity;

import com.pelrorex.tryfits.common.db.FitnessDbManagerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.db.entity.MusicSource;
import com.pelrorex.tryfits.common.db.entity.PlanSourceData;
import com.pelrorex.tryfits.common.db.entity.SourceData;
import com.pelrorex.tryfits.common.play.PlayScreenRig;
import com.pelrorex.tryfits.common.utils.FileUtils;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;
import com.pelrorex.tryfits.tv.dialog.CommonDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The course detail screen (job 8) against the backend stand-in: the lesson fills the screen, and
 * OK on "start" leads a non-VIP to the membership page and a VIP to training, downloading the
 * plan's files first when they are not cached yet.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailActivityTest {
    private final Gson gson = new Gson();
    private Application app;
    private TvTestRig rig;
    private ActivityController<CourseDetailActivity> controller;
    private CourseDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Reset before the rig is built, so this test sees only the manager state resetManager
        // leaves and nothing from an earlier test.
        FitnessDbManagerTest.resetManager();
        rig = new TvTestRig(app);
        // Stores a token and refresh token in the session; rig.get, buyVip and becomeVip all send
        // that token.
        rig.signIn();
        // With touch mode off, focusable views can hold focus, which the focus check on startTv
        // and the D-pad presses depend on.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() throws Exception {
        // Null when setUp or the test failed before any screen was built.
        if (controller != null) controller.destroy();
        rig.stop();
        FitnessDbManagerTest.resetManager();
    }

    @Test
    public void theLessonFillsTheScreenAndANonVipIsSentToMembership() throws Exception {
        open("l101");

        assertEquals("晨间燃脂", text(R.id.nameTv));
        assertEquals("中", text(R.id.intensityTv));
        assertEquals("1", text(R.id.durationTv));
        assertEquals("60", text(R.id.calorieTv));
        assertEquals("晨间燃脂：开合跳 30次，高抬腿 30次。", text(R.id.descriptionTv));
        // OK acts on the focused view, so pressOk below reaches the start button only because it
        // holds focus.
        assertTrue(detail.findViewById(R.id.startTv).isFocused());

        pressOk();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MembershipProductsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aVipWithNothingCachedDownloadsThePlanThenTrains() throws Exception {
        becomeVip();
        // Registers 1,000,000 free blocks for the data directory so the storage check passes; the
        // storage test below registers nothing and so sees no free space.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        Lesson lesson = lesson("l101");
        Plan plan = lesson.getPlans().get(0);
        open("l101");

        pressOk();
        // peek leaves the Intent in place so assertPlayCenterStartedWith can take it, and the
        // assertNull afterwards shows that only one activity was started.
        TvTestRig.pumpUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 20000);
        // Exactly one CommonDialog: the download progress, not a storage warning.
        assertEquals(1, commonDialogs().size());
        final Dialog progress = commonDialogs().get(0);
        assertTrue(((TextView) progress.findViewById(R.id.downTv)).getText().toString().startsWith("正在下载"));
        // The progress dialog may still be up after training starts; wait for it to close before
        // checking files.
        TvTestRig.pumpUntil(() -> !progress.isShowing(), 5000);

        // Every file of the plan's list and its music are in the Fitness folder and on record.
        List<String[]> files = new ArrayList<>();
        for (JsonElement e : rig.get("/resources/plans/" + plan.getId()).getAsJsonArray()) {
            JsonObject file = e.getAsJsonObject();
            files.add(new String[] {file.get("url").getAsString(), file.get("size").getAsString()});
        }
        // The background music is checked like the other files, its size turned into a string to
        // fit the same pair.
        files.add(new String[] {plan.getBgm(), String.valueOf(plan.getBgmSize())});
        FitnessDbManager db = FitnessDbManager.getInstance(app);
        String dir = FileUtils.getFitnessDirPath(app);
        for (String[] file : files) {
            // The local file name is the last URL segment, e.g. a url ending in
            // "/jumping_jack.mp4" gives "jumping_jack.mp4".
            String name = file[0].substring(file[0].lastIndexOf('/') + 1);
            File local = new File(dir, name);
            // The name is the assertion message, so a failure shows which file has the wrong
            // length.
            assertEquals(name, Long.parseLong(file[1]), local.length());
            assertEquals(local.getPath(), db.getLocalUrl(name));
        }
        // Both md5s must be on record; the cached-plan test relies on this same record to skip the
        // download.
        assertTrue(db.isPlanUpToDate(lesson.getId(), lesson.getSourceMd5(), plan.getId(), plan.getSourceMd5()));
        assertTrue(db.hasMusicSource(plan.getBgmId()));

        assertPlayCenterStartedWith(plan);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aVipWithThePlanCachedTrainsAtOnce() throws Exception {
        becomeVip();
        Lesson lesson = lesson("l101");
        Plan plan = lesson.getPlans().get(0);
        // What an earlier download of this plan left on record.
        FitnessDbManager db = FitnessDbManager.getInstance(app);
        // A plan record with the lesson's and plan's md5s plus the music record are what the
        // download above leaves behind, so the screen should find the plan up to date.
        db.savePlanSources(Collections.singletonList(new PlanSourceData(null, lesson.getId(), plan.getId(), plan.getSourceMd5(),
                plan.getSourceUrl(), lesson.getSourceUrl(), lesson.getSourceMd5(), lesson.getId())));
        db.saveMusicSource(new MusicSource(plan.getBgmId(), plan.getBgmName(), plan.getBgmMd5(), plan.getBgm()));
        open("l101");

        pressOk();
        assertPlayCenterStartedWith(plan);
        // Not even the base class's loading dialog appears: nothing is fetched before training
        // starts.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void withTooLittleStorageItAsksToClearTheCacheAndItsButtonClearsIt() throws Exception {
        becomeVip();
        // Robolectric reports no free space; a file of another plan is cached.
        String dir = FileUtils.getFitnessDirPath(app);
        // A 1024-byte file with a matching source row gives the clear button both a file and a
        // record to delete.
        File stale = new File(dir, "squat.mp4");
        stale.getParentFile().mkdirs();
        Files.write(stale.toPath(), new byte[1024]);
        SourceData source = new SourceData();
        source.setFilename("squat.mp4");
        source.setFilesize("1024");
        source.setLocalurl(stale.getPath());
        source.setSourceid("md5-squat");
        FitnessDbManager.getInstance(app).saveSource(source);
        open("l101");

        pressOk();
        // With no free space the screen shows a CommonDialog instead of starting a download.
        TvTestRig.pumpUntil(() -> !commonDialogs().isEmpty(), 15000);
        Dialog dialog = commonDialogs().get(0);
        assertTrue(dialog.isShowing());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString().startsWith("缓存空间不足"));
        TextView clear = (TextView) dialog.findViewById(R.id.tv_dialog_button_left);
        assertEquals("清理缓存", clear.getText().toString());
        // Nothing was downloaded and training did not open.
        assertFalse(new File(dir, "jumping_jack.mp4").exists());
        assertNull(shadowOf(detail).getNextStartedActivity());

        clear.performClick();
        // The toast is the only sign that clearing has finished, so the checks below wait for it.
        TvTestRig.pumpUntil(() -> "清除缓存完成".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(dialog.isShowing());
        assertFalse(stale.exists());
        // The stale row is removed along with its file.
        assertTrue(FitnessDbManager.getInstance(app).getAllSources().isEmpty());
        // The only dialog of the screen's own was this one: no download progress was shown.
        assertEquals(1, commonDialogs().size());
    }

    @Test
    public void aFailingLessonLoadIsSentThreeTimesInAll() throws Exception {
        // Every call fails from here on, including the lesson load.
        rig.backend.failEveryCall();
        // Built from an Intent directly rather than through open(), which would wait for a lesson
        // that never loads.
        controller = Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtra("Lesson.ID", "l101")).setup();
        // Wait for three calls, then pump two more seconds so that a fourth retry would be caught
        // by the exact count below.
        TvTestRig.pumpUntil(() -> rig.backend.calls("/lessons/l101/plan") >= 3, 15000);
        PlayScreenRig.pumpFor(2000);

        assertEquals(3, rig.backend.calls("/lessons/l101/plan"));
    }

    @Test
    public void aSecondDownloadShowsTheProgressAgain() throws Exception {
        becomeVip();
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 1_000_000, 1_000_000);
        open("l101");
        pressOk();
        // get consumes the first start, so the peek in the loop below sees only the second one.
        TvTestRig.pumpUntil(() -> shadowOf(detail).getNextStartedActivity() != null, 20000);
        final Dialog progress = commonDialogs().get(0);
        TvTestRig.pumpUntil(() -> !progress.isShowing(), 5000);

        // The cache is cleared and training started again: the plan is downloaded a second time.
        FitnessDbManager.getInstance(app).clearCache(app);
        pressOk();
        // A one-element array, because the lambda cannot assign a local; |= keeps true once the
        // same progress dialog has been seen showing on any pumped step.
        final boolean[] shown = {false};
        TvTestRig.pumpUntil(() -> {
            shown[0] |= progress.isShowing();
            return shadowOf(detail).peekNextStartedActivity() != null;
        }, 20000);
        assertTrue(shown[0]);
    }

    /** Opens the screen from the Intent CourseDetailActivity.start builds and waits for the lesson. */
    private void open(String lessonId) throws Exception {
        // A plain Activity serves only as the caller whose started Intent can be captured.
        Activity caller = Robolectric.setupActivity(Activity.class);
        CourseDetailActivity.start(caller, lessonId);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CourseDetailActivity.class.getName(), sent.getComponent().getClassName());
        controller = Robolectric.buildActivity(CourseDetailActivity.class, sent).setup();
        detail = controller.get();
        // layerView turning GONE marks the lesson as loaded and shown.
        TvTestRig.pumpUntil(() -> detail.findViewById(R.id.layerView).getVisibility() == View.GONE, 15000);
    }

    /** The VIP state the app keeps after the stand-in has a paid year for this device. */
    private void becomeVip() throws Exception {
        rig.buyVip("vip_year");
        JsonObject user = rig.get("/tv/user").getAsJsonObject();
        rig.session().setVip(user.get("isTvVip").getAsBoolean());
        rig.session().setVipEndTime(user.get("tvVipEndTime").getAsString());
    }

    private Lesson lesson(String id) throws Exception {
        // Parsed from the same endpoint the screen loads, so the expected ids and md5s match what
        // the screen holds.
        return gson.fromJson(rig.get("/lessons/" + id + "/plan"), Lesson.class);
    }

    private void pressOk() {
        // Both key-down and key-up are sent, so the press is complete whichever of the two the
        // screen acts on.
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        detail.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
    }

    private void assertPlayCenterStartedWith(Plan plan) {
        // Consumes the Intent, so a later get or peek sees only the next start.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PlayCenterActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(plan.getId(), ((Plan) next.getParcelableExtra("TIMER_SEGMENT_DATA")).getId());
        assertEquals("l101", next.getStringExtra("TIMER_SEGMENT_LESSONID"));
        CourseInfoData course = next.getParcelableExtra("TIMER_COURSE_INFO");
        // The course id joins lesson and plan ids, e.g. "l101_" followed by the plan id.
        assertEquals("l101_" + plan.getId(), course.getCourseId());
        assertEquals("晨间燃脂", course.getName());
    }

    /** The dialogs the screen built with CommonDialog (the base class's loading dialog is another type). */
    private static List<Dialog> commonDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only CommonDialogs count, so the base class's loading dialog never changes the sizes
            // asserted above.
            if (dialog instanceof CommonDialog) dialogs.add(dialog);
        }
        return dialogs;
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
