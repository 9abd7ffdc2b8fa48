/*
 * Declares the backend calls the app makes: TV login and token refresh, order creation and lookup,
 * payment info and VIP page, lessons, lesson and plan file resources, course lists and labels, and
 * TV user info. Each method takes one typed request object, except getCourseLabels, which takes
 * none. Each returns its payload wrapped in AbsResponse directly, not as an asynchronous type, so
 * a call yields its result when it returns.
 */
package com.pelrorex.tryfits.common.net;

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
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import java.util.List;

public interface ApiService {
    AbsResponse<AccessTokenResponse> tvLogin(NewTvLoginRequest request);
    AbsResponse<OrderResponse> createOrder(CreateOrderRequest request);
    AbsResponse<OrderInfo> queryOrderInfo(QueryOrderInfoRequest request);
    AbsResponse<Lesson> getLesson(LessonRequest request);
    /**
     * Plan and lesson resources both come back as lists of FileResourceResponse, the same type
     * FileDownloader.startDownload accepts, so either list can be passed straight to the
     * downloader.
     */
    AbsResponse<List<FileResourceResponse>> getPlanResources(PlanResourceRequest request);
    AbsResponse<List<FileResourceResponse>> getLessonResources(LessonResourceRequest request);
    AbsResponse<List<CourseIntroduction>> getCourseList(CourseListRequest request);
    AbsResponse<PayModelResponse> getPayInfo(PayInfoRequest request);
    AbsResponse<VipProductsResponse> getVipPage(GetVipPageRequest request);
    /**
     * Refreshing returns the same AccessTokenResponse type as tvLogin, so both results can be
     * stored through one path.
     */
    AbsResponse<AccessTokenResponse> refreshToken(RefreshTokenRequest request);
    AbsResponse<TVUserInfo> getTvUserInfo(TVUserInfoRequest request);
    AbsResponse<List<CourseLable>> getCourseLabels();
}
