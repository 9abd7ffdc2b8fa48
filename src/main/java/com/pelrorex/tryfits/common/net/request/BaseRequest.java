/*
 * Contract for one HTTP call: a subclass supplies the URL, method and body bytes, then turns
 * success headers and bytes, or error bytes, into an AbsResponse of T.
 */
package com.pelrorex.tryfits.common.net.request;

import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.exception.NetworkException;
import com.pelrorex.tryfits.common.net.response.AbsResponse;

import java.util.Map;

public abstract class BaseRequest<T> {

    public abstract String getUrl();

    public abstract HttpRequest.HttpMethod getMethod();

    public abstract byte[] getContent() throws NetworkException;

    public abstract AbsResponse<T> parseNetworkResponse(Map<String, String> headers, byte[] data) throws NetworkException;

    public abstract AbsResponse<T> parseErrorResponse(byte[] data);
}
