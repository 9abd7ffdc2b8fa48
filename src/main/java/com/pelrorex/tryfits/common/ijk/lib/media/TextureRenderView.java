/*
 * Shows a player's video on a TextureView by wrapping its SurfaceTexture in a Surface, which the
 * holder hands to the player through setSurface. The listener set in the constructor creates and
 * releases that Surface, keeps the last size and forwards each event, including every new frame,
 * to the registered RenderViewCallbacks. The surface field also serves as the flag that a surface
 * exists, both for binding and for replaying events to late callbacks. Rotation goes both to the
 * measurer and to the view itself.
 */
package com.pelrorex.tryfits.common.ijk.lib.media;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * RenderView on a TextureView. Its surface takes any size, so playback need not wait for a
 * resize, and the picture can be rotated.
 */
public class TextureRenderView extends TextureView implements RenderView {

    private final VideoSizeMeasurer measurer = new VideoSizeMeasurer(this);
    private final List<RenderViewCallback> callbacks = new ArrayList<>();
    private final RenderHolder holder = new RenderHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                // surface is null before the texture is available and after it is destroyed, so
                // binding at those times clears the player's surface. A null player is ignored.
                mp.setSurface(surface);
            }
        }

        @NonNull
        @Override
        public RenderView getRenderView() {
            return TextureRenderView.this;
        }
    };
    private Surface surface;
    private int surfaceWidth;
    private int surfaceHeight;

    public TextureRenderView(Context context) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
                // Unlike in SurfaceRenderView, created callbacks get the texture's real size here,
                // and no onSurfaceChanged follows until the size changes.
                surface = new Surface(st);
                surfaceWidth = width;
                surfaceHeight = height;
                for (RenderViewCallback callback : callbacks) {
                    callback.onSurfaceCreated(holder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
                surfaceWidth = width;
                surfaceHeight = height;
                for (RenderViewCallback callback : callbacks) {
                    // TextureView reports no pixel format, so RGBA_8888 is passed every time, both
                    // here and when replaying to a late callback.
                    callback.onSurfaceChanged(holder, PixelFormat.RGBA_8888, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
                // Callbacks are told first so they can unbind the player while the Surface is
                // still valid; only then is it released and nulled. Returning true lets the
                // TextureView release the SurfaceTexture itself.
                for (RenderViewCallback callback : callbacks) {
                    callback.onSurfaceDestroyed(holder);
                }
                if (surface != null) {
                    surface.release();
                    surface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture st) {
                // This fires once for each new frame drawn into the texture.
                for (RenderViewCallback callback : callbacks) {
                    callback.onSurfaceUpdated(holder);
                }
            }
        });
    }

    /**
     * The holder of the current surface. Binding before the surface exists clears the player's.
     */
    public RenderHolder getSurfaceHolder() {
        return holder;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            // Only the measurer learns the size. Unlike in SurfaceRenderView, the buffer is not
            // fixed, because the texture is scaled to the view.
            measurer.setVideoSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        if (sarNum > 0 && sarDen > 0) {
            measurer.setVideoSampleAspectRatio(sarNum, sarDen);
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        // The degree goes to both the measurer and the view: setRotation turns the drawn picture
        // about the view's pivot, and requestLayout re-measures. The value is not checked.
        measurer.setVideoRotation(degree);
        setRotation(degree);
        requestLayout();
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        measurer.setAspectMode(aspectRatio);
        requestLayout();
    }

    @Override
    public void addRenderCallback(@NonNull RenderViewCallback callback) {
        callbacks.add(callback);
        // A callback added after the surface came still learns about it.
        if (surface != null) {
            callback.onSurfaceCreated(holder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(holder, PixelFormat.RGBA_8888, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull RenderViewCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }
}
