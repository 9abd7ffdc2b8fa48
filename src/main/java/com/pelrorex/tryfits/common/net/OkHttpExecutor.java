/*
 * Sends an HttpRequest through OkHttp synchronously and converts the reply into an HttpResponse.
 * Requests share a 5 MB disk cache in the app's cache directory. When the network is down, the
 * request is forced to the cache, and the cached reply is accepted only if its X-Res-Expire header
 * is present and DateUtils does not report it expired. Each call builds a new OkHttpClient with
 * 10-second timeouts and the app's SSL setup. Both I/O errors and rejected offline replies surface
 * as ResponseParseException.
 */
package com.pelrorex.tryfits.common.net;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import android.content.Context;

import com.pelrorex.tryfits.common.net.exception.ResponseParseException;
import com.pelrorex.tryfits.common.net.http.HttpUtils;
import com.pelrorex.tryfits.common.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class OkHttpExecutor implements HttpExecutor {

    private Context context;
    private Cache cache = null;

    public OkHttpExecutor(Context context) {
        this.context = context;
        File cacheDir = new File(context.getCacheDir(), "okhttp");
        this.cache = new Cache(cacheDir, 5 * 1024 * 1024);
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws ResponseParseException {
        try {
            Headers.Builder headerBuilder = new Headers.Builder();
            Map<String,String> requestHeader = request.getHeaders();
            if(requestHeader != null && requestHeader.size() > 0) {
                for (String headerName : requestHeader.keySet()) {
                    headerBuilder.add(headerName,requestHeader.get(headerName));
                }
            }

            MediaType mediaType = MediaType.parse((request.getContentType()));
            // The body is built before the method check, so getBody must be non-null even for GET.
            // It is then dropped, because OkHttp rejects a body on GET.
            RequestBody body = RequestBody.create(mediaType, request.getBody());
            if (HttpRequest.HttpMethod.GET == request.getMethod()) {
                body = null;
            }
            Request.Builder builder = new Request.Builder().headers(headerBuilder.build()).url(request.getFullUrl()).method(request.getMethod().name(), body);
            if(!NetUtils.isNetworkAvailable(context)) {
                // FORCE_CACHE makes OkHttp answer only from the cache and return a 504 response
                // when nothing is cached.
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            Request okRequest = builder.build();
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.readTimeout(10, TimeUnit.SECONDS);
            clientBuilder.connectTimeout(10, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10, TimeUnit.SECONDS);
            HttpUtils.configureSsl(context,clientBuilder);
            clientBuilder.cache(cache);
            Response response = clientBuilder.build().newCall(okRequest).execute();
            int code = response.code();
            Map<String,String> headerMap = new HashMap<>();
            Headers headers = response.headers();
            for(int i = 0 ; i< headers.size() ;++i){
                // When a header name repeats, only its last value is kept in the map.
                headerMap.put(headers.name(i) , headers.value(i));
            }
            // Network availability is checked again after the call; an offline reply counts only
            // if its expiry header shows it is still valid.
            if (!NetUtils.isNetworkAvailable(context)) {
                String expireTime = headers.get("X-Res-Expire");
                if(expireTime == null || (DateUtils.isExpired(expireTime))){
                    response.close();
                    throw new ResponseParseException(new Exception());
                }
            }
            // bytes() reads the whole body into memory and closes the response.
            return new HttpResponse(code, response.body().bytes(),headerMap);
        } catch (IOException e){
            e.printStackTrace();
            throw new ResponseParseException(e);
        }
    }
}
