/*
 * Reads course records from the local database on an io thread and delivers them on the main
 * thread as a data event with request id 1. The data event sits between loading-true and
 * loading-false events. There is no handleResponse step, because the query returns a plain list
 * rather than a server response.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.reactivestreams.Subscription;

import java.util.List;

public class LocalCoursePresenter extends BasePresenter {


    private Context context;


    public LocalCoursePresenter(Context context) {
        this.context = context;
    }


    //获取本地课程
    private Flowable<List<CourseInfoData>> queryLocalCourses() {
        return Flowable.create(new FlowableOnSubscribe<List<CourseInfoData>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CourseInfoData>> observableEmitter) throws Exception {
                // The database query runs inside the subscribe callback, so it executes on the io
                // thread chosen by subscribeOn.
                observableEmitter.onNext(FitnessDbManager.getInstance(context).getCourseInfos());
                observableEmitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }


    public void loadLocalCourses() {
        addDisposable(queryLocalCourses()
                .doOnSubscribe(new io.reactivex.functions.Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        postLoading(new LoadingEvent(1, true));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<List<CourseInfoData>>() {
                    @Override
                    public void accept(List<CourseInfoData> courseInfoDataList) throws Exception {
                        // The list is posted as it is, so an empty result still produces a data
                        // event, followed by loading false.
                        postData(new DataEvent(1, courseInfoDataList));
                        postLoading(new LoadingEvent(1, false));
                    }
                }));
    }
}
