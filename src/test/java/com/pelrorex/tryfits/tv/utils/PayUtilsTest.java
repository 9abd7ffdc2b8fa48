/*
 * Tests PayUtils' dispatch of vendor pay types and its reading of the vendor screen's answer. Each
 * test makes a month order through the signed-in rig with one pay type and hands it to
 * PayUtils.dispatchPay with the shared callback. The callback starts activities from host and
 * records errors and poll requests in two lists. For Dangbei and Huan, the test builds the started
 * vendor screen from the captured intent and closes it. answer() then feeds that screen's result
 * to PayUtils.handlePayResult, as the paying screen's onActivityResult would. Every test expects
 * exactly the listed errors and no polling, since neither vendor screen reports a payment.
 */
package com.pelrorex.tryfits.tv.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.dangbei.dangbeipaysdknew.DangBeiPayActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.tv.DataInfo.PayType;
import com.pelrorex.tryfits.tv.TvTestRig;
import com.pelrorex.tryfits.tv.activity.PayHuanNetActivity;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The vendor pay paths (job 11): an order carrying a vendor pay type goes to that vendor's pay
 * screen for a result, and that screen's answer is read back. The vendor stand-ins take no payment.
 */
@RunWith(RobolectricTestRunner.class)
public class PayUtilsTest {
    private TvTestRig rig;
    /** The screen that pays, as the membership page does: pay screens are started from it. */
    private Activity host;
    private final List<String> errors = new ArrayList<>();
    private final List<String> polls = new ArrayList<>();
    /**
     * Shared by all tests, so errors and polls collect whatever PayUtils reports during one test;
     * JUnit makes a new instance per test.
     */
    private final PayCallback callback = new PayStatusPoller() {
        @Override
        public void startPayActivity(Intent intent, boolean forResult) {
            // The for-result path always uses request code 0, which the tests assert and later
            // pass back to handlePayResult.
            if (forResult) {
                host.startActivityForResult(intent, 0);
            } else {
                host.startActivity(intent);
            }
        }

        @Override
        public void onPayError(String msg) {
            errors.add(msg);
        }

        @Override
        public Disposable schedulePoll(String orderId) {
            polls.add(orderId);
            // No Disposable is made: these tests only check that no poll was asked for.
            return null;
        }
    };

    @Before
    public void setUp() throws Exception {
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
        rig.signIn();
        // A bare Activity is enough as host, since only its started intents and results are read.
        host = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    @Test
    public void aDangbeiOrderOpensTheDangbeiPayScreenWhoseCancelStartsNoPolling() throws Exception {
        OrderResponse order = order(PayType.dbpay);
        PayUtils.dispatchPay(host, order, callback);

        // This removes the recorded for-result start, so each test inspects only the launch its
        // own dispatch made.
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(DangBeiPayActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);
        assertEquals(order.getId(), started.intent.getStringExtra("order"));
        // PID carries the order's product id, "vip_month" from order().
        assertEquals("vip_month", started.intent.getStringExtra("PID"));

        // The Dangbei screen sets its cancel answer in onCreate, so a Back press finishes it with
        // that answer already set.
        Activity vendor = Robolectric.buildActivity(DangBeiPayActivity.class, started.intent).setup().get();
        vendor.onBackPressed();
        answer(started, vendor, order);
        assertEquals(Collections.singletonList("取消支付"), errors);
        assertTrue(polls.isEmpty());
    }

    @Test
    public void aHuanOrderOpensTheHuanPayScreenWhoseFailureStartsNoPolling() throws Exception {
        OrderResponse order = order(PayType.huanNetpay);
        PayUtils.dispatchPay(host, order, callback);

        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(PayHuanNetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0, started.requestCode);
        assertEquals(order.getId(), started.intent.getStringExtra("appSerialNo"));
        // The price is the amount the backend gives for the month product, passed on as a string.
        assertEquals("2500", started.intent.getStringExtra("productPrice"));

        ActivityController<PayHuanNetActivity> vendor = Robolectric.buildActivity(PayHuanNetActivity.class, started.intent).setup();
        // Only a Back key-down is sent. answer() then asserts the screen is finishing before its
        // result is read.
        vendor.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        answer(started, vendor.get(), order);
        // The screen is destroyed only after answer() has read its result code and intent.
        vendor.destroy();
        assertEquals(Collections.singletonList("支付失败"), errors);
        assertTrue(polls.isEmpty());
    }

    @Test
    public void aXiaomiOrderStartsNothing() throws Exception {
        // An xmpay order gets no screen, no error and no poll from dispatchPay.
        PayUtils.dispatchPay(host, order(PayType.xmpay), callback);

        assertNull(shadowOf(host).getNextStartedActivity());
        assertTrue(errors.isEmpty());
        assertTrue(polls.isEmpty());
    }

    /** An order for the month product made at the stand-in with the given pay type. */
    private OrderResponse order(PayType payType) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("productId", "vip_month");
        body.addProperty("payType", payType.getValue());
        // The order is created over the rig with the session's token. The backend's reply is
        // parsed into the same OrderResponse the app receives.
        OrderResponse order = new Gson().fromJson(rig.call("POST", "/tv/orders", rig.session().getToken(), body), OrderResponse.class);
        // The backend must echo the requested pay type, because dispatchPay and handlePayResult
        // both branch on it.
        assertEquals(payType.getValue(), order.getPayType());
        return order;
    }

    /** The closed pay screen's answer, handed back as the paying screen's onActivityResult does. */
    private void answer(IntentForResult started, Activity vendor, OrderResponse order) {
        // The result code and intent are read only once the screen is finishing.
        assertTrue(vendor.isFinishing());
        PayUtils.handlePayResult(started.requestCode, shadowOf(vendor).getResultCode(), shadowOf(vendor).getResultIntent(),
                order.getPayType(), order.getId(), callback);
    }
}
