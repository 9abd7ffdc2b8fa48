// Stand-in for ijkplayer's TextureMediaPlayer (tv.danmaku.ijk.media.player), which no registry
// serves: a pass-through wrapper that hands every call on to the wrapped player (itself backed by
// android.media.MediaPlayer). Listeners get this wrapper as their player.
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public class TextureMediaPlayer implements IMediaPlayer {

    private final IMediaPlayer inner;

    public TextureMediaPlayer(IMediaPlayer inner) {
        this.inner = inner;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        inner.setDataSource(context, uri, headers);
    }

    /**
     * Always forwarded in this stub, which keeps no SurfaceTexture and has no way to set one;
     * ijkplayer's TextureMediaPlayer ignores setDisplay and setSurface while it holds a
     * SurfaceTexture. Its reset and release also free that texture, and these do not.
     */
    @Override
    public void setDisplay(SurfaceHolder holder) {
        inner.setDisplay(holder);
    }

    @Override
    public void setSurface(Surface surface) {
        inner.setSurface(surface);
    }

    @Override
    public void prepareAsync() {
        inner.prepareAsync();
    }

    @Override
    public void start() {
        inner.start();
    }

    @Override
    public void pause() {
        inner.pause();
    }

    @Override
    public void stop() {
        inner.stop();
    }

    @Override
    public void reset() {
        inner.reset();
    }

    @Override
    public void release() {
        inner.release();
    }

    @Override
    public boolean isPlaying() {
        return inner.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        inner.seekTo(msec);
    }

    @Override
    public long getCurrentPosition() {
        return inner.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return inner.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return inner.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return inner.getVideoHeight();
    }

    @Override
    public int getVideoSarNum() {
        return inner.getVideoSarNum();
    }

    @Override
    public int getVideoSarDen() {
        return inner.getVideoSarDen();
    }

    @Override
    public void setLooping(boolean looping) {
        inner.setLooping(looping);
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        inner.setScreenOnWhilePlaying(screenOn);
    }

    @Override
    public void setAudioStreamType(int streamType) {
        inner.setAudioStreamType(streamType);
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        inner.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(this));
    }

    @Override
    public void setOnCompletionListener(final OnCompletionListener listener) {
        inner.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(this));
    }

    @Override
    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener listener) {
        inner.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(this, percent));
    }

    @Override
    public void setOnSeekCompleteListener(final OnSeekCompleteListener listener) {
        inner.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(this));
    }

    @Override
    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener listener) {
        inner.setOnVideoSizeChangedListener(listener == null ? null
                : (mp, width, height, sarNum, sarDen) -> listener.onVideoSizeChanged(this, width, height, sarNum, sarDen));
    }

    @Override
    public void setOnErrorListener(final OnErrorListener listener) {
        inner.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(this, what, extra));
    }

    @Override
    public void setOnInfoListener(final OnInfoListener listener) {
        inner.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(this, what, extra));
    }
}
