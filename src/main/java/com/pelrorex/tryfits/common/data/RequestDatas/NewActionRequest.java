/*
 * Posts a list of action ids to /actions/new and parses the reply as a list of ActionIsNewModel.
 * The body is the bare id list serialized as a JSON array of strings, not this request object.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.ActionIsNewModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewActionRequest extends JsonRequest<List<ActionIsNewModel>> {
    public NewActionRequest(List<String> actionIds) {
        this.actionIds = actionIds;
    }

    /**
     * The field initializer runs before the constructor body despite its position, so the
     * constructor's argument always replaces this empty list, null included.
     */
    private List<String> actionIds = new ArrayList<>();

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/actions/new";
    }

    @Override
    protected Class<List<ActionIsNewModel>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<ActionIsNewModel>>() {
        }.getType();
    }


    @Override
    protected Object getJsonEntity() {
        // Null because the body is produced in getJsonEntityString from the id list alone.
        return null;
    }

    @Override
    protected String getJsonEntityString() {
        // A null list yields an empty body, while an empty list serializes to [].
        if (null == actionIds) {
            return "";
        }
        // Uses a freshly created Gson rather than the inherited gson instance that
        // LessonModifyRequest uses.
        return new Gson().toJson(actionIds, new TypeToken<List<String>>() {
        }.getType());
    }
}
