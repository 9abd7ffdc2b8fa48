/*
 * Hosts an ijk IMediaPlayer together with a swappable render view (SurfaceView, TextureView or
 * none) and a white loading cover. A source set through setVideoPath or setVideoURI is opened only
 * once both a URI and a surface holder exist, so opening is often deferred to onSurfaceCreated.
 * currentState follows the player while targetState records the caller's request, and the prepared
 * and surface-changed callbacks compare them to decide when playback starts. Internal listeners
 * update this state before forwarding to the caller's listeners, and the first rendered frame
 * removes the loading cover.
 */
package com.pelrorex.tryfits.common.play.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelrorex.tryfits.common.ijk.lib.media.RenderView;
import com.pelrorex.tryfits.common.ijk.lib.media.SurfaceRenderView;
import com.pelrorex.tryfits.common.ijk.lib.media.TextureRenderView;
import com.pelrorex.tryfits.common.ijk.lib.media.MediaSettings;
import com.pelrorex.tryfits.common.ijk.lib.service.MediaPlayerService;
import com.pelrorex.tryfits.common.play.control.segment.PlaybackMarker;
import com.pelrorex.tryfits.common.play.control2.SelectionListener;
import com.pelrorex.tryfits.common.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Desc: 目前设为废弃的。。。
 *
 */
@Deprecated
public class PlayerView extends FrameLayout {

    /**
     * Values passed to RenderView.setAspectRatio. The position in this array is what
     * setAspectRatioIndex accepts.
     */
    private static final int[] ASPECT_RATIOS = {0, 1, 2, 4, 5};

    /**
     * Application context, used to build MediaSettings and as the context for setDataSource.
     */
    private Context appContext;
    private MediaSettings playerOptions;
    private Uri videoUri;
    private Map<String, String> headers;
    // other fields
    private int currentState = STATE_IDLE;
    /**
     * currentState tracks the state the player is in, while targetState tracks what the caller
     * last asked for. They differ while preparing, and a targetState of playing is what lets
     * onPrepared or onSurfaceChanged start playback later.
     */
    private int targetState = STATE_IDLE;
    /**
     * isInPlaybackState treats error, idle and preparing as unusable and every other state as
     * usable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    // video size
    private int videoWidth;
    /**
     * Video size comes from the player callbacks and surface size from onSurfaceChanged. A value
     * of 0 means the size is not yet known and keeps it from being pushed to the render view.
     */
    private int videoHeight;
    private int surfaceWidth;
    private int surfaceHeight;
    // settings
    private boolean enableHardware = true;
    private boolean enableSurface = true;
    private boolean enableAudio = true;
    private boolean flipHorizontal = false;
    private boolean preferFirstFrame = false;
    /**
     * Passed unparsed to PlayerFactory on the next openVideo, so a change only affects a source
     * opened afterwards.
     */
    private String speed = null;
    private String loopStart = null;
    // callbacks
    private IMediaPlayer.OnPreparedListener preparedCallback;
    private IMediaPlayer.OnCompletionListener completionListener;
    private SelectionListener sizeListener = null;
    private IMediaPlayer.OnErrorListener errorCallback;
    private IMediaPlayer.OnInfoListener infoCallback;
    private PlaybackMarker firstFrameListener = null;
    // render view
    private IMediaPlayer mediaPlayer = null;
    private RenderView renderView;
    /**
     * Non-null only between onSurfaceCreated and onSurfaceDestroyed; openVideo does nothing
     * without it.
     */
    private RenderView.RenderHolder surfaceHolder = null;
    /**
     * Sample aspect ratio and rotation reported by the player, cached so that a newly created
     * render view receives them in setRenderView.
     */
    private int videoSarNum;
    private int videoSarDen;
    private int videoRotation;

    /**
     * aspectRatio is declared after this field, so its initializer reads this default and takes
     * the value at position 1 of ASPECT_RATIOS.
     */
    private int aspectRatioIndex = 1;
    private int aspectRatio = ASPECT_RATIOS[aspectRatioIndex];
    // other variables
    private long seekWhenPrepared;  // 准备过程中seek
    private int bufferPercentage;   // 缓冲百分比
    /**
     * Holds render types in preference order. Only the entry at renderIndex, which stays 0, is
     * used, so the first enabled type wins.
     */
    private List<Integer> renderTypes = new ArrayList<>();
    private int renderIndex = 0;
    private int renderType = 0;
    private boolean firstFrameReady = false;  // 第一帧准备好
    /**
     * True when the settings ask for background play, in which case the player comes from
     * MediaPlayerService.
     */
    private boolean useServiceBinding = false;

    /**
     * Full-size white cover, hidden when the first video frame is rendered.
     */
    private View loadingView;

    /* ------------------------------------------------------------------------- */
    // 构造函数

    public PlayerView(Context context) {
        this(context, null);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Field initializers, including the listener objects, have already run at this point, so
        // renderCallback is ready when initRenderTypes registers it.
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Order matters here. playerOptions must exist before initRenderTypes and initMediaService
     * read it, and the loading view is added after the render view so it is drawn above it.
     */
    private void initView(Context context) {
        appContext = context.getApplicationContext();
        playerOptions = new MediaSettings(appContext);
        initRenderTypes();
        initLoadingView();
        initMediaService();
    }

    /* ------------------------------------------------------------------------- */
    // render, types: 0 = none, 1 = SurfaceView, 2 = TextureView

    private void initRenderTypes() {
        // Clearing first lets the list be rebuilt without duplicates. Example: with only
        // TextureView and no-view enabled on API 14 or newer, the list is [2, 0] and type 2 is
        // chosen.
        renderTypes.clear();
        if (playerOptions.isEnableSurfaceView()) {
            renderTypes.add(1);
        }
        if (playerOptions.isEnableTextureView() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            renderTypes.add(2);
        }
        if (playerOptions.isEnableNoView()) {
            renderTypes.add(0);
        }
        // Falls back to SurfaceView when no type is enabled, so get(renderIndex) below never meets
        // an empty list.
        if (renderTypes.isEmpty()) {
            renderTypes.add(1);
        }
        renderType = renderTypes.get(renderIndex);

        setRender(renderType);
    }

    public void setRenderView(RenderView renderView) {
        // Tears down the previous view first. The player is detached from its surface and the
        // callback is removed before the view leaves the layout, so that view stops reporting
        // here.
        if (this.renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }

            View renderUIView = this.renderView.getView();
            this.renderView.removeRenderCallback(renderCallback);
            this.renderView = null;
            removeView(renderUIView);
        }

        // Passing null only removes the current view and leaves no render view in place.
        if (renderView == null) {
            return;
        }

        this.renderView = renderView;
        renderView.setAspectRatio(aspectRatio);
        // Size and sample aspect ratio are applied only once both of their parts are above 0, so a
        // view created before the video reports a size starts with just the aspect ratio.
        if (videoWidth > 0 && videoHeight > 0) {
            renderView.setVideoSize(videoWidth, videoHeight);
        }
        if (videoSarNum > 0 && videoSarDen > 0) {
            renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
        }

        View renderUIView = this.renderView.getView();
        // The view wraps its content and is centered, so its own measured size, not the frame's,
        // decides its bounds.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        renderUIView.setLayoutParams(lp);
        addView(renderUIView);

        // The callback is registered after this.renderView is set, because each callback ignores
        // holders whose view is not the current renderView.
        this.renderView.addRenderCallback(renderCallback);
        this.renderView.setVideoRotation(videoRotation);
    }

    /**
     * 0 removes the render view, 1 creates a SurfaceRenderView and 2 a TextureRenderView. Any
     * other value is only logged and leaves the current view in place.
     */
    public void setRender(int render) {
        switch (render) {
            case 0:
                setRenderView(null);
                break;
            case 2: {
                TextureRenderView renderView = new TextureRenderView(getContext());
                if (mediaPlayer != null) {
                    // For a TextureView, an existing player is bound to the new holder at once and
                    // its size, sample aspect ratio and aspect ratio are copied. The running
                    // player therefore carries over without reopening the source.
                    renderView.getSurfaceHolder().bindToMediaPlayer(mediaPlayer);
                    renderView.setVideoSize(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
                    renderView.setVideoSampleAspectRatio(mediaPlayer.getVideoSarNum(), mediaPlayer.getVideoSarDen());
                    renderView.setAspectRatio(aspectRatio);
                }
                Logger.logDebug("PlayerView", "texture view create！");
                setRenderView(renderView);
                break;
            }
            case 1:
                setRenderView(new SurfaceRenderView(getContext()));
                break;
            default:
                Logger.logError("PlayerView", String.format(Locale.getDefault(), "invalid render %d\n", render));
                break;
        }
    }

    /* ------------------------------------------------------------------------- */
    // options

    public void setVideoPath(String path) {
        // Parsed with Uri.parse, so a plain file path becomes a URI without a scheme.
        setVideoURI(Uri.parse(path));
    }

    public void setVideoURI(Uri uri) {
        setVideoInternal(uri, null);
    }

    /**
     * Headers are null on every path from the public setters. A pending seek is dropped because it
     * belonged to the previous source, and the open itself may be deferred until a surface exists.
     */
    private void setVideoInternal(Uri uri, Map<String, String> headers) {
        videoUri = uri;
        this.headers = headers;
        seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void openVideo() {
        // Without a URI or a surface holder this returns at once. onSurfaceCreated calls it again
        // when a surface appears, and if the URI is still missing then, nothing is opened.
        if (videoUri == null || surfaceHolder == null) {
            return;
        }

        // Releases any previous player and resets currentState to idle before a new player is
        // created.
        release();

        try {
            Context context = getContext();

            // Options are read at this point, so speed, loop start and the first-frame listener
            // must be set before the source is opened. The listener itself is not passed, only
            // whether it is present.
            mediaPlayer = PlayerFactory.createPlayerWithOptions(flipHorizontal, playerOptions, speed, false, firstFrameListener != null, loopStart);

            // Listeners are attached before setDataSource and prepareAsync so that no early
            // callback is missed.
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnErrorListener(internalErrorListener);
            mediaPlayer.setOnInfoListener(internalInfoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);

            // Reset so that the previous source's buffering figure is not reported for this one.
            bufferPercentage = 0;

            mediaPlayer.setDataSource(appContext, videoUri, headers);

            // Binds the current surface before preparing, so that rendering has a target.
            attachDisplay(mediaPlayer, surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);

            prepareStartTime = System.currentTimeMillis();
            // Returns at once; the result arrives in internalPreparedListener.
            mediaPlayer.prepareAsync();

            // we don't set the target state here either, but preserve the
            // target state that was there before.
            currentState = STATE_PREPARING;
        } catch (IOException ex) {
            Logger.logError("PlayerView", "Unable to open content: " + videoUri + "," + ex.toString());
            // Failures are routed through internalErrorListener so the caller's error listener
            // hears about them. If the player could not be created, mediaPlayer is null here
            // because release cleared it.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException ex) {
            Logger.logError("PlayerView", "Unable to open content: " + videoUri + "," + ex.toString());
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            internalErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 注册 onPrepared 回调
     */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        // Only stored. The internal prepared listener forwards to it with the mediaPlayer field
        // after the state has become prepared.
        preparedCallback = l;
    }

    /**
     * 注册 onCompletion 回调
     */
    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        completionListener = l;
    }

    /**
     * 注册 onError 回调
     */
    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        errorCallback = l;
    }

    /**
     * 注册 onInfo 回调
     */
    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        infoCallback = l;
    }

    /* ------------------------------------------------------------------------- */
    // surfaceHolder

    private void attachDisplay(IMediaPlayer mp, RenderView.RenderHolder holder) {
        // With no player there is nothing to attach; a null holder clears the display instead of
        // binding one.
        if (mp == null) {
            return;
        }
        if (holder == null) {
            mp.setDisplay(null);
        } else {
            holder.bindToMediaPlayer(mp);
        }
    }

    /* ------------------------------------------------------------------------- */
    // video size listener

    IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen) {
            // Size and sample aspect ratio are read from the player rather than from the callback
            // arguments. A zero width or height is stored but not pushed to the render view.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            videoSarNum = mp.getVideoSarNum();
            videoSarDen = mp.getVideoSarDen();
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);
                }
                requestLayout();
            }
        }
    };

    /* ------------------------------------------------------------------------- */
    //  listener

    IMediaPlayer.OnPreparedListener internalPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            preparedTime = System.currentTimeMillis();
            // The state becomes prepared before the caller's listener runs, so getDuration and
            // seekTo inside that listener already reach the player.
            currentState = STATE_PREPARED;

            if (preparedCallback != null) {
                preparedCallback.onPrepared(mediaPlayer);
            }

            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();

            long seekToPosition = seekWhenPrepared;  // seekWhenPrepared may be changed after seekTo() call
            // Example: seekTo(5000) while preparing stores 5000. Here it goes to the player, and
            // the field returns to 0.
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            // When the video size is known, playback starts only if the render view does not wait
            // for a resize or the surface already has the video's size; otherwise onSurfaceChanged
            // starts it later. With no render view, playback is not started here.
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderView != null) {
                    renderView.setVideoSize(videoWidth, videoHeight);
                    renderView.setVideoSampleAspectRatio(videoSarNum, videoSarDen);

                    if (!renderView.shouldWaitForResize() ||
                            (surfaceWidth == videoWidth && surfaceHeight == videoHeight)) {
                        if (targetState == STATE_PLAYING) {
                            startPlayback();
                        } else if (!isPlaying() &&
                                seekToPosition == 0 && getCurrentPosition() > 0) {
                        }
                    }
                }
            } else {
                // When the video reports no size, playback starts right away if it was requested.
                if (targetState == STATE_PLAYING) {
                    startPlayback();
                }
            }
        }
    };

    private IMediaPlayer.OnCompletionListener internalCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Both states move to completed, so a later surface change does not restart playback.
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (completionListener != null) {
                completionListener.onCompletion(mediaPlayer);
            }
        }
    };

    private IMediaPlayer.OnInfoListener internalInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // The caller's listener sees every event first. Its return value is ignored, and this
            // method always returns true.
            if (infoCallback != null) {
                infoCallback.onInfo(mp, what, extra);
            }
            switch (what) {
                case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_BUFFERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_BUFFERING_END:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NETWORK_BANDWIDTH:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_NETWORK_BANDWIDTH: " + extra);
                    break;
                case IMediaPlayer.MEDIA_INFO_BAD_INTERLEAVING:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case IMediaPlayer.MEDIA_INFO_NOT_SEEKABLE:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_METADATA_UPDATE:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_UNSUPPORTED_SUBTITLE:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case IMediaPlayer.MEDIA_INFO_SUBTITLE_TIMED_OUT:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_VIDEO_RENDERING_START:");
                    // The first rendered frame removes the white cover. If a first-frame listener
                    // is set, the player is paused at once, while currentState is left as it was.
                    if (loadingView != null) {
                        loadingView.setVisibility(GONE);
                    }
                    if (firstFrameListener != null && mediaPlayer != null) {
                        mediaPlayer.pause();
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // Rotation is cached so that a render view created later receives the same
                    // rotation in setRenderView.
                    videoRotation = extra;
                    Logger.logInfo("PlayerView", "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + extra);
                    if (renderView != null) {
                        renderView.setVideoRotation(extra);
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:
                    Logger.logInfo("PlayerView", "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
            }
            return true;
        }
    };

    private IMediaPlayer.OnErrorListener internalErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            Logger.logInfo("PlayerView", "Error: " + framework_err + "," + impl_err);
            // Both states become error, which makes isInPlaybackState false. startPlayback and
            // getDuration then stay away from the player, and seekTo only stores a pending
            // position.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;

            // The error is reported as handled whatever the caller's listener returns; a log line
            // is written only when no listener is set.
            if (errorCallback != null) {
                if (errorCallback.onError(mediaPlayer, framework_err, impl_err)) {
                    return true;
                }
            } else {
                Logger.logError("PlayerView", "播放器出错了。。");
            }

            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            Logger.logDebug("PlayerView", "OnBufferingUpdateListener = " + percent);
            // Stores the latest percentage, which getBufferPercentage returns.
            bufferPercentage = percent;
        }
    };

    private IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            seekCompleteTime = System.currentTimeMillis();
            // Every completed seek starts the player regardless of targetState, and currentState
            // is not changed here.
            mp.start();
        }
    };

    private long prepareStartTime = 0;
    private long preparedTime = 0;
    private long seekTime = 0;
    private long seekCompleteTime = 0;

    /**
     * Shared by every render view this class creates. Each method first checks that the holder
     * belongs to the current renderView, so events from a replaced view are dropped.
     */
    RenderView.RenderViewCallback renderCallback = new RenderView.RenderViewCallback() {
        @Override
        public void onSurfaceChanged(@NonNull RenderView.RenderHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != renderView) {
                Logger.logError("PlayerView", "onSurfaceChanged: unmatched render callback\n");
                return;
            }

            // The surface size is kept for the size comparison in onPrepared.
            surfaceWidth = w;
            surfaceHeight = h;
            Logger.logDebug("PlayerView", "onSurfaceChanged  Changed : width = " + w + ", height = " + h +
                    ", mVideoWidth = " + videoWidth + ", mVideoHeight = " + videoHeight);

            // Reports the surface size as {width, height} and skips a zero size.
            if (sizeListener != null) {
                if (w != 0 && h != 0) {
                    int[] itemSize = new int[2];
                    itemSize[0] = w;
                    itemSize[1] = h;
                    sizeListener.onItemsSelected(itemSize);
                }
            }

            // Playback starts only when it was requested and the surface either need not wait for
            // a resize or already matches the video, for example a 1280x720 surface for a 1280x720
            // video. Any pending seek is applied first.
            boolean isValidState = (targetState == STATE_PLAYING);
            boolean hasValidSize = !renderView.shouldWaitForResize() || (videoWidth == w && videoHeight == h);
            if (mediaPlayer != null && isValidState && hasValidSize) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                startPlayback();
            }
        }

        @Override
        public void onSurfaceCreated(@NonNull RenderView.RenderHolder holder, int w, int h) {
            if (holder.getRenderView() != renderView) {
                Logger.logError("PlayerView", "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            Logger.logDebug("PlayerView", "onSurfaceCreated  Created : width = " + w + ", height = " + h +
                    ", mVideoWidth = " + videoWidth + ", mVideoHeight = " + videoHeight);

            if (sizeListener != null) {
                // Unlike onSurfaceChanged, this reports the video size rather than the surface
                // size, and only once the video size is known.
                if (videoWidth != 0 && videoHeight != 0) {
                    int[] itemSize = new int[2];
                    itemSize[0] = videoWidth;
                    itemSize[1] = videoHeight;
                    sizeListener.onItemsSelected(itemSize);
                }
            }

            // A deferred open happens here. An existing player is bound to the new surface;
            // otherwise openVideo runs now that a holder exists.
            surfaceHolder = holder;
            if (mediaPlayer != null) {
                attachDisplay(mediaPlayer, holder);
            } else {
                openVideo();
            }
        }

        @Override
        public void onSurfaceUpdated(@NonNull RenderView.RenderHolder holder) {

        }

        @Override
        public void onSurfaceDestroyed(@NonNull RenderView.RenderHolder holder) {
            if (holder.getRenderView() != renderView) {
                Logger.logError("PlayerView", "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }

            // after we return from this we can't use the surface any more
            surfaceHolder = null;
            // clearDisplay keeps the display attached when targetState is paused.
            clearDisplay();
        }
    };

    /* ------------------------------------------------------------------------- */
    //  Loading 视图

    public void setFirstFrameListener(PlaybackMarker firstFrameListener) {
        // Must be set before the source is opened, since openVideo passes its presence to
        // PlayerFactory. It also makes the first rendered frame pause the player.
        this.firstFrameListener = firstFrameListener;
        firstFrameReady = true;
    }

    /**
     * Receives {width, height} pairs from the surface callbacks: the surface size on change and
     * the video size on creation.
     */
    public void setOnWidthAndHeightListener(SelectionListener listener) {
        sizeListener = listener;
    }

    public void setAspectRatioIndex(int index) {
        // Out-of-range indexes are ignored. Example: index 3 selects value 4, and the current
        // render view is then rebuilt with the same render type so the new ratio applies.
        if (index < 0 || index >= ASPECT_RATIOS.length) {
            return;
        }

        aspectRatioIndex = index;
        aspectRatio = ASPECT_RATIOS[aspectRatioIndex];
        clearRenderView();
        setRender(renderType);
    }

    /**
     * 设置 LoadingView
     */
    private void initLoadingView() {
        // The view is created only once. A repeat call removes and re-adds the same view, so it
        // ends up last, above the other children.
        if (loadingView == null) {
            loadingView = new View(getContext());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            loadingView.setLayoutParams(params);
            loadingView.setBackgroundColor(Color.WHITE);
        } else {
            removeView(loadingView);
        }
        addView(loadingView);
    }

    public void setLoadViewBg(@ColorRes int color) {
        if (loadingView != null) {
            // Takes a color resource id, applied with setBackgroundResource, not a color value.
            loadingView.setBackgroundResource(color);
        }
    }

    public void setNeedSpeed(String speed) {
        // Only stored here and read by openVideo, so it affects the next source opened.
        this.speed = speed;
    }

    public void setLoopStart(String loopStart) {
        // Like setNeedSpeed, this is used only by the next openVideo.
        this.loopStart = loopStart;
    }

    public void clearDisplay() {
        // Detaches the player from the surface unless targetState is paused; it is called when the
        // surface is destroyed.
        if (targetState == STATE_PAUSED) {
            return;
        }
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }

    private void initMediaService() {
        // With background play, MediaPlayerService is started first and the player is taken from
        // it.
        useServiceBinding = playerOptions.isBackgroundPlay();
        if (useServiceBinding) {
            MediaPlayerService.start(getContext());
            mediaPlayer = MediaPlayerService.getPlayer();
        }
    }

    public void startPlayback() {
        // Starts playback now only if the player is prepared or beyond. targetState is set either
        // way, so the prepared or surface-changed callback can start it later. Example: called
        // while preparing, it only records playing, and onPrepared calls it again.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = STATE_PLAYING;
        }
        targetState = STATE_PLAYING;
    }

    public void clearRenderView() {
        // Same teardown as the first half of setRenderView: detach the display, drop the callback,
        // then remove the view.
        if (renderView != null) {
            if (mediaPlayer != null) {
                mediaPlayer.setDisplay(null);
            }
            View renderUIView = renderView.getView();
            renderView.removeRenderCallback(renderCallback);
            renderView = null;
            removeView(renderUIView);
        }
    }

    public int getDuration() {
        // Returns -1 outside a playback state. The long duration is narrowed to int, so values
        // beyond Integer.MAX_VALUE milliseconds would wrap.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getDuration();
        }
        return -1;
    }

    public int getCurrentPosition() {
        // Returns 0 outside a playback state.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public void seekTo(long msec) {
        // In a playback state the seek goes straight to the player and clears any pending one.
        // Otherwise the position is stored, and the last call before preparation wins; it is
        // applied in onPrepared or onSurfaceChanged.
        if (isInPlaybackState()) {
            seekTime = System.currentTimeMillis();
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        // False outside a playback state, even if a player exists.
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    public int getBufferPercentage() {
        // Returns 0 when there is no player, otherwise the last buffering update.
        if (mediaPlayer != null) {
            return bufferPercentage;
        }
        return 0;
    }

    public void release() {
        // Stops the player first if it is playing, detaches the display, then releases and drops
        // the player. Only currentState resets to idle; targetState is kept.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.setDisplay(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        currentState = STATE_IDLE;
    }

    private boolean isInPlaybackState() {
        // True for the prepared, playing, paused and completed states, and only when a player is
        // present.
        return (mediaPlayer != null &&
                currentState != STATE_ERROR &&
                currentState != STATE_IDLE &&
                currentState != STATE_PREPARING);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Only delegates to the superclass. The player is freed only by release() or when
        // openVideo replaces it.
        super.onDetachedFromWindow();
    }
}
