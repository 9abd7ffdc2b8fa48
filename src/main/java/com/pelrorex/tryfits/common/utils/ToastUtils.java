/*
 * Reuses one static Toast, so a new message replaces the text and duration of the previous one
 * instead of queuing another.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.Toast;

public class ToastUtils {
    private static Toast toast = null;

    public static void showToast(Context context, String text) {
        showToastWithDuration(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showToastWithDuration(@NonNull Context context, @NonNull String text, int dutation) {
        if (toast == null) {
            // The application context keeps the cached Toast from holding an activity.
            toast = Toast.makeText(context.getApplicationContext(), text, dutation);
        } else {
            toast.setText(text);
            toast.setDuration(dutation);
        }
        toast.show();
    }
}
