/*
 * Runs a plain video segment through one shared instance: startSegment loads the segment, player,
 * view, texts and callback into the singleton, then starts it. Playback only sets mirroring and
 * the resolved URL on the video player. No audio clips or timer are involved, and the segment ends
 * when the video player reports completion, which is passed on to the callback.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.control.VideoPlayer;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract.PlanPlayerView;
import com.pelrorex.tryfits.common.utils.ControlUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

// 简单辅助控制
public class SimpleSegmentControl extends SegmentControl {

    @SuppressLint("StaticFieldLeak")
    private static volatile SimpleSegmentControl instance;

    private SimpleSegmentControl(Context context) {
        super(context);
    }

    /**
     * Uses double-checked locking on the volatile field. The context is used only by the first
     * call; later calls return the existing instance whatever context they pass.
     */
    public static SimpleSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (SimpleSegmentControl.class) {
                if (instance == null) instance = new SimpleSegmentControl(context);
            }
        }

        return instance;
    }

    /**
     * Because the controller is a singleton, each call overwrites the settings of the segment
     * started before it.
     */
    public static SegmentControl startSegment(Context context, TimerSegment segment, VideoPlayer videoPlayer,
                                              PlanPlayerView segmentView, SegmentCallback listener,
                                              String title, String subtitle, String progressHint) {
        SegmentControl controller = getInstance(context)
                .setSegment(segment)
                .setVideoPlayer(videoPlayer)
                .setSegmentView(segmentView)
                .setTexts(title, subtitle, progressHint)
                .setListener(listener);
        controller.start();
        return controller;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    protected void bindListeners() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        }
    }

    @Override
    protected void startVideo() {
        // The callback hears of the start before the player is reset. The player reference must
        // still hold a player here, because its result is used without a check.
        if (listenerRef != null && listenerRef.get() != null) listenerRef.get().onSegmentStart();
        VideoPlayer player = videoPlayerRef.get();
        player.reset();

        player.setStateListener(this);
        player.setFlipHorizontal(segment.isVideoMirror());
        player.setPath(ControlUtils.resolveUrl(segment.getVideoUrl(), context));
        player.start();
    }

    // 更新部分UI
    @Override
    public void updateUi() {
        if (segmentViewRef == null || segmentViewRef.get() == null) return;

        PlanPlayerView view = segmentViewRef.get();
        view.setControlsVisible(
                segment.isPauseable(),
                segment.getSkipNext() != -1, // 为-1的话，下一个跳过，不可点击
                segment.getSkipLast() != -1, // 为-1的话，上一个跳过，不可点击
                segment.isResumeCountDown() // 是否恢复倒计时
        );
        // Type 0 sets this plain kind apart from the timed (4) and training (3) controllers that
        // drive the same view.
        view.setSegmentType(0);
    }

    /**
     * Left empty because this kind of segment plays no audio clips.
     */
    @Override
    protected void startAudio() {
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // When the player or the callback is gone, the completion is dropped silently.
        if (videoPlayerRef == null || videoPlayerRef.get() == null) return;
        if (listenerRef == null || listenerRef.get() == null) return;

        listenerRef.get().onSegmentComplete();
    }
}
