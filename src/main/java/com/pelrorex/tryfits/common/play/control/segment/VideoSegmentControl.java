/*
 * Plays a segment's video with its voice clips queued on the main player, and ends the segment
 * when the last clip finishes. start resets the shared queue, binds the main player's listeners
 * and sets view type 1. It then restarts the video with this controller as first-frame and state
 * listener, and plays the first audio URL. Each completion of the main player plays the next
 * queued path, and once the queue is empty it calls onSegmentComplete, so in this class the
 * video's length does not decide the end.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.control.VideoPlayer;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract.PlanPlayerView;
import com.pelrorex.tryfits.common.utils.ControlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The only controller here that implements PlaybackMarker.
 */
public class VideoSegmentControl extends SegmentControl implements PlaybackMarker {

    @SuppressLint("StaticFieldLeak")
    private static volatile VideoSegmentControl instance;

    private VideoSegmentControl(Context context) {
        super(context);
    }

    public static VideoSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoSegmentControl.class) {
                if (instance == null) {
                    instance = new VideoSegmentControl(context);
                }
            }
        }
        return instance;
    }

    /**
     * As with the other controllers, a call reuses and restarts the one shared instance.
     */
    public static SegmentControl create(Context context, TimerSegment segment,
                                        VideoPlayer videoPlayer, PlanPlayerView segmentView,
                                        SegmentCallback listener, String title, String subtitle,
                                        String hint) {
        SegmentControl control = getInstance(context)
                .setSegment(segment)
                .setVideoPlayer(videoPlayer)
                .setSegmentView(segmentView)
                .setTexts(title, subtitle, hint)
                .setListener(listener);
        control.start();
        return control;
    }

    private List<String> audioQueue;

    @Override
    protected void reset() {
        // Empties the list kept from the previous segment, or creates it on the first start or
        // after release.
        if (audioQueue != null) {
            audioQueue.clear();
        }
        if (audioQueue == null) {
            audioQueue = new ArrayList<>();
        }
    }

    /**
     * This also binds seek completion, which starts a clip again after resume.
     */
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
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSegmentStart();
        }
        VideoPlayer player = videoPlayerRef.get();
        player.reset();
        // Registers this controller as first-frame listener, which TimerSegmentControl does not
        // do.
        player.setFirstFrameListener(this);
        player.setStateListener(this);
        player.setFlipHorizontal(segment.isVideoMirror());
        player.setPath(ControlUtils.resolveUrl(segment.getVideoUrl(), context));
        player.start();
    }

    @Override
    public void updateUi() {
        if (segmentViewRef != null && segmentViewRef.get() != null) {
            PlanPlayerView view = segmentViewRef.get();
            view.setControlsVisible(segment.isPauseable(),
                    segment.getSkipNext() != -1,
                    segment.getSkipLast() != -1,
                    segment.isResumeCountDown());
            view.setSegmentType(1);
            view.setCurrentTitle(segment.getTitle());
        }
    }

    @Override
    protected void startAudio() {
        if (segment != null && segment.getAudioUrls() != null) {
            audioQueue.addAll(segment.getAudioUrls());
            // Example: with [a], a plays; its completion finds the queue empty and completes the
            // segment.
            if (audioQueue.size() > 0) playAudioPath(audioQueue.remove(0), false);
        }
    }

    @Override
    public void release() {
        super.release();
        if (audioQueue != null) {
            audioQueue.clear();
            audioQueue = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only completions of the current main player count, so the backup player ending never
        // advances the queue or ends the segment.
        if (this.mediaPlayer != null && mp == this.mediaPlayer) {
            if (audioQueue != null && audioQueue.size() > 0) {
                playAudioPath(audioQueue.remove(0), false);
            } else if (audioQueue != null && audioQueue.size() == 0) {
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onSegmentComplete();
                }
            }
        }
    }
}
