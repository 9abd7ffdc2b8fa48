/*
 * Sends a PUT to /profiles/lessons carrying a list of lesson changes and expects no reply content,
 * typed as Void. The body is the whole list serialized as a JSON array with the inherited gson
 * instance.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.LessonModifyInfoObject;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.util.List;

public class LessonModifyRequest extends JsonRequest<Void> {

    private List<LessonModifyInfoObject> modifyDataList;

    public LessonModifyRequest(List<LessonModifyInfoObject> dataList) {
        this.modifyDataList = dataList;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.PUT;
    }

    @Override
    public String getUrl() {
        return "/profiles/lessons";
    }

    @Override
    protected Object getJsonEntity() {
        // Left null because the list, not this request object, is what gets serialized in
        // getJsonEntityString.
        return null;
    }

    @Override
    protected String getJsonEntityString() {
        // The explicit TypeToken tells Gson the element type LessonModifyInfoObject, which the
        // list's erased runtime class does not carry.
        return gson.toJson(modifyDataList, new TypeToken<List<LessonModifyInfoObject>>() {
        }.getType());
    }


}
