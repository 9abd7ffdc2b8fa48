/*
 * Describes a GET of /moments/shuffle with the constructor's id as the planId query value, typed
 * to return a UserShuffleMoment.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.UserShuffleMoment;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ShuffleDynamicRequest extends JsonRequest<UserShuffleMoment> {

    private String id;
    public ShuffleDynamicRequest(String id)
    {
        this.id = id;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // An id of "p9" gives /moments/shuffle?planId=p9; the id is not escaped, so it must
        // already be URL-safe.
        return String.format("/moments/shuffle?planId=%s",id);
    }

    @Override
    protected Class<UserShuffleMoment> getResultClass() {
        return UserShuffleMoment.class;
    }
}
