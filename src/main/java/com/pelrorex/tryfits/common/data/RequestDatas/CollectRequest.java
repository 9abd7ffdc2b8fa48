/*
 * Adds the lesson with the given id to favourites by POST to /lessons/{id}/favourites; the id is
 * used only in the path and no response body is expected.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class CollectRequest extends  JsonRequest<Void> {
   private String id;
    public CollectRequest(String id){
        this.id=id;
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return String.format("/lessons/%s/favourites",id);
    }
}
