/*
 * Fetches the user's lesson with a GET on /users/lesson and parses the reply as a single
 * UserLesson; the class has no fields of its own.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.UserLesson;
import com.pelrorex.tryfits.common.net.request.JsonRequest;
import com.pelrorex.tryfits.common.net.HttpRequest;

public class UserLessonRequest extends JsonRequest<UserLesson> {
    @Override
    protected Class<UserLesson> getResultClass() {
        return UserLesson.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/users/lesson";
    }
}
