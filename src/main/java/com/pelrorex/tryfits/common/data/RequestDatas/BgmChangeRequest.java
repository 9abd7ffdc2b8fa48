/*
 * Builds a PUT to /resources/bgm/{id} that selects one resource by id, and expects no result body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class BgmChangeRequest extends JsonRequest<Void> {

    public BgmChangeRequest(String id) {
        this.id = id;
    }

    private String id;

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.PUT;
    }

    @Override
    public String getUrl() {
        // %s prints null for a null id, which gives /resources/bgm/null.
        return String.format("/resources/bgm/%s", id);
    }
}
