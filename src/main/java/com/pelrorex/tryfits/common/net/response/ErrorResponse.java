package com.pelrorex.tryfits.common.net.response;

/**
 * The JSON body of a non-2xx answer: {"code": int, "msg": string}.
 */
public class ErrorResponse {
    public int code;
    public String msg;
}
