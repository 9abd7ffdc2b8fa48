/*
 * Loads an AnswerEditModel with a GET to /answers/{answerId}; EditAnswerRequest sends PUT to the
 * same path.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.AnswerEditModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class GetAnswerEditRequest extends JsonRequest<AnswerEditModel> {
    /**
     * 答案id
     */
    private String answerId;

    public GetAnswerEditRequest(String answerId) {
        this.answerId = answerId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // The id goes into the path unchanged; a null id yields /answers/null.
        return String.format("/answers/%s", answerId);
    }

    @Override
    protected Class<AnswerEditModel> getResultClass() {
        return AnswerEditModel.class;
    }
}
