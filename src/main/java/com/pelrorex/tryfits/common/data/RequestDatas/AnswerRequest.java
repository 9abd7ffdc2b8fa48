/*
 * Builds a GET for one question's answers and reads them as a list of AnswerInfo. Each page holds
 * COUNT items and is bounded by since and max cursors.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.AnswerInfo;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class AnswerRequest extends JsonRequest<List<AnswerInfo>> {

    /**
     * Page size is the same for every instance and is formatted into the count parameter.
     */
    public static final int COUNT = 20;
    private String id;
    private String answerSinceId;
    private String answerMaxId;

    public AnswerRequest(final String id, String aSinceId, String aMaxId) {
        this.id = id;
        answerSinceId = aSinceId;
        answerMaxId = aMaxId;
    }


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {

        // Cursors are inserted unencoded, and a null cursor prints as null. Example: id q1, empty
        // since and max 9 give /questions/q1/answers?count=20&answerSinceId=&answerMaxId=9.
        return String.format("/questions/%s/answers?count=%d&answerSinceId=%s&answerMaxId=%s", id, COUNT, answerSinceId
                , answerMaxId);
    }

    @Override
    protected Class<List<AnswerInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<AnswerInfo>>() {
        }.getType();
    }
}
