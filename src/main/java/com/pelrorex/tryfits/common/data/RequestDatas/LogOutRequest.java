/*
 * Logs out by sending a DELETE to /tokens/{refreshToken}, with the refresh token placed in the
 * path; no reply content is expected.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class LogOutRequest extends JsonRequest<Void> {

    private String refreshToken;

    public LogOutRequest(String refreshToken) {
        this.refreshToken = refreshToken;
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
        return String.format("/tokens/%s", refreshToken);
    }
}
