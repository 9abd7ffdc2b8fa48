/*
 * Builds a GET that fetches one category of notifications, chosen by the integer type in the path,
 * and parses the reply as a list of NotificationAttach.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.annotation.SuppressLint;
import android.support.annotation.IntRange;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.NotificationAttach;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class GetNotificationRequest extends JsonRequest<List<NotificationAttach>> {
    public static final int like = 0;
    public static final int comment = 1;
    public static final int system = 2;


    public GetNotificationRequest(@IntRange(from = 0, to = 2) int type) {
        this.type = type;
    }

    int type;

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String getUrl() {
        // Example: new GetNotificationRequest(comment) yields /notifications/1. The lint
        // suppression is there because String.format runs without an explicit Locale.
        return String.format("/notifications/%d", type);
    }

    @Override
    protected Class<List<NotificationAttach>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        return new TypeToken<List<NotificationAttach>>() {
        }.getType();
    }
}
