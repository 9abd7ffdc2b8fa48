package com.pelrorex.tryfits.common.play.callback;

/**
 * Control for the segment title, a hint, a time label and a reset.
 */
public interface ProgressControl extends BaseControl {
    void setSegmentTitle(CharSequence title, CharSequence subtitle);
    void resetProgress();
    void setProgressHint(CharSequence progressText);
    void setProgressTime(CharSequence time);
}
