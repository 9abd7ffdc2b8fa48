/*
 * Fetches the hot answers list with a GET whose size is fixed by COUNT, and parses the reply as a
 * list of AnswerInfo.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.AnswerInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 热门回答列表获取请求
 */

public class HotAnswerRequest extends JsonRequest<List<AnswerInfo>> {

    private static final int COUNT = 5;

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // With COUNT at 5 the URL is always /answers/hot?count=5, since nothing in the request
        // varies it.
        return String.format("/answers/hot?count=%d", COUNT);
    }

    @Override
    protected Class<List<AnswerInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // The TypeToken keeps the AnswerInfo element type, which a Class object cannot express.
        return new TypeToken<List<AnswerInfo>>() {
        }.getType();
    }
}
