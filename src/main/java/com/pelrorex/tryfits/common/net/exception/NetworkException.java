/*
 * Checked exception for connection failures or timeouts; RequestExecutor.execute catches it and
 * returns a response with code -1.
 */
package com.pelrorex.tryfits.common.net.exception;

/**
 * 网络连接不上或超时等
 */
public class NetworkException extends Exception {
    
    private static final long serialVersionUID = 1L;

    public NetworkException() {
        super();
    }

    public NetworkException(final String message, final Throwable cause) {
        super(message, cause);
    }
    
    private int errorCode = -1;

}
