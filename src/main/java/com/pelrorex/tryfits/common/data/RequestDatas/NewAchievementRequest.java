/*
 * Fetches achievement data with a parameterless GET to /achievements/v2 and maps the reply onto a
 * single NewAchievementResponse.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.NewAchievementResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class NewAchievementRequest extends JsonRequest<NewAchievementResponse> {
    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/achievements/v2";
    }

    @Override
    protected Class<NewAchievementResponse> getResultClass() {
        return NewAchievementResponse.class;
    }
}
