/*
 * Sends one HttpRequest and returns its HttpResponse, reporting failures as
 * ResponseParseException.
 */
package com.pelrorex.tryfits.common.net;

import com.pelrorex.tryfits.common.net.exception.ResponseParseException;

public interface HttpExecutor {
    HttpResponse execute(HttpRequest request) throws ResponseParseException;
}
