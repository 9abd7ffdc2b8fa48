/*
 * Builds a PUT that targets one team notification by id and expects no result body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class AcceptTeamsInviteRequest extends JsonRequest<Void> {

    private String id;

    public AcceptTeamsInviteRequest(String id) {
        this.id = id;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.PUT;
    }

    @Override
    public String getUrl() {
        // The id is inserted as-is through %s, so a null id gives the path
        // /teams/notifications/null.
        return String.format("/teams/notifications/%s", id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
