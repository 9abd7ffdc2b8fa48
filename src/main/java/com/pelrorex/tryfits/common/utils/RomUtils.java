package com.pelrorex.tryfits.common.utils;

import android.os.Build;
import android.view.WindowManager;

/**
 * Tells the MIUI and Flyme ROMs apart, and whether their own light-status-bar switches exist.
 */
public class RomUtils {

    public static boolean isMiuiRom() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isFlymeRom() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /**
     * MIUI exposes its dark-icon status bar through its own window layout params class.
     */
    public static boolean isMiuiLightStatusBarSupported() {
        if (!isMiuiRom()) {
            return false;
        }
        try {
            Class.forName("android.view.MiuiWindowManager$LayoutParams");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Flyme exposes its dark-icon status bar as an extra flag on WindowManager.LayoutParams.
     */
    public static boolean isFlymeLightStatusBarSupported() {
        if (!isFlymeRom()) {
            return false;
        }
        try {
            WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            return true;
        } catch (NoSuchFieldException e) {
            return false;
        }
    }
}
