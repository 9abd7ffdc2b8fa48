/*
 * Deletes one comment of a moment with DELETE to /moments/{id}/comment/{commentId}, the same base
 * path that CommentRequest posts to.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 删除评论
 */

public class DeleteCommentRequest extends JsonRequest<Void> {
   private String id, commentId;
    public DeleteCommentRequest(String id, String commentId){
        this.id=id;
        this.commentId=commentId;
    }
    @Override
    protected Class<Void> getResultClass() {
          return  Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        // The moment id comes first, then the comment id; for "m1" and "c2" the path is
        // /moments/m1/comment/c2.
        return String.format("/moments/%s/comment/%s",id,commentId);
    }
}
