/*
 * Posts a markdown answer to one question and expects no response body. The question id only fills
 * the URL path and carries no @Expose mark, while markdownContent is marked @Expose for the body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class PostNewAnswerRequest extends JsonRequest<Void> {
    private String id;
    @Expose
    private String markdownContent;

    public PostNewAnswerRequest(String id, String markdownContent) {
        this.id = id;
        this.markdownContent = markdownContent;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // For example, id "q9" gives "/questions/q9/answers".
        return String.format("/questions/%s/answers", id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
