package com.pelrorex.tryfits.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

/**
 * A view that fills itself with a vertical gradient, clear at the top and dark at the bottom, so
 * text laid over a picture stays readable.
 */
public class LinearGradintView extends View {

    private static final int TOP_COLOR = 0x00000000;
    private static final int BOTTOM_COLOR = 0xCC000000;

    private final Paint paint = new Paint();

    public LinearGradintView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        paint.setShader(new LinearGradient(0, 0, 0, h, TOP_COLOR, BOTTOM_COLOR, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }
}
