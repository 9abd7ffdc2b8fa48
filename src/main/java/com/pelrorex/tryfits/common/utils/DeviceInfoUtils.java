/*
 * Builds a DeviceData object from the OS release, model and manufacturer in Build, plus the
 * identifier that ActivityUtils.getUdid returns for the context.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.os.Build;

import com.pelrorex.tryfits.common.data.RequestDatas.DeviceData;

public class DeviceInfoUtils {


    public static DeviceData getDeviceData(Context context) {
        DeviceData deviceData;
        deviceData = new DeviceData();
        String os = Build.VERSION.RELEASE;
        String series = Build.MODEL;
        String name = Build.MANUFACTURER;
        String udid = ActivityUtils.getUdid(context);

        deviceData.setOs(os);
        deviceData.setSeries(series);
        deviceData.setName(name);
        deviceData.setUDID(udid);

        return deviceData;
    }
}
