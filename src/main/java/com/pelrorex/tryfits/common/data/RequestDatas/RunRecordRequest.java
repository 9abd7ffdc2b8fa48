/*
 * Describes a GET for a single run record: the id given at construction is placed in the path, and
 * the reply is typed as RunDetailModel.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.RunDetailModel;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class RunRecordRequest extends JsonRequest<RunDetailModel> {
    private String id;

    public RunRecordRequest(String id) {
        this.id = id;
    }

    @Override
    protected Class<RunDetailModel> getResultClass() {
        return RunDetailModel.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // An id of "17" gives /run/17; the id is not escaped, so it must already be URL-safe.
        return String.format("/run/%s",id);
    }
}
