package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.CourseInfoData;

import io.reactivex.d_2;
import io.reactivex.e_2;
import io.reactivex.f_2;

import org.a.d;

import java.util.List;

/**
 * Reads course infos from the local database. There is no server response, so handleResponse is
 * not involved.
 */
public class LocalCoursePresenter extends BasePresenter {


    private Context context;


    public LocalCoursePresenter(Context context) {
        this.context = context;
    }


    //获取本地课程
    private d_2<List<CourseInfoData>> queryLocalCourses() {
        return d_2.a(new f_2<List<CourseInfoData>>() {
            @Override
            public void a(e_2<List<CourseInfoData>> observableEmitter) throws Exception {
                observableEmitter.a(FitnessDbManager.getInstance(context).getCourseInfos());
                observableEmitter.a();
            }
        }, io.reactivex.a_2.ERROR);
    }


    /**
     * Uses request id 1. The list the database returns is posted as is, including an empty one,
     * and loading false follows it.
     */
    public void loadLocalCourses() {
        addDisposable(queryLocalCourses()
                .b(new io.reactivex.e.d<d>() {
                    @Override
                    public void a(d subscription) throws Exception {
                        postLoading(new LoadingEvent(1, true));
                    }
                })
                .b(io.reactivex.h.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .c(new io.reactivex.e.d<List<CourseInfoData>>() {
                    @Override
                    public void a(List<CourseInfoData> courseInfoDataList) throws Exception {
                        postData(new DataEvent(1, courseInfoDataList));
                        postLoading(new LoadingEvent(1, false));
                    }
                }));
    }
}
