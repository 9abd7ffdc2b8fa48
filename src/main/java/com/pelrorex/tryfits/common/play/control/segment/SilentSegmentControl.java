/*
 * Controller for a segment with no audio. start only resets any shared video player and sets the
 * view's controls and segment type 5. It follows the same shared-instance, configure-then-start
 * pattern as the other segment controllers. bindListeners and startAudio do nothing, and no code
 * here calls onSegmentComplete.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.control.VideoPlayer;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract.PlanPlayerView;

public class SilentSegmentControl extends SegmentControl {

    /**
     * One instance for the process, holding only the application context.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile SilentSegmentControl instance;

    private SilentSegmentControl(Context context) {
        super(context);
    }

    public static SilentSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (SilentSegmentControl.class) {
                if (instance == null) {
                    instance = new SilentSegmentControl(context);
                }
            }
        }
        return instance;
    }

    /**
     * Takes no texts, so title, subtitle and hint keep whatever an earlier create on this shared
     * instance set.
     */
    public static SegmentControl create(Context context, TimerSegment segment,
                                        VideoPlayer videoPlayer, PlanPlayerView segmentView
            , SegmentCallback listener) {
        SegmentControl control =  getInstance(context)
                .setSegment(segment)
                .setVideoPlayer(videoPlayer)
                .setSegmentView(segmentView)
                .setListener(listener);
        control.start();
        return control;
    }

    @Override
    protected void bindListeners() {
        /**暂不做*/
    }

    @Override
    protected void startVideo() {
        // Only resets the video; no path is set and nothing is started.
        if (videoPlayerRef != null && videoPlayerRef.get() != null) {
            videoPlayerRef.get().reset();
        }
    }

    @Override
    public void updateUi() {
        // Unlike the other controllers, it sets no title on the view.
        if (segmentViewRef != null && segmentViewRef.get() != null) {
            PlanPlayerView view = segmentViewRef.get();
            view.setControlsVisible(segment.isPauseable(),
                    segment.getSkipNext() != -1,
                    segment.getSkipLast() != -1,
                    segment.isResumeCountDown());
            view.setSegmentType(5);
        }
    }

    @Override
    protected void startAudio() {
        /**暂不做*/
    }
}
