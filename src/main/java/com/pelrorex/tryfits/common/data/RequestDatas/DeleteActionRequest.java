/*
 * Deletes the moment with the given id by sending DELETE to /moments/{id}; the id is used only in
 * the path and no response body is expected.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class DeleteActionRequest extends JsonRequest<Void> {
 private String id;
    public DeleteActionRequest(String id){
        this.id=id;
    }
    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.DELETE;
    }

    @Override
    public String getUrl() {
        return String.format("/moments/%s",id);
    }
}
