/*
 * Fetches one page of favourited answers with a GET, asking for COUNT items and paging by sinceId
 * and maxId; the result is a list of FavoriteAnswerInfo.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.FavoriteAnswerInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class FavoriteAnswerInfoRequest extends JsonRequest<List<FavoriteAnswerInfo>> {
    public static final int COUNT = 20;

    private String sinceId = null;
    private String maxId = null;

    public FavoriteAnswerInfoRequest(String sinceId, String maxId) {
        this.sinceId = sinceId;
        this.maxId = maxId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // With sinceId "a1" and maxId null this gives
        // /favorites/answers?count=20&sinceId=a1&maxId=null, since String.format prints a null
        // argument as null.
        return String.format("/favorites/answers?count=%d&sinceId=%s&maxId=%s",COUNT,sinceId,maxId);
    }

    @Override
    protected Class<List<FavoriteAnswerInfo>> getResultClass() {
        return null;
    }

    /**
     * The element type of the returned list comes from this TypeToken, as getResultClass returns
     * null.
     */
    @Override
    protected Type getResultType() {
        return new TypeToken<List<FavoriteAnswerInfo>>(){}.getType();
    }
}
