/*
 * Displays a video on a TextureView through an ijk player built by
 * PlayerFactory.createTexturePlayer. Two state fields drive it: currentState follows what the
 * player has reached, targetState records what callers last asked for, and the player callbacks
 * reconcile them, for example starting playback once prepared if start() came earlier. A player is
 * opened only when both a URI (setVideoPath or setPath) and a Surface (onSurfaceTextureAvailable)
 * exist, whichever arrives last, and the flip, speed, loop start and first-frame settings are
 * fixed into it at that moment. Destroying the surface releases the player but keeps targetState,
 * so a new surface reopens it.
 */
package com.pelrorex.tryfits.common.play.control;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.pelrorex.tryfits.common.ijk.lib.media.VideoSizeMeasurer;
import com.pelrorex.tryfits.common.play.control.segment.PlaybackMarker;
import com.pelrorex.tryfits.common.utils.Logger;

import java.io.IOException;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 使用ijk播放的可循环播放前景的播放器（TextureView）
 */
public class TextureVideoViewWithIjk extends TextureView implements VideoPlayerControl {
    /*
     * 播放控制状态
     */
    private static final int CONTROL_STATE_ERROR = -1;
    /**
     * isInPlaybackState treats only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED as usable;
     * ERROR, IDLE and PREPARING block direct player calls.
     */
    private static final int CONTROL_STATE_IDLE = 0;
    private static final int CONTROL_STATE_PREPARING = 1;
    private static final int CONTROL_STATE_PREPARED = 2;
    private static final int CONTROL_STATE_PLAYING = 3;
    private static final int CONTROL_STATE_PAUSED = 4;
    private static final int CONTROL_STATE_PLAYBACK_COMPLETED = 5;

    // Surface尺寸
    private int surfaceWidth;
    /**
     * Written only by onSurfaceTextureSizeChanged, so both stay 0 until the first size change.
     */
    private int surfaceHeight;
    // 视频尺寸
    private int videoWidth;
    private int videoHeight;
    /**
     * Sample aspect ratio parts, refreshed by the size-change listener; onPrepared passes these
     * stored values on without reading them from the player.
     */
    private int sampleAspectNum;
    private int sampleAspectDen;
    /**
     * Last rotation reported through MEDIA_INFO_VIDEO_ROTATION_CHANGED, forwarded to renderHelper
     * for measuring.
     */
    private int videoRotation;
    // 视频播放状态监听器
    private PlayStateListener stateListener;
    // 视频首帧监听器
    private PlaybackMarker firstFrameListener;
    private boolean screenOn = true;

    // 指定的视频文件Uri
    private Uri uri;
    // 视频文件Uri的附加Http头信息
    private Map<String, String> headers;

    // 当前控制状态
    private int currentState = CONTROL_STATE_IDLE;
    // 目标控制状态
    private int targetState = CONTROL_STATE_IDLE;

    // 播放器
    private IMediaPlayer mediaPlayer = null;
    // 当前播放进度（毫秒）
    private long seekWhenPrepared;
    // 视频尺寸调整辅助工具
    private VideoSizeMeasurer renderHelper;
    // 当前视频的宽高比例
    private int aspectRatio = 1;
    // 当前视频图像显示的Surface
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private boolean surfaceNeedsAttach = false;
    // 是否水平翻转
    private boolean flipHorizontal = false;
    // 是否需要渲染首帧
    private boolean firstFrameEnabled = false;
    // 视频的播放速率
    private String playSpeed = null;
    // 循环播放视频的开始时间
    private String loopStart = null;

    /**
     * Latest buffering percentage from the player, reset to 0 each time openVideo creates a
     * player.
     */
    private int bufferPercent;
    private boolean detaching = false;
    private boolean detached = false;

    // 视频尺寸变化监听器
    private final IMediaPlayer.OnVideoSizeChangedListener videoSizeListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        // Reads sizes back from the player rather than from the callback arguments; a 0 width or
        // height leaves the layout unchanged, otherwise requestLayout leads to onMeasure, where
        // renderHelper sizes the view.
        public void onVideoSizeChanged(IMediaPlayer player, int width, int height, int sarNum, int sarDen) {
            videoWidth = player.getVideoWidth();
            videoHeight = player.getVideoHeight();
            sampleAspectNum = player.getVideoSarNum();
            sampleAspectDen = player.getVideoSarDen();
            if (videoWidth != 0 && videoHeight != 0) {
                if (renderHelper != null) {
                    renderHelper.setVideoSize(videoWidth, videoHeight);
                    renderHelper.setVideoSampleAspectRatio(sampleAspectNum, sampleAspectDen);
                }
                requestLayout();
            }
        }
    };
    // 视频准备就绪监听器
    private final IMediaPlayer.OnPreparedListener preparedListener = new IMediaPlayer.OnPreparedListener() {
        // State becomes PREPARED first so isInPlaybackState passes for the seekTo and start calls
        // below; a pending seek is applied, then playback starts only if start() was requested
        // before preparation finished. renderHelper is used without a null check because init
        // always creates it.
        public void onPrepared(IMediaPlayer player) {
            currentState = CONTROL_STATE_PREPARED;
            if (stateListener != null) {
                stateListener.onPrepared(mediaPlayer);
            }
            videoHeight = player.getVideoHeight();
            videoWidth = player.getVideoWidth();

            long seekToPosition = seekWhenPrepared;
            if (seekToPosition != 0) {
                seekTo(seekToPosition);
            }
            if (videoWidth != 0 && videoHeight != 0) {
                renderHelper.setVideoSize(videoWidth, videoHeight);
                renderHelper.setVideoSampleAspectRatio(sampleAspectNum, sampleAspectDen);
                requestLayout();
            }
            if (targetState == CONTROL_STATE_PLAYING) {
                start();
            }
        }
    };
    // 视频播放完毕监听器
    private final IMediaPlayer.OnCompletionListener completionListener = new IMediaPlayer.OnCompletionListener() {
        // Setting both states to completed means a later resume() does nothing, since it acts only
        // when targetState is PAUSED.
        public void onCompletion(IMediaPlayer player) {
            currentState = CONTROL_STATE_PLAYBACK_COMPLETED;
            targetState = CONTROL_STATE_PLAYBACK_COMPLETED;
            if (stateListener != null)
                stateListener.onCompletion(mediaPlayer);
        }
    };
    // 视频播放其它信息监听器
    private final IMediaPlayer.OnInfoListener infoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer player, int what, int extra) {
            switch (what) {
                // In first-frame mode, with a listener and a live player, the player is paused
                // directly as soon as rendering begins, so the first blurred frame stays on
                // screen; currentState is left unchanged.
                case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                    if (firstFrameEnabled) {
                        if (firstFrameListener != null && mediaPlayer != null) {
                            mediaPlayer.pause();
                        }
                    }
                    break;
                case IMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED:
                    // extra carries the new rotation, which renderHelper uses when measuring.
                    videoRotation = extra;
                    if (renderHelper != null) {
                        renderHelper.setVideoRotation(videoRotation);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    };
    // 视频播放出错监听器
    private final IMediaPlayer.OnErrorListener errorListener = new IMediaPlayer.OnErrorListener() {
        // Both states become ERROR, which blocks start and seekTo on the player and makes the
        // getters return their defaults until a new player is opened. Returns false when no state
        // listener is set, true after forwarding to it.
        public boolean onError(IMediaPlayer player, int framework_err, int impl_err) {
            Logger.logDebug("TextureVideoView", "Error: " + framework_err + "," + impl_err);

            currentState = CONTROL_STATE_ERROR;
            targetState = CONTROL_STATE_ERROR;

            if (stateListener != null) {
                stateListener.onError(mediaPlayer, framework_err, impl_err);
            } else {
                Logger.logInfo("TextureVideoView", "TextureVideoView 出错了");
                return false;
            }
            return true;
        }
    };
    // 视频Seek完成监听器
    private final IMediaPlayer.OnSeekCompleteListener seekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        // Restarts the player after any seek unless a pause was requested; it calls mp.start()
        // directly, so currentState is not updated here.
        public void onSeekComplete(IMediaPlayer mp) {
            if (targetState != CONTROL_STATE_PAUSED) {
                mp.start();
            }
        }
    };

    private final SurfaceTextureListener surfaceTextureListener = new SurfaceTextureListener() {
        // Each new texture gets a fresh Surface; an existing player is rebound to it, otherwise
        // openVideo tries to create one, which only proceeds if a URI is already set.
        public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
            Logger.logInfo("TextureVideoView", "onSurfaceTextureAvailable " + st.toString());
            surfaceNeedsAttach = false;
            surfaceTexture = st;
            surface = new Surface(surfaceTexture);

            screenOn = true;
            if (mediaPlayer != null) {
                mediaPlayer.setSurface(surface);
            } else {
                openVideo();
            }
        }

        // On a size change while playback is wanted, any stored position, such as the one saved by
        // pause(), is sought to and playback is restarted.
        public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
            Logger.logInfo("TextureVideoView", "onSurfaceTextureSizeChanged " + st.toString());
            surfaceWidth = width;
            surfaceHeight = height;
            surfaceTexture = st;
            if (mediaPlayer != null && targetState == CONTROL_STATE_PLAYING) {
                if (seekWhenPrepared != 0) {
                    seekTo(seekWhenPrepared);
                }
                start();
            }
        }

        // Surface and texture are released here, and returning false leaves releasing the texture
        // to this code, which has just done it. releasePlayer(false) keeps targetState so
        // onSurfaceTextureAvailable can reopen and, once prepared, restart playback;
        // seekWhenPrepared is cleared, so the old position is not restored.
        public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
            Logger.logInfo("TextureVideoView", "onSurfaceTextureDestroyed " + st.toString());
            if (surface != null) {
                surface.release();
                surface = null;
            }
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            releasePlayer(false);
            return false;
        }

        public void onSurfaceTextureUpdated(SurfaceTexture st) {
        }
    };

    // 视频缓冲百分比监听器
    private final IMediaPlayer.OnBufferingUpdateListener bufferingListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            bufferPercent = percent;
        }
    };

    /**
     * Every constructor ends here; init runs after super so the surface listener and renderHelper
     * exist before any surface callback or measure pass.
     */
    public TextureVideoViewWithIjk(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TextureVideoViewWithIjk(Context context) {
        this(context, null);
    }

    public TextureVideoViewWithIjk(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Registers the surface listener, takes focus, and creates renderHelper with the default
     * aspect mode before any video is set.
     */
    private void init(Context context) {
        videoWidth = 0;
        videoHeight = 0;

        setSurfaceTextureListener(surfaceTextureListener);

        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();

        renderHelper = new VideoSizeMeasurer(this);
        renderHelper.setAspectMode(aspectRatio);

        currentState = CONTROL_STATE_IDLE;
        targetState = CONTROL_STATE_IDLE;
    }

    /**
     * 获取值否处于准备就绪状态
     */
    private boolean isInPlaybackState() {
        // A null mediaPlayer also counts as not ready, so calls such as start() then only record
        // targetState.
        return (mediaPlayer != null
                && currentState != CONTROL_STATE_ERROR
                && currentState != CONTROL_STATE_IDLE
                && currentState != CONTROL_STATE_PREPARING);
    }

    @Override
    public void setStateListener(PlayStateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setFirstFrameListener(PlaybackMarker listener) {
        this.firstFrameListener = listener;
        if (listener == null) {
            this.firstFrameEnabled = false;
        } else {
            this.firstFrameEnabled = true;
        }
    }

    @Override
    public void release() {
        releasePlayer(true);
    }

    @Override
    public void stop() {
        release();
    }

    @Override
    public void reset() {
        destroy();
    }

    @Override
    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    @Override
    public void setPlaySpeed(String speed) {
        this.playSpeed = speed;
    }

    @Override
    public void setLoopStart(String loopStart) {
        this.loopStart = loopStart;
    }

    @Override
    public void setPath(String path) {
        setVideoPath(path);
    }

    public void setLoop(boolean loop) {

    }

    /**
     * 设定显示模式
     */
    public void setAspectRatio(int ar) {
        // The mode is passed straight to renderHelper; no layout is requested here, so it shows up
        // at the next measure pass.
        aspectRatio = ar;
        renderHelper.setAspectMode(aspectRatio);
    }

    /**
     * 释放播放器
     */
    public void releasePlayer(boolean clearTargetState) {
        // Does nothing without a player, so a second call is a no-op. The stored seek position is
        // always discarded; clearTargetState false is used where the player may be recreated and
        // should resume what callers asked for.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            seekWhenPrepared = 0;
            currentState = CONTROL_STATE_IDLE;
            if (clearTargetState) {
                targetState = CONTROL_STATE_IDLE;
            }
        }
    }

    @Override
    public void start() {
        // targetState is recorded even when the player is not ready, so onPrepared or a surface
        // size change can start playback later.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = CONTROL_STATE_PLAYING;
        }
        targetState = CONTROL_STATE_PLAYING;
    }

    /**
     * 跳转到指定位置去播放
     */
    public void seekTo(long msec) {
        // Before preparation the position is only stored and applied in onPrepared; for example
        // seekTo(5000) while PREPARING sets seekWhenPrepared to 5000 and the seek runs once
        // prepared.
        if (isInPlaybackState()) {
            mediaPlayer.seekTo(msec);
            seekWhenPrepared = 0;
        } else {
            seekWhenPrepared = msec;
        }
    }

    @Override
    public void destroy() {
        // Keeps targetState, unlike release(), but clears the URI, so no player reopens until a
        // new path is set.
        releasePlayer(false);

        uri = null;
        playSpeed = null;
        loopStart = null;
        flipHorizontal = false;
        firstFrameEnabled = false;
    }

    @Override
    public void resume() {
        // 首帧模式下不恢复播放
        if (targetState == CONTROL_STATE_PAUSED) {
            if (!firstFrameEnabled) {
                // start() continues from the player's own position; no seek is issued.
                seekWhenPrepared = 0;
                start();
            }
        }
    }

    @Override
    public void pause() {
        // In first-frame mode the player is left as is, but targetState still becomes PAUSED,
        // which stops onSeekComplete from restarting it and keeps resume() from starting it.
        if (isInPlaybackState()) {
            if (mediaPlayer.isPlaying()) {
                if (!firstFrameEnabled) {
                    // The position is kept here until resume() clears it, so a later surface
                    // size change does not seek back to it.
                    seekWhenPrepared = mediaPlayer.getCurrentPosition();
                    mediaPlayer.pause();
                    currentState = CONTROL_STATE_PAUSED;
                }
            }
        }
        targetState = CONTROL_STATE_PAUSED;
    }

    /**
     * 获取视频文件总长度
     */
    public int getDuration() {
        // Returns -1 when no prepared player exists; the long duration is narrowed to int.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * 获取当前视频播放位置
     */
    public int getCurrentPosition() {
        // Returns 0 when not ready; the long position is narrowed to int.
        if (isInPlaybackState()) {
            return (int) mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 打开视频文件
     */
    private void openVideo() {
        // Needs both a URI and a Surface, so whichever arrives second triggers the open. Any
        // previous player is released first, keeping targetState so a pending start() still
        // applies.
        if (uri == null || surface == null) {
            return;
        }

        releasePlayer(false);
        try {
            // Always a software-decoding ijk player wrapped for texture output, with the current
            // flip, speed, first-frame and loop settings fixed into it.
            mediaPlayer = PlayerFactory.createTexturePlayer(flipHorizontal, playSpeed, false, firstFrameEnabled, loopStart, null);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);

            bufferPercent = 0;
            // Whole-file looping is enabled only when no loopStart filter is set.
            mediaPlayer.setLooping(TextUtils.isEmpty(this.loopStart));
            mediaPlayer.setDataSource(getContext(), uri, headers);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setScreenOnWhilePlaying(true);
            screenOn = true;
            mediaPlayer.prepareAsync();
            // State becomes PREPARING only after prepareAsync returns; preparedListener then moves
            // it on.
            currentState = CONTROL_STATE_PREPARING;
        } catch (IOException e) {
            // Failures from setDataSource and the calls around it are routed through errorListener
            // so the state listener hears of them like a player error.
            currentState = CONTROL_STATE_ERROR;
            targetState = CONTROL_STATE_ERROR;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        } catch (IllegalArgumentException e) {
            currentState = CONTROL_STATE_ERROR;
            targetState = CONTROL_STATE_ERROR;
            errorListener.onError(mediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * 指定播放的视频文件Uri字符串
     */
    public void setVideoPath(String path) {
        setVideo(Uri.parse(path), null);
    }

    /**
     * 指定播放的视频文件Uri
     * @param headers 视频文件Uri的附加Http头信息
     */
    private void setVideo(Uri uri, Map<String, String> headers) {
        // Resets any pending seek so a new video does not start at an old position.
        this.uri = uri;
        this.headers = headers;
        this.seekWhenPrepared = 0;
        openVideo();
        requestLayout();
        invalidate();
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TextureVideoViewWithIjk.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TextureVideoViewWithIjk.class.getName());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured size from super is replaced by renderHelper's, which has been given the
        // video size, sample aspect ratio, rotation and aspect mode.
        if (renderHelper != null) {
            renderHelper.measure(widthMeasureSpec, heightMeasureSpec);
            setMeasuredDimension(renderHelper.getMeasuredWidth(), renderHelper.getMeasuredHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        detaching = true;
        super.onDetachedFromWindow();
        detached = true;
    }
}
