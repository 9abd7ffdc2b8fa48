/*
 * Fetches one page of favourited questions with a GET, asking for COUNT items and paging by
 * sinceId and maxId; the result is a list of FavoriteQuestionInfo.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.FavoriteQuestionInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class FavoriteQuestionInfoRequest extends JsonRequest<List<FavoriteQuestionInfo>> {

    public static final int COUNT = 20;

    private String sinceId;
    private String maxId;

    public FavoriteQuestionInfoRequest(String sinceId, String maxId) {
        this.sinceId = sinceId;
        this.maxId = maxId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // With sinceId "q1" and maxId "q4" this gives
        // /favorites/questions?count=20&sinceId=q1&maxId=q4; a null id would appear as the text
        // null.
        return String.format("/favorites/questions?count=%d&sinceId=%s&maxId=%s",COUNT,sinceId,maxId);
    }

    @Override
    protected Class<List<FavoriteQuestionInfo>> getResultClass() {
        return null;
    }

    /**
     * The list's element type is carried by this TypeToken, because getResultClass returns null.
     */
    @Override
    protected Type getResultType() {
        return new TypeToken<List<FavoriteQuestionInfo>>(){}.getType();
    }
}
