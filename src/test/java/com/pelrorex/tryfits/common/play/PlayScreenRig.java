package com.pelrorex.tryfits.common.play;

import com.pelrorex.tryfits.common.db.FitnessDbManagerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.TextureView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.RequestDatas.LessonRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.PlanResourceRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;
import com.pelrorex.tryfits.common.net.DownloadListener;
import com.pelrorex.tryfits.common.net.DownloadProgress;
import com.pelrorex.tryfits.common.net.FileDownloader;
import com.pelrorex.tryfits.common.play.control.ControlPlayerView;
import com.pelrorex.tryfits.common.utils.FileUtils;
import com.pelrorex.tryfits.tv.TvTestRig;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.activity.PlayCenterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


/**
 * The host's part for the player tests. It starts the backend stand-in, fetches a lesson from it
 * (a test may shorten its plan) and parses it with the app's own request class, downloads the
 * plan's files with the app's FileDownloader as the course page does before it plays, gives every
 * media source a short length, and opens the play screen from the Intent PlayCenterActivity.start()
 * sends (through a Parcel, as between processes). The player's clocks are real threads posting to
 * the main looper, so while a test waits the looper runs and its clock follows real time.
 */
public final class PlayScreenRig {
    /** Length of every clip, video and music file unless a test sets another. */
    public static final int CLIP_MS = 300;
    /** Preparing takes a moment, as on a device, so a start() made meanwhile comes first. */
    private static final int PREPARE_MS = 10;

    /** Sources of the players that started, and the start() calls refused with error (-38, 0). */
    static final List<DataSource> started = new CopyOnWriteArrayList<>();
    static final List<DataSource> refused = new CopyOnWriteArrayList<>();

    /**
     * Robolectric's MediaPlayer, refusing start() where the platform does (Idle, Initialized,
     * Preparing, Stopped) with error (-38, 0); Robolectric's default would start the player
     * anyway. It records what started. Test classes using the rig declare it with
     * {@code @Config(shadows = PlayScreenRig.PlatformMediaPlayer.class)}.
     */
    @Implements(MediaPlayer.class)
    public static class PlatformMediaPlayer extends ShadowMediaPlayer {
        @Implementation
        @Override
        protected void start() {
            // On the platform start() does nothing to a player that is already started;
            // Robolectric's would move it back to where it last started.
            if (getState() == State.STARTED) return;
            InvalidStateBehavior behavior = getInvalidStateBehavior();
            setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
            try {
                super.start();
            } finally {
                setInvalidStateBehavior(behavior);
            }
            (getState() == State.STARTED ? started : refused).add(getDataSource());
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    private final TvTestRig web;
    private final Map<DataSource, Integer> lengths = new HashMap<>();
    private ActivityController<PlayCenterActivity> controller;
    private TextureView video;
    private final SurfaceTexture surface = new SurfaceTexture(0);

    public PlayScreenRig() throws Exception {
        FitnessDbManagerTest.resetManager();
        started.clear();
        refused.clear();
        web = new TvTestRig(app);
        web.signIn();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(
                lengths.containsKey(source) ? lengths.get(source) : CLIP_MS, PREPARE_MS));
        // Bundled sounds after the first are opened by file descriptor; Robolectric names such a
        // source by reflection on FileDescriptor, which Java 17 refuses, so name it by its offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "raw@" + offset);
    }

    public void stop() throws Exception {
        if (controller != null) controller.pause().stop().destroy();
        if (video != null) video.getSurfaceTextureListener().onSurfaceTextureDestroyed(surface);
        DataSource.reset();
        web.stop();
        FitnessDbManagerTest.resetManager();
    }

    public FitnessDbManager db() {
        return FitnessDbManager.getInstance(app);
    }

    /** The lesson as the stand-in serves it, media paths made absolute. */
    public JsonObject lessonJson(String lessonId) throws Exception {
        return web.get(new LessonRequest(lessonId, true).getUrl()).getAsJsonObject();
    }

    /** The segments of a lesson's first plan. */
    public static JsonArray segments(JsonObject lesson) {
        return lesson.getAsJsonArray("plans").get(0).getAsJsonObject().getAsJsonArray("content");
    }

    public static JsonObject segment(JsonObject lesson, int index) {
        return segments(lesson).get(index).getAsJsonObject();
    }

    /** A hint list with one clip, the stand-in's media file at startAt ms; none if media is null. */
    public JsonArray hints(int startAt, String media) {
        JsonArray list = new JsonArray();
        if (media != null) {
            JsonObject hint = new JsonObject();
            hint.addProperty("startAt", startAt);
            hint.addProperty("duration", CLIP_MS);
            hint.addProperty("url", web.backend.getBaseUrl() + "/media/" + media);
            list.add(hint);
        }
        return list;
    }

    /** Parses the lesson with the app's own request class and downloads its first plan's files. */
    public Lesson parseAndDownload(JsonObject lessonJson) throws Exception {
        Lesson lesson = new LessonRequest(lessonJson.get("_id").getAsString(), true)
                .parseNetworkResponse(null, lessonJson.toString().getBytes("UTF-8")).data;
        Plan plan = lesson.getPlans().get(0);
        List<FileResourceResponse> files = new Gson().fromJson(
                web.get(new PlanResourceRequest(plan, true).getUrl()),
                new TypeToken<List<FileResourceResponse>>() {}.getType());
        // Two download faults are kept out of the player's way: the RxDownload stand-in fails the
        // parallel downloads that find their folder missing and lose the race to make it, and with
        // more than 5 files FileDownloader busy-waits for a free slot on a counter that is not
        // volatile, which the compiled loop never sees freed. So the folder is made first and the
        // files go at most 5 a run.
        assertTrue(new File(FileUtils.getFitnessDirPath(app)).mkdirs());
        FileDownloader downloader = new FileDownloader(app);
        for (int from = 0; from < files.size(); from += 5) {
            final CountDownLatch done = new CountDownLatch(1);
            downloader.setListener(new DownloadListener() {
                public void onProgress(DownloadProgress progress) {
                }

                public void onPaused() {
                }

                public void onCompleted() {
                    done.countDown();
                }
            });
            downloader.startDownload(new ArrayList<>(files.subList(from, Math.min(from + 5, files.size()))));
            assertTrue("plan files downloaded", done.await(10, TimeUnit.SECONDS));
        }
        long end = System.currentTimeMillis() + 5000;
        while (db().getAllSources().size() < files.size() && System.currentTimeMillis() < end) Thread.sleep(10);
        assertEquals(files.size(), db().getAllSources().size());
        return lesson;
    }

    /** The downloaded copy of one of the stand-in's media files, as a player's source. */
    public DataSource file(String media) {
        return DataSource.toDataSource(FileUtils.getFitnessDirPath(app) + File.separator + media);
    }

    /** Gives a downloaded file another length. */
    public void setLength(String media, int ms) {
        lengths.put(file(media), ms);
    }

    public boolean started(String media) {
        return started.contains(file(media));
    }

    /** Bundled sounds started by their first MediaPlayer.create(context, resId), e.g. "count_1". */
    public boolean startedRaw(String rawName) {
        int id = app.getResources().getIdentifier(rawName, "raw", app.getPackageName());
        return started.contains(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id));
    }

    public List<DataSource> refusedStarts() {
        return refused;
    }

    /** Opens the play screen as the course page does. */
    public PlayCenterActivity play(Lesson lesson) {
        Plan plan = lesson.getPlans().get(0);
        CourseInfoData courseInfo = new CourseInfoData(lesson.getId() + "_" + plan.getId(), lesson.getId(),
                plan.getId(), lesson.getName(), lesson.getCoverUrl(), lesson.getDuration(), lesson.getIntensity(),
                lesson.getCalorie(), lesson.getEquipment(), System.currentTimeMillis());
        Activity caller = Robolectric.setupActivity(Activity.class);
        PlayCenterActivity.start(caller, plan, lesson.getId(), courseInfo);
        Intent sent = shadowOf(caller).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        intent.setExtrasClassLoader(PlayCenterActivity.class.getClassLoader());
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        controller = Robolectric.buildActivity(PlayCenterActivity.class, intent).setup();
        // Once the screen is drawn the platform hands the video view its surface (and takes it back
        // when the view leaves the window); Robolectric draws without one, so the host does it.
        video = ((ControlPlayerView) controller.get().findViewById(R.id.controlplayerview)).getPlayerView();
        video.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1920, 1080);
        return controller.get();
    }

    /** The platform hands the video view a new surface size, as after a layout change. */
    public void resizeSurface(int width, int height) {
        video.getSurfaceTextureListener().onSurfaceTextureSizeChanged(surface, width, height);
    }

    public ActivityController<PlayCenterActivity> controller() {
        return controller;
    }

    /** Presses and releases a key on the play screen. */
    public void press(int keyCode) {
        Activity activity = controller.get();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    public String text(int id) {
        return ((TextView) controller.get().findViewById(id)).getText().toString();
    }

    /** The plan's remaining-time label, e.g. "00:03". */
    public String remaining() {
        return text(R.id.progress_time);
    }

    /** The segment's counter, e.g. "2/10". */
    public String counter() {
        return text(R.id.current_progress);
    }

    /** The title of a counted, timed or rest segment. */
    public String segmentTitle() {
        return text(R.id.current_segment_name);
    }

    /** The saved trainings: plan id, lesson id and content of each row. */
    public List<String[]> planTrains() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("fitness.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        List<String[]> rows = new ArrayList<>();
        try (Cursor c = db.rawQuery("SELECT PLAN_ID, LESSON_ID, CONTENT FROM PLAN_TRAINS", null)) {
            while (c.moveToNext()) rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
        } finally {
            db.close();
        }
        return rows;
    }

    /** Runs the main looper until done() holds, for at most timeoutMs of real time. */
    public static void pumpUntil(String what, Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        while (!done.call()) {
            assertTrue("timed out waiting for " + what, System.nanoTime() < end);
            step();
        }
    }

    /** Runs the main looper for ms of real time. */
    public static void pumpFor(long ms) throws Exception {
        long end = System.nanoTime() + ms * 1_000_000L;
        while (System.nanoTime() < end) step();
    }

    private static void step() throws InterruptedException {
        if (shadowOf(Looper.getMainLooper()).isIdle()) {
            Thread.sleep(5);
            ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        } else {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
