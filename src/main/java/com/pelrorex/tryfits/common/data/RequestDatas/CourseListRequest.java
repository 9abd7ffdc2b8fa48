package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.CourseIntroduction;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * GETs one page of the courses under a tag: at most count courses after the course sinceId
 * (an empty sinceId asks for the first page).
 */
public class CourseListRequest extends JsonRequest<List<CourseIntroduction>> {

    private String tag;
    private String sinceId;
    private int count;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSinceId(String sinceId) {
        this.sinceId = sinceId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    protected Class<List<CourseIntroduction>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<CourseIntroduction>>(){}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return String.format("/lessons?tag=%s&sinceId=%s&count=%d", tag, sinceId, count);
    }
}
