package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * Base of the paged list requests: the page size and the sinceId/maxId bounds that subclasses put
 * into their URLs. maxId starts as null.
 */
public abstract class IPageBaseRequest<T> extends JsonRequest<T> {
    protected int count = 20;
    protected String sinceId;
    protected String maxId;

    public IPageBaseRequest(String sinceId) {
        this.sinceId = sinceId;
    }
}
