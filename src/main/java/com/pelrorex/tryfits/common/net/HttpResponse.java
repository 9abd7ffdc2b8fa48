/*
 * Holds a response's status code, its full body bytes and its headers. As OkHttpExecutor fills it,
 * the header map keeps one value per name.
 */
package com.pelrorex.tryfits.common.net;

import java.util.Map;

public class HttpResponse {

    private int code;
    private byte[] body;
    private Map<String,String> headers;

    public HttpResponse(int code, byte[] body, Map<String,String> headers) {
        this.code = code;
        this.body = body;
        this.headers = headers;
    }

    public int getCode() {
        return code;
    }

    public byte[] getBody() {
        return body;
    }

    public Map<String,String> getHeaders(){
        return headers;
    }
}
