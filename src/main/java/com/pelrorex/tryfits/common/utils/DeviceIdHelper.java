/*
 * Produces a device identifier kept in private SharedPreferences and reused on later calls. When
 * none is stored, it concatenates IMEI and IMSI (only with READ_PHONE_STATE granted), the Android
 * ID and a serial. It then hashes that string into a name-based UUID written as 32 upper-case hex
 * chars. The same inputs give the same id, so clearing the preference regenerates an identical
 * value while those inputs are unchanged.
 */
package com.pelrorex.tryfits.common.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * 获取设备惟一ID
 *
 */

public class DeviceIdHelper {

    /**
     * 目前已出现的无效imei
     */
    private static ArrayList<String> invalidIds=new ArrayList<String>();
    static{
        invalidIds.add("352273017386340");
        invalidIds.add("0");
        invalidIds.add("004999010640000");
        invalidIds.add("000000000000000");
        invalidIds.add("A000004033AF5E");
        invalidIds.add("00000000");
        invalidIds.add("111111111111111");
        invalidIds.add("A0000045780396");
        invalidIds.add("356405050174847");
        invalidIds.add("863427029837797");
    }
    /**
     * 保存生成的唯一ID  方便下次获取
     */
    private static final String SP_NAME = "DeviceIdHelper";
    private static final String SP_UNIQUE_ID = "com.caiyi.deviceid";


    /**
     * 获取设备的唯一标识，先从已缓存的地方获取，获取不到再重新生成
     */
    public static String  getDeviceId(Context context){
        // A stored value is returned as is; generation and logging happen only when it is missing
        // or empty.
        String deviceId= context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(SP_UNIQUE_ID, null);
        if(TextUtils.isEmpty(deviceId)){
            deviceId=generateDeviceId(context);
            Logger.logInfo("DeviceIdHelper","唯一设备ID："+deviceId);
        }
        return deviceId;
    }


    @SuppressLint("HardwareIds")
    private static  String generateDeviceId(Context context){
        String imei = "";
        String imsi = "";
        // Without the permission, imei and imsi stay empty, and the id rests only on the Android
        // ID and the serial.
        if(hasPermission(context,Manifest.permission.READ_PHONE_STATE)){
            imei =getImei(context);
            imsi  = getImsi(context);
        }
        String androidId = getAndroidId(context);
        String serial =  buildFallbackSerial();
        // Null parts become the text "null" in the concatenation; replaceAll removes every "null"
        // substring, including any inside a real value.
        String uniqueDeviceId = imei + androidId + imsi + serial;
        uniqueDeviceId=uniqueDeviceId.replaceAll("null","");
        // nameUUIDFromBytes yields a type-3 (MD5-based) UUID; dropping its four dashes leaves 32
        // hex chars, which are upper-cased.
        uniqueDeviceId=UUID.nameUUIDFromBytes(uniqueDeviceId.getBytes()).toString().replaceAll("-","").toUpperCase();
        SharedPreferences prefs = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // apply writes asynchronously; the id is returned without waiting for the write.
        prefs.edit().putString(SP_UNIQUE_ID,uniqueDeviceId).apply();
        return uniqueDeviceId;
    }


    /**
     * imei
     *
     * @param context context
     * @return DeviceId
     */
    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            // May be null; generateDeviceId strips the resulting "null" text.
            return  tm.getDeviceId(); // 国际移动设备身份码
        }
        return null;
    }

    /**
     * @param context context
     * @return imsi
     */
    @SuppressLint("HardwareIds")
    @RequiresPermission(Manifest.permission.READ_PHONE_STATE)
    private static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
           return tm.getSubscriberId(); // 国际移动用户识别码
        }
        return null;
    }

    /**
     * @param context context
     * @return androidId
     */
    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // An empty value, or one equal to the fixed string here, is treated as missing and returns
        // null.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            return null;
        }
        return androidId;
    }

    private static String buildFallbackSerial() {
       String serial="";
        // From GINGERBREAD up, the system serial is used. Older versions get a 15-char string:
        // "35" plus thirteen digits, each the length mod 10 of one Build field, e.g. a 7-char
        // BOARD contributes 7.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            serial = Build.SERIAL;
        } else {
            serial = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) +
                    (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) +
                    (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) +
                    (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) +
                    (Build.USER.length() % 10);
        }
        return serial;
    }


    private static boolean hasPermission(Context context, String permission) {
        // ContextCompat performs the runtime permission check on every API level.
        return ContextCompat.checkSelfPermission(context,permission) == PackageManager.PERMISSION_GRANTED ;
    }




}
