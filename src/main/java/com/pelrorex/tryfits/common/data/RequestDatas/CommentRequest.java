/*
 * Posts a comment on a moment: the moment id goes into the path /moments/{id}/comment, content and
 * reply target are sent as exposed fields, and the created CommentModel comes back.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.CommentModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 评论Request
 */

public class CommentRequest extends JsonRequest<CommentModel> {
    private String id;
    private CreateCommentModel comment;
    @Expose
    private String content;
    @Expose
    private String replyCommentId;
    /**
     * Copies content and replyCommentId out of comment once, so later changes to that object are
     * not sent; a null comment throws NullPointerException here.
     */
    public CommentRequest(String id,CreateCommentModel comment){
        this.id=id;
        this.comment=comment;
        content=comment.getContent();
        replyCommentId=comment.getReplyCommentId();
    }
    @Override
    protected Class<CommentModel> getResultClass() {
        return CommentModel.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return String.format("/moments/%s/comment",id);
    }
}
