/*
 * Describes a GET that looks up tags matching a text and returns a list of SearchTagData. The text
 * is URL-escaped into the query, and the list type is supplied through a Gson TypeToken.
 */
package com.pelrorex.tryfits.common.data.RequestDatas;

import android.net.Uri;

import com.google.gson.reflect.TypeToken;
import com.pelrorex.tryfits.common.net.HttpRequest;
import com.pelrorex.tryfits.common.net.request.JsonRequest;

import java.lang.reflect.Type;
import java.util.List;

public class SearchLableRequest extends JsonRequest<List<SearchTagData>> {

    private String tag = "";

    public SearchLableRequest(String tag){
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    protected Class<List<SearchTagData>> getResultClass() {
        // Null because a Class cannot express List<SearchTagData>; the full type is given by
        // getResultType instead.
        return null;
    }

    @Override
    public HttpRequest.HttpMethod getMethod() {
        return HttpRequest.HttpMethod.GET;
    }

    @Override
    protected Type getResultType(){
        return new TypeToken<List<SearchTagData>>(){}.getType();
    }

    @Override
    public String getUrl() {
        // Uri.encode escapes the text, so a tag of "yoga mat" becomes tag=yoga%20mat.
        return String.format("/articles/tags?tag=%s",Uri.encode(tag));
    }
}
