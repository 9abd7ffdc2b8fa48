/*
 * Requests an image verification code with a parameterless GET to /code/img and parses the reply
 * as an ImgCodeModel.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.ImgCodeModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * 获取图片验证码
 */
public class ImgCodeRequest extends JsonRequest<ImgCodeModel> {
    @Override
    protected Class<ImgCodeModel> getResultClass() {
        return ImgCodeModel.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/code/img";
    }
}
