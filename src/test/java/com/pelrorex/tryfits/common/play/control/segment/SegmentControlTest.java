/*
 * Tests the segment controls on the real play screen through PlayScreenRig. setUp builds a fresh
 * rig and fetches lesson l101. Each test edits one segment's JSON before playOnly parses,
 * downloads and opens it, and tearDown stops the rig. Assertions read the rig's record of started
 * and refused MediaPlayer starts and the screen's labels, pumping the main looper in real time
 * until each expected state appears or the timeout fails the test.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.PlayScreenRig;
import com.pelrorex.tryfits.tv.activity.PlayCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The segment controls' clips, on the play screen with one segment of the stand-in's lesson l101
 * followed by its finish: a segment's first clip and first count start, a rest hint starts once
 * its clip is prepared, a video segment with no clips keeps playing, and segments with no opening
 * clip, a clip resumed after a pause, and a segment with no callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayScreenRig.PlatformMediaPlayer.class)
public class SegmentControlTest {
    private PlayScreenRig rig;
    private JsonObject lesson;

    @Before
    public void setUp() throws Exception {
        rig = new PlayScreenRig();
        lesson = rig.lessonJson("l101");
    }

    @After
    public void tearDown() throws Exception {
        rig.stop();
    }

    /** Plays only segment index of l101 (then its finish), changed by the test first. */
    private PlayCenterActivity playOnly(int index) throws Exception {
        JsonArray content = PlayScreenRig.segments(lesson);
        // Going from 3 down keeps the indices still to be removed in place, and of the first four
        // segments only the chosen one stays.
        for (int i = 3; i >= 0; i--) {
            if (i != index) content.remove(i);
        }
        // The lesson is parsed from the JSON here, so every edit must come before this call.
        return rig.play(rig.parseAndDownload(lesson));
    }

    @Test
    public void theFirstClipAndTheFirstCountOfASegmentStart() throws Exception {
        JsonObject train = PlayScreenRig.segment(lesson, 1);
        // A target of 3 makes the first step read 1/3, and the empty hint list leaves no hint clip
        // to start.
        train.addProperty("targetCount", 3);
        train.addProperty("bgmFrequency", 200);
        train.add("hints", rig.hints(0, null));
        playOnly(1);

        // Each is the first sound of a new player (MediaPlayer.create), which comes prepared.
        assertTrue(rig.started("say_jumping_jack.mp3"));
        PlayScreenRig.pumpUntil("the first beat", () -> rig.counter().equals("1/3"), 3000);
        PlayScreenRig.pumpUntil("the first count", () -> rig.startedRaw("count_1"), 2000);
    }

    @Test
    public void aRestHintStartsOnceItsClipIsPrepared() throws Exception {
        JsonObject rest = PlayScreenRig.segment(lesson, 2);
        rest.add("hints", rig.hints(1000, "keep_going.mp3"));
        playOnly(2);

        PlayScreenRig.pumpUntil("the hint at 1 s", () -> rig.started("keep_going.mp3"), 4000);
        // Read once the hint has started, a second in, the counter shows 1/15.
        assertEquals("1/15", rig.counter());
        // None refused means the hint's player was not started before it was prepared, which the
        // rig's MediaPlayer rejects with error (-38, 0).
        assertEquals(0, rig.refusedStarts().size());
    }

    @Test
    public void aVideoSegmentWithNoClipsKeepsPlaying() throws Exception {
        PlayScreenRig.segment(lesson, 0).add("audioUrls", new JsonArray());
        final PlayCenterActivity screen = playOnly(0);

        PlayScreenRig.pumpUntil("the plan's clock", () -> !rig.remaining().isEmpty(), 3000);
        final String remaining = rig.remaining();
        // The label is first awaited to be set and then to change, showing the plan's clock keeps
        // ticking with no clips.
        PlayScreenRig.pumpUntil("the next second", () -> !rig.remaining().equals(remaining), 3000);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRestWithNoClipsCountsItsSecondsAndEnds() throws Exception {
        JsonObject rest = PlayScreenRig.segment(lesson, 2);
        rest.add("audioUrls", new JsonArray());
        // With 2000 ms for both lengths the counter reads 1/2 after the first second, and the
        // screen finishes once the rest ends.
        rest.addProperty("duration", 2000);
        rest.addProperty("segmentDuration", 2000);
        final PlayCenterActivity screen = playOnly(2);

        PlayScreenRig.pumpUntil("the rest's first second", () -> rig.counter().equals("1/2"), 3000);
        PlayScreenRig.pumpUntil("the end of the rest", screen::isFinishing, 5000);
    }

    @Test
    public void aCountedSegmentWithNoStartClipCountsAndEnds() throws Exception {
        JsonObject train = PlayScreenRig.segment(lesson, 1);
        train.remove("startUrl");
        train.addProperty("targetCount", 3);
        train.addProperty("bgmFrequency", 200);
        train.add("hints", rig.hints(0, null));
        final PlayCenterActivity screen = playOnly(1);

        PlayScreenRig.pumpUntil("the first beat", () -> rig.counter().equals("1/3"), 3000);
        PlayScreenRig.pumpUntil("the end of the segment", screen::isFinishing, 5000);
    }

    @Test
    public void anAudioSegmentsClipGoesOnAfterAPauseAndResume() throws Exception {
        JsonObject audio = PlayScreenRig.segment(lesson, 0);
        // Segment 0 becomes type 8 and gains segment 2's first clip as its second. A 1000 ms first
        // clip is still playing at the pause.
        audio.addProperty("type", 8);
        audio.getAsJsonArray("audioUrls").add(PlayScreenRig.segment(lesson, 2).getAsJsonArray("audioUrls").get(0));
        rig.setLength("say_preview.mp3", 1000);
        playOnly(0);
        assertTrue(rig.started("say_preview.mp3"));

        PlayScreenRig.pumpFor(350);
        rig.press(KeyEvent.KEYCODE_DPAD_CENTER);  // pause inside the first clip
        PlayScreenRig.pumpFor(350);
        rig.press(KeyEvent.KEYCODE_DPAD_CENTER);  // resume
        // The second clip can only start if the paused first clip went on after the resume.
        PlayScreenRig.pumpUntil("the second clip", () -> rig.started("say_rest.mp3"), 3000);
    }

    @Test
    public void aClipStartsForASegmentGivenNoCallback() throws Exception {
        TimerSegment clips = new TimerSegment();
        clips.setAudioUrls(new ArrayList<>(Collections.singletonList("beepbeep.wav")));
        // Given null for the callback and the remaining arguments, the control must still start
        // its one clip, checked as a bundled raw sound.
        SegmentControl control = AudioSegmentControl.create(rig.app, clips, null, null, null, null, null, null);
        try {
            PlayScreenRig.pumpUntil("the clip", () -> rig.startedRaw("beepbeep"), 2000);
        } finally {
            control.release();
        }
    }
}
