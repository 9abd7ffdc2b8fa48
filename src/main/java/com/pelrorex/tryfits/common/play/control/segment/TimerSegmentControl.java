/*
 * Plays a segment's video and queued voice clips while a 100 ms tick counts elapsed time, so the
 * segment ends by count and not by media completion. start runs the base sequence, then creates a
 * new TimerTask and starts a fixed-delay schedule. Each tick posts message 1 to a handler, which
 * adds 100 to millisecond and calls onSegmentComplete once the count reaches the segment duration
 * plus 300. pause cancels the schedule and drops queued ticks, resume schedules again, and release
 * cancels it and drops the queue.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.control.VideoPlayer;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract.PlanPlayerView;
import com.pelrorex.tryfits.common.utils.ControlUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.WeakReferenceHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimerSegmentControl extends SegmentControl {

    @SuppressLint("StaticFieldLeak")
    private static volatile TimerSegmentControl instance;

    private TimerSegmentControl(Context context) {
        super(context);
    }

    public static TimerSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (TimerSegmentControl.class) {
                if (instance == null) {
                    instance = new TimerSegmentControl(context);
                }
            }
        }
        return instance;
    }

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

    private ScheduledThreadPoolExecutor scheduler;
    private ScheduledFuture<?> scheduledFuture;
    private TimerTask timerTask;
    private int millisecond = 0;
    private List<String> audioQueue;

    @Override
    protected void start() {
        super.start();
        setupTimer();
        startTimer();
    }

    @SuppressLint("HandlerLeak")
    private WeakReferenceHandler handler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: {
                    // Each tick counts as 100 ms, whatever the real delay between ticks was.
                    millisecond = millisecond + 100;
                    /**计时时长超过动作时长，说明可以切换动作了*/
                    if (millisecond >= segment.getSegmentDuration() + 300) {
                        // Example: a duration of 5000 completes on the tick that brings
                        // millisecond to 5300, the 53rd. The timer is not cancelled here, so each
                        // further tick calls onSegmentComplete again.
                        if (listenerRef != null && listenerRef.get() != null) {
                            Logger.logInfo("ISegmentControl", "手动结束 previewSegment！");
                            listenerRef.get().onSegmentComplete();
                        }
                    }

                    break;
                }
            }
        }
    };

    /**
     * A new task is made on every start, while the pool of 3 threads is created once and kept
     * across segments.
     */
    private void setupTimer() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };
        if (scheduler == null) {
            scheduler = new ScheduledThreadPoolExecutor(3);
        }
    }

    @Override
    protected void reset() {
        if (audioQueue != null) {
            audioQueue.clear();
        }
        if (audioQueue == null) {
            audioQueue = new ArrayList<>();
        }
        // Restarts the count for the new segment; start calls reset before setupTimer.
        millisecond = 0;
    }

    @Override
    public void pause() {
        super.pause();
        cancelTimer();
    }

    @Override
    public void resume() {
        super.resume();
        startTimer();
    }

    @Override
    public void release() {
        super.release();
        cancelTimer();
        if (audioQueue != null) {
            audioQueue.clear();
            audioQueue = null;
        }
    }

    /**
     * The first schedule ticks at once, and a schedule made after a cancel waits 100 ms before its
     * first tick. A live, uncancelled schedule is left as it is, so repeated resumes do not stack
     * timers.
     */
    private void startTimer() {
        if (scheduler != null && scheduledFuture == null) {
            scheduledFuture = scheduler.scheduleWithFixedDelay(timerTask,
                    0, 100,
                    TimeUnit.MILLISECONDS);
        } else if (scheduler != null && scheduledFuture.isCancelled()) {
            scheduledFuture = scheduler.scheduleWithFixedDelay(timerTask,
                    100, 100,
                    TimeUnit.MILLISECONDS);
        }
    }

    private void cancelTimer() {
        if (scheduledFuture != null) {
            // Interrupts a running tick, and removeMessages drops ticks already posted, so none is
            // counted after the pause.
            scheduledFuture.cancel(true);
            if (handler != null) {
                handler.removeMessages(1);
            }
        }
    }

    @Override
    protected void bindListeners() {
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            mediaPlayer.setOnErrorListener(this);
        }
    }

    @Override
    protected void startVideo() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSegmentStart();
        }
        // Dereferenced without a check, so setVideoPlayer must have been given a live player.
        VideoPlayer player = videoPlayerRef.get();
        player.reset();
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
            view.setSegmentType(2);
            view.setTitleAndHint(segment.getTitle(), segment.getSubtitle());
            // Progress starts as "0/" plus the target count, for example "0/12".
            view.setProgressHint("0/" + segment.getTargetCount());
            view.setCurrentTitle(segment.getTitle());
        }
    }

    @Override
    protected void startAudio() {
        if (segment != null && segment.getAudioUrls() != null) {
            audioQueue.addAll(segment.getAudioUrls());
            if (audioQueue.size() > 0) {
                playAudioPath(audioQueue.remove(0), false);
            }
        }
    }

    /**
     * Overrides the base without calling it and only advances the queue. The empty-queue case just
     * logs, because the timer decides when the segment ends.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mediaPlayer != null) {
            if (audioQueue != null && audioQueue.size() > 0) {
                Logger.logInfo("ISegmentControl", "播放一个声音结束！" +
                        ", 播放下一个 = " + audioQueue.get(0));
                playAudioPath(audioQueue.remove(0), false);
            } else if (audioQueue != null && audioQueue.size() == 0) {
                Logger.logInfo("ISegmentControl", "播放声音结束！");
            }
        }
    }
}
