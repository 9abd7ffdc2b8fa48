/*
 * Provides Flowable transformers, used with compose, that run upstream work on the io scheduler
 * and deliver results on the main thread or on io.
 */
package com.pelrorex.tryfits.common.utils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Publisher;

public class RxSchedulers {
    public static <T> FlowableTransformer<T, T> ioToMainTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // subscribeOn sets where the source runs, and observeOn moves downstream signals,
                // such as subscriber callbacks, to the main thread.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public static <T> FlowableTransformer<T, T> ioToIoTransformer() {
        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> upstream) {
                // Both stages use io, so callbacks may arrive on a different io thread than the
                // source.
                return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            }
        };
    }

    /**
     * The main-thread scheduler, for views.
     */
    public static Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }
}
