/*
 * Fetches a page of moments from followed users as a list of MomentInfo. The paging values default
 * to 20 items with empty cursors and can be changed through the setters before getUrl runs. The
 * URL ends with whatever ApiConfig.getMomentTypeParam returns.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.MomentInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.response.ApiConfig;

import java.lang.reflect.Type;
import java.util.List;

public class MyFollowsRequest extends JsonRequest<List<MomentInfo>> {
    /**
     * A boxed Integer, so it can be null; String.format then prints null for the %d slot.
     */
    private Integer momentCount = 20;
    private String momentSinceId = "";
    private String momentMaxId = "";

    public Integer getMomentCount() {
        return momentCount;
    }

    public void setMomentCount(Integer momentCount) {
        this.momentCount = momentCount;
    }

    public String getMomentSinceId() {
        return momentSinceId;
    }

    public void setMomentSinceId(String momentSinceId) {
        this.momentSinceId = momentSinceId;
    }

    public String getMomentMaxId() {
        return momentMaxId;
    }

    public void setMomentMaxId(String momentMaxId) {
        this.momentMaxId = momentMaxId;
    }

    @Override
    protected Class<List<MomentInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<MomentInfo>>() {
        }.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example with the defaults: /moments/follow?momentCount=20&momentSinceId=&momentMaxId=
        // followed directly by the ApiConfig text, with no separator added here.
        return String.format("/moments/follow?momentCount=%d&momentSinceId=%s&momentMaxId=%s", momentCount, momentSinceId, momentMaxId)
                + ApiConfig.getMomentTypeParam();
    }
}
