/*
 * Runs a training segment paced by a beat. The video plays at a speed derived from the beat and
 * video frequencies and is restarted whenever it ends. An optional start clip plays on
 * mediaPlayer, and once that clip has finished, or when there is none, a tick is scheduled every
 * getBgmFrequency() milliseconds. Each tick posts message 0 to the handler, which plays a due hint
 * or else a count or beep sound, increments the beat count, raises the segment's trained count,
 * updates the count/target text and reports completion one beat after the target.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;

import com.pelrorex.tryfits.common.R;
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

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 训练辅助控制
 */
public class TrainSegmentControl extends SegmentControl {

    @SuppressLint("StaticFieldLeak")
    private static volatile TrainSegmentControl instance;

    /**
     * Played on each beat when the segment is not time-based.
     */
    private static final int beepResId = R.raw.beepbeep;

    /**
     * True only when unitValue is exactly 0; in that case each beat passes count + 1 to
     * playRawAudio instead of the beep.
     */
    private boolean timeBased;// 是否基于计时

    private List<TrainHint> hints;
    private ScheduledFuture<?> future;
    private TimerTask progressTask;
    /**
     * Becomes true when the start audio finishes, or at once when there is none, and only then may
     * ticks be scheduled, from start(), onCompletion or resume().
     */
    private boolean startAudioDone = false;// 开场音频是否已播放完毕
    /**
     * Counts the beats ticked since reset. A hint is due when its startAt equals count times the
     * beat period.
     */
    private int count = 0;// 完成数量记时

    /**
     * These hold the start and length of the last hint played; beat sounds stay silent until 20 ms
     * past its end.
     */
    private long hintStartTime = 0;
    private long hintDurationMs = 0;
    private ScheduledThreadPoolExecutor executor;// 调度线程池--用于进度更新

    private TrainSegmentControl(Context context) {
        super(context);
    }

    /**
     * Uses double-checked locking; the context only matters on the first call.
     */
    public static TrainSegmentControl getInstance(Context context) {
        if (instance == null) {
            synchronized (TimedSegmentControl.class) {
                if (instance == null) instance = new TrainSegmentControl(context);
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
        // Builds the tick task and pool. The beat timer is scheduled after the start audio
        // completes, or here when there is none.
        initTimer();
        if (startAudioDone) scheduleTimer();
    }

    private void initTimer() {
        // The task is rebuilt on each start. The pool thread only posts message 0, so counting
        // runs on the handler's thread.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        };

        // The pool is created once and kept across segments until release.
        if (executor == null) executor = new ScheduledThreadPoolExecutor(5);
    }

    @Override
    protected void bindListeners() {
        // Both players report to this object, but onCompletion(MediaPlayer) acts only on
        // mediaPlayer.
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
        // Unlike the other controllers, this one sends the start callback from onIdle rather than
        // here.
        VideoPlayer player = videoPlayerRef.get();
        player.reset();

        // Clears a first-frame listener left on this player, since this controller does not wait
        // for the first frame.
        player.setFirstFrameListener(null);
        player.setStateListener(this);

        // 循环类型视频且有循环参数时，设置循环起点
        boolean hasLoopStart = !(segment.getVideoType() == null || segment.getVideoType() != 1 || TextUtils.isEmpty(segment.getLoopArgu()));
        player.setFlipHorizontal(segment.isVideoMirror());
        // Playback speed is the beat period divided by the video's own period, so 1000 / 800 gives
        // "1.25". Both frequencies must be non-null.
        player.setPlaySpeed("" + segment.getBgmFrequency().floatValue() / segment.getVideoFrequency().floatValue());
        // A loop start is set only for video type 1 with a non-empty loop argument.
        if (hasLoopStart) player.setLoopStart(segment.getLoopArgu());
        player.setPath(ControlUtils.resolveUrl(segment.getVideoUrl(), context));
        player.start();
    }

    @Override
    public void updateUi() {
        // Type 3 marks the training kind, and progress starts at "0/target".
        if (segmentViewRef == null || segmentViewRef.get() == null || segment == null) return;

        PlanPlayerView view = segmentViewRef.get();
        view.setControlsVisible(
                segment.isPauseable(),
                segment.getSkipNext() != -1, // 为-1的话，下一个跳过，不可点击
                segment.getSkipLast() != -1, // 为-1的话，上一个跳过，不可点击
                segment.isResumeCountDown() // 是否恢复倒计时
        );
        view.setSegmentType(3);
        view.setTitleAndHint(segment.getTitle(), segment.getSubtitle());
        view.setProgressHint("0/" + segment.getTargetCount());
    }

    /**
     * With no start URL the start audio counts as done at once, so start() schedules the beats
     * directly.
     */
    protected void startAudio() {
        if (segment != null) {
            startAudioDone = false;
            if (segment.getStartUrl() != null) playAudioPath(segment.getStartUrl(), false);
            else startAudioDone = true;
        }
    }

    @Override
    protected void reset() {
        if (hints != null) hints.clear();
        if (hints == null) hints = new ArrayList<>();
        count = 0;
        startAudioDone = false;
        if (segment != null) {
            // timeBased is recomputed for every segment, and a null unitValue counts as not
            // time-based.
            timeBased = segment.getUnitValue() != null && segment.getUnitValue() == 0;
            hints.addAll(segment.getHints());
        }
    }

    // 以 bgm 节拍周期调度计时
    private void scheduleTimer() {
        // The first schedule fires at once. After a cancel, the next beat waits a full period, for
        // example 1500 ms when the beat is 1500 ms. An uncancelled future is left alone, so
        // repeated calls do not stack.
        if (future == null && executor != null) {
            future = executor.scheduleWithFixedDelay(progressTask, 0, segment.getBgmFrequency(), TimeUnit.MILLISECONDS);
        } else if (executor != null && future != null && future.isCancelled()) {
            future = executor.scheduleWithFixedDelay(progressTask, segment.getBgmFrequency(), segment.getBgmFrequency(), TimeUnit.MILLISECONDS);
        }
    }

    private void cancelTimer() {
        // The cancelled future is kept so that scheduleTimer reschedules it. A queued message 0 is
        // dropped so that no beat is counted after pausing.
        if (executor != null && future != null) {
            future.cancel(true);
            handler.removeMessages(0);
        }
    }

    /**
     * Reports the segment start when the player goes idle, without calling the base onIdle.
     */
    @Override
    public void onIdle() {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onSegmentStart();
        }
    }

    @Override
    public void pause() {
        super.pause();
        cancelTimer();
    }

    @Override
    public void resume() {
        super.resume();
        if (startAudioDone) scheduleTimer();
    }

    @Override
    public void release() {
        // Here future is also set to null, so the next start schedules its first beat with no
        // delay.
        super.release();
        cancelTimer();// 取消计时

        if (handler != null) handler.removeCallbacks(progressTask);
        if (hints != null) {
            hints.clear();
            hints = null;
        }
        if (progressTask != null) progressTask = null;
        if (future != null) future = null;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the first completion of mediaPlayer since reset marks the start clip done, and any
        // later one returns at once. While paused, resume schedules the beats instead.
        if (mediaPlayer == null || mp != mediaPlayer) return;
        if (startAudioDone) return;
        startAudioDone = true;

        if (isPaused()) return;
        scheduleTimer();
    }

    // 当视频播放结束，让其重播
    @Override
    public void onCompletion(IMediaPlayer mp) {
        // Restarting the same player keeps the video looping, so the beat count, not the video
        // length, ends the segment.
        super.onCompletion(mp);
        Logger.logInfo("TrainSegmentControl", "Train播放完成");
        mp.start();
    }

    private WeakReferenceHandler handler = new WeakReferenceHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 非播放状态时，丢弃本次计时并要求暂停
                    if (listenerRef != null && listenerRef.get() != null && !listenerRef.get().isPlaying()) {
                        Logger.logInfo("TrainSegmentControl", "错误的状态，本来是暂停状态，应该暂停。");
                        // Returning here skips the count increment, so this beat is not counted.
                        listenerRef.get().onSegmentError();
                        return;
                    }

                    boolean isStartHint = false;
                    // 播放训练过程中的报时语音
                    if (hints != null && hints.size() > 0) {
                        TrainHint trainHint = hints.get(0);
                        // Only the head hint is checked, so hints must be in ascending startAt
                        // order. With a 1500 ms beat, a hint at 6000 ms plays on the fifth tick,
                        // when count is 4.
                        isStartHint = trainHint != null && trainHint.getStartAt() == count * segment.getBgmFrequency();
                        if (isStartHint) {
                            hints.remove(trainHint);
                            hintStartTime = System.currentTimeMillis();
                            hintDurationMs = trainHint.getDuration();
                            Logger.logInfo("TrainSegmentControl", "播放开始准备：" + System.currentTimeMillis() + "，视频本身时长 ： " + trainHint.getDuration());
                            playAudioPath(trainHint.getUrl(), false);
                        }
                    }

                    Logger.logInfo("TrainSegmentControl", "userTrainCount = " + (count + 1) + ", isStartHint = " + isStartHint);
                    // 未播放提示语音时，播放计数音或beep音
                    if (!isStartHint && System.currentTimeMillis() - hintStartTime > hintDurationMs + 20) {
                        // A beat sound plays only on a tick with no hint and more than
                        // hintDurationMs + 20 ms after the last hint started, so a 3000 ms hint
                        // silences beats for 3020 ms. In time-based mode no sound plays once count
                        // reaches the target.
                        if (timeBased) {
                            if (count < segment.getTargetCount()) playRawAudio(count + 1, false);
                        } else {
                            playRawAudio(beepResId, false);
                        }
                    }

                    // Incremented after the sound, so count + 1 above is this beat's number.
                    count++;
                    // 设置完成组数
                    if (count <= segment.getTargetCount()) {
                        // Trained count only grows, so a stored value above count is kept.
                        if (segment.getTrainedCount() != null) {
                            if (segment.getTrainedCount() <= count) segment.setTrainedCount(count);
                        } else {
                            segment.setTrainedCount(count);
                        }

                        if (segmentViewRef.get() != null) {
                            segmentViewRef.get().setProgressHint(count + "/" + segment.getTargetCount());
                        }
                    }

                    // With a target of 10, the view shows "1/10" through "10/10" on ticks 1 to 10,
                    // and completion is reported on tick 11.
                    if (count == segment.getTargetCount() + 1 && listenerRef != null && listenerRef.get() != null) {
                        listenerRef.get().onSegmentComplete();
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
