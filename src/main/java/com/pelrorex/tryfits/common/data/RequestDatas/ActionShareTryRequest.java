/*
 * Builds a POST to /moments/repost carrying share text and a moment id, and expects no result
 * body. Both fields carry Gson Expose annotations, and shareContent uses the JSON name content
 * instead of its field name.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ActionShareTryRequest extends JsonRequest<Void> {

    /**
     * Because of this renaming, the Java code and the wire format use different names for the same
     * value.
     */
    @Expose
    @SerializedName("content")
    private String shareContent;

    @Expose
    private String momentId;

    public ActionShareTryRequest(String shareContent, String momentId) {
        this.shareContent = shareContent;
        this.momentId = momentId;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getMomentId() {
        return momentId;
    }

    public void setMomentId(String momentId) {
        this.momentId = momentId;
    }

    @Override
    public String toString() {
        // Prints both fields for debugging. The output labels the text shareContent, which is not
        // its JSON key content.
        return "ActionShareTryRequest{" +
                "shareContent='" + shareContent + '\'' +
                ", momentId='" + momentId + '\'' +
                '}';
    }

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
        return "/moments/repost";
    }
}
