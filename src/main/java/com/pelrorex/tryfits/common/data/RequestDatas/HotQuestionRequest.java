/*
 * Fetches the hot questions list with a GET whose size is fixed by COUNT, and parses the reply as
 * a list of QuestionInfo.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.QuestionInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 热门询问列表获取请求
 */

public class HotQuestionRequest extends JsonRequest<List<QuestionInfo>> {

    private static final int COUNT = 5;

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // With COUNT at 5 the URL is always /questions/hot?count=5, since nothing in the request
        // varies it.
        return String.format("/questions/hot?count=%d", COUNT);
    }

    @Override
    protected Class<List<QuestionInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // The TypeToken keeps the QuestionInfo element type, which a Class object cannot express.
        return new TypeToken<List<QuestionInfo>>() {
        }.getType();
    }
}
