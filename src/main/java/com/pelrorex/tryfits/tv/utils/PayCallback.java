/*
 * Hooks the payment helpers call back into: launching a pay screen, reporting a chosen pay type,
 * reporting an error, and starting an order poll whose Disposable lets the caller stop it.
 */
package com.pelrorex.tryfits.tv.utils;

import android.content.Intent;

import io.reactivex.disposables.Disposable;

public interface PayCallback {
    void startPayActivity(Intent intent, boolean finish);

    void onPayResult(String orderId, int payType);

    void onPayError(String msg);

    Disposable schedulePoll(String outTradeOrderId);
}
