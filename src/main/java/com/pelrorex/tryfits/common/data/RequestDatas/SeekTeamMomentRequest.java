/*
 * Describes a paged GET of team moments that returns a list of MomentInfo. The paging fields
 * count, sinceId and maxId come from IPageBaseRequest, and the page size is fixed at 10.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.MomentInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

public class SeekTeamMomentRequest extends IPageBaseRequest<List<MomentInfo>> {

    public SeekTeamMomentRequest(String sinceId) {
        super(sinceId);
        // Set after the super call so it takes effect over any count the base constructor assigns.
        this.count = 10;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return String.format("/teams/moments?count=%d&sinceId=%s&maxId=%s", count, sinceId, maxId);
    }

    @Override
    protected Class<List<MomentInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // A TypeToken subclass keeps the generic List<MomentInfo> type that a Class literal would
        // lose.
        return new TypeToken<List<MomentInfo>>() {
        }.getType();
    }
}
