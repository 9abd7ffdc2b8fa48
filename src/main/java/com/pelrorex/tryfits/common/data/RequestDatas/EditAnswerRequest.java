/*
 * Saves an edited answer with PUT to /answers/{answerId}, sending the markdown content and a
 * version number as exposed fields.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class EditAnswerRequest extends JsonRequest<Void> {
    @Expose
    private String markdownContent;

    @Expose
    private int version;

    /**
     * Not exposed, so it only builds the path; GetAnswerEditRequest reads from the same path with
     * GET.
     */
    private String answerId;

    public EditAnswerRequest(String answerId, String content, int version) {
        this.answerId = answerId;
        this.markdownContent = content;
        this.version = version;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.PUT;
    }

    @Override
    public String getUrl() {
        return String.format("/answers/%s", answerId);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
