/*
 * Builds a POST to the achievement path for one id and expects no result body.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class AchievementFinishRequest extends JsonRequest<Void> {
    public AchievementFinishRequest(String id) {
        this.id = id;
    }

    /**
     * The field is public and mutable, so the id can be reassigned after construction; getUrl
     * reads its current value.
     */
    public String id;

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return String.format("/users/achievements/%s", id);
    }
}
