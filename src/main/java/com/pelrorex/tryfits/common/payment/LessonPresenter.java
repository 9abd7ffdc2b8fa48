/*
 * Fetches a lesson, then fetches the lesson and plan file lists together, then downloads those
 * files. Each step is reported through the base presenter's streams under a fixed request id: 0
 * for the lesson, 3 for the resource lists and 4 for the download. Network calls run on io threads
 * inside Flowable.create, and results for ids 0 and 3 are delivered on the main thread. The
 * download goes through one FileDownloader owned by this presenter, whose completion callback
 * saves the sources to the local database. release pauses that downloader after disposing the
 * subscriptions.
 */
package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.LessonRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.LessonResourceRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.PlanResourceRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseResourceData;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.MusicSource;
import com.pelrorex.tryfits.common.db.entity.PlanSourceData;
import com.pelrorex.tryfits.common.net.DownloadListener;
import com.pelrorex.tryfits.common.net.DownloadProgress;
import com.pelrorex.tryfits.common.net.FileDownloader;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import io.reactivex.annotations.NonNull;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import org.reactivestreams.Subscription;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LessonPresenter extends BasePresenter {

    private Context context;
    private FileDownloader downloader;
    private int pageSize = 50;

    public LessonPresenter(Context context) {
        this.context = context;
        downloader = new FileDownloader(context);
    }

    /**
     * Posts loading true on subscribe. On the main thread it posts the lesson as data only when
     * handleResponse accepts it, and it always ends with loading false.
     */
    public void loadLesson(String lessonId, boolean forceLastest) {
        addDisposable(requestLesson(new LessonRequest(lessonId, forceLastest))
                .doOnSubscribe(new io.reactivex.functions.Consumer<Subscription>() {
                    @Override
                    public void accept(@NonNull Subscription subscription) throws Exception {
                        postLoading(new LoadingEvent(0, true));
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<AbsResponse<Lesson>>() {
                    @Override
                    public void accept(@NonNull AbsResponse<Lesson> lessonAbsResponse) throws Exception {
                        if (!handleResponse(0, lessonAbsResponse, context)) {
                            postData(new DataEvent(0, lessonAbsResponse.getData()));
                        }
                        postLoading(new LoadingEvent(0, false));
                    }
                }));
    }

    private Flowable<AbsResponse<Lesson>> requestLesson(final LessonRequest request) {
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<Lesson>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<AbsResponse<Lesson>> emitter) throws Exception {
                emitter.onNext(TryFitsApiImpl.getInstance(context).getLesson(request));
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }


    //-----------------------------------------------------------------------------

    //加载课程资源
    public void loadLessonResources(Lesson lesson, Plan plan, final boolean hasPlan) {

        // Loading true is posted at once on the calling thread, before the zip is subscribed,
        // unlike the other loads, which post it on subscribe.
        postLoading(new LoadingEvent(3, true));

        addDisposable(
                Flowable.zip(requestLessonResources(new LessonResourceRequest(lesson, hasPlan)),
                        requestPlanResources(new PlanResourceRequest(plan, hasPlan)), new io.reactivex.functions.BiFunction<AbsResponse<List<FileResourceResponse>>, AbsResponse<List<FileResourceResponse>>, CourseResourceData>() {
                            @Override
                            public CourseResourceData apply(@NonNull AbsResponse<List<FileResourceResponse>> lessonResponse, @NonNull AbsResponse<List<FileResourceResponse>> planResponse) throws Exception {

                                // Both lists must come back OK. If the lesson response fails, &&
                                // stops before the plan response is checked, so only one error
                                // event is posted, and any failure gives an empty
                                // CourseResourceData. The combiner runs on the io thread, and the
                                // constructor takes the plan files first.
                                return !handleResponse(3, lessonResponse, context) && !handleResponse(3, planResponse, context) ? new CourseResourceData(planResponse.data, lessonResponse.data) : new CourseResourceData();
                            }
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.functions.Consumer<CourseResourceData>() {
                            @Override
                            public void accept(@NonNull CourseResourceData data) throws Exception {
                                //加载课程资源
                                if (data.getPlanFiles() != null && data.getLessonFiles() != null) {
                                    postData(new DataEvent(3, data));
                                }
                                postLoading(new LoadingEvent(3, false));
                            }
                        }));

    }

    /**
     * Emits the single lesson-resource response and completes; the API call runs when the Flowable
     * is subscribed, not when this method is called.
     */
    public Flowable<AbsResponse<List<FileResourceResponse>>> requestLessonResources(final LessonResourceRequest request) {
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<List<FileResourceResponse>>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<AbsResponse<List<FileResourceResponse>>> emitter) throws Exception {
                emitter.onNext(TryFitsApiImpl.getInstance(context).getLessonResources(request));
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }

    public Flowable<AbsResponse<List<FileResourceResponse>>> requestPlanResources(final PlanResourceRequest request) {
        return Flowable.create(new FlowableOnSubscribe<AbsResponse<List<FileResourceResponse>>>() {
            @Override
            public void subscribe(@NonNull FlowableEmitter<AbsResponse<List<FileResourceResponse>>> emitter) throws Exception {
                emitter.onNext(TryFitsApiImpl.getInstance(context).getPlanResources(request));
                emitter.onComplete();
            }
        }, io.reactivex.BackpressureStrategy.ERROR);
    }


    public void downloadResources(final List<FileResourceResponse> fileResources, final List<PlanSourceData> sources,
                                  final Plan plan, final boolean needLesson, final Lesson lesson) {

        // A zero-delay timer moves the download setup onto an io thread, so the listener is
        // installed and startDownload is called there.
        addDisposable(Flowable.timer(0L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new io.reactivex.functions.Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {

                        // The same downloader instance serves every call, and this call installs
                        // its listener before starting the download.
                        downloader.setListener(new DownloadListener() {
                            @Override
                            public void onPaused() {// 暂停或者失败
                                // Failure uses the two-argument ErrorEvent, so its code is 0, and
                                // loading for id 4 is closed.
                                postError(new ErrorEvent(4, "下载失败"));
                                postLoading(new LoadingEvent(4, false));
                            }

                            @Override
                            public void onCompleted() {//  下载完成

                                // Database writes happen only in this completion callback. They
                                // save the plan sources, a music entry built from the plan's bgm
                                // id, name, md5 and bgm fields, and the lesson's source url when
                                // needLesson is set.
                                FitnessDbManager.getInstance(context).savePlanSources(sources);
                                FitnessDbManager.getInstance(context).saveMusicSource(new MusicSource(plan.getBgmId(), plan.getBgmName(), plan.getBgmMd5(), plan.getBgm()));

                                if (needLesson) {
                                    FitnessDbManager.getInstance(context).saveLessonSource(lesson.getSourceUrl());
                                }

                                // The completion data event carries no payload, so id 4 alone
                                // signals success.
                                postData(new DataEvent(4));
                                postLoading(new LoadingEvent(4, false));
                            }

                            @Override
                            public void onProgress(DownloadProgress progress) {
                                // Progress travels as the loading event's extra with loading still
                                // true, so an observer can draw a progress bar from the loading
                                // stream.
                                postLoading(new LoadingEvent(4, true, progress));
                            }
                        });

                        downloader.startDownload(fileResources);
                    }
                }));
    }


    @Override
    public void release() {
        // Subscriptions are disposed before the downloader is paused.
        super.release();
        downloader.pause();
    }
}
