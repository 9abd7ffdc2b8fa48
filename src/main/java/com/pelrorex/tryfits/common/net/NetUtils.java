/*
 * Static helpers for requests and display: reading the installed version code, checking for an
 * active network, formatting timestamps, taking the last path segment and converting byte counts
 * to megabytes.
 */
package com.pelrorex.tryfits.common.net;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

public class NetUtils {
    private static final AtomicInteger requestCounter = new AtomicInteger(1);

    public static int getVersionCode(Context context){
    	// Default used when the package lookup fails or returns null, so callers always get a
    	// number.
    	int version = 1;
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if(pi != null)
				version = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {}
    	
    	return version;
    }
	
	public static boolean isNetworkAvailable(Context context ){  
        ConnectivityManager cm = (ConnectivityManager) context  
                .getSystemService(Context.CONNECTIVITY_SERVICE);  

        NetworkInfo info = cm.getActiveNetworkInfo();  
        // With no active network, getActiveNetworkInfo returns null and this reports false.
        return info != null ? info.isAvailable() : false;
    }
	
	public static String currentTimestamp() {
		return formatTimestamp(System.currentTimeMillis());
	}
	
	public static String formatTimestamp(long timestamp) {
		// Uses the device's default time zone; ZZZ gives an offset such as +0800, and the
		// millisecond field keeps three digits.
		return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZ").format(new Date(timestamp));
	}
	
	public static String lastPathSegment(String path) {
        if (path == null) {
            return null;
        }
        String[] segments = path.split("/");
        // For "videos/a/b.mp4" the split gives ["videos", "a", "b.mp4"] and "b.mp4" is returned;
        // split drops trailing empty strings, so "a/b/" yields "b".
        return segments[segments.length - 1];
    }
	
	/**
	 * byte to Mbyte
	 */
	public static float toMegabytes(float bytes){
        // Divides by 1024 twice, then rounds half-up to two decimals: 1,572,864 bytes gives 1.5,
        // and 1,000,000 bytes gives 0.95367 rounded to 0.95.
        return new BigDecimal(bytes/1024/1024).setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
    }

}
