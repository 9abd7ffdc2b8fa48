/*
 * Describes a GET of the team for the user id given at construction, with the reply typed as
 * UserTeamInfo.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.UserTeamInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class TeamDetailRequest extends JsonRequest<UserTeamInfo> {
    private String userId;
    public TeamDetailRequest(String userId)
    {
        this.userId = userId;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // A user id of "u3" gives /users/u3/team; the id is placed in the path unescaped.
        return String.format("/users/%s/team",userId);
    }

    @Override
    protected Class<UserTeamInfo> getResultClass() {
        return UserTeamInfo.class;
    }
}
