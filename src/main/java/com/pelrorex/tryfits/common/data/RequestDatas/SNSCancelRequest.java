/*
 * Describes a DELETE on /sns/{type}, with the integer type given at construction and a Void result
 * type.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class SNSCancelRequest extends JsonRequest<Void> {

    private int snsType;
    public SNSCancelRequest(int type)
    {
        snsType = type;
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
        // Formatted with %d, so type 2 gives /sns/2.
        return String.format("/sns/%d",snsType);
    }
}
