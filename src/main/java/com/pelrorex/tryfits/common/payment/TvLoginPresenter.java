/*
 * Performs a TV login and a TV user info fetch in the background and posts the results as events
 * tagged 1 and 2. Each public method takes a cold Flowable from its private helper and posts a
 * loading-on event when that Flowable is subscribed. It runs the blocking TryFitsApiImpl call on
 * the io scheduler and delivers the response to the consumer on the Android main thread. The
 * subscription is registered through addDisposable. Scheduling and the loading-on event are
 * written out here, not done through loadingTransformer.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.NewTvLoginRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import org.reactivestreams.Subscription;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TvLoginPresenter extends BasePresenter {

    private Context context;

    public TvLoginPresenter(Context context) {
        this.context = context;
    }

    public void loginTv(final NewTvLoginRequest request) {
        addDisposable(requestTvLogin(request)
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // This doOnSubscribe sits before subscribeOn, so the callback runs on an
                        // io thread when the upstream is subscribed, not on the caller's thread.
                        postLoading(new LoadingEvent(1, true));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AbsResponse<AccessTokenResponse>>() {
                    @Override
                    public void accept(AbsResponse<AccessTokenResponse> response) throws Exception {
                        // Login data is posted under code 1 only when handleResponse returns
                        // false, and loading for code 1 is cleared in both cases.
                        if (!handleResponse(1, response, context)) {
                            postData(new DataEvent(1, response.data));
                        }
                        postLoading(new LoadingEvent(1, false));
                    }
                })
        );
    }

    /**
     * Nothing is requested until subscription, and each new subscription would call tvLogin again
     * with the same request object.
     */
    private Flowable<AbsResponse<AccessTokenResponse>> requestTvLogin(final NewTvLoginRequest request) {
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<AccessTokenResponse>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<AccessTokenResponse>> emitter) throws Exception {
                // tvLogin blocks, and any exception it throws becomes an error on the stream.
                emitter.onNext(TryFitsApiImpl.getInstance(context).tvLogin(request));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR);
    }

    /**
     * This mirrors loginTv but uses code 2, and it builds a fresh TVUserInfoRequest on each call.
     */
    public void loadTvUserInfo() {
        addDisposable(requestTvUserInfo(new TVUserInfoRequest())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        postLoading(new LoadingEvent(2, true));
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AbsResponse<TVUserInfo>>() {
                    @Override
                    public void accept(AbsResponse<TVUserInfo> response) throws Exception {
                        if (!handleResponse(2, response, context)) {
                            postData(new DataEvent(2, response.data));
                        }
                        postLoading(new LoadingEvent(2, false));
                    }
                })
        );
    }

    /**
     * This uses the same single-emission pattern as requestTvLogin, but calls getTvUserInfo with
     * the given request.
     */
    private Flowable<AbsResponse<TVUserInfo>> requestTvUserInfo(final TVUserInfoRequest request) {
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<TVUserInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<TVUserInfo>> emitter) throws Exception {
                emitter.onNext(TryFitsApiImpl.getInstance(context).getTvUserInfo(request));
                emitter.onComplete();
            }
        }, BackpressureStrategy.ERROR);
    }

}
