/*
 * Describes a DELETE on the like of one comment under one moment, with both ids given at
 * construction and a Void result type.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class UnLikeCommentRequest extends JsonRequest<Void> {
    private String id;
    private String commentId;

    public UnLikeCommentRequest(String id,String commentId)
    {
        this.id = id;
        this.commentId = commentId;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        // Moment "m1" and comment "c2" give /moments/m1/comment/c2/like, so the order of the
        // constructor arguments matters.
        return String.format("/moments/%s/comment/%s/like",id,commentId);
    }
}
