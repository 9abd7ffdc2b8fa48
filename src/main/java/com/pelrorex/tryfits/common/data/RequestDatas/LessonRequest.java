/*
 * Fetches a lesson's plan with a GET, parsed as a Lesson. The lesson id goes in the path and the
 * horVideo flag goes in the query string.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class LessonRequest extends JsonRequest<Lesson> {
    private String id;
    private String horVideo;

    public LessonRequest(String id, boolean horVideo) {
        this.id = id;
        // Stored as text: true becomes "true" and false becomes "false".
        this.horVideo = String.valueOf(horVideo);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected Class<Lesson> getResultClass() {
        return Lesson.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example: id "7" with horVideo true gives /lessons/7/plan?horVideo=true.
        return String.format("/lessons/%s/plan?horVideo=%s", id, horVideo);
    }
}
