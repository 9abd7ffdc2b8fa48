/*
 * Supplies the server base URL and a fixed query fragment for requests. The base URL is re-read
 * from preferences on each call, so a newly stored value takes effect on the next call. The single
 * instance is created lazily with double-checked locking on the volatile field.
 */
package com.pelrorex.tryfits.common.net.response;

import android.text.TextUtils;

import com.pelrorex.tryfits.common.utils.DebugLog;
import com.pelrorex.tryfits.common.utils.PrefsManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ApiConfig {

    public static String baseUrlKey = "BaseUrl_KEY";
    public static String tempDomainKey = "TEMP_DOMAIN_KEY";
    private static volatile ApiConfig instance = null;

    public static ApiConfig getInstance() {

        if (instance == null) {
            synchronized (ApiConfig.class) {
                if (instance == null)
                    instance = new ApiConfig();
            }
        }
        return instance;
    }

    public String getBaseUrl() {
        PrefsManager prefs = PrefsManager.instance;
        String baseUrl = null;
        String tempDomain = null;
        if (prefs != null) {
            baseUrl = prefs.getString(baseUrlKey, null);
            tempDomain = prefs.getString(tempDomainKey, null);
        }
        // Order of choice is the stored base URL, then the temporary domain, then the built-in
        // default; the default is also used when PrefsManager has no instance.
        if(TextUtils.isEmpty(baseUrl)){
            if(!TextUtils.isEmpty(tempDomain)){
                baseUrl = tempDomain;
            }else{
                baseUrl = "https://service.example";
            }
        }
        return baseUrl;
    }

    /**
     * Query parameter listing the moment types to request.
     */
    public static String getMomentTypeParam() {
        String paramsStr = "";
        try {
            // Starts with '&', so it is meant to follow existing query parameters; the commas
            // encode as %2C.
            paramsStr = "&momentType=" + URLEncoder.encode("0,1,2,3,5,6", "utf-8");
        } catch (UnsupportedEncodingException e) {
            DebugLog.print("error");
            e.printStackTrace();
        }
        // If encoding fails an empty string is returned, so callers append nothing.
        return paramsStr;
    }
}
