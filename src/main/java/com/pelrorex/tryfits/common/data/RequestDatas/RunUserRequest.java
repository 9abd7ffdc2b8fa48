/*
 * Describes a parameterless GET to the fixed path /users/run whose reply is typed as RunModel.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.RunModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class RunUserRequest extends JsonRequest<RunModel> {

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/users/run";
    }

    @Override
    protected Class<RunModel> getResultClass() {
        // Matches the generic argument of JsonRequest, so the result class and the declared type
        // agree.
        return RunModel.class;
    }
}
