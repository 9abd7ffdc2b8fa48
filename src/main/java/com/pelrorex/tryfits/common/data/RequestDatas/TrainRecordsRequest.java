/*
 * Describes a GET of /data/{id} that returns a list of TimerSegment. A generic list has no Class
 * literal, so getResultClass yields null and getResultType supplies the full type through a Gson
 * TypeToken.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class TrainRecordsRequest extends JsonRequest<List<TimerSegment>> {
    private String id;
    public TrainRecordsRequest(String id)
    {
        this.id = id;
    }

    @Override
    protected Class<List<TimerSegment>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType(){
        return new TypeToken<List<TimerSegment>>(){}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // An id of "r5" gives /data/r5, with the id unescaped.
        return String.format("/data/%s",id);
    }
}
