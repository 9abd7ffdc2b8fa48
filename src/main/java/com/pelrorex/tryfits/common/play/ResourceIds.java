package com.pelrorex.tryfits.common.play;

import android.content.Context;

/**
 * Finds sounds bundled in res/raw. A clip path is matched by its file name without extension
 * ("a/b/beepbeep.wav" gives raw "beepbeep"), a numbered count n by raw "count_n". 0 means the
 * sound is not bundled.
 */
public class ResourceIds {

    public static int resolveResId(Context context, String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return rawId(context, dot >= 0 ? name.substring(0, dot) : name);
    }

    public static int resolveIndexedResId(Context context, int n) {
        return rawId(context, "count_" + n);
    }

    private static int rawId(Context context, String name) {
        return context.getResources().getIdentifier(name, "raw", context.getPackageName());
    }
}
