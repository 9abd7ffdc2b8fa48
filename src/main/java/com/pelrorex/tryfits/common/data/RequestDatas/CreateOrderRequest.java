/*
 * Wraps the order-creation call as a JsonRequest subclass. The constructor fixes both body fields,
 * so each instance stands for one order attempt with one product and one pay type.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.OrderResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

/**
 * POSTs {productId, payType} to /tv/orders and reads back the new order.
 */
public class CreateOrderRequest extends JsonRequest<OrderResponse> {
    @Expose
    private String productId;
    @Expose
    private int payType;

    public CreateOrderRequest(String productId, int payType) {
        this.productId = productId;
        this.payType = payType;
    }

    @Override
    protected Class<OrderResponse> getResultClass() {
        // A plain class is enough here because the result is one object; the list request builds a
        // Type instead.
        return OrderResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        return "/tv/orders";
    }
}
