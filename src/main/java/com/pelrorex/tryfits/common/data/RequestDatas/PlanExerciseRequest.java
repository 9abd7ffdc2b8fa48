/*
 * Posts a list of timer segments for one lesson and expects a list of timer segments back. The
 * lesson id only shapes the URL path. The body is the contents list serialized on its own, so the
 * JSON sent is a bare array rather than an object that wraps lessonId and contents.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class PlanExerciseRequest extends JsonRequest<List<TimerSegment>> {

    private String lessonId;
    private List<TimerSegment> contents;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public List<TimerSegment> getContents() {
        return contents;
    }

    public void setContents(List<TimerSegment> contents) {
        this.contents = contents;
    }

    @Override
    protected Class getResultClass() {
        // Returns null because List<TimerSegment> cannot be written as a Class object;
        // getResultType below carries the full generic type instead.
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<TimerSegment>>() {}.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // For example, lessonId "L7" gives "/lessons/L7/exam", and an unset lessonId formats as
        // "/lessons/null/exam".
        return String.format("/lessons/%s/exam", lessonId);
    }

    @Override
    protected Object getJsonEntity() {
        return null;
    }

    @Override
    protected String getJsonEntityString() {
        // Passing the explicit list type keeps Gson's element type as TimerSegment. A null
        // contents list serializes to the text "null".
        return gson.toJson(contents, new TypeToken<List<TimerSegment>>() {}.getType());
    }

    @Override
    public String toString() {
        return "PlanExerciseRequest{" +
                "lessonId='" + lessonId + '\'' +
                ", contents=" + contents +
                '}';
    }
}
