package com.pelrorex.tryfits;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.pelrorex.tryfits.common.net.response.ApiConfig;
import com.pelrorex.tryfits.common.utils.PrefsManager;
import com.pelrorex.tryfits.stub.backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: the host's part for running the app here. It starts the backend stand-in
 * on 127.0.0.1, points the base-URL setting at it, and runs the app under Robolectric from its
 * launcher activity, letting the main looper run. It prints each activity it reaches and writes a
 * PNG of each one's window to target/start/. Run it with:
 * mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendStandIn backend = new BackendStandIn();
        PrefsManager.getInstance(app).putString2(ApiConfig.baseUrlKey, backend.start());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        File out = new File("target/start");
        out.mkdirs();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            while (next != null) {
                Activity activity = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                System.out.println("reached " + activity.getClass().getSimpleName());
                next = runLooper(app, 5000);
                writePng(activity.getWindow().getDecorView(), new File(out, activity.getClass().getSimpleName() + ".png"));
            }
        } finally {
            backend.stop();
        }
    }

    /** Runs the main looper, with real time passing while it is idle, until an activity is started. */
    private static Intent runLooper(Application app, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            Intent started = shadowOf(app).getNextStartedActivity();
            if (started != null) return started;
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        return null;
    }

    private static void writePng(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  wrote " + file);
    }
}
