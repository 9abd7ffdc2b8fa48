/*
 * Tests PayCenterActvitiy in its WeChat QR mode and in its Alipay web mode. setUp replaces
 * RxJava's computation scheduler with LooperClockScheduler, so the page's timed work runs on the
 * main looper. It then opens the page for the month product with wxpay, waits for the QR image,
 * decodes it with ZXing, and checks that it points at the rig's backend with an order still
 * waiting. The order id read there lets a test mark that order paid. runClockUntil moves
 * Robolectric's clock forward until the page reaches a given state, while waitWithClockStopped
 * only drains the looper, so backend answers can land without further ticks.
 */
package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.pelrorex.tryfits.common.data.Enum.OrderStatus;
import com.pelrorex.tryfits.common.data.Enum.PayQRCodeType;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.data.eventData.PaySuccessData;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The QR pay page (job 12) for a WeChat payment of the month product, and its Alipay web page.
 * Its countdown and polls tick on RxJava's computation scheduler, which here runs on Robolectric's
 * clock, so the test moves that clock on; the stand-in's answers arrive in real time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class PayCenterActvitiyTest {
    private TvTestRig rig;
    private ActivityController<PayCenterActvitiy> controller;
    private PayCenterActvitiy pay;
    private TextView countDown;
    /**
     * This counts PaySuccessData posts between setUp's register and tearDown's unregister; one
     * test expects 0 and another expects 1.
     */
    private final PaySuccessWatch successes = new PaySuccessWatch();
    /** The order the QR code on screen pays. */
    private String orderId;
    /**
     * The third product of /tv/vipinfo, kept so that openAlipay can open the same product with the
     * other pay type.
     */
    private VipProduct month;

    @Before
    public void setUp() throws Exception {
        final Scheduler clock = new LooperClockScheduler();
        // The handler is installed before the activity is built, because each
        // Schedulers.computation() lookup goes through it. Timers the page starts therefore land
        // on the looper and move only with Robolectric's clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
        rig.signIn();
        EventBus.getDefault().register(successes);
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);

        month = new Gson().fromJson(rig.get("/tv/vipinfo").getAsJsonObject().getAsJsonArray("products").get(2), VipProduct.class);
        // Checking the id here makes a reordered product list fail at this point rather than deep
        // inside a test.
        assertEquals("vip_month", month.getId());
        controller = Robolectric.buildActivity(PayCenterActvitiy.class, PayCenterActvitiy.getStartIntent(
                rig.app, month, PayQRCodeType.wxpay.getValue(), "400-000-0000")).setup();
        pay = controller.get();
        countDown = (TextView) pay.findViewById(R.id.count_down_text);
        final ImageView qr = (ImageView) pay.findViewById(R.id.imageview);
        // The image appears only after the backend's answer to the order request, so the test
        // pumps for it with a limit of 15000.
        TvTestRig.pumpUntil(() -> qr.getDrawable() != null, 15000);
        assertEquals(View.GONE, pay.findViewById(R.id.web_view).getVisibility());

        // The QR code drawn is the stand-in's pay address of a new, unpaid order.
        Uri payUrl = Uri.parse(scan(((BitmapDrawable) qr.getDrawable()).getBitmap()));
        // Only the authority is compared, so host and port must match the backend, while the path
        // is free to carry the order.
        assertEquals(Uri.parse(rig.backend.getBaseUrl()).getAuthority(), payUrl.getAuthority());
        assertEquals("2", payUrl.getQueryParameter("payQRCodeType"));
        // The order id is the last path segment of the pay address; tests pass it to markPaid.
        orderId = payUrl.getLastPathSegment();
        assertEquals(OrderStatus.wait.getValue(), rig.get("/tv/orders/" + orderId).getAsJsonObject().get("status").getAsInt());
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(successes);
        if (controller != null) controller.destroy();
        // Passing null restores RxJava's own computation scheduler, so later tests do not run on
        // this looper clock.
        RxJavaPlugins.setComputationSchedulerHandler(null);
        rig.stop();
    }

    @Test
    public void whileUnpaidNothingHappensAndTheFirstPollAfterPaymentStoresTheVipAndCloses() throws Exception {
        // Tick 5: the first poll. The stand-in answers unpaid.
        runClockUntil(() -> countDownIs("9分55秒"));
        // done never holds here, so this spends the full 1000 ms of real time letting the unpaid
        // answer arrive and be handled. The clock stands still, so no further poll fires.
        waitWithClockStopped(() -> false, 1000);
        assertFalse(pay.isFinishing());
        assertFalse(rig.session().isVip());
        assertEquals(0, successes.count);
        assertNull(ShadowDialog.getLatestDialog());

        // The order is paid on the backend only now; the poll already answered unpaid, so only a
        // later poll can see it.
        rig.backend.markPaid(orderId);
        // Tick 6: the next poll.
        runClockUntil(() -> countDownIs("9分54秒"));
        // The clock stays still while the paid answer and the follow-up requests come back, so the
        // page can finish without reaching another tick.
        waitWithClockStopped(() -> pay.isFinishing(), 15000);

        assertTrue(rig.session().isVip());
        // The end time kept in the session must equal the one the backend reports for the user
        // after payment.
        assertEquals(rig.get("/tv/user").getAsJsonObject().get("tvVipEndTime").getAsString(), rig.session().getVipEndTime());
        assertEquals(1, successes.count);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void atTick601TheExpiryDialogAsksAndNotFinishedLeaves() throws Exception {
        runClockUntil(() -> countDownIs("9分59秒"));
        // Reaching 9分59秒 puts the clock at tick 1, so 599 more seconds lands on tick 600 and the
        // last countdown text, still without a dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(599));
        assertTrue(countDownIs("0分00秒"));
        assertNull(ShadowDialog.getLatestDialog());

        // One more second is tick 601, the tick at which the expiry dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog expiry = ShadowDialog.getLatestDialog();
        assertNotNull(expiry);
        assertTrue(expiry.isShowing());
        assertEquals("当前订单即将过期，您是否已完成支付？", text(expiry, R.id.tv_dialog_message));
        assertEquals("已完成支付", text(expiry, R.id.tv_dialog_button_left));
        View notFinished = expiry.findViewById(R.id.tv_dialog_button_right);
        assertEquals("未完成", ((TextView) notFinished).getText().toString());
        assertFalse(pay.isFinishing());

        assertTrue(notFinished.requestFocus());
        expiry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        expiry.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        // The test does not idle the looper after the key, so choosing the right button must
        // finish the page within dispatchKeyEvent itself.
        assertTrue(pay.isFinishing());
        assertFalse(rig.session().isVip());
        // Leaving this way stores no VIP and posts no success event.
        assertEquals(0, successes.count);
    }

    @Test
    public void aFailedIconOnTheAlipayPageNeitherReloadsNorCoversIt() throws Exception {
        ActivityController<PayCenterActvitiy> alipay = openAlipay();
        try {
            WebView web = (WebView) alipay.get().findViewById(R.id.web_view);
            final View progress = alipay.get().findViewById(R.id.progress);
            // The page finishes loading: after a second it is shown and polling starts.
            shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
            // The clock must move on for the progress view to hide, so this uses runClockUntil
            // rather than a plain pump.
            runClockUntil(() -> progress.getVisibility() == View.GONE);

            // A request that is not for the main frame stands for a sub-resource error, here a
            // missing icon on the backend.
            shadowOf(web).getWebViewClient().onReceivedHttpError(web, request(rig.backend.getBaseUrl() + "/favicon.ico", false),
                    new WebResourceResponse("image/png", null, 404, "Not Found", null, new ByteArrayInputStream(new byte[0])));
            // The progress view stays GONE, so the sub-resource error neither reloaded the page
            // nor covered it.
            assertEquals(View.GONE, progress.getVisibility());
        } finally {
            alipay.destroy();
        }
    }

    @Test
    public void anHttpErrorWithoutABodyReloadsThePayPage() throws Exception {
        ActivityController<PayCenterActvitiy> alipay = openAlipay();
        try {
            WebView web = (WebView) alipay.get().findViewById(R.id.web_view);
            String page = shadowOf(web).getLastLoadedUrl();
            // As WebView reports it: the status, no body.
            shadowOf(web).getWebViewClient().onReceivedHttpError(web, request(page, true),
                    new WebResourceResponse("text/html", "utf-8", 502, "Bad Gateway", null, null));
            // A main-frame error brings the progress view back.
            assertEquals(View.VISIBLE, alipay.get().findViewById(R.id.progress).getVisibility());
            // The last loaded URL is still the pay page.
            assertEquals(page, shadowOf(web).getLastLoadedUrl());
        } finally {
            alipay.destroy();
        }
    }

    /** The Alipay pay page for the month product, once its page address is loaded. */
    private ActivityController<PayCenterActvitiy> openAlipay() throws Exception {
        ActivityController<PayCenterActvitiy> alipay = Robolectric.buildActivity(PayCenterActvitiy.class, PayCenterActvitiy.getStartIntent(
                rig.app, month, PayQRCodeType.alipay.getValue(), "400-000-0000")).setup();
        final WebView web = (WebView) alipay.get().findViewById(R.id.web_view);
        // The page address is loaded only after the backend answers, so the test pumps until the
        // WebView has a loaded URL.
        TvTestRig.pumpUntil(() -> shadowOf(web).getLastLoadedUrl() != null, 15000);
        return alipay;
    }

    /**
     * A minimal request in which only the URL and the main-frame flag vary; it is always a GET
     * with no headers, no redirect and no gesture.
     */
    private static WebResourceRequest request(final String url, final boolean mainFrame) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return mainFrame; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private boolean countDownIs(String left) {
        // The countdown view shows a fixed prefix and a space, followed by the remaining time.
        return countDown.getText().toString().equals("倒计时 " + left);
    }

    /** Runs the main looper, moving Robolectric's clock on 50 ms at a time whenever it is idle. */
    private static void runClockUntil(Callable<Boolean> done) throws Exception {
        // The budget is 15 s of real time, however far Robolectric's clock is moved meanwhile.
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        while (!done.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            // When the looper is idle, the loop sleeps 2 ms of real time so network answers can be
            // posted, then moves the clock 50 ms; a one-second tick thus takes 20 idle steps.
            // Otherwise it runs a single task, so done() is checked between tasks and the loop
            // stops on the exact tick.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(2);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * Runs what the stand-in's answers post to the main looper, with Robolectric's clock standing
     * still, until done() holds; returns quietly after timeoutMs only when done() never can.
     */
    private static void waitWithClockStopped(Callable<Boolean> done, long timeoutMs) throws Exception {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        // Unlike runClockUntil, this loop never asserts; when time runs out it simply returns, and
        // the caller's own assertions decide the outcome.
        while (!done.call() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Reads the QR code as a phone would. */
    private static String scan(Bitmap bitmap) throws Exception {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // The pixels are read as ARGB ints with a row stride equal to the width, which is the
        // layout RGBLuminanceSource expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // HybridBinarizer turns the image into black and white for the reader. decode throws
        // NotFoundException when no QR code is found, which fails the test.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(width, height, pixels)))).getText();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static class PaySuccessWatch {
        int count;

        @Subscribe
        public void onPaySuccess(PaySuccessData event) {
            count++;
        }
    }

    /**
     * RxJava's computation scheduler on Robolectric's clock: each piece of work is posted to the
     * main looper and runs when that clock reaches it.
     */
    private static final class LooperClockScheduler extends Scheduler {
        /**
         * Every piece of work is posted to the main looper, so it runs only when a test idles the
         * looper or moves its clock on.
         */
        private final Handler main = new Handler(Looper.getMainLooper());

        @Override
        public long now(TimeUnit unit) {
            // Robolectric ties SystemClock.uptimeMillis to its own clock. RxJava's delay
            // arithmetic therefore agrees with the times used by postDelayed.
            return unit.convert(SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        }

        @Override
        public Worker createWorker() {
            return new Worker() {
                private final CompositeDisposable tasks = new CompositeDisposable();

                @Override
                public long now(TimeUnit unit) {
                    return LooperClockScheduler.this.now(unit);
                }

                @Override
                public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
                    // After dispose, nothing more is posted, and the caller gets a handle that is
                    // already disposed.
                    if (tasks.isDisposed()) return Disposables.disposed();
                    // A new wrapper for each call gives each post its own identity.
                    // removeCallbacks drops every post of a given Runnable, so cancelling one
                    // scheduling of run must not drop another.
                    Runnable task = () -> run.run();
                    // toMillis truncates, so a delay under 1 ms, such as 500 microseconds, is
                    // posted with 0 ms and runs at the next idle.
                    main.postDelayed(task, unit.toMillis(delay));
                    // Disposing the handle removes the pending post; if the task has already run,
                    // the removal does nothing.
                    Disposable handle = Disposables.fromRunnable(() -> main.removeCallbacks(task));
                    // Tracking the handle lets the worker's dispose cancel every task still
                    // pending. Handles of tasks that have already run stay here until then.
                    tasks.add(handle);
                    return handle;
                }

                @Override
                public void dispose() {
                    tasks.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return tasks.isDisposed();
                }
            };
        }
    }
}
