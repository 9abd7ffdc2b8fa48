/*
 * Builds a GET for one moment, sending the type and comment paging values as query parameters, and
 * reads the response as a MomentModel. Callers construct it with an id and type and may set the
 * comment cursors. The URL is then formatted from the current field values.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.MomentModel;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ActionDetailRequest extends JsonRequest<MomentModel> {
    public static final int moment = 1;
    public static final int comment = 2;
    public static final int initAll = 3;

    private String id;
    private Integer type;//1. only moment 2.only comments 3.all
    /**
     * Page size is 20 unless the three-argument constructor overrides it.
     */
    private int commentCount = 20;
    /**
     * Cursors default to empty strings, so an unset cursor is sent as an empty parameter rather
     * than the text null.
     */
    private String commentSinceId = "";
    private String commentMaxId = "";
    private String commentId = "";

    public ActionDetailRequest(String id, Integer type) {
        this.id = id;
        this.type = type;
    }
    public ActionDetailRequest(String id, Integer type,int commentCount) {
        this.id = id;
        this.type = type;
        this.commentCount = commentCount;
    }
    public String getCommentSinceId() {
        return commentSinceId;
    }

    public void setCommentSinceId(String commentSinceId) {
        this.commentSinceId = commentSinceId;
    }

    public String getCommentMaxId() {
        return commentMaxId;
    }

    public void setCommentMaxId(String commentMaxId) {
        this.commentMaxId = commentMaxId;
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Null becomes empty so the commentId parameter never prints as null; the sinceId and maxId
     * setters do no such check.
     */
    public void setCommentId(String commentId) {
        if (commentId == null)
            this.commentId = "";
        else this.commentId = commentId;
    }

    @Override
    protected Class<MomentModel> getResultClass() {
        return MomentModel.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Values are inserted unencoded, and a null type prints as null through %d. Example: id
        // abc, type 2 and the defaults give
        // /moments/abc?type=2&commentCount=20&commentSinceId=&commentMaxId=&commentId=.
        return String.format("/moments/%s?type=%d&commentCount=%d&commentSinceId=%s&commentMaxId=%s&commentId=%s", id, type, commentCount, commentSinceId, commentMaxId, commentId);
    }
}
