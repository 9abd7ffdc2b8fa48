/*
 * Loads course tag labels and pages of courses from the API on an io thread and republishes each
 * result through the base presenter's loading, data and error streams. Labels use request id 0.
 * Course pages use the caller's id offset by 10000 for a first page, or by 20000 for a page after
 * a given start id, so one view can tell the three kinds of result apart. Each load posts loading
 * true on subscribe and loading false after the response is handled.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.CourseListRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.reactivestreams.Subscription;

import java.util.List;

public class CourseListPresenter extends BasePresenter {

    private Context context;


    public CourseListPresenter(Context context){
        this.context=context;
    }


    //获取标签列表
    public void loadCourseLabels(){
        // Loading true is posted when the chain is subscribed. On the main thread a data event
        // follows only if handleResponse found code OK, and loading false is posted either way.
        addDisposable(observeCourseLabels()
                .doOnSubscribe(new io.reactivex.functions.Consumer<Subscription>() {
                    @Override
                    public void accept(@NonNull Subscription subscription) throws Exception {
                        postLoading(new LoadingEvent(0,true));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<AbsResponse<List<CourseLable>>>() {
                    @Override
                    public void accept(@NonNull AbsResponse<List<CourseLable>> listAbsResponse) throws Exception {
                        if (!handleResponse(0, listAbsResponse, context)) {
                            postData(new DataEvent(0, listAbsResponse.data));
                        }
                        postLoading(new LoadingEvent(0, false));
                    }
                }));
    }

    private Flowable<AbsResponse<List<CourseLable>>> observeCourseLabels(){
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<List<CourseLable>>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<AbsResponse<List<CourseLable>>> emitter) throws Exception {
                // The blocking API call runs inside the subscribe callback, so it happens on the
                // thread that subscribeOn supplies.
                emitter.onNext(TryFitsApiImpl.getInstance(context).getCourseLabels());
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }



    //获取课程列表
    private Flowable<AbsResponse<List<CourseIntroduction>>> observeCourseList(final String tag,final String sinceId){
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<List<CourseIntroduction>>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<AbsResponse<List<CourseIntroduction>>> emitter) throws Exception {
                emitter.onNext(requestCourse(tag,sinceId));
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }

    public void loadCourses(String tagKey,int requestId){
        // An empty start id marks the first page; for example requestId 7 yields events with id
        // 10007.
        String startId="";
        fetchCourses(tagKey,startId,requestId+10000);
    }

    public void loadCoursesSince(String tagKey,String startId,int requestId){
        // For example requestId 7 with a start id yields events with id 20007, distinct from the
        // first-page id 10007.
        fetchCourses(tagKey,startId,requestId+20000);
    }


    private void fetchCourses(final String tagKey, final String startId, final int requestId){
        addDisposable(observeCourseList(tagKey,startId)
                .doOnSubscribe(new io.reactivex.functions.Consumer<Subscription>() {
                    @Override
                    public void accept(@NonNull Subscription subscription) throws Exception {
                        postLoading(new LoadingEvent(requestId,true));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<AbsResponse<List<CourseIntroduction>>>() {
                    @Override
                    public void accept(@NonNull AbsResponse<List<CourseIntroduction>> listAbsResponse) throws Exception {

                        if(!handleResponse(requestId,listAbsResponse,context)){
                            postData(new DataEvent(requestId,listAbsResponse.data));
                        }
                        postLoading(new LoadingEvent(requestId,false));
                    }
                }));
    }


    private AbsResponse<List<CourseIntroduction>> requestCourse(String tag,String sinceID){
        CourseListRequest request = new CourseListRequest();
        request.setTag(tag);
        request.setSinceId(sinceID);
        // Each page request asks for 50 courses.
        request.setCount(50);
        return TryFitsApiImpl.getInstance(context).getCourseList(request);
    }


}
