/*
 * Fetches one order's details by id with a GET and reads them as an OrderInfo. The id comes from
 * either the constructor or setOrderId, and it must be set before getUrl, because an unset id
 * formats as "/tv/orders/null".
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.pelrorex.tryfits.common.data.ResponseDatas.OrderInfo;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class QueryOrderInfoRequest extends JsonRequest<OrderInfo> {


    private String orderId;

    public QueryOrderInfoRequest() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Gives the same result as the empty constructor followed by setOrderId.
     */
    public QueryOrderInfoRequest(String orderid) {
        this.orderId = orderid;
    }

    @Override
    protected Class<OrderInfo> getResultClass() {
        return OrderInfo.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        // For example, orderId "o12" gives "/tv/orders/o12".
        return String.format("/tv/orders/%s", orderId);
    }
}
