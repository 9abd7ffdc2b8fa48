/*
 * Reports a moment, or one comment on it, with a reason type in the body, and expects no response
 * body. The moment id and the optional comment id only choose the URL, and type is the only
 * @Expose field. getUrl makes the choice of path on every call, so setting commentId after
 * construction switches the report's target.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ReportRequest extends JsonRequest<Void> {

    /**
     * These are the reason codes for type; the class itself never checks that type is one of them.
     */
    public static final int REPORT_NOTKIND = 0;
    public static final int REPORT_AD = 1;
    public static final int REPORT_OTHERS = 2;

    private String id;
    @Expose
    private Integer type;
    private String commentId;

    /**
     * Leaves commentId null, so the report targets the moment itself.
     */
    public ReportRequest(String id, Integer type) {
        this.id = id;
        this.type = type;
    }

    /**
     * The argument order differs from the two-argument constructor: commentId sits between id and
     * type.
     */
    public ReportRequest(String id,String commentId, Integer type) {
        this.id = id;
        this.commentId = commentId;
        this.type = type;
    }

    /**
     * The empty constructor is for filling the request through the setters; id must be set before
     * getUrl.
     */
    public ReportRequest() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // A non-empty commentId reports that comment, for example "/moments/m1/comment/c1/report".
        // A null or "" commentId reports the moment.
        return (!TextUtils.isEmpty(commentId))?String.format("/moments/%s/comment/%s/report", id,commentId):String.format("/moments/%s/report", id);
    }

    @Override
    protected Class<Void> getResultClass() {
        // Void.class marks that no response body is read.
        return Void.class;
    }

    @Override
    public String toString() {
        return "ReportRequest{" +
                "id='" + id + '\'' +
                ", commentId='" + commentId + '\'' +
                ", type=" + type +
                '}';
    }
}
