/*
 * Fetches the background music list with a parameterless GET to /resources/bgm, parsed as a list
 * of Music.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.data.ResponseDatas.Music;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class MusicListRequest extends JsonRequest<List<Music>> {
    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    public String getUrl() {
        return "/resources/bgm";
    }
    @Override
    protected Class<List<Music>> getResultClass() {
        return null;
    }

    @Override
    protected Type getResultType() {
        // The TypeToken keeps the Music element type, which a Class object cannot express.
        return new TypeToken<List<Music>>() {
        }.getType();
    }
}
