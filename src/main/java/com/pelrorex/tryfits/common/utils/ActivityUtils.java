package com.pelrorex.tryfits.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.pelrorex.tryfits.common.net.NetUtils;

import java.io.File;
import java.util.List;

/**
 * App, device and activity helpers. Where another util already does the work (device id, channel,
 * network state) this hands on to it.
 */
public class ActivityUtils {

    private static Typeface numberTypeface;

    /**
     * The channel written into the APK (ChannelUtils). When none can be read, useDefault gives
     * ChannelUtils' default (an empty string) and false gives null.
     */
    public static String getChannel(Context context, boolean useDefault) {
        String channel = ChannelUtils.getChannel(context);
        if (!useDefault && TextUtils.isEmpty(channel)) {
            return null;
        }
        return channel;
    }

    /**
     * The device's unique id, used as the UDID of the device login.
     */
    public static String getUdid(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    /**
     * The TV account is the device login, so its account id is the device id.
     */
    public static String getAccountId(Context context) {
        return DeviceIdHelper.getDeviceId(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetUtils.isNetworkAvailable(context);
    }

    /**
     * Type name of the active network ("WIFI", "MOBILE", "ETHERNET", ...), or null when there is
     * none.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? null : info.getTypeName();
    }

    /**
     * The app's version name, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (pi != null && pi.versionName != null) {
                return pi.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * The typeface for numbers (count-downs, progress). The tree ships no font file, so the
     * system's condensed sans-serif is used; it is created once.
     */
    public static synchronized Typeface getTypeface(Context context) {
        if (numberTypeface == null) {
            numberTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
        }
        return numberTypeface;
    }

    /**
     * Space available to the app on internal storage (where downloads go), in MB.
     */
    public static long getAvailableStorage() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / 1024 / 1024;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Opens the system installer for a downloaded APK. From Android 7 on the file is shared
     * through the FileProvider with authority appId + ".fileprovider".
     */
    public static void installApk(Context context, File apkFile, String appId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, appId + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * One line describing how the activity was started: component, action, data and flags, and
     * the extras when withExtras is set.
     */
    public static String getIntentInfo(Activity activity, boolean withExtras) {
        Intent intent = activity.getIntent();
        if (intent == null) {
            return activity.getClass().getSimpleName() + " intent=null";
        }
        StringBuilder sb = new StringBuilder(activity.getClass().getSimpleName());
        sb.append(" action=").append(intent.getAction())
                .append(" data=").append(intent.getDataString())
                .append(" flags=0x").append(Integer.toHexString(intent.getFlags()));
        Bundle extras = intent.getExtras();
        if (withExtras && extras != null) {
            sb.append(" extras={");
            for (String key : extras.keySet()) {
                sb.append(key).append('=').append(extras.get(key)).append(';');
            }
            sb.append('}');
        }
        return sb.toString();
    }

    /**
     * One line with the package, version and the device it runs on.
     */
    public static String getAppInfo(Activity activity) {
        return activity.getPackageName()
                + " version=" + getVersionName(activity) + "(" + NetUtils.getVersionCode(activity) + ")"
                + " device=" + Build.MANUFACTURER + " " + Build.MODEL
                + " android=" + Build.VERSION.RELEASE;
    }

    /**
     * Called by BaseActivity just before it finishes: closes the soft keyboard the activity may
     * have open, so it does not stay over the next screen.
     */
    public static void onActivityFinish(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
