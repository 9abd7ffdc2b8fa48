/*
 * Builds a GET for a single article by id and reads the response as one ArticleEditModel.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.ArticleEditModel;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ArticleEditRequest extends JsonRequest<ArticleEditModel> {


    private String id;

    public ArticleEditRequest(String id) {
        this.id = id;
    }

    @Override
    protected Class<ArticleEditModel> getResultClass() {
        return ArticleEditModel.class;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // The id goes into the path through %s without any check, so a null id gives
        // /articles/null.
        return String.format("/articles/%s", id);
    }
}
