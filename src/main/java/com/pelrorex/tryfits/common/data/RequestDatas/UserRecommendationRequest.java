/*
 * Asks for a list of recommended users with a GET whose query fixes the count. Because the reply
 * is a List, the class also overrides getResultType.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.UserRecommendation;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 用户推荐请求
 */
public class UserRecommendationRequest extends JsonRequest<List<UserRecommendation>> {

    /**
     * This is the only query value sent, so the path becomes /users/recommendation?count=5.
     */
    private static final int RECOMMENDATION_USER_SIZE = 5;

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return String.format("/users/recommendation?count=%d", RECOMMENDATION_USER_SIZE);
    }

    @Override
    protected Class<List<UserRecommendation>> getResultClass() {
        return null;
    }

    /**
     * A Class object cannot carry List's element type, so an anonymous TypeToken subclass captures
     * List<UserRecommendation> and Gson can build each element as a UserRecommendation.
     */
    @Override
    protected Type getResultType() {
        return new TypeToken<List<UserRecommendation>>() {
        }.getType();
    }
}
