/*
 * Describes a parameterless GET to /achievements whose response is read as a single
 * AchievementResponse object. Because the result is not generic, the plain Class is enough.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.AchievementResponse;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class AchievementRequest extends JsonRequest<AchievementResponse> {
    @Override
    protected Class<AchievementResponse> getResultClass() {
        return AchievementResponse.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/achievements";
    }
}
