package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.R;
import com.pelrorex.tryfits.common.data.eventData.LogOutData;
import com.pelrorex.tryfits.common.net.http.TokenRefresher;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.utils.FileUtils;
import com.pelrorex.tryfits.common.utils.RxSchedulers;
import com.pelrorex.tryfits.common.utils.SpUtils;

import io.reactivex.b.a_2;
import io.reactivex.b.b_2;
import io.reactivex.d_2;
import io.reactivex.h_2;

import org.a.d;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Base for presenters. Results, errors and loading state go to three separate streams, and each
 * event carries the request id that produced it, so one view can tell several requests apart.
 */
public class BasePresenter {

    private final io.reactivex.g.a_2<DataEvent> dataSubject= io.reactivex.g.a_2.h();
    private final io.reactivex.g.a_2<ErrorEvent> errorSubject= io.reactivex.g.a_2.h();
    private final io.reactivex.g.a_2<LoadingEvent> loadingSubject= io.reactivex.g.a_2.h();

    private final a_2 disposables=new a_2();


    /**
     * The returned transformer posts LoadingEvent(requestId, true) on subscription and applies
     * RxSchedulers.ioToIoTransformer. It never posts the matching false; callers must do that.
     */
    public <T> h_2<T,T> loadingTransformer(final int requestId) {

        return new h_2<T, T>() {
            @Override
            public org.a.b_2<T> a(d_2<T> dataObservable) {
                return dataObservable
                        .b(new io.reactivex.e.d<d>() {
                            @Override
                            public void a(d subscription) throws Exception {
                                postLoading(new LoadingEvent(requestId,true));
                            }
                        })
                        .a(RxSchedulers.ioToIoTransformer());
            }
        };
    }


    protected void postError(ErrorEvent event){
        errorSubject.c_(event);
    }

    protected void postData(DataEvent event){
        dataSubject.c_(event);
    }

    protected void postLoading(LoadingEvent event){
        loadingSubject.c_(event);
    }

    protected void addDisposable(b_2 disposable){
        disposables.a(disposable);
    }

    /**
     * Subclasses that hold other resources override this and call super first, as LessonPresenter
     * does.
     */
    public void release(){
        if(!disposables.j_()) disposables.i_();
        disposables.c();
    }

    public final d_2<ErrorEvent> observeError(){
        // Only the error stream has a 100 ms timed step applied. Errors therefore need not line up
        // in time with loading and data events.
        return errorSubject.c(100L, TimeUnit.MILLISECONDS).c();
    }

    public final d_2<LoadingEvent> observeLoading(){
        return loadingSubject.c();
    }

    public final d_2<DataEvent> observeData(){
        return dataSubject.c();
    }

    //true 处理完了, false 继续
    public boolean handleResponse(int requestId, AbsResponse response, Context ctx) {

        // A null response is reported as code -1 with the service error text. Only code 10000
        // returns false. Every other code posts exactly one ErrorEvent and returns true.
        boolean handled=true;

        if(null == response){
            postError(new ErrorEvent(requestId,-1, ctx.getString(R.string.service_error_msg)));
        }else{

            switch (response.code) {
                case -2://网络错误
                    postError(new ErrorEvent(requestId, response.code, ctx.getString(R.string.net_error_msg)));
                    break;
                case -1://服务器异常（崩溃）
                    postError(new ErrorEvent(requestId, response.code, ctx.getString(R.string.service_error_msg)));
                    break;
                case 10000:
                    handled = false;
                    break;
                case 2001://会话过期，需要刷新token
                    // Asks for a token refresh but still reports the error; the current request is
                    // not retried here.
                    TokenRefresher.getInstance(ctx).refreshTokenIfNeeded();
                    postError(new ErrorEvent(requestId, response.code, "" + response.msg));
                    break;
                case 2002://token过期，或者token为空，需要重新登录
                    // Posts LogOutData on the global EventBus so registered screens can react, in
                    // addition to the per-request error.
                    EventBus.getDefault().post(new LogOutData());
                    postError(new ErrorEvent(requestId, response.code, "" + response.msg));
                    break;
                case 2032:// apk已过期，需要做清理

                    SpUtils.clearUpdateInfo(ctx);
                    // Clears stored update info and deletes the whole external cache directory.
                    // getExternalCacheDir can return null when external storage is unavailable,
                    // hence the check.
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


    /**
     * Error event carrying the request id, a code and a message. The two-argument form leaves code
     * at 0.
     */
    public static class ErrorEvent {
        public int requestId = 0;

        public int code = 0;

        public Object message;

        public ErrorEvent(int requestId, int code, Object message) {
            this.requestId = requestId;
            this.code = code;
            this.message = message;
        }

        public ErrorEvent(int requestId, Object message) {
            this.requestId = requestId;
            this.message = message;
        }
    }


    /**
     * Result event. Built with DataEvent(int), data stays null and the event only marks
     * completion.
     */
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

    /**
     * Loading state per request. extra carries an optional payload, such as download progress.
     */
    public static class LoadingEvent {
        public int requestId = 0;
        public boolean loading = false;
        public Object extra;

        public LoadingEvent(int requestId, boolean loading) {
            this.requestId = requestId;
            this.loading = loading;
        }

        public LoadingEvent(int requestId, boolean loading, Object extra) {
            this.requestId = requestId;
            this.loading = loading;
            this.extra = extra;
        }
    }

}
