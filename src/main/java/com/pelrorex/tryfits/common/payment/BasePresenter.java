/*
 * Presenter base that reports work to the view through three hot streams, for results, errors and
 * loading state. Each event is tagged with an integer request id, so one view can tell several
 * calls apart. Subclasses run requests and pass each server response through handleResponse, which
 * posts an error event and returns true unless the code is OK. They post a data event only when it
 * returns false. All subscriptions are kept in one container that release disposes.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.R;
import com.pelrorex.tryfits.common.data.eventData.LogOutData;
import com.pelrorex.tryfits.common.net.http.TokenRefresher;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.utils.FileUtils;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.SpUtils;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class BasePresenter {

    /**
     * PublishProcessors deliver only events emitted after a view subscribes, so observers must be
     * attached before a load starts or its events are lost.
     */
    private final PublishProcessor<DataEvent> dataSubject= PublishProcessor.create();
    private final PublishProcessor<ErrorEvent> errorSubject= PublishProcessor.create();
    private final PublishProcessor<LoadingEvent> loadingSubject= PublishProcessor.create();

    private final CompositeDisposable disposables=new CompositeDisposable();


    /**
     * Returns a transformer that posts a loading-true event for requestId each time the stream is
     * subscribed, then applies the shared scheduler transformer; it never posts the matching
     * loading-false event, so the caller must send it.
     */
    public <T> FlowableTransformer<T,T> loadingTransformer(final int requestId) {

        return new FlowableTransformer<T, T>() {
            @Override
            public Publisher<T> apply(Flowable<T> dataObservable) {
                return dataObservable
                        .doOnSubscribe(new Consumer<Subscription>() {
                            @Override
                            public void accept(Subscription subscription) throws Exception {
                                postLoading(new LoadingEvent(requestId,true));
                            }
                        })
                        .compose(RxSchedulers.ioToIoTransformer());
            }
        };
    }


    protected void postError(ErrorEvent event){
        errorSubject.onNext(event);
    }

    protected void postData(DataEvent event){
        dataSubject.onNext(event);
    }

    protected void postLoading(LoadingEvent event){
        loadingSubject.onNext(event);
    }

    protected void addDisposable(Disposable disposable){
        disposables.add(disposable);
    }

    /**
     * Once disposed, the container disposes anything added later, so a released presenter cannot
     * start new work.
     */
    public void release(){
        if(!disposables.isDisposed()) disposables.dispose();
        disposables.clear();
    }

    public final Flowable<ErrorEvent> observeError(){
        // Errors are delivered 100 ms after being posted, on the delay operator's scheduler rather
        // than the posting thread; the loading and data streams have no such delay.
        return errorSubject.delay(100L, TimeUnit.MILLISECONDS).onBackpressureBuffer();
    }

    public final Flowable<LoadingEvent> observeLoading(){
        return loadingSubject.onBackpressureBuffer();
    }

    public final Flowable<DataEvent> observeData(){
        return dataSubject.onBackpressureBuffer();
    }

    //true 处理完了, false 继续
    public boolean handleResponse(int requestId, AbsResponse response, Context ctx) {

        // Starts as handled, and only a CODE_OK response clears it. Every other outcome, including
        // a null response, has already posted an ErrorEvent by the time this returns.
        boolean handled=true;

        if(null == response){
            // A null response is reported with code -1 and the same message as a server failure.
            postError(new ErrorEvent(requestId,-1, ctx.getString(R.string.service_error_msg)));
        }else{

            switch (response.code) {
                case -2://网络错误
                    postError(new ErrorEvent(requestId, response.code, ctx.getString(R.string.net_error_msg)));
                    break;
                case -1://服务器异常（崩溃）
                    postError(new ErrorEvent(requestId, response.code, ctx.getString(R.string.service_error_msg)));
                    break;
                case AbsResponse.CODE_OK:
                    handled = false;
                    break;
                case 2001://会话过期，需要刷新token
                    TokenRefresher.getInstance(ctx).refreshTokenIfNeeded();
                    // "" + msg turns a null message into the text "null" rather than failing.
                    postError(new ErrorEvent(requestId, response.code, "" + response.msg));
                    break;
                case 2002://token过期，或者token为空，需要重新登录
                    // A LogOutData event goes to the app-wide EventBus so any registered screen
                    // can react, in addition to the error event for this request.
                    EventBus.getDefault().post(new LogOutData());
                    postError(new ErrorEvent(requestId, response.code, "" + response.msg));
                    break;
                case 2032:// apk已过期，需要做清理

                    SpUtils.clearUpdateInfo(ctx);
                    // The external cache directory can be null when external storage is
                    // unavailable, hence the check before deleting it recursively.
                    File cRootDir = ctx.getExternalCacheDir();
                    if (null != cRootDir && cRootDir.exists()) {
                        FileUtils.deleteRecursively(cRootDir.getAbsolutePath(), true);
                    }
                    postError(new ErrorEvent(requestId, response.code, "" + response.msg));
                    break;
                default:
                    postError(new ErrorEvent(requestId, response.code, "" + response.msg));
                    break;
            }
        }


        return handled;
    }


    public static class ErrorEvent {
        public int requestId = 0;

        public int code = 0;

        public Object message;

        public ErrorEvent(int requestId, int code, Object message) {
            this.requestId = requestId;
            this.code = code;
            this.message = message;
        }

        /**
         * Leaves code at 0; used where there is no server code, such as a failed download.
         */
        public ErrorEvent(int requestId, Object message) {
            this.requestId = requestId;
            this.message = message;
        }
    }


    public static class DataEvent {
        public int requestId = 0;
        public int status = 0;

        public Object data;

        public DataEvent() {
        }

        public DataEvent(int requestId) {
            this.requestId = requestId;
        }

        public DataEvent(int requestId, Object data) {
            this.requestId = requestId;
            this.data = data;
        }
    }

    public static class LoadingEvent {
        public int requestId = 0;
        public boolean loading = false;
        public Object extra;

        public LoadingEvent(int requestId, boolean loading) {
            this.requestId = requestId;
            this.loading = loading;
        }

        /**
         * extra carries a payload alongside the state, such as download progress.
         */
        public LoadingEvent(int requestId, boolean loading, Object extra) {
            this.requestId = requestId;
            this.loading = loading;
            this.extra = extra;
        }
    }

}
