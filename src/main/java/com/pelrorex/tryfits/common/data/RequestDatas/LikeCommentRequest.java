/*
 * Likes one comment on a moment with a POST that puts both ids in the path and expects no reply
 * content.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class LikeCommentRequest extends JsonRequest<Void> {
    private String id;
    private String commentId;


    public LikeCommentRequest(String id, String commentId) {
        this.id = id;
        this.commentId = commentId;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // Example: id "5" and commentId "12" give /moments/5/comment/12/like.
        return String.format("/moments/%s/comment/%s/like", id, commentId);
    }
}
