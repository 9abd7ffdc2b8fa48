/*
 * Fetches the current user's information with a parameterless GET to /users and parses the reply
 * as a UserInfoBean.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.UserInfoBean;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 获取用户的信息
 */

public class MeUserInfoRequest extends JsonRequest<UserInfoBean> {

    @Override
    protected Class<UserInfoBean> getResultClass() {
        return UserInfoBean.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/users";
    }
}
