/*
 * Callers set refreshToken and token through the setters before sending, because neither field has
 * a default. The response is parsed into an AccessTokenResponse holding the replacement pair.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * PUTs {refreshToken, token} to /tokens and reads back a new token pair.
 */
public class RefreshTokenRequest extends JsonRequest<AccessTokenResponse> {
    @Expose
    private String refreshToken;
    @Expose
    private String token;

    public void setRefreshToken(String refreshToken) {
        // The refresh token from the last AccessTokenResponse goes here.
        this.refreshToken = refreshToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    protected Class<AccessTokenResponse> getResultClass() {
        // Returns the plain class because the result is a single object, not a generic list.
        return AccessTokenResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.PUT;
    }

    @Override
    public String getUrl() {
        return "/tokens";
    }
}
