/*
 * Likes a moment with a POST whose path holds the moment id and whose query carries an optional
 * planId; no reply content is expected.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 动态点赞
 */
public class MomentLikeRequest extends JsonRequest<Void> {
    private String id;
    /**
     * Defaults to empty, so the one-argument constructor yields a planId parameter with no value.
     */
    private String planId = "";

    public MomentLikeRequest(String id) {
        this.id = id;
    }
    public MomentLikeRequest(String id, String planId) {
        this.id = id;
        this.planId = planId;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // Example: id "9" and planId "p2" give /moments/9/like?planId=p2.
        return String.format("/moments/%s/like?planId=%s", id, planId);
    }
}
