/*
 * Shows a player's video on a SurfaceView whose buffer is fixed to the decoded video size, while
 * the view's measured size comes from a VideoSizeMeasurer. The SurfaceHolder callback set in the
 * constructor keeps the surfaceCreated flag and the last format and size, and forwards each event
 * to every registered RenderViewCallback. Those callbacks bind the player through the holder they
 * receive, and the holder sets the SurfaceHolder as the display only while the surface exists.
 */
package com.pelrorex.tryfits.common.ijk.lib.media;

import android.content.Context;
import android.graphics.PixelFormat;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * RenderView on a SurfaceView. The surface buffer is fixed to the video size, so playback waits
 * until the surface has been resized to it.
 */
public class SurfaceRenderView extends SurfaceView implements RenderView {

    private final VideoSizeMeasurer measurer = new VideoSizeMeasurer(this);
    /**
     * Kept in the order added, and duplicates are allowed: a callback added twice is notified
     * twice, and removeRenderCallback drops only one copy. Callbacks must not add or remove
     * callbacks while being notified, because the for-each loops below would throw
     * ConcurrentModificationException.
     */
    private final List<RenderViewCallback> callbacks = new ArrayList<>();
    private final RenderHolder holder = new RenderHolder() {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp) {
            if (mp != null) {
                // Before the surface exists, or after it is destroyed, the player's display is set
                // to null rather than to a dead surface. A null player is ignored.
                mp.setDisplay(surfaceCreated ? getHolder() : null);
            }
        }

        @NonNull
        @Override
        public RenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    };
    private boolean surfaceCreated = false;
    private int surfaceFormat = PixelFormat.UNKNOWN;
    private int surfaceWidth;
    private int surfaceHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                // The flag is set before notifying, so a callback that binds inside
                // onSurfaceCreated gets the real display. The size passed is the last one
                // surfaceChanged stored, which is 0 x 0 on the first creation because
                // surfaceChanged follows surfaceCreated.
                surfaceCreated = true;
                for (RenderViewCallback callback : callbacks) {
                    callback.onSurfaceCreated(holder, surfaceWidth, surfaceHeight);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                surfaceFormat = format;
                surfaceWidth = width;
                surfaceHeight = height;
                for (RenderViewCallback callback : callbacks) {
                    callback.onSurfaceChanged(holder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // The flag is cleared before notifying, so a callback that rebinds here gives the
                // player a null display.
                surfaceCreated = false;
                for (RenderViewCallback callback : callbacks) {
                    callback.onSurfaceDestroyed(holder);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        if (videoWidth > 0 && videoHeight > 0) {
            measurer.setVideoSize(videoWidth, videoHeight);
            // Fixing the buffer to the decoded size, for example 1280 x 720, lets the view scale
            // it to whatever size onMeasure picks. A size with a zero or negative side is ignored.
            getHolder().setFixedSize(videoWidth, videoHeight);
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
        // A SurfaceView cannot be rotated; the picture is shown as decoded.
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
        if (surfaceCreated) {
            callback.onSurfaceCreated(holder, surfaceWidth, surfaceHeight);
            callback.onSurfaceChanged(holder, surfaceFormat, surfaceWidth, surfaceHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull RenderViewCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size comes entirely from the measurer, which is handed the parent's specs
        // in place of SurfaceView's own onMeasure.
        measurer.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(measurer.getMeasuredWidth(), measurer.getMeasuredHeight());
    }
}
