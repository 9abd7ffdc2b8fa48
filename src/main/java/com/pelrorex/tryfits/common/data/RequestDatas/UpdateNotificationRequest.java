/*
 * Describes a POST to /notifications/{id} for the id given at construction, with a Void result
 * type.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class UpdateNotificationRequest extends JsonRequest<Void> {
    private String id;
    public UpdateNotificationRequest(String id)
    {
        this.id = id;
    }


    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // An id of "n7" gives /notifications/n7; no body fields are declared in this class.
        return String.format("/notifications/%s",id);
    }

    @Override
    protected Class<Void> getResultClass() {
        return Void.class;
    }
}
