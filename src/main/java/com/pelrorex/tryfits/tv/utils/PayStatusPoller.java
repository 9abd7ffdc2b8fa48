/*
 * A PayCallback whose launch, result and error hooks do nothing. Only schedulePoll does any work:
 * it starts a 3-second Rx interval that is moved through ioToMainTransformer, and calls
 * onPollAttempt or onPollDone on each tick. Subclasses override those hooks to act on each poll.
 */
package com.pelrorex.tryfits.tv.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.pelrorex.tryfits.common.utils.RxSchedulers;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PayStatusPoller implements PayCallback {
    @Override
    public void startPayActivity(Intent intent, boolean finish) {

    }

    @Override
    public void onPayResult(String orderId, int payType) {

    }

    @Override
    public void onPayError(String msg) {

    }

    @Override
    public Disposable schedulePoll(final String orderId) {
        // With a null or empty id no poll starts and null is returned, so callers must allow for a
        // null Disposable.
        if (TextUtils.isEmpty(orderId)) {
            return null;
        }

        // ticks every 3 seconds; after 200 ticks polling counts as done
        return Flowable.interval(3L, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMainTransformer())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // interval emits 0, 1, 2 and so on, so ticks 0 through 200 give 201
                        // attempts, about ten minutes. From tick 201 on, onPollDone runs on every
                        // tick until the returned Disposable is disposed.
                        if (aLong > 200) {
                            onPollDone();
                        } else {
                            onPollAttempt(orderId);
                        }
                    }
                });
    }

    public void onPollAttempt(String orderId) {

    }

    public void onPollDone() {

    }
}
