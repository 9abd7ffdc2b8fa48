/*
 * Describes a parameterless GET to /version whose reply is typed as UpdateInfoResponse, matching
 * the generic argument of JsonRequest.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.UpdateInfoResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class UpdateRequest extends JsonRequest<UpdateInfoResponse> {


    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // A fixed path with no query, so the URL never varies between instances.
        return "/version";
    }

    @Override
    protected Class<UpdateInfoResponse> getResultClass() {
        return UpdateInfoResponse.class;
    }
}
