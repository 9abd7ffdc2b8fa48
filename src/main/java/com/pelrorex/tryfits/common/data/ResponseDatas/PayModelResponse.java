package com.pelrorex.tryfits.common.data.ResponseDatas;

import com.google.gson.annotations.Expose;

/**
 * The answer to a QR code pay request: the page or code URL to show and the order it pays.
 */
public class PayModelResponse {
    @Expose
    private PayQRCode payQRCode;

    public PayQRCode getPayQRCode() {
        return payQRCode;
    }

    public static class PayQRCode {
        @Expose
        private String orderId;
        @Expose
        private String url;

        public String getOrderId() {
            return orderId;
        }

        public String getUrl() {
            return url;
        }
    }
}
