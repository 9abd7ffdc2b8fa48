package com.pelrorex.tryfits.common.net;

import a.aa;
import a.ab;
import a.ac;
import a.s;
import a.v;
import a.x;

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
    private a.c_2 cache = null;

    public OkHttpExecutor(Context context) {
        this.context = context;
        // Cache directory "okhttp" under the app cache dir, sized 5 * 1024 * 1024 = 5,242,880
        // bytes.
        File cacheDir = new File(context.getCacheDir(), "okhttp");
        this.cache = new a.c_2(cacheDir, 5 * 1024 * 1024);
    }

    @Override
    public HttpResponse execute(HttpRequest request) throws ResponseParseException {
        try {
            s.a_2 headerBuilder = new s.a_2();
            Map<String,String> requestHeader = request.getHeaders();
            // A null or empty map adds no headers.
            if(requestHeader != null && requestHeader.size() > 0) {
                for (String headerName : requestHeader.keySet()) {
                    headerBuilder.a(headerName,requestHeader.get(headerName));
                }
            }

            v mediaType = v.a((request.getContentType()));
            ab body = ab.a(mediaType, request.getBody());
            // GET sends no body, even when getBody() returns one.
            if (HttpRequest.HttpMethod.GET == request.getMethod()) {
                body = null;
            }
            aa.a_2 builder = new aa.a_2().a(headerBuilder.a()).a(request.getFullUrl()).a(request.getMethod().name(), body);
            // Offline requests get this extra setting, and their responses must also pass the
            // X-Res-Expire check below.
            if(!NetUtils.isNetworkAvailable(context)) {
                builder.a(a.d.b);
            }
            aa ok = builder.a();
            // A new client is built for every call, sharing only the cache field.
            x.a_2 clientBuilder = new x.a_2();
            clientBuilder.b(10, TimeUnit.SECONDS);
            clientBuilder.a(10, TimeUnit.SECONDS);
            clientBuilder.c(10, TimeUnit.SECONDS);
            HttpUtils.configureSsl(context,clientBuilder);
            clientBuilder.a(cache);
            ac response = clientBuilder.a().a(ok).a();
            int code = response.c();
            Map<String,String> headerMap = new HashMap<>();
            s headers = response.g();
            // Copied into a HashMap, so a repeated header name keeps its last value.
            for(int i = 0 ; i< headers.a() ;++i){
                headerMap.put(headers.a(i) , headers.b(i));
            }
            // Offline, a response is accepted only if X-Res-Expire is present and not yet past
            // according to DateUtils.isExpired. Network state is checked again here and may differ
            // from the check above.
            if (!NetUtils.isNetworkAvailable(context)) {
                String expireTime = headers.a("X-Res-Expire");
                if(expireTime == null || (DateUtils.isExpired(expireTime))){
                    throw new ResponseParseException(new Exception());
                }
            }
            // Reads the whole body into memory.
            byte[] resp = response.h().bytes();
            return new HttpResponse(code, resp,headerMap);
        } catch (IOException e){
            e.printStackTrace();
            throw new ResponseParseException(e);
        }
    }
}
