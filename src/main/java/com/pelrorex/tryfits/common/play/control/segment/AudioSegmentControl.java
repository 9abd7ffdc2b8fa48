/*
 * Plays a segment's audio URLs one after another as a queue, sets the view to segment type 8 and
 * only resets any video player. The static create builds or reuses one shared instance and fills
 * its fields through the chained setters. It then calls start, which runs reset, bindListeners,
 * updateUi, startVideo and startAudio in that order. Each completion of the main media player
 * takes the next path from the queue until the queue is empty.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.control.VideoPlayer;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract.PlanPlayerView;

import java.util.ArrayList;
import java.util.List;

public class AudioSegmentControl extends SegmentControl {

    /**
     * One instance serves the whole process; it holds only the application context taken in the
     * constructor.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile AudioSegmentControl instance;

    private AudioSegmentControl(Context context) {
        super(context);
    }

    /**
     * Double-checked lazy creation, where the volatile field makes the fully built object visible
     * to other threads. The context passed on later calls is ignored.
     */
    public static AudioSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (AudioSegmentControl.class) {
                if (instance == null) {
                    instance = new AudioSegmentControl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Because the instance is shared, a second create overwrites the segment, references and texts
     * set by the first and starts again.
     */
    public static SegmentControl create(Context context, TimerSegment segment,
                                        VideoPlayer videoPlayer, PlanPlayerView segmentView
            , SegmentCallback listener, String title, String subtitle, String hint) {
        SegmentControl control =  getInstance(context)
                .setSegment(segment)
                .setVideoPlayer(videoPlayer)
                .setSegmentView(segmentView)
                .setTexts(title, subtitle, hint)
                .setListener(listener);
        control.start();
        return control;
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
    public void updateUi() {
        // The view is held weakly and may already be collected, in which case nothing is drawn.
        if (segmentViewRef != null && segmentViewRef.get() != null) {
            PlanPlayerView view = segmentViewRef.get();
            // A skip value of -1 hides that skip control, and any other value shows it.
            view.setControlsVisible(segment.isPauseable(),
                    segment.getSkipNext() != -1,
                    segment.getSkipLast() != -1,
                    segment.isResumeCountDown());
            view.setSegmentType(8);
            view.setCurrentTitle(segment.getTitle());
        }
    }

    @Override
    protected void startVideo() {
        if (videoPlayerRef != null && videoPlayerRef.get() != null) {
            videoPlayerRef.get().reset();
        }
    }

    private List<String> audioQueue;

    /**
     * Keeps one list across segments: it is emptied if present, created on the first start, and
     * created again after release has set it to null. start calls this before startAudio, so the
     * queue exists when URLs are added.
     */
    @Override
    protected void reset() {
        if (audioQueue != null) {
            audioQueue.clear();
        }
        if (audioQueue == null) {
            audioQueue = new ArrayList<>();
        }
    }

    @Override
    protected void startAudio() {
        if (segment != null && segment.getAudioUrls() != null) {
            // Example: URLs [a, b, c] play a now, while b and c wait for onCompletion.
            audioQueue.addAll(segment.getAudioUrls());
            if (audioQueue != null && audioQueue.size() > 0) {
                playAudioPath(audioQueue.remove(0), false);
            }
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

    /**
     * The parent handler does nothing, so this only plays the next queued path; the clips run back
     * to back and the class sends no completion signal of its own.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        super.onCompletion(mp);
        if (audioQueue != null && audioQueue.size() > 0) {
            playAudioPath(audioQueue.remove(0), false);
        }
    }
}
