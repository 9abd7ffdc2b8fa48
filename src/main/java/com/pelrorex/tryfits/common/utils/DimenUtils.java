/*
 * Converts dp to whole pixels using the context's display metrics.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.util.TypedValue;

public class DimenUtils {

    /**
     * 将dp转换成px
     */
    public static int dpToPx(int dp, Context context) {
        // The cast truncates: 3 dp at density 1.5 gives 4.5, returned as 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
