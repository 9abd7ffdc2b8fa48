/*
 * Opens MembershipProductsActivity for a signed-in user with touch mode off, so that focus and the
 * remote's OK key drive the page as they would on a TV. The test waits until the product list
 * holds three items and the row at position 1 is laid out, presses OK on that row, and answers the
 * payment-method dialog with its right button. It then reads the Intent the page started for
 * PayCenterActvitiy. Finally it posts a PaySuccessData on the default EventBus and checks that the
 * page finishes.
 */
package com.pelrorex.tryfits.tv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pelrorex.tryfits.common.data.Enum.PayQRCodeType;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProduct;
import com.pelrorex.tryfits.common.data.eventData.PaySuccessData;
import com.pelrorex.tryfits.tv.R;
import com.pelrorex.tryfits.tv.TvTestRig;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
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

/**
 * The membership page (jobs 10 and 11): products from the stand-in, OK on a product goes through the
 * pay dispatch as built (pay type "4": the alipay / wechat choice) to the QR pay page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television")
public class MembershipProductsActivityTest {
    private TvTestRig rig;
    /**
     * This is assigned only in the test body, and tearDown destroys it without a null check.
     */
    private ActivityController<MembershipProductsActivity> controller;

    @Before
    public void setUp() throws Exception {
        rig = new TvTestRig(RuntimeEnvironment.getApplication());
        rig.signIn();
        // With touch mode off, requestFocus on the rows and the dialog buttons can succeed. In
        // touch mode, views that are not focusable in touch mode refuse focus, and the asserted
        // requestFocus calls would return false.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
    }

    @After
    public void tearDown() {
        controller.destroy();
        rig.stop();
    }

    @Test
    public void okOnAProductOffersBothPayMethodsAndOpensTheQrPayPageThenSuccessClosesThePage() throws Exception {
        controller = Robolectric.buildActivity(MembershipProductsActivity.class).setup();
        final MembershipProductsActivity page = controller.get();
        final RecyclerView products = (RecyclerView) page.findViewById(R.id.charge_channel_layout);
        // All three conditions are needed: the adapter must be set, it must hold the three
        // products, and the second row must be laid out, or findViewByPosition below would return
        // null.
        TvTestRig.pumpUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3
                && products.getLayoutManager().findViewByPosition(1) != null, 15000);

        // OK on the second product (the half year).
        View halfYear = products.getLayoutManager().findViewByPosition(1);
        assertEquals("半年会员", ((TextView) halfYear.findViewById(R.id.item_name)).getText().toString());
        // The row must hold focus, because the window delivers OK to the focused view and pressOk
        // asserts this focus first.
        assertTrue(halfYear.requestFocus());
        pressOk(page, halfYear);

        Dialog choice = ShadowDialog.getLatestDialog();
        assertNotNull(choice);
        assertTrue(choice.isShowing());
        assertEquals("请选择开通会员支付方式", text(choice, R.id.tv_dialog_message));
        assertEquals("支付宝支付", text(choice, R.id.tv_dialog_button_left));
        assertEquals("微信支付", text(choice, R.id.tv_dialog_button_right));
        // Focus on the right button makes the OK below choose it, which is why the started intent
        // later carries wxpay as its payMethod.
        assertTrue(choice.findViewById(R.id.tv_dialog_button_right).requestFocus());
        pressOk(choice, choice.findViewById(R.id.tv_dialog_button_right));

        // The dialog closes as soon as a method is chosen, before the pay page is checked.
        assertFalse(choice.isShowing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PayCenterActvitiy.class.getName(), next.getComponent().getClassName());
        // The intent's extras carry the whole chosen product, so its id can be read back.
        assertEquals("vip_half", ((VipProduct) next.getParcelableExtra("PRODUCT_INFO")).getId());
        // The default of -1 makes a missing extra fail this assertion instead of matching some
        // other pay value.
        assertEquals(PayQRCodeType.wxpay.getValue(), next.getIntExtra("payMethod", -1));
        assertEquals("400-000-0000", next.getStringExtra("PHONE_SERVICE_NUMBER"));
        // Starting the pay page leaves the product page open; it finishes only on the success
        // event below.
        assertFalse(page.isFinishing());

        EventBus.getDefault().post(new PaySuccessData());
        // isFinishing is checked right after post with no looper idle, so the page must react
        // while the post is being delivered.
        assertTrue(page.isFinishing());
    }

    /** OK pressed on the remote: the window hands the key to its focused view. */
    private static void pressOk(Window.Callback window, View focused) {
        assertTrue(focused.isFocused());
        // DOWN then UP, as the remote sends them: a focused view clicks on the DPAD_CENTER key-up.
        // The idle then runs whatever the click posted to the main looper.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
