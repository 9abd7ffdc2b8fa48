package com.pelrorex.tryfits.common.payment;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.net.TryFitsApiImpl;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import io.reactivex.d_2;
import io.reactivex.e_2;
import io.reactivex.f_2;

import org.a.d;

/**
 * Loads the user profile under request id 1.
 */
public class UserInfoPresenter extends BasePresenter {


    private Context context;


    public UserInfoPresenter(Context context) {
        this.context = context;
    }


    //获取用户信息
    private d_2<AbsResponse<TVUserInfo>> requestUserInfo(final TVUserInfoRequest request) {
        return d_2.a(new f_2<AbsResponse<TVUserInfo>>() {
            @Override
            public void a(e_2<AbsResponse<TVUserInfo>> emitter) throws Exception {
                emitter.a(TryFitsApiImpl.getInstance(context).getUserInfo(request));
                emitter.a();
            }
        }, io.reactivex.a_2.ERROR);
    }


    /**
     * Loading true is posted on subscription. Then comes either data or an ErrorEvent from
     * handleResponse, then loading false. LocalCoursePresenter also uses id 1, but each presenter
     * has its own streams.
     */
    public void loadUserInfo() {
        addDisposable(requestUserInfo(new TVUserInfoRequest())
                .b(new io.reactivex.e.d<d>() {
                    @Override
                    public void a(d subscription) throws Exception {
                        postLoading(new LoadingEvent(1, true));
                    }
                })
                .b(io.reactivex.h.a_2.b())
                .a(io.reactivex.a.b.a_2.a())
                .c(new io.reactivex.e.d<AbsResponse<TVUserInfo>>() {
                    @Override
                    public void a(AbsResponse<TVUserInfo> userInfoAbsResponse) throws Exception {

                        // Only code 10000 posts the profile; any other code ends as an ErrorEvent.
                        if (!handleResponse(1, userInfoAbsResponse, context)) {
                            postData(new DataEvent(1, userInfoAbsResponse.data));
                        }
                        postLoading(new LoadingEvent(1, false));
                    }
                }));
    }

}
