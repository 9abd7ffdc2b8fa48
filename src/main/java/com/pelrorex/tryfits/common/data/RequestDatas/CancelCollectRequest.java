/*
 * Builds a DELETE on one lesson's favourites path and expects no result body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class CancelCollectRequest extends JsonRequest<Void> {
    private String id;

    public CancelCollectRequest(String id) {
        this.id = id;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        // The lesson id is placed in the path unencoded, and a null id gives
        // /lessons/null/favourites.
        return String.format("/lessons/%s/favourites", id);
    }
}
