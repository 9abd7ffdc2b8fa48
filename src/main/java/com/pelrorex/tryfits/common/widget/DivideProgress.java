/*
 * Draws divider lines over a standard progress bar. The bar draws itself first, then onDraw maps
 * each stored position to an x inside the padded width and paints a thin, full-height rectangle
 * there.
 */
package com.pelrorex.tryfits.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal progress bar divided by vertical lines. Line positions are on the bar's own scale
 * (0..getMax()); a line the progress has already passed takes the progress colour, the others the
 * divider colour.
 */
public class DivideProgress extends ProgressBar {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Float> linePositions = new ArrayList<>();
    private int dividerWidth = 2;
    private int dividerColor = 0xFFFFFFFF;
    private int progressColor = 0xFFFFFFFF;

    public DivideProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDividerStyle(int widthPx, int dividerColor, int progressColor) {
        this.dividerWidth = widthPx;
        this.dividerColor = dividerColor;
        this.progressColor = progressColor;
        invalidate();
    }

    public void setLinePositions(List<Float> positions) {
        linePositions.clear();
        if (positions != null) {
            // Positions are copied into the view's own list, so later changes to the caller's list
            // do not show. Passing null clears all lines.
            linePositions.addAll(positions);
        }
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int max = getMax();
        // A max of 0 would divide by zero below, so nothing is drawn in that case, nor when there
        // are no lines.
        if (max <= 0 || linePositions.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float top = getPaddingTop();
        float bottom = getHeight() - getPaddingBottom();
        for (Float position : linePositions) {
            if (position == null) {
                continue;
            }
            // For example, max 100, padded width 400, left padding 10 and position 25 give x =
            // 110, so a 2 px line spans 109 to 111.
            float x = left + width * position / max;
            // A line that sits exactly at the progress counts as passed.
            paint.setColor(position <= getProgress() ? progressColor : dividerColor);
            canvas.drawRect(x - dividerWidth / 2f, top, x + dividerWidth / 2f, bottom, paint);
        }
    }
}
