/*
 * Checked exception for reply data that cannot be parsed; RequestExecutor.execute catches it and
 * returns a response with code -2.
 */
package com.pelrorex.tryfits.common.net.exception;

/**
 * 返回数据解析出错
 */
public class ResponseParseException extends Exception {
    
    private static final long serialVersionUID = 1L;

    public ResponseParseException() {
        super();
    }

    public ResponseParseException(final Throwable cause) {
        super(cause);
    }

}
