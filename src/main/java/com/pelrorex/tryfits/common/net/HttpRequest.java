/*
 * Describes one API call: a path relative to the configured base URL, headers, a raw body and a
 * method, always sent as UTF-8 JSON.
 */
package com.pelrorex.tryfits.common.net;

import com.pelrorex.tryfits.common.net.response.ApiConfig;

import java.util.Map;

public class HttpRequest {

    public enum HttpMethod{
        GET,
        POST,
        PUT,
        DELETE
    }

    private Map<String,String> headers;
    private byte[] body;
    private HttpMethod method = HttpMethod.POST;
    private String url;

    public HttpRequest(String url, Map<String,String> headers, byte[] body, HttpMethod method){
        this.body = body;
        this.url = url;
        this.headers = headers;
        this.method = method;

    }

    public String getFullUrl(){
        // The base URL is read from ApiConfig on each call, so a change to it also applies to
        // requests created earlier.
        return ApiConfig.getInstance().getBaseUrl() + url;
    }

    public byte[] getBody(){
        return body;
    }

    public Map<String,String> getHeaders(){
        return headers;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getContentType(){
        return "application/json; charset=utf-8";
    }

}
