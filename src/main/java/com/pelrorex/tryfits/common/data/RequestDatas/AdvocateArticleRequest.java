/*
 * Describes a parameterless GET to /run/ad whose result is a list of AdvocateArticle.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.AdvocateArticle;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class AdvocateArticleRequest extends JsonRequest<List<AdvocateArticle>> {


    @Override
    protected Class<List<AdvocateArticle>> getResultClass() {
        // Returns null because the generic list needs a Type, which getResultType supplies through
        // an anonymous TypeToken.
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<AdvocateArticle>>() {
        }.getType();
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/run/ad";
    }
}
