/*
 * Sends a DELETE for one team notification by id and expects no response body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class RejectTeamsInviteRequest extends JsonRequest<Void> {

    private String id;

    public RejectTeamsInviteRequest(String id) {
        this.id = id;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        // For example, id "n5" gives "/teams/notifications/n5".
        return String.format("/teams/notifications/%s", id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
