/*
 * Fetches the full detail of one question by id with a GET and reads it as a single QuestionDetail
 * object.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.QuestionDetail;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class QuestionDetailRequest extends JsonRequest<QuestionDetail> {
    private String id;

    public QuestionDetailRequest(String id) {
        this.id = id;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // For example, id "q9" gives "/questions/q9", and a null id gives "/questions/null".
        return String.format("/questions/%s", id);
    }

    @Override
    protected Class<QuestionDetail> getResultClass() {
        return QuestionDetail.class;
    }
}
