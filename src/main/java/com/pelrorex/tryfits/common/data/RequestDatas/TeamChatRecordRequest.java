/*
 * Describes a paged GET of a team's chat records and returns a list of TeamChatRecordSimpleInfo,
 * typed through a Gson TypeToken. The team id and the two paging bounds are fixed at construction.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.TeamChatRecordSimpleInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class TeamChatRecordRequest extends JsonRequest<List<TeamChatRecordSimpleInfo>> {

    /**
     * Page size; there is no setter, so every request asks for 20 records.
     */
    private int count = 20;
    private String sinceId;
    private String maxId;
    private String id;

    public TeamChatRecordRequest(String id,String sinceId,String maxId)
    {
        this.id = id;
        this.sinceId = sinceId;
        this.maxId = maxId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // Id "t1", sinceId "5" and maxId "9" give
        // /teams/t1/chatrecords?count=20&sinceId=5&maxId=9; a null bound formats as the text null,
        // and no value is escaped.
        return String.format("/teams/%s/chatrecords?count=%d&sinceId=%s&maxId=%s",id,count,sinceId,maxId);
    }

    @Override
    protected Class<List<TeamChatRecordSimpleInfo>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType(){
        return new TypeToken<List<TeamChatRecordSimpleInfo>>(){}.getType();
    }
}
