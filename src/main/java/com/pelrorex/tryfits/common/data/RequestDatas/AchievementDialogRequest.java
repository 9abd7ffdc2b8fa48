/*
 * Describes a parameterless GET to /users/achievements whose JSON result is a list of
 * AchievementInfo.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.AchievementInfo;
import com.pelrorex.tryfits.common.net.HttpRequest.HttpMethod;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class AchievementDialogRequest extends JsonRequest<List<AchievementInfo>> {
    @Override
    protected Class<List<AchievementInfo>> getResultClass() {
        // A Class literal can't express List<AchievementInfo>, so this returns null and the list
        // type comes from getResultType.
        return null;
    }

    @Override
    protected Type getResultType() {
        // The anonymous TypeToken subclass keeps the full generic list type available at runtime.
        return new TypeToken<List<AchievementInfo>>() {
        }.getType();
    }


    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/users/achievements";
    }
}
