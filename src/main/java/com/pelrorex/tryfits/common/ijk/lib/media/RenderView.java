package com.pelrorex.tryfits.common.ijk.lib.media;

import android.support.annotation.NonNull;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A view a player draws into (SurfaceRenderView, TextureRenderView). It sizes itself from the
 * video size, sample aspect ratio, rotation and aspect mode, and tells its callbacks when its
 * surface comes, changes and goes.
 */
public interface RenderView {
    View getView();

    /**
     * True when playback should wait until the surface has the video's size.
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int sarNum, int sarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void addRenderCallback(@NonNull RenderViewCallback callback);

    void removeRenderCallback(@NonNull RenderViewCallback callback);

    /**
     * The current surface of a render view.
     */
    interface RenderHolder {
        /**
         * Makes the player draw into this surface (none while the surface does not exist).
         */
        void bindToMediaPlayer(IMediaPlayer mp);

        @NonNull
        RenderView getRenderView();
    }

    interface RenderViewCallback {
        void onSurfaceCreated(@NonNull RenderHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull RenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull RenderHolder holder);

        void onSurfaceUpdated(@NonNull RenderHolder holder);
    }
}
