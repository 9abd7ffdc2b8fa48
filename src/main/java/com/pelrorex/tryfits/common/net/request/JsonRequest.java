/*
 * Serializes a request to a JSON body and parses JSON replies with Gson into AbsResponse objects.
 * getContent builds the body from getJsonEntity, falling back to getJsonEntityString.
 * parseNetworkResponse decodes success bytes through parseData, which uses getResultClass first
 * and getResultType only when that is null. parseErrorResponse reads an ErrorResponse's code and
 * message. Subclasses must implement getResultClass and may override the other hooks.
 */
package com.pelrorex.tryfits.common.net.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.pelrorex.tryfits.common.net.exception.NetworkException;
import com.pelrorex.tryfits.common.net.response.AbsResponse;
import com.pelrorex.tryfits.common.net.response.ErrorResponse;

import java.lang.reflect.Type;
import java.util.Map;

public abstract class JsonRequest<T> extends BaseRequest<T> {

    private static final String TAG = "Request";
    protected Gson gson;

    public JsonRequest() {
        // Only fields marked with @Expose are written or read, so unmarked request fields stay out
        // of the body and unmarked result fields stay unset.
        gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().enableComplexMapKeySerialization().create();
    }

    @Override
    public byte[] getContent() throws NetworkException {
        try {
            Object entity = getJsonEntity();
            String jsonStr;
            if (entity != null) {
                jsonStr = gson.toJson(entity);
            } else {
                jsonStr = getJsonEntityString();
            }
            // Uses the platform default charset; a null string gives a null body.
            return (jsonStr != null ? jsonStr.getBytes() : null);
        } catch (Exception e) {
            e.printStackTrace();
            throw new NetworkException("请求数据JSON封装异常", e);
        }
    }

    /**
     * By default the request object itself is the body; returning null switches to
     * getJsonEntityString.
     */
    protected Object getJsonEntity() {
        return this;
    }

    protected String getJsonEntityString() {
        return null;
    }

    @Override
    public AbsResponse<T> parseNetworkResponse(Map<String, String> headers, byte[] data) throws NetworkException {
        // A Void result class skips the body entirely and reports success.
        if (getResultClass() == Void.class) {
            return new AbsResponse<T>(AbsResponse.CODE_OK);
        } else {
            AbsResponse<T> result = null;
            try {
                if (null != data) {
                    String jsonStr = new String(data);
                    if (!TextUtils.isEmpty(jsonStr)) {
                        result = new AbsResponse<T>(parseData(jsonStr));
                    }
                }
                // A null or empty body yields code -1 instead of a parsed result.
                if (null == result) {
                    result = new AbsResponse<T>(-1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                throw new NetworkException("响应数据解析异常", e);
            }
            return result;
        }
    }

    @Override
    public AbsResponse<T> parseErrorResponse(byte[] data) {
        AbsResponse<T> result;
        if (data != null) {
            // A plain Gson is used here, so ErrorResponse fields are read without needing @Expose.
            ErrorResponse errorResponse = new Gson().fromJson(new String(data), ErrorResponse.class);
            if (errorResponse != null) {
                result = new AbsResponse<>(errorResponse.code, errorResponse.msg);
            } else {
                result = new AbsResponse<T>(-1);
            }
        } else {
            result = new AbsResponse<T>(-1);
        }
        return result;
    }

    /**
     * 解析结果数据
     *
     * @param jsonStr JSON 数据
     * @return 数据对象
     */
    protected T parseData(String jsonStr) {
        Class<T> resultClass = getResultClass();
        Type resultType = getResultType();
        // A non-null result class takes precedence, getResultType is consulted only when it is
        // null, and null is returned when both are null.
        if (resultClass != null) {
            return gson.fromJson(jsonStr, resultClass);
        } else if (resultType != null) {
            return gson.fromJson(jsonStr, resultType);
        }
        return null;
    }

    protected Type getResultType() {
        return null;
    }

    protected abstract Class<T> getResultClass();
}
