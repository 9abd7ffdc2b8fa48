/*
 * Fetches one page of a user's former teammates as a FormerTeamMatePage by GET, putting the page
 * number and a shared page size in the query.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.FormerTeamMatePage;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class FormerteammatesRequest extends JsonRequest<FormerTeamMatePage> {
    /**
     * Static and mutable, so changing it affects every instance.
     */
    public static int Count = 20;
    private int page=0;
    private String id;
    public FormerteammatesRequest(String id,int page) {
        this.id=id;
        this.page=page;
    }
    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }
    @Override
    public String getUrl() {
        // For id "u1" and page 2 this gives /users/u1/formerteammates?count=20&page=2.
        return  String.format("/users/%s/formerteammates?count=%d&page=%d",id,Count,page);
    }
    @Override
    protected Class<FormerTeamMatePage> getResultClass() {
        return FormerTeamMatePage.class;
    }
}
