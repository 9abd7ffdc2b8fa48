/*
 * Fetches a list of LessonModifyInfo with a GET to the fixed path /profiles/lessons and takes no
 * parameters.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.LessonModifyInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class ChangeSchedulesRequest extends JsonRequest<List<LessonModifyInfo>> {
    @Override
    protected Class<List<LessonModifyInfo>> getResultClass() {
        return null;
    }

    /**
     * A Class object cannot carry the element type of a List, so the full List<LessonModifyInfo>
     * type is supplied here through a Gson TypeToken while getResultClass returns null.
     */
    @Override
    protected Type getResultType() {
        return new TypeToken<List<LessonModifyInfo>>(){}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/profiles/lessons";
    }
}
