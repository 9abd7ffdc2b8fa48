/*
 * Joins or opens a fitness team with a POST to /teams/on. It declares no fields of its own and
 * expects no reply content.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 加入或者开启健身战队
 */

public class OpenTeamRequest extends JsonRequest<Void> {

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/teams/on";
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

}
