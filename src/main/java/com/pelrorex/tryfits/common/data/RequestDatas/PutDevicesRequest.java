/*
 * Sends a PUT to "/devices" with five identifier strings, all marked @Expose, and expects no
 * response body. Callers fill whichever identifiers apply through the setters, and any field never
 * set stays null.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class PutDevicesRequest extends JsonRequest<Void> {

    /**
     * The field names keep their exact spelling and case, such as "UDID" and "miID". With Gson's
     * default naming the JSON keys are these names verbatim, so renaming a field changes the key
     * the server receives.
     */
    @Expose
    private String UDID;
    @Expose
    private String miID;
    @Expose
    private String huaweiId;
    @Expose
    private String CID;
    @Expose
    private String meizuId;

    public String getUDID() {
        return UDID;
    }

    public void setUDID(String UDID) {
        this.UDID = UDID;
    }

    public String getMiID() {
        return miID;
    }

    public void setMiID(String miID) {
        this.miID = miID;
    }

    public String getHuaweiId() {
        return huaweiId;
    }

    public void setHuaweiId(String huaweiId) {
        this.huaweiId = huaweiId;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getMeizuId() {
        return meizuId;
    }

    public void setMeizuId(String meizuId) {
        this.meizuId = meizuId;
    }

    @Override
    public String toString() {
        return "PutDevicesRequest{" +
                "UDID='" + UDID + '\'' +
                ", miID='" + miID + '\'' +
                ", huaweiId='" + huaweiId + '\'' +
                ", CID='" + CID + '\'' +
                ", meizuId='" + meizuId + '\'' +
                '}';
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.PUT;
    }

    @Override
    public String getUrl() {
        return "/devices";
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
