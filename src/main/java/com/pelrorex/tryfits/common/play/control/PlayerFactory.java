/*
 * Builds configured IMediaPlayer instances for video playback. A static block loads and configures
 * the ijk native library once, before either factory method creates a player. createPlayer
 * forwards to createPlayerWithOptions, which turns MediaSettings into decoder, audio output and
 * overlay options; createTexturePlayer fixes those options to software decoding instead. Both
 * paths compose the same comma-joined video filter chain from the flip, speed, first-frame and
 * loop arguments and set it as the vf0 option. The returned player still needs a data source,
 * prepareAsync and an explicit start from the caller.
 */
package com.pelrorex.tryfits.common.play.control;

import android.text.TextUtils;

import com.pelrorex.tryfits.common.ijk.lib.media.MediaSettings;

import tv.danmaku.ijk.media.player.AndroidMediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

/**
 * 为视频播放创建播放器的工厂类
 */
public class PlayerFactory {
    static {
        // Runs once when the class is first used, so native code is ready before any
        // IjkMediaPlayer below is constructed; native logging is then silenced for every player
        // made here.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");
        IjkMediaPlayer.native_setLogLevel(IjkMediaPlayer.IJK_LOG_SILENT);
    }

    /**
     * Convenience entry with no speed change, no first-frame blur and no loop filter; settings
     * must still be non-null.
     */
    public static IMediaPlayer createPlayer(boolean flipHorizontal, MediaSettings settings, boolean androidPlayer) {
        return createPlayerWithOptions(flipHorizontal, settings, null, androidPlayer, false, null);
    }

    public static IMediaPlayer createPlayerWithOptions(boolean flipHorizontal, MediaSettings settings,
                                                       String playSpeed, boolean androidPlayer,
                                                       boolean enableFirstFrame, String loopStart) {
        // settings must be non-null even for the Android player, because
        // isDetachedSurfaceTextureView() is read below.
        IMediaPlayer player = null;
        // The Android player gets none of the ijk options below; only the TextureMediaPlayer
        // wrapping further down can still apply to it.
        if (androidPlayer) {
            player = new AndroidMediaPlayer();
        } else {
            IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();

            // Hardware decoding is on only when settings ask for it, and auto-rotate is set only
            // in that case; otherwise mediacodec is explicitly set to 0.
            if (settings.isUsingCodec()) {
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
                if (settings.isMediaCodecAutoRotate()) {
                    ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1);
                } else {
                    ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 0);
                }
            } else {
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            }

            if (settings.isUsingSles()) {
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 1);
            } else {
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            }

            // Only the emptiness of the pixel format matters: any non-empty string, whatever its
            // content, selects the second fixed overlay-format value.
            String pixelFormat = settings.getPixelFormat();
            if (TextUtils.isEmpty(pixelFormat))
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "overlay-format", 842225234L);
            else
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "overlay-format", 909203026L);


            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            // With start-on-prepared set to 0 the player waits after preparing, so the caller must
            // call start() itself, as the prepared listener in TextureVideoViewWithIjk does.
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            // Filters are joined with commas in a fixed order: flip, speed, blur, loop. For
            // flipHorizontal true, playSpeed "0.5", enableFirstFrame true and loopStart null the
            // result is "hflip,setpts=0.5*PTS,boxblur=15".
            StringBuilder sbFilterSettings = new StringBuilder();
            if (flipHorizontal) {
                sbFilterSettings.append("hflip");
            }
            if (!TextUtils.isEmpty(playSpeed)) {
                // playSpeed is inserted as text as a multiplier on presentation timestamps; it is
                // never parsed or range-checked here.
                sbFilterSettings.append(sbFilterSettings.length() > 0 ? "," : "").append("setpts=" + playSpeed + "*PTS");
            }
            if (enableFirstFrame) {
                sbFilterSettings.append(sbFilterSettings.length() > 0 ? "," : "").append("boxblur=15");
            }
            if (!TextUtils.isEmpty(loopStart)) {
                // loopStart is appended verbatim, so it must already be a complete filter
                // expression.
                sbFilterSettings.append(sbFilterSettings.length() > 0 ? "," : "").append(loopStart);
            }
            // vf0 is set only when at least one filter was requested; an empty builder leaves the
            // option unset.
            if (sbFilterSettings.length() > 0) {
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vf0", sbFilterSettings.toString());
            }
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            player = ijkPlayer;
        }
        // Wrapping happens after both branches, so either player type can end up inside a
        // TextureMediaPlayer.
        if (settings.isDetachedSurfaceTextureView()) {
            player = new TextureMediaPlayer(player);
        }
        return player;
    }

    /**
     * Always uses software decoding and no OpenSL ES. An ijk player is always wrapped in
     * TextureMediaPlayer, the Android player never is. pixelFormat is checked only for emptiness.
     */
    public static IMediaPlayer createTexturePlayer(boolean flipHorizontal, String playSpeed,
                                                       boolean androidPlayer, boolean enableFirstFrame,
                                                   String loopStart, String pixelFormat) {
        // Needs no MediaSettings, so every option createPlayerWithOptions reads from settings is
        // fixed here instead; TextureVideoViewWithIjk calls it with androidPlayer false and a null
        // pixelFormat.
        IMediaPlayer player = null;
        if (androidPlayer) {
            player = new AndroidMediaPlayer();
        } else {
            IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();

            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);

            if (TextUtils.isEmpty(pixelFormat))
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "overlay-format", 842225234L);
            else
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                        "overlay-format", 909203026L);


            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);

            // Same filter order and comma joining as in createPlayerWithOptions, so a change to
            // one chain has to be made to both to keep them alike.
            StringBuilder sbFilterSettings = new StringBuilder();
            if (flipHorizontal) {
                sbFilterSettings.append("hflip");
            }
            if (!TextUtils.isEmpty(playSpeed)) {
                sbFilterSettings.append(sbFilterSettings.length() > 0 ? "," : "").append("setpts=" + playSpeed + "*PTS");
            }
            if (enableFirstFrame) {
                sbFilterSettings.append(sbFilterSettings.length() > 0 ? "," : "").append("boxblur=15");
            }
            if (!TextUtils.isEmpty(loopStart)) {
                sbFilterSettings.append(sbFilterSettings.length() > 0 ? "," : "").append(loopStart);
            }
            if (sbFilterSettings.length() > 0) {
                ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "vf0", sbFilterSettings.toString());
            }
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "http-detect-range-support", 0);
            ijkPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);

            // Unlike createPlayerWithOptions, wrapping here does not depend on a detached-surface
            // setting.
            player = new TextureMediaPlayer(ijkPlayer);
        }
        return player;
    }
}
