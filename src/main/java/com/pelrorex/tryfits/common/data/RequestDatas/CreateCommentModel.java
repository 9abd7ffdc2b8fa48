/*
 * Carries a comment's content and the id of the comment it replies to, exposed through getters
 * only.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

public class CreateCommentModel {
    private String content;
    private String replyCommentId;

    public String getContent() {
        return content;
    }

    public String getReplyCommentId() {
        return replyCommentId;
    }
}
