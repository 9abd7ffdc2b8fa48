/*
 * Builds a b_2 object from nine string extras of the launching intent and hands it, with this
 * activity, to the HuanPayView in the layout. While that view is visible, the back key is passed
 * to its page as a JavaScript call.
 */
package com.pelrorex.tryfits.tv.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.pelrorex.tryfits.tv.R;

import tv.huan.huanpay4.HuanPayView;
import tv.huan.huanpay4.a.b_2;

public class PayHuanNetActivity extends AbsMVVMBaseActivity {
    private HuanPayView huanPayView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_huan_net_layout;
    }

    @Override
    protected void initData() {
        huanPayView = (HuanPayView) findViewById(R.id.huanPayView);
        b_2 gamePay = new b_2();

        Intent mIntent = getIntent();

        // Each field is copied straight from the extra of the same name; a missing extra leaves
        // null in that field.
        gamePay.b = mIntent.getStringExtra("productName");
        gamePay.c = mIntent.getStringExtra("productCount");
        gamePay.e = mIntent.getStringExtra("productPrice");
        gamePay.j = mIntent.getStringExtra("noticeUrl");
        gamePay.a = mIntent.getStringExtra("appSerialNo");
        gamePay.t = mIntent.getStringExtra("signType");
        gamePay.l = mIntent.getStringExtra("validateType");
        gamePay.s = mIntent.getStringExtra("appPayKey");
        gamePay.m = mIntent.getStringExtra("accountID");

        huanPayView.a(this, gamePay);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Back is consumed only while the pay view is visible. Otherwise, or if the call
            // throws, the default handling applies or false is returned.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (huanPayView.getVisibility() == View.VISIBLE) {
                    huanPayView.loadUrl("javascript:onKeyBack()");
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
