/*
 * Thin entry point that forwards each request to an OkHttpExecutor built from the context, so
 * callers depend only on the HttpExecutor type.
 */
package com.pelrorex.tryfits.common.net;

import android.content.Context;

import com.pelrorex.tryfits.common.net.exception.ResponseParseException;

public class NetworkClient {

    private HttpExecutor client;

    public NetworkClient(Context context) {
        client = new OkHttpExecutor(context);
    }

    public HttpResponse execute(HttpRequest request) throws ResponseParseException {
        return client.execute(request);
    }

}
