/*
 * Fetches the VIP page with a GET to /tv/vipinfo and maps the reply onto VipProductsResponse. That
 * is a plain class, so getResultClass is enough and no TypeToken is needed.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.VipProductsResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class GetVipPageRequest extends JsonRequest<VipProductsResponse> {
    @Override
    protected Class<VipProductsResponse> getResultClass() {
        return VipProductsResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/tv/vipinfo";
    }
}
