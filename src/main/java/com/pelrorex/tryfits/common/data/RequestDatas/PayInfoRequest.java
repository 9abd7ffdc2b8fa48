/*
 * Requests payment QR code data for one product with a POST, parsed as a PayModelResponse. The
 * product id goes in the path, and the QR code type and width sit in @Expose fields.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.annotations.Expose;
import com.pelrorex.tryfits.common.data.ResponseDatas.PayModelResponse;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

public class PayInfoRequest extends JsonRequest<PayModelResponse> {
    private String payProductId;
    @Expose
    private int payQRCodeType;
    @Expose
    private int width;

    public PayInfoRequest(String payProductId, int payQRCodeType, int width) {
        this.payProductId = payProductId;
        this.payQRCodeType = payQRCodeType;
        this.width = width;
    }


    @Override
    protected Class<PayModelResponse> getResultClass() {
        return PayModelResponse.class;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.POST;
    }

    @Override
    public String getUrl() {
        // Example: payProductId "p1" gives /tv/products/p1/qrcode.
        return String.format("/tv/products/%s/qrcode",payProductId);
    }
}
