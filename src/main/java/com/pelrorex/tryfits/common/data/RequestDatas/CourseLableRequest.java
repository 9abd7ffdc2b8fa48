/*
 * Fetches the list of course labels with a GET to /lessons/tags.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseLable;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class CourseLableRequest  extends JsonRequest<List<CourseLable>> {
    @Override
    protected Class<List<CourseLable>> getResultClass() {
        return null;
    }

    /**
     * Supplies List<CourseLable> through a Gson TypeToken because a Class cannot express the
     * list's element type; getResultClass therefore returns null.
     */
    @Override
    protected Type getResultType() {
        return new TypeToken<List<CourseLable>>(){}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/lessons/tags";
    }
}
