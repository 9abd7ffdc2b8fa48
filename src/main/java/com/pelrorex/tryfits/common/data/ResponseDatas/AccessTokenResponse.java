package com.pelrorex.tryfits.common.data.ResponseDatas;

import com.google.gson.annotations.Expose;

/**
 * The token pair returned by a login or a token refresh. Callers store both together.
 */
public class AccessTokenResponse {
    @Expose
    private String token;
    @Expose
    private String refreshToken;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
