/*
 * Runs PlayCenterActivity through PlayScreenRig on lesson l101, with the rig's PlatformMediaPlayer
 * shadow in place of the platform player. setUp reloads the lesson JSON for each test. Tests edit
 * that JSON first, removing segments by index or overwriting durations, counts and frequencies,
 * then parse, download and play it through the rig. They pump until a condition holds and check
 * the counter and remaining-time texts, the presenter's playing state, dialogs and what the rig's
 * database stored. Removals run from the highest index down, so each index still names the segment
 * of the lesson as served.
 */
package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.play.PlayScreenRig;
import com.pelrorex.tryfits.common.play.control.ControlPlayerView;
import com.pelrorex.tryfits.common.play.control.TextureVideoViewWithIjk;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.play.weight.MiddleTitleImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The play screen with a plan of the stand-in's lesson l101, opened as the course page opens it:
 * the plan plays through by itself and is saved, and the screen's keys pause, skip and end it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayScreenRig.PlatformMediaPlayer.class)
public class PlayCenterActivityTest {
    private PlayScreenRig rig;
    /**
     * This is edited in place by each test before parsing. setUp reloads it for every test, so
     * edits do not carry over.
     */
    private JsonObject lesson;

    @Before
    public void setUp() throws Exception {
        rig = new PlayScreenRig();
        lesson = rig.lessonJson("l101");
        // The stand-in's rests carry no hint list, and the rest control adds the list to its own
        // (TimedSegmentControl.reset), so it gets an empty one.
        PlayScreenRig.segment(lesson, 2).add("hints", rig.hints(0, null));
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    @Test
    public void theMiddleTitleShowsTheNextSegmentHintWhenAsked() {
        // The title view is built on its own from the application context, without any play
        // screen.
        MiddleTitleImpl title = new MiddleTitleImpl(RuntimeEnvironment.getApplication());
        title.setHintVisible(true);
        assertEquals(View.VISIBLE, title.findViewById(R.id.next_segment_hint).getVisibility());
        title.setHintVisible(false);
        // The hint is hidden with INVISIBLE, not GONE, so it keeps its place in the title's
        // layout.
        assertEquals(View.INVISIBLE, title.findViewById(R.id.next_segment_hint).getVisibility());
    }

    /** l101 as served: preview 6 s, 30 jumping jacks, 15 s rest, 30 high knees, finish (75 s). */
    private PlayCenterActivity playWholeLesson() throws Exception {
        Lesson parsed = rig.parseAndDownload(lesson);
        // The preview ends with its clip, so a 60000 length in the rig keeps the screen on the
        // preview while a test presses keys.
        rig.setLength("say_preview.mp3", 60000);
        return rig.play(parsed);
    }

    /** Only the rest (duration ms) and the finish. */
    private PlayCenterActivity playRestOnly(int duration) throws Exception {
        JsonArray content = PlayScreenRig.segments(lesson);
        // Removing index 3, then 1, then 0 leaves the rest, first served at index 2, as segment 0.
        // Removing in a different order would delete other segments.
        content.remove(3);
        content.remove(1);
        content.remove(0);
        // Both fields are set to the same value, so the rest's own duration and its length in the
        // plan agree.
        PlayScreenRig.segment(lesson, 0).addProperty("duration", duration);
        PlayScreenRig.segment(lesson, 0).addProperty("segmentDuration", duration);
        return rig.play(rig.parseAndDownload(lesson));
    }

    private static void noteChange(List<String> seen, String value) {
        // A value is recorded only when it is non-empty and differs from the last one recorded.
        // For example, the texts "0/3", "0/3", "1/3" record ["0/3", "1/3"].
        if (!value.isEmpty() && (seen.isEmpty() || !seen.get(seen.size() - 1).equals(value))) seen.add(value);
    }

    @Test
    public void aShortPlanPlaysThroughByItselfAndIsSaved() throws Exception {
        // l101 made short: preview 1 s, 3 jumping jacks at 200 ms a beat (2 s), 2 s rest, finish.
        PlayScreenRig.segments(lesson).remove(3);
        PlayScreenRig.segment(lesson, 0).addProperty("segmentDuration", 1000);
        JsonObject train = PlayScreenRig.segment(lesson, 1);
        train.addProperty("targetCount", 3);
        train.addProperty("bgmFrequency", 200);
        train.addProperty("videoFrequency", 200);
        train.addProperty("segmentDuration", 2000);
        train.add("hints", rig.hints(400, "keep_going.mp3"));
        JsonObject rest = PlayScreenRig.segment(lesson, 2);
        rest.addProperty("duration", 2000);
        rest.addProperty("segmentDuration", 2000);
        final PlayCenterActivity screen = rig.play(rig.parseAndDownload(lesson));

        final List<String> counters = new ArrayList<>();
        final List<String> remaining = new ArrayList<>();
        // The condition also samples both texts on every pump, so each change shown on screen is
        // recorded before the screen finishes.
        PlayScreenRig.pumpUntil("the end of the plan", () -> {
            noteChange(counters, rig.counter());
            noteChange(remaining, rig.remaining());
            return screen.isFinishing();
        }, 15000);

        // Each segment's clip and video played, and the segments ended by themselves: the preview
        // with its clip, the counted one after its third beat, the rest after its two seconds.
        assertTrue(rig.started("say_preview.mp3"));
        assertTrue(rig.started("say_jumping_jack.mp3"));
        assertTrue(rig.started("say_rest.mp3"));
        assertTrue(rig.started("jumping_jack.mp4"));
        assertTrue(rig.started("high_knees.mp4"));
        assertEquals(0, rig.refusedStarts().size());
        // The training counts 0/3 to 3/3, one beat at a time. The rest then counts seconds, 0/2 to
        // 2/2, for its 2000 ms.
        assertEquals(Arrays.asList("0/3", "1/3", "2/3", "3/3", "0/2", "1/2", "2/2"), counters);
        // The plan's clock counted down its 5 s, once a second.
        assertTrue(remaining.toString(), remaining.size() >= 3);
        for (int i = 1; i < remaining.size(); i++) {
            assertTrue(remaining.toString(), remaining.get(i).compareTo(remaining.get(i - 1)) < 0);
        }
        // The training is saved with what was done, and the course joins the recent list.
        List<String[]> trains = rig.planTrains();
        assertEquals(1, trains.size());
        // Each row of planTrains holds the plan id, the lesson id and the feedback JSON, in that
        // order.
        assertEquals("l101p1", trains.get(0)[0]);
        assertEquals("l101", trains.get(0)[1]);
        JsonArray feedback = JsonParser.parseString(trains.get(0)[2]).getAsJsonArray();
        assertEquals(2, feedback.size());
        assertEquals(3, feedback.get(0).getAsJsonObject().get("trainedCount").getAsInt());
        // The feedback holds one entry per segment done: the training's 3 counts and the rest's
        // 2000 ms.
        assertEquals(2000, feedback.get(1).getAsJsonObject().get("rested").getAsInt());
        List<CourseInfoData> courses = rig.db().getCourseInfos();
        assertEquals(1, courses.size());
        // The course id joins the lesson id and the plan id with an underscore.
        assertEquals("l101_l101p1", courses.get(0).getCourseId());
    }

    @Test
    public void okPausesAndOnlyOkResumes() throws Exception {
        final PlayCenterActivity screen = playRestOnly(10000);
        // For a 10000 ms rest, "1/10" means the first second has been counted.
        PlayScreenRig.pumpUntil("the rest's clock", () -> rig.counter().equals("1/10"), 5000);

        rig.press(KeyEvent.KEYCODE_DPAD_CENTER);
        // No pump runs between the key and this check, so the pause takes effect during the key
        // press.
        assertFalse(screen.playPresenter.isPlaying());
        String counter = rig.counter(), remaining = rig.remaining();
        // Leaving and coming back to the screen does not undo a pause made with OK.
        rig.controller().pause().resume();
        // 1500 ms is longer than one counting second, so any unwanted resume would change the
        // counter or the remaining time.
        PlayScreenRig.pumpFor(1500);
        assertFalse(screen.playPresenter.isPlaying());
        assertEquals(counter, rig.counter());
        assertEquals(remaining, rig.remaining());

        rig.press(KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(screen.playPresenter.isPlaying());
        // Both clocks must move: the counter reaches 2/10 and the remaining time changes.
        PlayScreenRig.pumpUntil("the clocks to go on", () -> rig.counter().equals("2/10")
                && !rig.remaining().equals(remaining), 5000);
    }

    @Test
    public void rightGoesToTheSegmentsSkipNextAndLeftToItsSkipLast() throws Exception {
        playWholeLesson();
        // The preview shows an empty segment title.
        assertEquals("", rig.segmentTitle());

        rig.press(KeyEvent.KEYCODE_DPAD_RIGHT);  // preview: skipNext 1
        assertEquals("开合跳", rig.segmentTitle());
        // Each skip resets the counter of the segment it lands on: 0/30 for the 30 jumping jacks
        // and 0/15 for the 15-second rest.
        assertEquals("0/30", rig.counter());
        PlayScreenRig.pumpFor(850);               // one press per direction in 800 ms
        rig.press(KeyEvent.KEYCODE_DPAD_RIGHT);  // 开合跳: skipNext 2
        assertEquals("休息", rig.segmentTitle());
        assertEquals("0/15", rig.counter());
        // LEFT follows straight after a RIGHT with no pump. This works only because the 800 ms
        // wait is kept per direction.
        rig.press(KeyEvent.KEYCODE_DPAD_LEFT);   // 休息: skipLast 1
        assertEquals("开合跳", rig.segmentTitle());
        assertEquals("0/30", rig.counter());
    }

    /**
     * The dialog's message is a TextView too, so this helper also serves for reading the message.
     */
    private static TextView button(Dialog dialog, int id) {
        return (TextView) dialog.findViewById(id);
    }

    @Test
    public void backAsksAndEndingEarlyBelowFortyPercentSavesNoResult() throws Exception {
        final PlayCenterActivity screen = playWholeLesson();
        rig.press(KeyEvent.KEYCODE_BACK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("训练尚未结束，确定要结束训练吗？", button(dialog, R.id.tv_dialog_message).getText().toString());
        assertEquals("再练一会", button(dialog, R.id.tv_dialog_button_left).getText().toString());
        button(dialog, R.id.tv_dialog_button_left).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());
        // Choosing the left button closes the dialog and leaves playback running.
        assertTrue(screen.playPresenter.isPlaying());

        PlayScreenRig.pumpFor(150);
        rig.press(KeyEvent.KEYCODE_BACK);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定结束", button(dialog, R.id.tv_dialog_button_right).getText().toString());
        // Ending during the preview means almost none of the 75 s has been played.
        button(dialog, R.id.tv_dialog_button_right).performClick();

        assertTrue(screen.isFinishing());
        // A training row is still written, but the course is not added to the recent list.
        assertEquals(1, rig.planTrains().size());
        assertTrue(rig.db().getCourseInfos().isEmpty());
    }

    @Test
    public void endingEarlyAfterFortyPercentSavesTheResult() throws Exception {
        // With a 5000 ms rest as the whole plan, forty percent is 2 s.
        final PlayCenterActivity screen = playRestOnly(5000);
        // 2 of the plan's 5 s have been counted.
        PlayScreenRig.pumpUntil("two seconds", () -> !rig.remaining().isEmpty()
                && rig.remaining().compareTo("00:03") <= 0, 5000);
        rig.press(KeyEvent.KEYCODE_BACK);
        TextView end = button(ShadowDialog.getLatestDialog(), R.id.tv_dialog_button_right);
        end.performClick();

        assertTrue(screen.isFinishing());
        List<CourseInfoData> courses = rig.db().getCourseInfos();
        assertEquals(1, courses.size());
        assertEquals("l101_l101p1", courses.get(0).getCourseId());
    }

    @Test
    public void aSurfaceResizeAfterPauseAndResumeLeavesTheVideoWhereItIs() throws Exception {
        JsonArray content = PlayScreenRig.segments(lesson);
        content.remove(3);
        content.remove(2);
        // Removing 3, 2 and 0 leaves only the jumping jacks, then the finish.
        content.remove(0);                          // 30 jumping jacks, then the finish
        Lesson parsed = rig.parseAndDownload(lesson);
        // A 60000 length keeps the video playing for the whole test.
        rig.setLength("jumping_jack.mp4", 60000);
        final PlayCenterActivity screen = rig.play(parsed);
        final TextureVideoViewWithIjk video =
                ((ControlPlayerView) screen.findViewById(R.id.controlplayerview)).getPlayerView();
        PlayScreenRig.pumpUntil("the video", () -> video.getCurrentPosition() >= 300, 3000);

        rig.press(KeyEvent.KEYCODE_DPAD_CENTER);    // pause
        PlayScreenRig.pumpFor(350);
        rig.press(KeyEvent.KEYCODE_DPAD_CENTER);    // resume
        PlayScreenRig.pumpUntil("the video to go on", () -> video.getCurrentPosition() >= 1000, 3000);
        int before = video.getCurrentPosition();
        // Resizing the surface must not move the video back. The position read 100 ms later must
        // be at least the one read before the resize.
        rig.resizeSurface(1280, 720);
        PlayScreenRig.pumpFor(100);
        assertTrue(video.getCurrentPosition() + " < " + before, video.getCurrentPosition() >= before);
    }

    @Test
    public void musicThatCannotBeOpenedLeavesTheTrainingRunning() throws Exception {
        String bgm = lesson.getAsJsonArray("plans").get(0).getAsJsonObject().get("bgm").getAsString();
        // ShadowMediaPlayer throws this IOException when a player is given the plan's music as its
        // data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(bgm), new IOException("cannot open"));
        final PlayCenterActivity screen = playRestOnly(3000);

        // The rest's counter still advances, and the presenter still plays, even though the music
        // could not be opened.
        PlayScreenRig.pumpUntil("the rest's clock", () -> rig.counter().equals("1/3"), 5000);
        assertTrue(screen.playPresenter.isPlaying());
    }
}
