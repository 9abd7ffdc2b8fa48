/*
 * Builds a GET URL for the file resources of one plan and reads back a list of resource
 * descriptions. The constructor copies the plan's id, upId and version into strings and replaces
 * each null with an empty string, so the word "null" never appears for those three.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class PlanResourceRequest extends JsonRequest<List<FileResourceResponse>> {

    private String id;
    private String upId;
    private String version;
    private String horVideo;

    /**
     * isHorizontal becomes the text "true" or "false" for the horVideo query parameter.
     */
    public PlanResourceRequest(Plan plan, boolean isHorizontal) {
        this.id = plan.getId() == null ? "" : plan.getId();
        this.upId = plan.getUpId() == null ? "" : plan.getUpId();
        // Concatenating with "" turns whatever getVersion returns into text, so 3 becomes "3".
        this.version = plan.getVersion() == null ? "" : ""+plan.getVersion();
        this.horVideo = String.valueOf(isHorizontal);
    }

    @Override
    protected Class<List<FileResourceResponse>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<FileResourceResponse>>(){}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // For example, id "p1", upId "", version "2" and a horizontal request give
        // "/resources/plans/p1?upId=&version=2&horVideo=true". The values are inserted without URL
        // encoding.
        return String.format("/resources/plans/%s?upId=%s&version=%s&horVideo=%s", id, upId, version, horVideo);
    }
}
