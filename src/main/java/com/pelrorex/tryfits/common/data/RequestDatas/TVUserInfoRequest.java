/*
 * Describes a parameterless GET to /tv/user whose reply is typed as TVUserInfo, matching the
 * generic argument of JsonRequest.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.TVUserInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class TVUserInfoRequest extends JsonRequest<TVUserInfo> {

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Fixed path with no query, so every call returns the same URL.
        return "/tv/user";
    }

    @Override
    protected Class<TVUserInfo> getResultClass() {
        return TVUserInfo.class;
    }
}
