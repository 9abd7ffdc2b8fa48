/*
 * Fetches one page of users for fitness team matching as a list of SimpleUserInfo. It pages
 * through the count, sinceId and maxId fields it inherits, since none are declared here.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.SimpleUserInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 健身战队匹配人数数据请求
 */

public class MatchTeammatesRequest extends IPageBaseRequest<List<SimpleUserInfo>> {

    /**
     * sinceId is passed to IPageBaseRequest; getUrl does not place it in the path.
     */
    public MatchTeammatesRequest(String sinceId) {
        super(sinceId);
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Example: count 20, sinceId "a" and an empty maxId would give
        // /teams/users?count=20&sinceId=a&maxId=.
        return String.format("/teams/users?count=%d&sinceId=%s&maxId=%s", count, sinceId, maxId);
    }

    @Override
    protected Class<List<SimpleUserInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // The TypeToken keeps the SimpleUserInfo element type, which a Class object cannot
        // express.
        return new TypeToken<List<SimpleUserInfo>>(){}.getType();
    }
}
