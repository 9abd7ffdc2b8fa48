/*
 * Shared base for segment controllers that drive one video player, one main MediaPlayer for queued
 * voice clips and one backup MediaPlayer for raw sound effects. Subclasses are configured through
 * package-level chained setters, and start then runs reset, bindListeners, updateUi, startVideo
 * and startAudio in that order. Pause and resume are guarded by the paused flag. Pause saves the
 * position of each player that is playing, resume seeks back to it, and the seek-complete callback
 * starts playback again. The video player, view and callback are held through weak references, so
 * the controller does not keep them alive.
 */
package com.pelrorex.tryfits.common.play.control.segment;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.pelrorex.tryfits.common.data.ResponseDatas.TimerSegment;
import com.pelrorex.tryfits.common.play.ResourceIds;
import com.pelrorex.tryfits.common.play.control.PlayStateListener;
import com.pelrorex.tryfits.common.play.control.VideoPlayer;
import com.pelrorex.tryfits.common.play.control2.PlanPlayContract.PlanPlayerView;
import com.pelrorex.tryfits.common.utils.ControlUtils;
import com.pelrorex.tryfits.common.utils.Logger;

import java.io.IOException;
import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements both the platform MediaPlayer listeners and PlayStateListener, whose IMediaPlayer
 * callbacks come from the video player.
 */
public abstract class SegmentControl implements MediaPlayer.OnCompletionListener
        , MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener
        , MediaPlayer.OnSeekCompleteListener
        , PlayStateListener {

    protected TimerSegment segment;

    protected WeakReference<VideoPlayer> videoPlayerRef;
    protected WeakReference<PlanPlayerView> segmentViewRef;
    protected WeakReference<SegmentCallback> listenerRef;

    /**
     * Main player for clips from playAudioPath. It is created lazily on first use and afterwards
     * reused through reset and a new data source.
     */
    MediaPlayer mediaPlayer;

    /**
     * Second player for playRawAudio, so an effect can sound while a main clip is playing.
     */
    MediaPlayer backupPlayer;

    /**
     * Percentage applied only to the backup player; 40 becomes a gain of 0.4.
     */
    private int volume = 40;

    private boolean paused = false;

    /**
     * Position in milliseconds saved by pause, where -1 means there is nothing to restore;
     * backupPosition works the same way.
     */
    int mainPosition = -1;

    int backupPosition = -1;

    protected Context context;

    protected String title;

    protected String subtitle;

    protected String hint;

    private boolean looping = false;

    /**
     * Keeps the application context rather than the caller's, because each subclass stores its
     * controller in a static field.
     */
    SegmentControl(Context context) {
        this.context = context.getApplicationContext();
    }

    SegmentControl setSegment(TimerSegment segment) {
        this.segment = segment;
        return this;
    }

    SegmentControl setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayerRef = new WeakReference<>(videoPlayer);
        return this;
    }

    SegmentControl setSegmentView(PlanPlayerView view) {
        this.segmentViewRef = new WeakReference<>(view);
        return this;
    }

    SegmentControl setListener(SegmentCallback listener) {
        this.listenerRef = new WeakReference<>(listener);
        return this;
    }

    SegmentControl setTexts(String title, String subtitle, String hint) {
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        return this;
    }

    /**
     * paused is cleared first so that onPrepared, which a newly created player reaches
     * synchronously, does not find a paused state left from the previous segment and report
     * onSegmentError.
     */
    protected void start() {
        paused = false;
        reset();
        bindListeners();
        updateUi();
        startVideo();
        startAudio();
    }

    protected void reset() {
        /*组件重置时需要执行的一些操作*/
    }

    public void onIdle() {

    }

    public void resume() {
        resumePlayback();
    }

    public void pause() {
        pausePlayback();
    }

    /**
     * Each step checks its own reference. Any exception is logged and not rethrown, and it skips
     * the steps after it. Players are set to null so the next prepare creates new ones.
     */
    public void release() {
        try {
            if (videoPlayerRef != null && videoPlayerRef.get() != null) {
                videoPlayerRef.get().stop();
                videoPlayerRef.clear();
            }

            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }

            if (backupPlayer != null) {
                backupPlayer.release();
                backupPlayer = null;
            }

            if (segmentViewRef != null && segmentViewRef.get() != null) {
                segmentViewRef.clear();
            }

            if (listenerRef != null && listenerRef.get() != null) {
                listenerRef.clear();
            }
        } catch (Exception ex) {
            Logger.logError("ISegmentControl", ex.toString());
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    /**
     * Used after resume: seekTo restores the saved position, and playback starts here once the
     * seek finishes.
     */
    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mp.start();
    }

    /**
     * Video counterpart: when the video player finishes a seek, it is started.
     */
    @Override
    public void onSeekComplete(IMediaPlayer iMediaPlayer) {
        if (videoPlayerRef != null && videoPlayerRef.get() != null) {
            videoPlayerRef.get().start();
        }
    }

    /**
     * Logs the codes and resets the player to idle. Returning true marks the error as handled, so
     * the platform does not call onCompletion afterwards.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        Logger.logInfo("ISegmentControl", "what = " + what + ", extra = " + extra);
        mp.reset();
        return true;
    }

    /**
     * The clip always starts when prepared. If a pause came in meanwhile or the callback is
     * inactive, the flag is cleared and onSegmentError lets the callback decide.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

        /**只有在状态为播放时开启比较正常，通常来说不会出现这种异常，出现这种情况估计是实现逻辑的问题*/
        if (mp != null) {
            mp.start();
            if (paused || (listenerRef != null && listenerRef.get() != null && !listenerRef.get().isRunning())) {
                paused = false;
                Logger.logInfo("ISegmentControl", "错误的状态，本来是暂停状态，应该暂停。");
                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onSegmentError();
                }
            }
        }
    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {

    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return true;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {

    }

    /**
     * Only stored; it takes effect at the next playRawAudio call and not on a player that is
     * already sounding.
     */
    public void setVolume(int volume) {
        this.volume = volume;
    }

    protected abstract void bindListeners();

    public abstract void updateUi();

    protected abstract void startVideo();

    protected abstract void startAudio();

    public boolean isPaused() {
        return paused;
    }

    /**
     * Acts once per pause, and a second call while paused does nothing. Positions are saved only
     * for players that are playing, so a finished clip is not resumed.
     */
    private void pausePlayback() {
        if (!paused) {
            try {
                // Set before the players are touched, so the flag holds even if a later step
                // throws.
                paused = true;
                if (videoPlayerRef != null && videoPlayerRef.get() != null) {
                    videoPlayerRef.get().pause();
                }

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mainPosition = mediaPlayer.getCurrentPosition();
                    Logger.logInfo("ISegmentControl", "main media 暂停 = " + mainPosition);
                    mediaPlayer.pause();
                }

                if (backupPlayer != null && backupPlayer.isPlaying()) {
                    backupPosition = backupPlayer.getCurrentPosition();
                    backupPlayer.pause();
                }

                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onSegmentPause();
                }
            } catch (Exception ex) {
                Logger.logError("ISegmentControl", ex.toString());
            }
        }
    }

    /**
     * Mirror of pausePlayback: players whose saved position is -1 stay stopped.
     */
    private void resumePlayback() {
        if (paused) {
            try {
                paused = false;

                if (videoPlayerRef != null && videoPlayerRef.get() != null) {
                    videoPlayerRef.get().resume();
                }

                // playback restarts in onSeekComplete
                if (mediaPlayer != null && mainPosition >= 0) {
                    mediaPlayer.seekTo(mainPosition);
                    // Cleared so that a later resume does not seek to an old position again.
                    mainPosition = -1;
                }

                if (backupPlayer != null && backupPosition >= 0) {
                    backupPlayer.seekTo(backupPosition);
                    backupPosition = -1;
                }

                if (listenerRef != null && listenerRef.get() != null) {
                    listenerRef.get().onSegmentResume();
                }
            } catch (Exception ex) {
                Logger.logError("ISegmentControl", ex.toString());
            }
        }
    }

    /**
     * The first call creates a prepared player and starts it directly through onPrepared. Later
     * calls reset the existing player and load the raw resource asynchronously, so onPrepared then
     * comes from the listener bound earlier.
     */
    private void prepareRawMain(int resId) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, resId);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bindListeners();
            onPrepared(mediaPlayer); // create() returns it prepared, so no onPrepared comes
        } else {
            try {
                mediaPlayer.reset();
                // The descriptor covers the resource's slice of the package file, so offset and
                // length are passed together; it is closed once setDataSource has used it.
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                mediaPlayer.prepareAsync();
            } catch (IOException ex) {
                Logger.logError("ISegmentControl", ex.toString());
            } catch (Exception ex) {
                Logger.logError("ISegmentControl", ex.toString());
            }
        }
    }

    /**
     * Same two paths as prepareRawMain, but the source is a file path or URI string.
     */
    private void prepareUri(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(context, Uri.parse(path));
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            bindListeners();
            onPrepared(mediaPlayer); // create() returns it prepared, so no onPrepared comes
        } else {
            try {
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.prepareAsync();
            } catch (IOException ex) {
                Logger.logError("ISegmentControl", ex.toString());
            } catch (Exception ex) {
                Logger.logError("ISegmentControl", ex.toString());
            }
        }
    }

    /**
     * Backup counterpart of prepareRawMain; it applies the looping flag set by playRawAudio to
     * both the new and the reused player.
     */
    private void prepareRawBackup(int resId) {
        if (backupPlayer == null) {
            backupPlayer = MediaPlayer.create(context, resId);
            backupPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            if (looping) {
                backupPlayer.setLooping(looping);
            }
            bindListeners();
            onPrepared(backupPlayer); // create() returns it prepared, so no onPrepared comes
        } else {
            try {
                AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
                backupPlayer.reset();
                backupPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
                if (looping) {
                    backupPlayer.setLooping(looping);
                }
                backupPlayer.prepareAsync();
                afd.close();
            } catch (IllegalStateException | IOException ex) {
                Logger.logError("ISegmentControl", ex.toString());
            } catch (Exception ex) {
                Logger.logError("ISegmentControl", ex.toString());
            }
        }
    }

    /**
     * First looks the path up as a bundled resource and plays it raw when the id is nonzero.
     * Otherwise it looks up the file name after the last slash in the cache and plays that. When
     * neither is found the clip is only logged, so no completion follows and a queue waiting on
     * one does not advance.
     */
    void playAudioPath(String path, boolean loop) {
        int resId = ResourceIds.resolveResId(context, path);
        // Example: "audio/go.mp3" gives "go.mp3"; a path without a slash is kept whole, since
        // lastIndexOf returns -1.
        String fileName = path.substring(path.lastIndexOf("/")+1);
        if (resId != 0) {
            Logger.logInfo("ISegmentControl", "播放的本地声音：" + fileName);
            prepareRawMain(resId);
        } else {
            String playPath = ControlUtils.getCachedPath(fileName, context);
            if (!TextUtils.isEmpty(playPath)) {
                prepareUri(playPath);
            } else {
                Logger.logInfo("ISegmentControl", "找不到资源的真实地址，文件名：" + fileName);
            }
        }
    }

    void playRawAudio(int resId, boolean loop) {
        // Stored before preparing, because prepareRawBackup reads looping to set the player's loop
        // mode.
        looping = loop;
        // values 1..250 are looked up through ResourceIds first
        if (resId > 0 && resId <= 250) {
            int resAudioId = ResourceIds.resolveIndexedResId(context, resId);
            prepareRawBackup(resAudioId);
        } else {
            prepareRawBackup(resId);
        }
        // Example: volume 40 gives 0.4 on both the left and right channels.
        float volume = ((float) this.volume / 100);
        backupPlayer.setVolume(volume, volume);
    }

}
