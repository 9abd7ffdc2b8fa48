/*
 * Fetches the file resources for one lesson as a list of FileResourceResponse. It takes id,
 * version and cid from a Lesson at construction and puts them with the horVideo flag into a GET
 * URL. Later changes to the Lesson are not seen.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.FileResourceResponse;
import com.pelrorex.tryfits.common.data.ResponseDatas.Lesson;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class LessonResourceRequest extends JsonRequest<List<FileResourceResponse>> {

    private String id;
    private String version;
    private String cid;
    private String horVideo;

    /**
     * lesson must be non-null because its getters are called directly.
     */
    public LessonResourceRequest(Lesson lesson, boolean horVideo) {
        // Null id, version or cid each become an empty string, so the URL shows an empty parameter
        // rather than the word null.
        this.id = (lesson.getId() == null ? "" : lesson.getId());
        // version is turned into text with + "", whatever its declared type.
        this.version = (lesson.getVersion() == null ? "" : lesson.getVersion() + "");
        this.cid = lesson.getCid() == null ? "" : lesson.getCid();
        this.horVideo = String.valueOf(horVideo);
    }

    @Override
    protected Class<List<FileResourceResponse>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<FileResourceResponse>>() {
        }.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example: id "7", version 3, cid null and horVideo false give
        // /resources/lessons/7?version=3&cid=&horVideo=false.
        return String.format("/resources/lessons/%s?version=%s&cid=%s&horVideo=%s", id, version, cid, horVideo);
    }
}
