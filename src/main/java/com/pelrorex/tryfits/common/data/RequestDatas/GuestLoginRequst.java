/*
 * Holds the device details for a guest login, sent as a POST to /guest whose reply is parsed as an
 * AccessTokenResponse. No constructor sets the eight @Expose fields, so callers fill them through
 * the setters, and any field left unset stays null. toString renders every field.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.AccessTokenResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 供给游客登录用的model
 */

public class GuestLoginRequst extends JsonRequest<AccessTokenResponse> {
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
    @Expose
    private String CID;

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getHuaweiId() {
        return huaweiId;
    }

    public void setHuaweiId(String huaweiId) {
        this.huaweiId = huaweiId;
    }

    public String getMiId() {
        return miId;
    }

    public void setMiId(String miId) {
        this.miId = miId;
    }

    @Expose
    private String huaweiId;
    @Expose
    private String miId;

    @Override
    public String toString() {
        // Prints all eight fields in the same order as the accessors, quoting each value; a null
        // field prints as null inside the quotes.
        return "GuestLoginRequst{" +
                "os='" + os + '\'' +
                ", platform='" + platform + '\'' +
                ", name='" + name + '\'' +
                ", series='" + series + '\'' +
                ", UDID='" + UDID + '\'' +
                ", CID='" + CID + '\'' +
                ", huaweiId='" + huaweiId + '\'' +
                ", miId='" + miId + '\'' +
                '}';
    }

    @Override
    protected Class<AccessTokenResponse> getResultClass() {
        return AccessTokenResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/guest";
    }
}
