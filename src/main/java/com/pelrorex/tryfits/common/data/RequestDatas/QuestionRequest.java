/*
 * Fetches a list of questions with a GET. The query carries a fixed count of COUNT together with
 * the sinceId and maxId bounds given to the constructor.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.QuestionInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class QuestionRequest extends JsonRequest<List<QuestionInfo>> {

    /**
     * Sent as the count parameter on every request from this class.
     */
    public static final int COUNT = 20;
    private String sinceId;
    private String maxId;

    public QuestionRequest(String sinceId, String maxId) {
        this.sinceId = sinceId;
        this.maxId = maxId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Null ids are written as the text "null", so new QuestionRequest(null, "50") gives
        // "/questions?count=20&sinceId=null&maxId=50". No URL encoding is applied.
        return String.format("/questions?count=%d&sinceId=%s&maxId=%s", COUNT, sinceId, maxId);
    }

    @Override
    protected Class<List<QuestionInfo>> getResultClass() {
        // Returns null because List<QuestionInfo> cannot be a Class; getResultType carries the
        // generic type.
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<QuestionInfo>>(){}.getType();
    }
}
