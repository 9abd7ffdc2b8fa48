/*
 * Builds a POST to /teams/notifications with a user id and a message as Expose-annotated fields,
 * and expects no result body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ApplyForTeamRequest extends JsonRequest<Void> {

    /**
     * Both fields are set only in the constructor and have no accessors, so they stay fixed for
     * the request's lifetime.
     */
    @Expose
    private String userId;
    @Expose
    private String content;

    public ApplyForTeamRequest(String userId, String content) {
        this.userId = userId;
        this.content = content;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/teams/notifications";
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
