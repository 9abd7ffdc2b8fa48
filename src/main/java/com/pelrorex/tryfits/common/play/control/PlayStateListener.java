package com.pelrorex.tryfits.common.play.control;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 播放器状态监听
 */
public interface PlayStateListener extends IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnPreparedListener,
        IMediaPlayer.OnSeekCompleteListener {

}
