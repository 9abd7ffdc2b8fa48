/*
 * Runs a timed segment: the video starts first, then a queue of opening audio clips plays one
 * after another on mediaPlayer, and only when that queue is empty does a one-second tick begin.
 * Ticks run on a scheduled pool but only post message 1 to the handler. The handler counts elapsed
 * seconds, raises the segment's rested time, updates the elapsed/total text, plays hints whose
 * second has come, and reports completion one second after the duration. pause cancels the tick,
 * and resume reschedules it only after the opening queue has drained.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.data.ResponseDatas.TrainHint;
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

/**
 * 计时辅助控制
 */
public class TimedSegmentControl extends SegmentControl implements PlaybackMarker {

    @SuppressLint("StaticFieldLeak")
    private static volatile TimedSegmentControl instance;

    // 音频队列
    private List<String> audioQueue;

    /**
     * Only the head hint is checked on each tick, so hints must be in ascending startAt order.
     */
    private List<TrainHint> hints;
    /**
     * durationSeconds holds the segment duration in whole seconds, truncated: 30500 ms gives 30.
     */
    private int elapsedSeconds = 0,// 已经过时间
            durationSeconds;// 总时长（秒）
    private TimerTask progressTask;
    /**
     * Stays null until the first schedule; after cancelTimer it stays set and cancelled.
     */
    private ScheduledFuture<?> future;
    private ScheduledThreadPoolExecutor executor;// 调度线程池--用于进度更新
    private boolean audioQueueDone = false;// 开场音频是否已播放完毕

    private TimedSegmentControl(Context context) {
        super(context);
    }

    /**
     * Uses double-checked locking; the context only matters on the first call.
     */
    public static TimedSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (TimedSegmentControl.class) {
                if (instance == null) instance = new TimedSegmentControl(context);
            }
        }
        return instance;
    }

    /**
     * Reuses the singleton, so a new segment replaces the state of the previous one.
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
    protected void start() {
        super.start();
        // Builds the tick task and the pool. Ticking starts when the audio queue is exhausted:
        // here when the segment has no clips, otherwise in onCompletion.
        initTimer();
        if (audioQueueDone) startTimer();
    }

    /**
     * Refills the existing lists in place from the segment and rewinds the counters. With a null
     * segment the lists stay empty and durationSeconds keeps its previous value. getAudioUrls and
     * getHints must not return null, because addAll rejects a null collection.
     */
    protected void reset() {
        if (audioQueue != null) audioQueue.clear();
        if (audioQueue == null) audioQueue = new ArrayList<>();

        if (hints != null) hints.clear();
        if (hints == null) hints = new ArrayList<>();

        audioQueueDone = false;
        elapsedSeconds = 0;

        if (segment != null) {
            audioQueue.addAll(segment.getAudioUrls());
            hints.addAll(segment.getHints());
            durationSeconds = segment.getDuration() / 1000;
        }
    }

    /**
     * 创建计时任务，并按需创建线程池
     */
    private void initTimer() {
        // A new task is made on every start. It runs on a pool thread and only posts message 1, so
        // counting and view updates happen on the handler's thread.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        };

        // The pool is created once and reused across segments until release shuts it down.
        if (executor == null) executor = new ScheduledThreadPoolExecutor(3);
    }

    @Override
    protected void bindListeners() {
        // Both players call back into this object, which is why onCompletion checks which player
        // finished.
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
        }

        if (backupPlayer != null) {
            backupPlayer.setOnPreparedListener(this);
            backupPlayer.setOnCompletionListener(this);
            backupPlayer.setOnErrorListener(this);
            backupPlayer.setOnSeekCompleteListener(this);
        }
    }

    protected void startVideo() {
        if (listenerRef != null && listenerRef.get() != null) listenerRef.get().onSegmentStart();
        VideoPlayer player = videoPlayerRef.get();
        player.reset();

        // 在 onVideoSizeChanged（首帧）事件之后，才开启音频播放
        if (segmentViewRef != null && segmentViewRef.get().isLoading()) {
            // The video is configured and started only while the view reports that it is loading,
            // and the first-frame listener is registered along with it.
            player.setFirstFrameListener(this);
            player.setStateListener(this);
            player.setFlipHorizontal(segment.isVideoMirror());
            player.setPath(ControlUtils.resolveUrl(segment.getVideoUrl(), context));
            player.start();
        }
    }

    /**
     * The first schedule fires at once, so the first second is counted immediately; a schedule
     * after cancelTimer waits one second first. A live, uncancelled future is left as it is, so
     * repeated calls do not stack ticks.
     */
    private void startTimer() {
        if (executor != null && future == null) {
            future = executor.scheduleWithFixedDelay(progressTask, 0, 1, TimeUnit.SECONDS);
        } else if (executor != null && future.isCancelled()) {
            future = executor.scheduleWithFixedDelay(progressTask, 1, 1, TimeUnit.SECONDS);
        }
    }

    private void cancelTimer() {
        if (future != null) {
            // The future is cancelled but kept, which is the state startTimer looks for to
            // reschedule. Queued tick messages are dropped so no second is counted after pausing.
            future.cancel(true);
            if (handler != null) handler.removeMessages(1);
        }
    }

    /**
     * Type 4 marks the timed kind, and progress starts at zero, for example "0/45" for a 45 s
     * segment.
     */
    public void updateUi() {
        if (segmentViewRef == null || segmentViewRef.get() == null) return;

        PlanPlayerView view = segmentViewRef.get();
        view.setControlsVisible(
                segment.isPauseable(),
                segment.getSkipNext() != -1, // 为-1的话，下一个跳过，不可点击
                segment.getSkipLast() != -1, // 为-1的话，上一个跳过，不可点击
                segment.isResumeCountDown() // 是否恢复倒计时
        );
        view.setSegmentType(4);

        view.setTitleAndHint(segment.getTitle(), segment.getSubtitle());
        view.setProgressHint("0/" + durationSeconds);
        view.setCurrentTitle(segment.getTitle());
    }

    /**
     * Takes the head clip. An empty queue marks the opening audio as done at once, which lets
     * start() schedule the tick directly.
     */
    protected void startAudio() {
        // 如果队列中还有其他URL，那么要播放该URL中定义的音频
        if (audioQueue != null && audioQueue.size() > 0) {
            String audioPath = audioQueue.get(0);
            audioQueue.remove(audioPath);
            playAudioPath(audioPath, false);
        } else {
            audioQueueDone = true;
        }
    }

    @Override
    public void onIdle() {
        super.onIdle();
    }

    @Override
    public void pause() {
        super.pause();// 暂停播放器
        cancelTimer();// 取消计时
    }

    /**
     * Until the opening queue is done, onCompletion starts the tick instead.
     */
    @Override
    public void resume() {
        super.resume();
        if (audioQueueDone) startTimer();
    }

    @Override
    public void release() {
        // The lists are set to null below; reset recreates them when it finds them null.
        super.release();
        cancelTimer();

        if (handler != null) handler.removeCallbacks(progressTask);
        if (hints != null) {
            hints.clear();
            hints = null;
        }
        if (audioQueue != null) {
            audioQueue.clear();
            audioQueue = null;
        }
        if (executor != null) {
            // The next start() recreates the pool, because initTimer only builds it when it is
            // null.
            executor.shutdownNow();
            executor = null;
        }
        if (progressTask != null) {
            progressTask = null;
        }
    }

    /**
     * Only completions of mediaPlayer advance the queue; completions of any other player, such as
     * backupPlayer, are ignored.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        // 一个音频URL播放结束后，如果队列中有其他URL，那么要播放该URL中定义的音频
        if (mediaPlayer != null && mediaPlayer == mp) {
            if (audioQueue != null && audioQueue.size() > 0) {
                String audioPath = audioQueue.remove(0);
                Logger.logInfo("ISegmentControl", "播放一个声音结束！, 播放下一个 = " + audioPath);
                playAudioPath(audioPath, false);
            } else if (audioQueue != null && audioQueue.size() == 0) {
                // Once the queue has drained, any later completion of mediaPlayer ends here and
                // cannot schedule the tick again.
                if (audioQueueDone) return;
                audioQueueDone = true;

                // 如果暂停，那么先不开始进度计时
                if (!isPaused()) startTimer();
            }
        }
    }

    private WeakReferenceHandler handler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The counter is incremented before the checks, so the first tick after
                    // scheduling reports second 1.
                    elapsedSeconds++;
                    // 更新已休息时长
                    if (elapsedSeconds <= durationSeconds && durationSeconds > 0) {
                        // Rested time only grows. A stored 20000 ms is kept while elapsed is 5 s,
                        // and is overwritten once elapsed reaches 20 s. With a zero duration
                        // nothing is recorded.
                        if (segment.getRested() != null) {
                            if (segment.getRested() <= elapsedSeconds * 1000) {
                                segment.setRested(elapsedSeconds * 1000);
                            }
                        } else {
                            segment.setRested(elapsedSeconds * 1000);
                        }
                        segmentViewRef.get().setProgressHint(elapsedSeconds + "/" + durationSeconds);
                    }

                    // 播放训练过程中的报时语音
                    if (hints != null && hints.size() > 0) {
                        TrainHint hint = hints.get(0);
                        // startAt is in milliseconds and is truncated to seconds, so a hint at
                        // 10500 ms plays on tick 10.
                        if (hint != null && hint.getStartAt() / 1000 == elapsedSeconds) {
                            hints.remove(0);
                            playAudioPath(hint.getUrl(), false);
                        }
                    }

                    // 计时结束后一秒切换到下一个功能
                    if (elapsedSeconds == durationSeconds + 1) {
                        // For a 30 s segment the view shows "30/30" on tick 30 and completion is
                        // reported on tick 31. A zero duration completes on tick 1.
                        if (listenerRef != null && listenerRef.get() != null) {
                            listenerRef.get().onSegmentComplete();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
