/*
 * Logs a TV device in with a POST to /tv/v2 and parses the reply as an AccessTokenResponse. The
 * constructor copies five device properties from a DeviceData into @Expose fields.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class NewTvLoginRequest extends JsonRequest<AccessTokenResponse> {
    /**
     * deviceData must be non-null because its getters are called directly. Only the five values
     * are kept, so later changes to deviceData are not seen.
     */
    public NewTvLoginRequest(DeviceData deviceData) {
        this.os = deviceData.getOs();
        this.platform = deviceData.getPlatform();
        this.name = deviceData.getName();
        this.series = deviceData.getSeries();
        this.UDID = deviceData.getUDID();
    }

    @Expose
    private String os;
    @Expose
    private String platform;
    @Expose
    private String name;
    @Expose
    private String series;
    @Expose
    private String UDID;

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/tv/v2";
    }

    @Override
    protected Class<AccessTokenResponse> getResultClass() {
        return AccessTokenResponse.class;
    }
}
