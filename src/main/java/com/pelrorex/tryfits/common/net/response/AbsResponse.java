package com.pelrorex.tryfits.common.net.response;

/**
 * The result of one backend call: a code (10000 = success, -1 = service/parse error, -2 = network
 * error, otherwise the backend's error code), its message and the typed payload.
 */
public class AbsResponse<T> {

    public static final int CODE_OK = 10000;

    public int code;
    public String msg;
    public T data;

    public AbsResponse(int code) {
        this.code = code;
    }

    /**
     * A parsed success body.
     */
    public AbsResponse(T data) {
        this.code = CODE_OK;
        this.data = data;
    }

    public AbsResponse(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public T getData() {
        return data;
    }
}
