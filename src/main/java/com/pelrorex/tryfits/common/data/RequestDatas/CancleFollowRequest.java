/*
 * Unfollows the user with the given id by sending DELETE to /users/{id}/follow, the same path
 * FollowRequest posts to; the id appears only in the path and no response body is expected.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class CancleFollowRequest extends JsonRequest<Void> {
    private String id;

    public CancleFollowRequest(String id){
        this.id=id;
    }
    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        return String.format("/users/%s/follow",id);
    }
}
