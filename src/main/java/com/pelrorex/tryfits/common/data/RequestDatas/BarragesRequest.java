/*
 * Builds a GET for one plan's moments and reads them as a list of BarrageModel. Results are paged
 * by a count and by since and max cursors.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.BarrageModel;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class BarragesRequest extends JsonRequest<List<BarrageModel>> {
    private String id;
    /**
     * The page size is kept per instance.
     */
    private int momentCount;
    private String momentSinceId;
    private String momentMaxId;

    public BarragesRequest(String id, int momentCount, String momentSinceId, String momentMaxId) {
        this.id = id;
        this.momentCount = momentCount;
        this.momentSinceId = momentSinceId;
        this.momentMaxId = momentMaxId;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example: id p1, count 10, empty since and max m5 give
        // /plans/p1/moments?momentCount=10&momentSinceId=&momentMaxId=m5. A null cursor would
        // print as null.
        return String.format("/plans/%s/moments?momentCount=%d&momentSinceId=%s&momentMaxId=%s", id, momentCount, momentSinceId, momentMaxId);
    }

    @Override
    protected Class<List<BarrageModel>> getResultClass() {
        // Returns null because a List class literal can't carry its element type; getResultType
        // supplies the full type.
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<BarrageModel>>() {
        }.getType();
    }
}
