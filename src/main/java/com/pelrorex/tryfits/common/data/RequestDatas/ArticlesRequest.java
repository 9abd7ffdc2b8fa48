/*
 * Builds a paged GET for articles, filtered by type and tag, and reads the response as an
 * ArticlesInfoResponse. Values come from the four-argument constructor or the setters. getUrl
 * rebuilds the URL from the current fields on each call, so changes made after construction show
 * up in the next URL.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.ArticlesInfoResponse;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class ArticlesRequest extends JsonRequest<ArticlesInfoResponse> {

    /**
     * These are the allowed values for type; a new request starts with DEFAULT_TYPE, which is 3.
     */
    public static final int REQUEST_TYPE_TAG = 1;
    public static final int REQUEST_TYPE_ARTICLE = 2;
    public static final int DEFAULT_TYPE = 3;

    /**
     * The page size is final and shared by every instance, and it is sent as articleCount.
     */
    public static final Integer articleCount = 20;
    /**
     * Empty-string defaults keep the no-argument request's cursor and tag parameters empty rather
     * than null.
     */
    private String articleSinceId = "";
    private String articleMaxId = "";
    private Integer type = DEFAULT_TYPE; //文章类型
    private String tagId = "";

    public ArticlesRequest() {
    }

    /**
     * Any null argument replaces its default, and getUrl will then print null in that parameter.
     */
    public ArticlesRequest(String articleSinceId, String articleMaxId, Integer type, String tagId) {
        this.articleSinceId = articleSinceId;
        this.articleMaxId = articleMaxId;
        this.type = type;
        this.tagId = tagId;
    }

    public String getArticleSinceId() {
        return articleSinceId;
    }

    public void setArticleSinceId(String articleSinceId) {
        this.articleSinceId = articleSinceId;
    }

    public String getArticleMaxId() {
        return articleMaxId;
    }

    public void setArticleMaxId(String articleMaxId) {
        this.articleMaxId = articleMaxId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example with the no-argument constructor:
        // /articles?articleCount=20&articleSinceId=&articleMaxId=&type=3&tagId=.
        return String.format("/articles?articleCount=%d&articleSinceId=%s&articleMaxId=%s&type=%d&tagId=%s"
                , articleCount, articleSinceId, articleMaxId, type, tagId);
    }

    @Override
    protected Class<ArticlesInfoResponse> getResultClass() {
        return ArticlesInfoResponse.class;
    }
}
