package com.pelrorex.tryfits.common.play.control2;

import java.util.List;

/**
 * 播放器UI操作
 */
public interface PlayerControls {
    /**
     * 显示提示消息
     *
     * @param msg 消息
     */
    void showMessage(String msg);

    /**
     * 设置标题和提示
     *
     * @param message 消息
     * @param hint    提示
     */
    void setTitleAndHint(CharSequence message, CharSequence hint);

    /**
     * 设置当前片段类型
     *
     * @param type 片段类型
     */
    void setSegmentType(int type);

    /**
     * 设置控制层的显示状态
     *
     * @param toolbar  上工具栏
     * @param controls 底部控制层
     * @param prev     上一个按钮
     * @param next     下一个按钮
     */
    void setControlsVisible(boolean toolbar, boolean controls, boolean prev, boolean next);

    /**
     * 设置进度提示文案
     *
     * @param text 文案
     */
    void setProgressHint(CharSequence text);

    /**
     * Shows or hides the control layers as a group. setControlsVisible instead sets the toolbar,
     * bottom controls and previous/next buttons one by one.
     */
    void showControls();

    void hideControls();


    /**
     * 显示进度条分割线
     *
     * @param startSegmentIndex 起始片段索引
     * @param positions         分割线位置（千分比）
     */
    void setDividers(int startSegmentIndex, List<Float> positions);

    /**
     * 设置当前训练名称
     *
     * @param trainName 训练名称
     */
    void setCurrentTitle(CharSequence trainName);

    /**
     * 显示播放进度文案
     *
     * @param startSegmentIndex 起始片段索引
     * @param permille          当前播放进度（千分比）
     * @param remainingTime     剩余时间
     */
    void showProgressText(int startSegmentIndex, int permille, CharSequence remainingTime);
}
