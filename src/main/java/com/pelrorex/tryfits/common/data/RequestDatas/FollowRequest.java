/*
 * Follows the user with the given id by POST to /users/{id}/follow; CancleFollowRequest sends
 * DELETE to the same path, and neither expects a response body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class FollowRequest extends JsonRequest<Void> {
    private String id;
    public FollowRequest(String id){
        this.id=id;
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
        return String.format("/users/%s/follow",id);
    }
}
