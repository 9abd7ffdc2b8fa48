package com.pelrorex.tryfits.common.play.callback;

/**
 * Control for the title text and whether the hint line is visible.
 */
public interface TitleControl extends BaseControl {
    void setTitle(CharSequence title);
    void setHintVisible(boolean visible);
}
