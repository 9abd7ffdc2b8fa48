/*
 * Posts one chat message to a team's chat records and expects no response body. The constructor
 * copies content and type out of the TeamChat into the two @Expose fields, so a later change to
 * that TeamChat does not alter this request. The team id only fills the URL.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class PutChatrecordsRequest extends JsonRequest<Void> {

    private String id;
    @Expose
    private String content;
    @Expose
    private int type;

    private TeamChat teamChat;

    public PutChatrecordsRequest(String id, TeamChat teamChat) {
        this.id = id;
        this.teamChat = teamChat;
        // teamChat must not be null, since its getters are called right away.
        this.content = teamChat.getContent();
        this.type = teamChat.getType();
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // For example, id "t3" gives "/teams/t3/chatrecords".
        return String.format("/teams/%s/chatrecords", id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
