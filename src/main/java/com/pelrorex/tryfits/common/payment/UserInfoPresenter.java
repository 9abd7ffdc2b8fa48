/*
 * Fetches the current user's info from the API on an io thread and reports it on the main thread
 * through the base presenter's streams with request id 1. Loading true is posted on subscribe.
 * Either an error via handleResponse or the user data follows, then loading false.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.reactivestreams.Subscription;

public class UserInfoPresenter extends BasePresenter {


    private Context context;


    public UserInfoPresenter(Context context) {
        this.context = context;
    }


    //获取用户信息
    private Flowable<AbsResponse<TVUserInfo>> requestUserInfo(final TVUserInfoRequest request) {
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<TVUserInfo>>() {
            @Override
            public void subscribe(FlowableEmitter<AbsResponse<TVUserInfo>> emitter) throws Exception {
                // The request is built with no arguments, and the blocking call runs on the io
                // thread when the chain is subscribed.
                emitter.onNext(TryFitsApiImpl.getInstance(context).getTvUserInfo(request));
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }


    public void loadUserInfo() {
        addDisposable(requestUserInfo(new TVUserInfoRequest())
                .doOnSubscribe(new io.reactivex.functions.Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        postLoading(new LoadingEvent(1, true));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<AbsResponse<TVUserInfo>>() {
                    @Override
                    public void accept(AbsResponse<TVUserInfo> userInfoAbsResponse) throws Exception {

                        // handleResponse posts the error for any non-OK or null response. Only
                        // code OK leads to a data event carrying the response's data field, and
                        // loading false follows in both cases.
                        if (!handleResponse(1, userInfoAbsResponse, context)) {
                            postData(new DataEvent(1, userInfoAbsResponse.data));
                        }
                        postLoading(new LoadingEvent(1, false));
                    }
                }));
    }

}
