/*
 * Drives playback of a workout plan. It lays the plan's TimerSegment list out on one millisecond
 * timeline and runs a one-second tick on a scheduled executor. Each tick posts to a handler that
 * advances the clock and pushes progress and remaining time to the view. For the current segment
 * it creates a controller that matches the segment's type, and it loops background music through a
 * MediaPlayer. Controllers report back through SegmentCallback, and a completed segment moves
 * playback to the next one; after the last, saveTraining stores a PlanTrains record and shows the
 * result. start() must run before any other call, and release() ends the session.
 */
package com.pelrorex.tryfits.common.play.control2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.support.annotation.IntRange;

import com.google.gson.Gson;
import com.pelrorex.tryfits.common.data.RequestDatas.PlanExerciseRequest;
import com.pelrorex.tryfits.common.data.ResponseDatas.Plan;
import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.data.commonDatas.FeedbackData;
import com.pelrorex.tryfits.common.data.commonDatas.MusicVolumeData;
import com.pelrorex.tryfits.common.db.FitnessDbManager;
import com.pelrorex.tryfits.common.db.entity.PlanTrains;
import com.pelrorex.tryfits.common.net.NetUtils;
import com.pelrorex.tryfits.common.play.control.TextureVideoViewWithIjk;
import com.pelrorex.tryfits.common.play.control.VideoPlayerControl;
import com.pelrorex.tryfits.common.play.control.segment.AudioSegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.SegmentCallback;
import com.pelrorex.tryfits.common.play.control.segment.SegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.SilentSegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.SimpleSegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.TimedSegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.TimerSegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.TrainSegmentControl;
import com.pelrorex.tryfits.common.play.control.segment.VideoSegmentControl;
import com.pelrorex.tryfits.common.utils.ControlUtils;
import com.pelrorex.tryfits.common.utils.DateUtils;
import com.pelrorex.tryfits.common.utils.Logger;
import com.pelrorex.tryfits.common.utils.WeakReferenceHandler;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.TimeZone;
import java.util.TimerTask;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * description: 1.资源初始化
 * 2.建立计时器,控制动作切换
 * 3.暂停,继续,下一个,上一个,重新开始播放等操作都在这个类中实现
 */

public class PlayControlPresenter implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, PlanPlayContract.PlanPlayerListener, SegmentCallback {

    /**
     * These values are only compared for equality. They are shared by three separate state fields
     * (overall, timer and music), and IDLE is also the handler's tick message code.
     */
    private static final int ERROR = -110;//错误状态
    private static final int IDLE = 100;//空闲状态
    private static final int INITIALIZED = 101;//初始化状态
    private static final int PREPARED = 102;//准备完成状态
    private static final int STARTED = 103;//开始状态
    private static final int PAUSED = 105;//暂停状态
    private static final int SEGMENT_PAUSED = 106;//Timer暂停状态
    private static final int ON_PAUSED = 104;//点击暂停状态

    /**
     * Negative, so they cannot collide with a real segment index passed to moveToSegment. Both
     * advance one segment there; STOP_CURRENT_SEGMENT also lets the new controller receive onIdle.
     */
    private static final int SKIP_CURRENT_SEGMENT = -1;//全跳过
    private static final int STOP_CURRENT_SEGMENT = -2;//停止

    /**
     * Used only by formatTime. It has minutes and seconds but no hour field, so 95000 ms gives
     * "01:35" and 3725000 ms wraps to "02:05".
     */
    @SuppressLint("SimpleDateFormat")
    private static final SimpleDateFormat SEGMENT_TIME_FORMAT = new SimpleDateFormat("mm:ss");

    static {
        // UTC makes a millisecond count format as a plain duration, with no local offset added.
        SEGMENT_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    private Context context;
    private PlanPlayContract.PlanPlayerView view;

    /**
     * Becomes STARTED in start(), and pause() sets ON_PAUSED for a user pause or PAUSED otherwise.
     * isPlaying and isRunning read it.
     */
    private int presenterState = IDLE;//presenter 总控状态,默认空闲状态
    /**
     * STARTED while the tick is scheduled and PAUSED after stopTimer. SEGMENT_PAUSED is set while
     * a silent, submit or audio segment holds the clock; onSegmentStart then restarts the tick.
     */
    private int segmentState = IDLE;//Timer Segment状态控制,默认空闲状态
    /**
     * INITIALIZED after the data source is set, PREPARED in onPrepared, STARTED once playing,
     * ERROR from onError. The three pause values record why the music was paused.
     */
    private int bgmState = IDLE;//播放音乐的状态控制,默认空闲状态

    private String lessonId;//课程id
    /**
     * A copy of plan.getContent() made in start(), so clearing it in release leaves the plan's own
     * list untouched.
     */
    private ArrayList<TimerSegment> segments;//Timer内容

    /**
     * The same task is rescheduled after each cancel. It only posts an IDLE message, so all clock
     * work happens in the handler.
     */
    private TimerTask progressTask;//计数器
    private ScheduledThreadPoolExecutor scheduler;//线程池构建
    /**
     * Stays null until the first startTimer. After stopTimer it stays non-null but cancelled,
     * which is how startTimer tells a first start from a restart.
     */
    private ScheduledFuture<?> scheduledTask;//线程任务

    /**
     * Passed to the view with each progress update and divider list. In saveTraining(false), only
     * -1 allows the feedback page.
     */
    private int startSegmentIndex = -1;
    private int currentSegmentIndex = 0;//当前进行的Timer Segment的index
    /**
     * In milliseconds. -1 until initSegments sums the segment durations, and the handler drops
     * ticks while it is -1.
     */
    private long totalDuration = -1;//全部segment总时间
    /**
     * Nothing in this class changes it, so the progress span runs from the start of the whole
     * plan.
     */
    private long baseTime = 0;//进度计算的起始时间
    /**
     * Position on the plan timeline. Each segment change resets it to that segment's start, and
     * each tick adds 1000.
     */
    private long currentTime = 0;//当前进行到的时间
    private long startTime;//开始计时的系统时间
    /**
     * Counts ticks only and is never reset by jumps, so it measures time actually trained for the
     * 40% completion rule.
     */
    private long elapsedTime = 0;//运行时间

    /**
     * Running sums of segment durations: durations 30000, 10000 and 20000 give [0, 30000, 40000],
     * with totalDuration 60000.
     */
    private long[] segmentStartTimes;//segment开始时间

    private Plan plan;    //训练的动作集

    private MediaPlayer mediaPlayer = null;//音乐播放控制器
    private MusicVolumeData musicVolume;//Bgm音量控制
    private SegmentControl segmentControl = null;//各种Segment控制器控制

    private VideoPlayerControl videoView;

    /**
     * Music position saved when it was paused. restartMedia seeks to it when it is non-zero and
     * otherwise prepares the track again. A started player clears it.
     */
    private int mediaPauseProgress = 0;
    /**
     * True for segment types 5, 7 and 8, so resumeSegment does not restart the tick while such a
     * segment holds the clock.
     */
    private boolean keepTimerPaused = false;

    @SuppressLint("HandlerLeak")
    private WeakReferenceHandler handler = new WeakReferenceHandler(this) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == IDLE) {
                // Ticks are ignored until initSegments has set totalDuration. The equality check
                // also keeps spanTime from being zero in the division.
                if (view == null || totalDuration == -1 || totalDuration == baseTime) {
                    return;
                }
                // Example: total 60000, currentTime 30000. After this tick it is 31000, remaining
                // is 29000 ("00:29"), and progress is 31000*1000/60000 = 516 parts per thousand.
                currentTime += 1000;//运行一次时间
                elapsedTime += 1000;
                long remainingTime = totalDuration - currentTime;//剩下时间
                long playedTime = currentTime - baseTime;//已进行的时间
                long spanTime = totalDuration - baseTime;//进度的总时间

                // Once the clock passes the end, the view is no longer updated, but currentTime
                // and elapsedTime keep growing until the timer stops.
                if (remainingTime < 0) {
                    return;
                }
                view.showProgressText(startSegmentIndex, (int) (playedTime * 1000 / spanTime), formatTime(remainingTime));
            }
        }
    };
    /**
     * Used only for timing in moveToSegment's log lines.
     */
    private long lastSegmentTime = 0;

    /**
     * Only stores its arguments; no timer, music or segment starts until start().
     */
    private PlayControlPresenter(Context context, PlanPlayContract.PlanPlayerView view, TextureVideoViewWithIjk videoView, String lessonId, Plan plan, MusicVolumeData musicVolume, int startSegmentIndex) {
        this.context = context;
        this.lessonId = lessonId;
        this.videoView = videoView;
        this.plan = plan;
        this.view = view;
        this.musicVolume = musicVolume;
        this.startSegmentIndex = startSegmentIndex;
    }

    public static PlayControlPresenter create(Context context, PlanPlayContract.PlanPlayerView view, TextureVideoViewWithIjk videoView, String lessonId, Plan plan, MusicVolumeData musicVolume, int startSegmentIndex) {
        return new PlayControlPresenter(context, view, videoView, lessonId, plan, musicVolume, startSegmentIndex);
    }


    /**
     * 计时器初始化
     */
    private void initTimer() {
        // The task just posts an IDLE message. It holds no state, so the same instance can be
        // scheduled again after each cancel.
        progressTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(IDLE);
            }
        };
        scheduler = new ScheduledThreadPoolExecutor(5);
    }


    /**
     * 音乐播放资源初始化
     */
    private void initMediaPlayer() {
        // If setDataSource throws, bgmState stays IDLE. Nothing is then prepared, and later
        // restarts go through resetMedia.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(ControlUtils.resolveUrl(musicVolume.getUrl(), context));
            bgmState = INITIALIZED;
        } catch (IOException e) {
            e.printStackTrace();
        }
        mediaPlayer.setLooping(true);//设置资源循环
        // The stored volume is a percentage that ControlUtils turns into MediaPlayer's float
        // scale, applied equally to both channels.
        float volume = ControlUtils.percentToFloat(musicVolume.getmMusicVolume());
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.setOnPreparedListener(this);//准备
        mediaPlayer.setOnCompletionListener(this);//完成
        mediaPlayer.setOnErrorListener(this);//错误事件
        mediaPlayer.setOnSeekCompleteListener(this);
        // With music off, or a source that could not be set, nothing is prepared, so onPrepared
        // never starts playback.
        if (musicVolume.isMusicPlay() && bgmState == INITIALIZED) {
            mediaPlayer.prepareAsync();
        }
    }

    /**
     * 开始计时器
     */
    private void startTimer() {
        // Guards against scheduling a second fixed-rate task while one is already running.
        if (segmentState == STARTED) {
            return;
        }
        //判断是否初始化完成
        if (scheduler != null && progressTask != null && scheduledTask == null) {
            //延时0秒,每隔1秒掉一次
            scheduledTask = scheduler.scheduleAtFixedRate(progressTask, 0, 1, TimeUnit.SECONDS);
        } else if (scheduledTask != null && scheduledTask.isCancelled()) {
            //延时1秒,每隔1秒掉一次
            scheduledTask = scheduler.scheduleAtFixedRate(progressTask, 1, 1, TimeUnit.SECONDS);
        }
        // Set even when neither branch scheduled anything, for example when initTimer has not run
        // yet.
        segmentState = STARTED;
    }

    /**
     * 停止计时器
     */
    private void stopTimer() {
        // A no-op unless the tick is running, so repeated pauses are harmless.
        if (segmentState == STARTED && scheduledTask != null) {
            scheduledTask.cancel(true);
            segmentState = PAUSED;//手动暂停
            if (handler != null) {
                // Drops any tick already queued so that it cannot advance the clock after the
                // pause.
                handler.removeMessages(IDLE);
            }
        }
    }

    /**
     * 音乐暂停
     *
     * @param pauseKind 1:点击暂停 2:segment暂停 其它:暂停
     */
    private void pauseMedia(@IntRange(from = 0, to = 2) int pauseKind) {
        Logger.logInfo("PlayControlPresenter", "mCurrentBgmState  ON_PAUSED = " + (bgmState == ON_PAUSED) + ", PAUSED = " + (bgmState == PAUSED) + ",SEGMENT_PAUSED = " + (bgmState == SEGMENT_PAUSED));
        // Music already paused for any reason is left alone. This keeps the first pause reason, so
        // a user pause is not downgraded to a plain one.
        if (bgmState != ON_PAUSED && bgmState != PAUSED && bgmState != SEGMENT_PAUSED && mediaPlayer != null) {
            try {
                // When the player is not playing, for example still preparing, nothing is saved
                // and bgmState keeps its value.
                if (mediaPlayer.isPlaying()) {
                    mediaPauseProgress = mediaPlayer.getCurrentPosition();
                    Logger.logInfo("PlayControlPresenter", " handlerMediaPause() mMediaPauseProgress = " + mediaPauseProgress);
                    mediaPlayer.pause();
                    if (pauseKind == 1) {
                        bgmState = ON_PAUSED;
                    } else if (pauseKind == 2) {
                        bgmState = SEGMENT_PAUSED;//Segment暂停
                    } else {
                        bgmState = PAUSED;
                    }
                }
            } catch (IllegalStateException e) {
                Logger.logError("PlayControlPresenter", e.toString());
            }
        }
    }

    /**
     * 音乐开始
     */
    private void restartMedia(boolean isClick) {
        // With isClick false, music the user paused (ON_PAUSED) stays paused, so a lifecycle
        // resume does not override the user.
        if (bgmState == STARTED) {
            return;
        }
        if (musicVolume.isMusicPlay() && (isClick || bgmState != ON_PAUSED)) {
            if (mediaPlayer == null) {
                return;
            }
            float fVolume = ControlUtils.percentToFloat(musicVolume.getmMusicVolume());
            Logger.logInfo("PlayControlPresenter", " handlerMediaRestart() mMediaPauseProgress = " + mediaPauseProgress);

            // Seek path: onSeekComplete starts playback. Zero path: resetMedia prepares again, and
            // onPrepared starts it if the view is alive.
            if (mediaPauseProgress != 0) {
                mediaPlayer.setVolume(fVolume, fVolume);
                mediaPlayer.seekTo(mediaPauseProgress);//跳转进度
            } else {
                resetMedia(fVolume);
            }
        }
    }

    /**
     * 重置音乐资源
     *
     * @param fVolume
     */
    private void resetMedia(float fVolume) {
        // reset returns the player to its idle state so the data source can be set again. On
        // failure the error is only logged and bgmState is not changed.
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(ControlUtils.resolveUrl(musicVolume.getUrl(), context));
            mediaPlayer.setVolume(fVolume, fVolume);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException | IOException e) {
            Logger.logError("PlayControlPresenter", "Mediaplay 状态错误 onDestroy " + e.toString());
        }
    }

    /**
     * 初始化当前动作片段
     * 1.切换segment控制器
     * 2.V层进行状态切换
     */
    private void startSegment() {
        // Valid indexes build a controller. An index exactly one past the end means the plan is
        // done and saves the record; anything else does nothing.
        if (segments != null && segments.size() > currentSegmentIndex && currentSegmentIndex >= 0) {
            TimerSegment timerSegment = segments.get(currentSegmentIndex);
            Logger.logInfo("PlayControlPresenter", "当前的 timerSegment = " + timerSegment);
            Integer type = timerSegment.getType();
            if (type == null) {
                throw new NullPointerException("Segment type is null");
            }
            //1.创建各种不同的播放控制器
            switch (type) {
                // Types 0 to 4 let the tick run. Type 3 also takes the count volume, and type 4
                // shows a tip for the plan unless the view is loading.
                case 0:
                    keepTimerPaused = false;
                    segmentControl = SimpleSegmentControl.startSegment(context, timerSegment, videoView, view, this, null, null, null);
                    break;
                case 1:
                    keepTimerPaused = false;
                    segmentControl = VideoSegmentControl.create(context, timerSegment, videoView, view, this, null, null, null);
                    break;
                case 2:
                    keepTimerPaused = false;
                    segmentControl = TimerSegmentControl.create(context, timerSegment, videoView, view, this, null, null, null);
                    break;
                case 3:
                    keepTimerPaused = false;
                    segmentControl = TrainSegmentControl.startSegment(context, timerSegment, videoView, view, this, null, null, null);
                    segmentControl.setVolume(musicVolume.getmCountVolume());
                    break;
                case 4:
                    keepTimerPaused = false;
                    segmentControl = TimedSegmentControl.startSegment(context, timerSegment, videoView, view, this, null, null, null);
                    if (view != null && !view.isLoading()) {
                        view.showTip(plan.getId());
                    }
                    break;
                case 5:
                    // Types 5 and 8 stop the tick and mark it SEGMENT_PAUSED, overriding the
                    // PAUSED that stopTimer sets. onSegmentStart then restarts it when the
                    // controller actually begins.
                    keepTimerPaused = true;
                    stopTimer();
                    segmentState = SEGMENT_PAUSED;
                    segmentControl = SilentSegmentControl.create(context, timerSegment, videoView, view, this);
                    break;
                case 6:
                    // Ends the training here, even if segments follow.
                    segmentControl = null;
                    saveTraining(true);
                    break;
                case 7:
                    // No controller is created: the clock and music pause, and the type-5 results
                    // go to the view through submitExercises.
                    segmentControl = null;
                    keepTimerPaused = true;
                    stopTimer();
                    segmentState = SEGMENT_PAUSED;
                    pauseMedia(2);
                    submitExercises();
                    break;
                case 8:
                    segmentControl = null;
                    keepTimerPaused = true;
                    stopTimer();
                    segmentState = SEGMENT_PAUSED;
                    segmentControl = AudioSegmentControl.create(context, timerSegment, videoView, view, this, null, null, null);
                    break;
                default:
                    // Unknown types get no controller.
                    segmentControl = null;
                    Logger.logInfo("PlayControlPresenter", "不是支持的 segment = " + timerSegment.toString());
                    break;
            }
        } else if (segments != null && segments.size() == currentSegmentIndex) {
            saveTraining(true);
        }
    }

    /**
     * 完成训练
     */
    private void saveTraining(boolean isTask) {
        PlanTrains planTrains = new PlanTrains();
        long currentTimeMillis = System.currentTimeMillis();
        boolean completeFlag = false;
        // Completion needs 40% of the plan time in real ticks: a 600000 ms plan needs elapsedTime
        // of at least 240000.
        if (elapsedTime >= totalDuration * 0.4f) {
            completeFlag = true;
        }
        Logger.logInfo("PlayControlPresenter", "计时器结束!");
        Logger.logInfo("PlayControlPresenter", "开启计时器时间： " + (currentTimeMillis - startTime));
        planTrains.setStartTime(NetUtils.formatTimestamp(startTime));
        planTrains.setFinishTime(NetUtils.formatTimestamp(currentTimeMillis));
        planTrains.setData(DateUtils.currentEpochDay());
        // The record is built and saved only when a plan and at least one segment exist; otherwise
        // the view is not told either.
        if (plan != null) {
            planTrains.setPlanId(plan.getId());
            planTrains.setPlanUpId(plan.getUpId());
            planTrains.setVersion(plan.getVersion());
            planTrains.setLessonId(lessonId);
            ArrayList<FeedbackData> planList = new ArrayList<>();
            if (segments != null && segments.size() >= 1) {
                int trainSegmentTime = 0;
                for (TimerSegment segment : segments) {
                    if (segment.getType() == 3 || segment.getType() == 4 || segment.getType() == 5) {
                        // The planned counted time is replaced by the counted time actually done.
                        // Duration 40000, target 10, frequency 3000, trained 6 gives 40000 - 30000
                        // + 18000 = 28000.
                        if (segment.getType() == 3) {
                            Integer segmentDuration = segment.getSegmentDuration();
                            Integer trainedCount = segment.getTrainedCount();
                            Integer bgmFrequency = segment.getBgmFrequency();
                            trainSegmentTime += segmentDuration - segment.getTargetCount() * bgmFrequency;
                            if (trainedCount != null && trainedCount > 0) {
                                trainSegmentTime += trainedCount * bgmFrequency;
                            }
                        } else if (segment.getType() == 4) {
                            Integer rested = segment.getRested();
                            // The planned rest is replaced by the actual rest. Type 5 segments add
                            // no time here but still go into the feedback list.
                            trainSegmentTime += segment.getSegmentDuration() - segment.getDuration();
                            //加上实际休息时间
                            if (rested != null && rested > 0) {
                                trainSegmentTime += rested;
                            }
                        }
                        planList.add(new FeedbackData(segment.getType(), segment.getActionId(), segment.getTrainedCount(), segment.getTargetCount(), segment.getRested(), segment.getDuration(), segment.getFeedback()));
                    } else {
                        trainSegmentTime += segment.getSegmentDuration();
                    }
                }
                planTrains.setContent(new Gson().toJson(planList));
                // The returned id is put back on the record before it is passed to the view.
                long id = FitnessDbManager.getInstance(context).savePlanTrains(planTrains);
                planTrains.setId(id);
                Logger.logInfo("PlayControlPresenter", "添加了 训练 = " + id);
                // A normal finish always shows the result. An early finish shows it only when
                // complete and startSegmentIndex is -1, and otherwise shows the empty state.
                if (isTask) {
                    view.showTrain(planTrains, trainSegmentTime, completeFlag);
                } else {
                    if (completeFlag && startSegmentIndex == -1) {
                        view.showTrain(planTrains, trainSegmentTime, true);
                    } else {
                        view.showEmpty();
                        Logger.logInfo("PlayControlPresenter", "不跳转反馈页");
                    }
                }
            }
        }
    }

    /**
     * 提交运动数据
     */
    private void submitExercises() {
        // Collects every type-5 segment into one request for the lesson. The view does the
        // loading; this class makes no network call.
        if (segments != null && segments.size() > 0) {
            ArrayList<TimerSegment> segmentList = new ArrayList<>();
            for (TimerSegment segment : segments) {
                if (segment.getType() == 5) {
                    segmentList.add(segment);
                }
            }
            PlanExerciseRequest request = new PlanExerciseRequest();
            request.setLessonId(lessonId);
            request.setContents(segmentList);
            if (view != null) {
                view.loadExercises(request);
            }
        }
    }

    //格式化时间
    private String formatTime(long time) {
        return SEGMENT_TIME_FORMAT.format(time);
    }

    /**
     * 初始化Segment
     */
    private void initSegments() {
        // Must run after segments is filled and before the first tick. Only type-3 segments after
        // the current index get a divider.
        int segmentSize = segments.size();//Timer数量
        segmentStartTimes = new long[segmentSize];//每个segment的开始时间
        long startTime = 0;//开始时间
        ArrayList<Integer> positionList = new ArrayList<>();//计数segment的位置
        for (int i = 0; i < segmentSize; i++) {
            segmentStartTimes[i] = startTime;//累加
            TimerSegment timerSegment = segments.get(i);//获取当前的segment
            startTime += timerSegment.getSegmentDuration();//+这一组segment的时间
            if (timerSegment.getType() == 3 && i > currentSegmentIndex) {
                positionList.add(i);
            }
        }
        totalDuration = startTime;

        Logger.logInfo("PlayControlPresenter", "当前动作总时间：" + totalDuration);
        //初始化开始Segment
        if (currentSegmentIndex < segmentStartTimes.length) {
            currentTime = segmentStartTimes[currentSegmentIndex];
        }
        updateSplitLines(positionList);

        Logger.logInfo("PlayControlPresenter", "当前时间：" + currentTime);
        Logger.logInfo("PlayControlPresenter", Arrays.toString(segmentStartTimes));
    }

    /**
     * For each listed type-3 segment, a divider goes at the start of the next segment, in
     * thousandths of the span. In the [0, 30000, 40000] example with total 60000, a type 3 at
     * index 1 gives 666.67. A type-3 segment that is last gets no divider.
     */
    private void updateSplitLines(ArrayList<Integer> positionList) {

        ArrayList<Float> positionFloatList = new ArrayList<>();

        for (int i = 0; i < positionList.size(); i++) {

            int current = positionList.get(i) + 1;

            if (segmentStartTimes.length != current) {
                float v = ((float) (segmentStartTimes[current] - baseTime)) * 1000 / ((float) (totalDuration - baseTime));
                positionFloatList.add(v);
            }
        }
        if (view != null) {
            view.setDividers(startSegmentIndex, positionFloatList);
        }
        Logger.logInfo("PlayControlPresenter", "position = " + positionList.toString());
        Logger.logInfo("PlayControlPresenter", "分割线：" + positionFloatList.toString());

    }


    /**
     * Segment控制
     *
     * @param skipIndex -1/-2:跳过当前segment 其它:跳转到指定的segment
     */
    private void moveToSegment(@IntRange(from = -2) int skipIndex) {
        // SKIP and STOP move on by one, and at the last segment they finish. Other values jump
        // only when they are at most size - 1; otherwise the current segment starts again.
        boolean needFinish = false;
        if (skipIndex == SKIP_CURRENT_SEGMENT || skipIndex == STOP_CURRENT_SEGMENT) {
            //1、跳过当前的segment，已是最后一个时结束
            if (currentSegmentIndex < segments.size() - 1) {
                currentSegmentIndex += 1;
            } else if (currentSegmentIndex == segments.size() - 1) {
                needFinish = true;
            }
        } else {
            //2、跳转到指定的segment
            if (skipIndex <= segments.size() - 1) {
                currentSegmentIndex = skipIndex;
            }
        }
        //3、已经无可跳转 结束训练
        if (needFinish) {
            //记录训练数据
            saveTraining(true);
        } else {
            // currentTime snaps to the start of the new segment, so the progress bar jumps along
            // with the segment. targetTime and lastSegmentTime only feed the log.
            long segmentStartTime = segmentStartTimes[currentSegmentIndex];
            Logger.logInfo("PlayControlPresenter", "currentSegment =  " + currentSegmentIndex + " ，current time = " + currentTime + " , 实际资源时间应为：" + segmentStartTime + "， 相差时间： " + (currentTime - segmentStartTime));
            long currentSystemTime = System.currentTimeMillis();
            long targetTime = currentSegmentIndex == 1 ? 0 : segmentStartTimes[currentSegmentIndex];
            Logger.logInfo("PlayControlPresenter", "system time = " + currentSystemTime + ",  duration = " + (currentSystemTime - lastSegmentTime) + ", 相差时间：" + (currentSystemTime - lastSegmentTime - targetTime));
            lastSegmentTime = currentSystemTime;
            currentTime = segmentStartTime;
            // The old controller is released before startSegment replaces it.
            if (segmentControl != null) {
                segmentControl.release();
            }
            startSegment();
            // A natural completion arrives as -1 and skips onIdle. Jumps from skipToPrevious and
            // skipToNext pass the stored id.
            if (segmentControl != null && skipIndex != SKIP_CURRENT_SEGMENT) {
                segmentControl.onIdle();
            }
        }
    }

    /**
     * 暂停
     *
     * @param isClick 是否为点击暂停
     */
    private void pauseSegment(boolean isClick) {
        // Stops the clock, then the music, then the controller. The isPaused check keeps the
        // controller from being paused twice.
        stopTimer();
        pauseMedia(isClick ? 1 : 0);
        Logger.logInfo("PlayControlPresenter", " mISegmentControl = " + (segmentControl != null) + ", segment onPause = " + (segmentControl != null && !segmentControl.isPaused()));
        if (segmentControl != null && !segmentControl.isPaused()) {
            segmentControl.pause();
        }
    }


    /**
     * 恢复播放
     *
     * @param isClick 是否为点击恢复
     */
    private void resumeSegment(boolean isClick) {
        // Music and clock restart only when the controller reports itself paused. resume is still
        // called on any controller, and without one (type 7 or an unknown type) nothing restarts.
        if (segmentControl != null && segmentControl.isPaused()) {
            restartMedia(isClick);
            if (!keepTimerPaused) {
                startTimer();
            }
        }
        if (segmentControl != null) {
            segmentControl.resume();
        }
    }

    //开始训练：初始化计时器、segment和背景音乐
    @Override
    public void start() {
        // Order matters: the timer objects must exist before startTimer, and segments and
        // totalDuration must be set before the first immediate tick. startTimer runs before
        // startSegment so that a first segment of type 5, 7 or 8 can stop it again.
        startTime = System.currentTimeMillis();
        initTimer();
        segments = new ArrayList<>();
        segments.addAll(plan.getContent());
        presenterState = STARTED;
        initSegments();
        initMediaPlayer();
        startTimer();
        startSegment();
    }

    //恢复执行事件
    @Override
    public void resume(boolean isClick) {
        Logger.logInfo("PlayControlPresenter", "onResume" + "  mCurrentPresenterState  onResume =  " + (presenterState != ON_PAUSED) + ", isClick = " + isClick);
        // A lifecycle resume (isClick false) does not undo a user pause; a click always resumes.
        if (presenterState != ON_PAUSED || isClick) {
            resumeSegment(isClick);
            presenterState = STARTED;
            if (view != null && view.isAlive()) {
                view.showControls();
            }
        }
    }

    //暂停执行事件
    @Override
    public void pause(boolean isClick) {

        Logger.logInfo("PlayControlPresenter", "onPause" + " mCurrentPresenterState onPause = " + (presenterState == STARTED));
        // Only a running presenter pauses, so repeated pauses do nothing. The pause reason is kept
        // for resume.
        if (presenterState == STARTED) {
            presenterState = isClick ? ON_PAUSED : PAUSED;
            pauseSegment(isClick);
            if (view != null && view.isAlive()) {
                view.hideControls();
            }
        }
    }

    //提前结束：保存训练记录
    @Override
    public void finishEarly() {
        // Skipped after release, which sets view to null.
        if (view != null) {
            saveTraining(false);
        }
    }

    //退出事件：释放资源
    @Override
    public void release() {

        try {
            if (videoView != null) {
                videoView.stop();
            }
            // Removing queued ticks and dropping the view stops further progress calls into a dead
            // screen.
            if (handler != null) {
                handler.removeMessages(IDLE);
                handler = null;
            }
            if (view != null) {
                view = null;
            }
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (IllegalStateException e) {
                    Logger.logError("PlayControlPresenter", "Mediaplay 状态错误 onDestroy " + e.toString());
                }
                mediaPlayer.release();
            }
            if (scheduledTask != null) {
                scheduledTask.cancel(true);
            }
            // shutdownNow stops the executor threads. The scheduler is nulled so these objects are
            // not reused.
            if (scheduler != null && progressTask != null) {
                scheduler.remove(progressTask);
                scheduler.shutdownNow();
                scheduler = null;
                progressTask = null;
            }
            if (segments != null) {
                segments.clear();
                segments = null;
            }
            if (segmentControl != null) {
                segmentControl.release();
            }

            if (context != null) {
                context = null;
            }
        } catch (Exception e) {
            Logger.logError("PlayControlPresenter", e.toString());
        }
    }

    @Override
    public void skipToPrevious() {

        // The jump target comes from the current segment; null or -1 means there is nowhere to go.
        Integer skipId = segments.get(currentSegmentIndex).getSkipLast();
        if (skipId == null || skipId == -1) {
            return;
        }
        moveToSegment(skipId);
        // Click semantics: music restarts even after a user pause, and the clock is restarted
        // after the jump.
        restartMedia(true);
        startTimer();
    }

    @Override
    public void skipToNext() {

        // Same as skipToPrevious, using the segment's next target.
        Integer skipId = segments.get(currentSegmentIndex).getSkipNext();
        if (skipId == null || skipId == -1) {
            return;
        }
        moveToSegment(skipId);
        restartMedia(true);
        startTimer();
    }

    @Override
    public boolean isPlaying() {
        // Same test as isRunning: true only while the presenter is STARTED.
        return presenterState == STARTED;
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        Logger.logInfo("PlayControlPresenter", "bgm onPrepared");
        // The player is started only while the view is alive. Otherwise it stays PREPARED until
        // restartMedia runs.
        bgmState = PREPARED;
        // Music starts only when the view reports isAlive. Otherwise it stays PREPARED until
        // restartMedia.
        if (view != null && view.isAlive()) {
            mp.start();
            bgmState = STARTED;
            mediaPauseProgress = 0;
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // With looping set, the track wraps around instead of completing, so this only logs.
        Logger.logInfo("PlayControlPresenter", "bgm  onCompletion");

    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        // Reached only after restartMedia seeks to the saved position. Clearing it means a later
        // restart with no new pause prepares the track again.
        mediaPlayer.start();
        bgmState = STARTED;
        mediaPauseProgress = 0;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.logInfo("PlayControlPresenter", "(what = + " + what + " , extra = " + extra + ")");
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        bgmState = ERROR;
        return true;
    }


    //segment 开始监听事件
    @Override
    public void onSegmentStart() {
        Logger.logInfo("PlayControlPresenter", "onSegmentStart");
        // Restarts the clock held by types 5 and 8 once their controller actually starts.
        if (segmentState == SEGMENT_PAUSED) {
            startTimer();
        }
        presenterState = STARTED;
    }

    //segment 结束事件监听
    @Override
    public void onSegmentComplete() {
        // Passes -1, so the next controller does not receive onIdle.
        moveToSegment(SKIP_CURRENT_SEGMENT);
    }

    //segment 暂停监听事件
    @Override
    public void onSegmentPause() {
        Logger.logInfo("PlayControlPresenter", "onSegmentPause");
    }

    //segment 恢复监听事件
    @Override
    public void onSegmentResume() {
        Logger.logInfo("PlayControlPresenter", "onSegmentResume");
    }

    //segment 错误监听事件
    @Override
    public void onSegmentError() {
        Logger.logInfo("PlayControlPresenter", "onSegmentError");
        // Pauses as a non-click pause and leaves presenterState as it is, so a later resume(false)
        // can restart playback.
        pauseSegment(false);
        if (view != null && view.isAlive()) {
            view.hideControls();
        }
    }

    @Override
    public boolean isRunning() {
        return presenterState == STARTED;
    }


}
