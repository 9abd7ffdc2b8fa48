/*
 * Implements the API service by handing each typed request to one shared RequestExecutor and
 * returning the AbsResponse it produces. The executor builds the headers, sends the request and
 * lets the request parse the reply, so the result carries either parsed data or an error code: -1
 * for network or other failures and -2 for parse failures. Each method returns only after the
 * executor has a response. getInstance hands out one process-wide object. A non-null value in
 * current takes precedence; otherwise an instance is created lazily under double-checked locking,
 * and every later caller shares it.
 */
package com.pelrorex.tryfits.common.net;

import android.content.Context;

import com.pelrorex.tryfits.common.data.RequestDatas.CourseLableRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.CourseListRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.CreateOrderRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.GetVipPageRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.LessonRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.LessonResourceRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.NewTvLoginRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.PayInfoRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.PlanResourceRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.QueryOrderInfoRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.RefreshTokenRequest;
import com.pelrorex.tryfits.common.data.RequestDatas.TVUserInfoRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.PayModelResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.data.ResponseDatas.VipProductsResponse;
import com.pelrorex.tryfits.common.net.http.RequestExecutor;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import java.util.List;

public class TryFitsApiImpl implements ApiService {

    private RequestExecutor requestExecutor;
    private Context appContext;
    /**
     * Volatile so a thread that reads a non-null value in the unlocked check also sees a fully
     * constructed object.
     */
    public static volatile ApiService instance = null;
    /**
     * When non-null, getInstance returns this instead of the lazily created instance.
     */
    private static ApiService current = null;

    public static ApiService getInstance(Context context) {
        if (getCurrent() != null) {
            return getCurrent();
        }
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from creating two instances.
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new TryFitsApiImpl(context);
                }
            }
        }
        return instance;
    }

    public static ApiService getCurrent() {
        return current;
    }

    private TryFitsApiImpl(Context context) {
        // The executor and the stored context both resolve to the application context, so the
        // singleton does not keep an Activity alive.
        requestExecutor = new RequestExecutor(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public AbsResponse<List<CourseLable>> getCourseLabels() {
        // The only method that builds its own request; course labels need no caller-supplied
        // parameters.
        CourseLableRequest request = new CourseLableRequest();
        return requestExecutor.execute(request);
    }

    @Override
    public AbsResponse<List<CourseIntroduction>> getCourseList(CourseListRequest request) {
        // Like the other forwarding methods, this returns the executor's response unchanged, so
        // callers must check its code before reading data.
        return requestExecutor.execute(request);
    }

    @Override
    public AbsResponse<Lesson> getLesson(LessonRequest request) {
        return requestExecutor.execute(request);
    }

    @Override
    public AbsResponse<AccessTokenResponse> refreshToken(RefreshTokenRequest request) {
        // TokenRefresher calls this on a background thread and stores the returned token pair when
        // the code is OK.
        return requestExecutor.execute(request);
    }

    @Override
    public AbsResponse<List<FileResourceResponse>> getLessonResources(LessonResourceRequest request) {
        return requestExecutor.execute(request);
    }

    @Override
    public AbsResponse<List<FileResourceResponse>> getPlanResources(PlanResourceRequest request) {
        return requestExecutor.execute(request);
    }

    @Override
    public AbsResponse<AccessTokenResponse> tvLogin(NewTvLoginRequest loginRequest) {
        // Returns the same AccessTokenResponse type as refreshToken, so both login and refresh
        // yield a token pair.
        return requestExecutor.execute(loginRequest);
    }

    @Override
    public AbsResponse<TVUserInfo> getTvUserInfo(TVUserInfoRequest tvUserInfoRequest) {
        return requestExecutor.execute(tvUserInfoRequest);
    }

    @Override
    public AbsResponse<VipProductsResponse> getVipPage(GetVipPageRequest getVipPageRequest) {
        return requestExecutor.execute(getVipPageRequest);
    }

    @Override
    public AbsResponse<PayModelResponse> getPayInfo(PayInfoRequest payInfoRequest) {
        return requestExecutor.execute(payInfoRequest);
    }

    @Override
    public AbsResponse<OrderInfo> queryOrderInfo(QueryOrderInfoRequest orderInfoRequest) {
        return requestExecutor.execute(orderInfoRequest);
    }

    @Override
    public AbsResponse<OrderResponse> createOrder(CreateOrderRequest createOrderRequest) {
        // Creates the order in one request; queryOrderInfo reads its state in a separate call.
        return requestExecutor.execute(createOrderRequest);
    }


}
