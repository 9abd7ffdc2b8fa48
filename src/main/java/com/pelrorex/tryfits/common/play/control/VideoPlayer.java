/*
 * Declares the playback contract: lifecycle calls start, pause, resume, stop, release, destroy and
 * reset, plus setters for path, flip, speed, listeners and loop start.
 */
package com.pelrorex.tryfits.common.play.control;

import com.pelrorex.tryfits.common.play.control.segment.PlaybackMarker;

/**
 * 定义播放器需要实现的接口
 */
public interface VideoPlayer {
    /**
     * 播放视频
     */
    void start();

    /**
     * 暂停视频播放
     */
    void pause();

    /**
     * 恢复视频
     */
    void resume();

    /**
     * 释放播放器
     */
    void release();

    /**
     * 销毁播放器（和其它资源）
     */
    void destroy();

    /**
     * 停止播放并释放播放器
     */
    void stop();

    /**
     * 重置播放器：释放播放器并清除路径、速率、循环起点、翻转和首帧设置
     */
    void reset();

    /**
     * 指定视频文件路径
     */
    void setPath(String path);

    /**
     * 指定是否水平反转
     */
    void setFlipHorizontal(boolean flipHorizontal);

    /**
     * 指定视频的播放速率(1为正常速度）
     */
    void setPlaySpeed(String speed);

    /**
     * 设定播放状态监听器
     */
    void setStateListener(PlayStateListener listener);

    /**
     * 指定首帧监听器（渲染首帧监听）
     */
    void setFirstFrameListener(PlaybackMarker listener);

    /**
     * In TextureVideoViewWithIjk, a non-empty loop start is appended verbatim to the video filter
     * chain and turns off whole-file looping.
     */
    void setLoopStart(String loopStart);
}
