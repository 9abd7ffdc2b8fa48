package com.pelrorex.tryfits.common.net;

import com.pelrorex.tryfits.common.db.FitnessDbManagerTest;
import android.content.Context;

import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.SourceData;
import com.pelrorex.tryfits.common.utils.FileUtils;
import com.pelrorex.tryfits.stub.backend.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    private Context context;
    private BackendStandIn backend;
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Resetting before the download starts means the downloader's check for already recorded
        // files sees an empty table.
        FitnessDbManagerTest.resetManager();
        backend = new BackendStandIn();
        baseUrl = backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
        FitnessDbManagerTest.resetManager();
    }

    /**
     * The latch starts at 1, so whichever of onPaused or onCompleted comes first releases the
     * waiting test; the volatile flags show which one it was.
     */
    private static class Recorder implements DownloadListener {
        final List<DownloadProgress> progress = new CopyOnWriteArrayList<>();
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean completed, paused;

        @Override
        public void onProgress(DownloadProgress p) {
            progress.add(p);
        }

        @Override
        public void onPaused() {
            paused = true;
            done.countDown();
        }

        @Override
        public void onCompleted() {
            completed = true;
            done.countDown();
        }
    }

    /** The bytes the stand-in serves for a media file, fetched directly. */
    private byte[] served(String name) throws Exception {
        // The expected bytes are fetched with a plain OkHttp client, separate from the downloader,
        // so the downloaded copies are compared with what the server actually returns.
        Response response = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "/media/" + name).build()).execute();
        try {
            return response.body().bytes();
        } finally {
            response.close();
        }
    }

    private FileResourceResponse resource(String name, byte[] bytes) {
        FileResourceResponse r = new FileResourceResponse();
        // The size is the real byte length. The md5 is "md5-" plus the name, and the first test
        // checks that each record keeps it as its source id.
        r.setUrl(baseUrl + "/media/" + name);
        r.setSize(bytes.length);
        r.setMd5("md5-" + name);
        return r;
    }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the failure to the
     * assertions that follow. The count is therefore checked whether records are written before or
     * after onCompleted.
     */
    private void waitForSources(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (FitnessDbManager.getInstance(context).getAllSources().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    @Test
    public void startDownload_fetchesIntoFitnessFolder_recordsFiles_andSkipsRecordedOnes() throws Exception {
        byte[] squat = served("squat.mp4");
        byte[] voice = served("say_squat.mp3");
        byte[] lunge = served("lunge.mp4");
        String dir = FileUtils.getFitnessDirPath(context);

        FileDownloader downloader = new FileDownloader(context);
        Recorder first = new Recorder();
        downloader.setListener(first);
        downloader.startDownload(new ArrayList<>(Arrays.asList(resource("squat.mp4", squat), resource("say_squat.mp3", voice))));

        // Waits at most 10 s for either callback, and completed rather than paused must be the one
        // set.
        assertTrue(first.done.await(10, TimeUnit.SECONDS));
        assertTrue(first.completed);
        assertFalse(first.paused);
        assertArrayEquals(squat, Files.readAllBytes(new File(dir, "squat.mp4").toPath()));
        assertArrayEquals(voice, Files.readAllBytes(new File(dir, "say_squat.mp3").toPath()));
        waitForSources(2);
        FitnessDbManager db = FitnessDbManager.getInstance(context);
        assertEquals(2, db.getAllSources().size());
        assertEquals(dir + File.separator + "squat.mp4", db.getLocalUrl("squat.mp4"));
        assertEquals(dir + File.separator + "say_squat.mp3", db.getLocalUrl("say_squat.mp3"));
        assertFalse(first.progress.isEmpty());
        // Each progress report carries the total of both files, squat.length plus voice.length,
        // not the size of a single file.
        for (DownloadProgress p : first.progress) {
            assertEquals(squat.length + voice.length, p.getTotalBytes());
        }

        // Second run: the two recorded files are not fetched again (their copies are gone and stay
        // gone); only the new one is, and only it counts toward the total.
        assertTrue(new File(dir, "squat.mp4").delete());
        // The copies are deleted but their records are kept, which shows the skip is decided by
        // the record, not by a file on disk.
        assertTrue(new File(dir, "say_squat.mp3").delete());
        Recorder second = new Recorder();
        downloader.setListener(second);
        downloader.startDownload(new ArrayList<>(Arrays.asList(resource("squat.mp4", squat),
                resource("say_squat.mp3", voice), resource("lunge.mp4", lunge))));

        assertTrue(second.done.await(10, TimeUnit.SECONDS));
        assertTrue(second.completed);
        waitForSources(3);
        assertArrayEquals(lunge, Files.readAllBytes(new File(dir, "lunge.mp4").toPath()));
        assertFalse(new File(dir, "squat.mp4").exists());
        assertFalse(new File(dir, "say_squat.mp3").exists());
        assertEquals(3, db.getAllSources().size());
        // Only lunge counts toward the total, so skipped files are left out of it.
        for (DownloadProgress p : second.progress) {
            assertEquals(lunge.length, p.getTotalBytes());
        }
        for (SourceData s : db.getAllSources()) {
            assertEquals("md5-" + s.getFilename(), s.getSourceid());
        }
    }

    @Test
    public void aStartAfterPausingFiveRunningTasksDownloadsAgain() throws Exception {
        // A server that takes connections and never answers keeps the five tasks running.
        try (ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            List<FileResourceResponse> stuck = new ArrayList<>();
            // Six resources point at the silent socket, and the test accepts five connections, the
            // number of running tasks the test name names.
            for (int i = 0; i < 6; i++) {
                FileResourceResponse r = resource("stuck" + i + ".mp4", new byte[10]);
                r.setUrl("http://127.0.0.1:" + silent.getLocalPort() + "/stuck" + i + ".mp4");
                stuck.add(r);
            }
            FileDownloader downloader = new FileDownloader(context);
            downloader.setListener(new Recorder());
            downloader.startDownload(stuck);
            // Each accept blocks for at most 5 s, so a downloader that opens fewer than five
            // connections fails with a timeout instead of hanging.
            silent.setSoTimeout(5000);
            List<Socket> open = new ArrayList<>();
            for (int i = 0; i < 5; i++) {
                open.add(silent.accept());
            }
            // The pause comes while all five tasks are still blocked waiting for an answer.
            downloader.pause();

            byte[] squat = served("squat.mp4");
            Recorder again = new Recorder();
            downloader.setListener(again);
            // The new start must not be held up by the paused tasks: the squat download has to
            // complete within 10 s.
            downloader.startDownload(new ArrayList<>(Arrays.asList(resource("squat.mp4", squat))));
            assertTrue(again.done.await(10, TimeUnit.SECONDS));
            assertTrue(again.completed);
            // The accepted sockets are closed only at the end, so the stuck tasks stay blocked for
            // the whole second download.
            for (Socket s : open) {
                s.close();
            }
        }
    }
}
