package com.pelrorex.tryfits.common.play.callback;

/**
 * Control for the played and duration text, a hint, a time label and a reset.
 */
public interface ProgressControl extends BaseControl {
    void setProgressText(CharSequence playedText, CharSequence durationText);
    void resetProgress();
    void setProgressHint(CharSequence progressText);
    void setProgressTime(CharSequence time);
}
