/*
 * Requests a web token with a GET on /tokens/web. It parses the reply as an AccessTokenResponse,
 * the same result type the login request uses, and sends no fields of its own.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.HttpRequest;

/**
 * WebToken请求
 */
public class WebTokenRequest extends JsonRequest<AccessTokenResponse> {

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/tokens/web";
    }

    @Override
    protected Class<AccessTokenResponse> getResultClass() {
        return AccessTokenResponse.class;
    }
}
