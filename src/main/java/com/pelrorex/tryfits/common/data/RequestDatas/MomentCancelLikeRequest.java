/*
 * Removes a like from a moment with a DELETE to the same like path that MomentLikeRequest posts
 * to; no reply content is expected.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 动态取消赞
 */
public class MomentCancelLikeRequest extends JsonRequest<Void> {
    private String id;

    public MomentCancelLikeRequest(String id) {
        this.id = id;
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
        // planId is always sent empty, so id "9" gives /moments/9/like?planId=.
        return String.format("/moments/%s/like?planId=%s", id, "");
    }
}
